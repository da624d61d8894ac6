/*
 * Turns raw touch events into drag, fling and pinch-scale callbacks on a GestureListener.
 * onTouchEvent passes each event first to a ScaleGestureDetector, which reports scale factors,
 * then to handleTouch. handleTouch follows one active pointer and reports scroll deltas once
 * movement passes the touch slop, then reports a fling on lift when the release speed is high
 * enough. lastX/lastY, the dragging flag, the active pointer id and index, and the VelocityTracker
 * carry state from one event to the next within a gesture.
 */
package app.gesture;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

class GestureTracker {

    /**
     * Minimum release speed needed to report a fling, in pixels per second, from
     * ViewConfiguration.
     */
    private final float minFlingVelocity;
    /**
     * Distance in pixels a pointer must travel from its down point before dragging starts.
     */
    private final float touchSlop;
    private final ScaleGestureDetector scaleDetector;

    private float lastX;
    private float lastY;
    private boolean dragging;

    private VelocityTracker velocityTracker;
    private int activePointerId = MotionEvent.INVALID_POINTER_ID;
    /**
     * Derived at the end of each handled event from the active pointer id, and read by getPointerX
     * and getPointerY during the following event.
     */
    private int activePointerIndex = 0;

    private GestureListener listener;

    GestureTracker(Context context, GestureListener listener) {
        ViewConfiguration config = ViewConfiguration.get(context);
        minFlingVelocity = config.getScaledMinimumFlingVelocity();
        touchSlop = config.getScaledTouchSlop();

        this.listener = listener;

        ScaleGestureDetector.OnScaleGestureListener onScaleListener
                = new ScaleGestureDetector.OnScaleGestureListener() {

            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float scale = detector.getScaleFactor();

                // NaN or infinite factors are dropped; returning false lets the detector keep
                // accumulating movement until a usable factor is handled.
                if (Float.isNaN(scale) || Float.isInfinite(scale))
                    return false;

                // Negative factors are not passed on, yet they are still reported to the detector
                // as handled.
                if (scale >= 0) {
                    GestureTracker.this.listener.onScale(scale, detector.getFocusX(), detector.getFocusY());
                }
                return true;
            }

            @Override
            public boolean onScaleBegin(ScaleGestureDetector detector) {
                return true;
            }

            @Override
            public void onScaleEnd(ScaleGestureDetector detector) {
            }
        };

        scaleDetector = new ScaleGestureDetector(context, onScaleListener);

    }

    /**
     * Reads X at the stored index; if that index is invalid for this event, such as -1 from
     * findPointerIndex, the exception is swallowed and the first pointer's X is used instead.
     */
    private float getPointerX(MotionEvent event) {
        try {
            return event.getX(activePointerIndex);
        } catch (Exception e) {
            return event.getX();
        }
    }

    private float getPointerY(MotionEvent event) {
        try {
            return event.getY(activePointerIndex);
        } catch (Exception e) {
            return event.getY();
        }
    }

    private boolean handleTouch(MotionEvent event) {
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN: {
                activePointerId = event.getPointerId(0);
                // Each gesture gets a fresh tracker, which is recycled on ACTION_UP or
                // ACTION_CANCEL.
                velocityTracker = VelocityTracker.obtain();
                if (velocityTracker != null) {
                    velocityTracker.addMovement(event);
                }

                lastX = getPointerX(event);
                lastY = getPointerY(event);
                dragging = false;
                break;
            }
            case MotionEvent.ACTION_UP: {
                activePointerId = MotionEvent.INVALID_POINTER_ID;

                if (dragging && velocityTracker != null) {
                    lastX = getPointerX(event);
                    lastY = getPointerY(event);
                    velocityTracker.addMovement(event);
                    // Units of 1000 give velocities in pixels per second, the same unit as
                    // minFlingVelocity.
                    velocityTracker.computeCurrentVelocity(1000);
                    float vX = velocityTracker.getXVelocity();
                    float vY = velocityTracker.getYVelocity();
                    // The larger absolute axis speed decides: vX = -1200 and vY = 300 against a
                    // threshold of 50 give onFling(x, y, 1200, -300), since the velocities are
                    // negated before they reach the listener.
                    if (Math.max(Math.abs(vX), Math.abs(vY)) >= minFlingVelocity) {
                        //添加fling事件, 惯性滚动
                        listener.onFling(lastX, lastY, -vX, -vY);
                    }
                }

                if (velocityTracker != null) {
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                break;
            }
            case MotionEvent.ACTION_POINTER_UP: {
                final int index = PointerUtil.getPointerIndex(event.getAction());
                final int pointerId = event.getPointerId(index);
                // Only the active pointer's lift matters. The other of the first two pointers
                // takes over, and lastX/lastY jump to it so the next move gives no spurious delta.
                if (pointerId == activePointerId) {
                    // This was our active pointer going up. Choose a new
                    // active pointer and adjust accordingly.
                    final int newPointerIndex = (index == 0) ? 1 : 0; //选择第0或第1个手指
                    activePointerId = event.getPointerId(newPointerIndex);
                    lastX = event.getX(newPointerIndex);
                    lastY = event.getY(newPointerIndex);
                }
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                float x = getPointerX(event);
                float y = getPointerY(event);
                float dx = x - lastX;
                float dy = y - lastY;

                if (!dragging) {
                    // lastX/lastY stay at the down point until dragging starts, so the slop
                    // measures total travel. With slop 8, dx = 6 and dy = 6 give about 8.49 and
                    // start a drag whose first onScroll carries the whole (6, 6).
                    dragging = Math.sqrt((dx * dx) + (dy * dy)) >= touchSlop;
                }

                if (dragging) {
                    listener.onScroll(dx, dy);
                    lastX = x;
                    lastY = y;
                    if (velocityTracker != null) {
                        velocityTracker.addMovement(event);
                    }

                }

                break;

            }
            case MotionEvent.ACTION_CANCEL: {
                activePointerId = MotionEvent.INVALID_POINTER_ID;
                if (velocityTracker != null) {
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                break;
            }
        }

        // With no active pointer, pointer id 0 is looked up instead.
        activePointerIndex = event
                .findPointerIndex(activePointerId != MotionEvent.INVALID_POINTER_ID
                        ? activePointerId : 0);

        return true;
    }

    public boolean isDragging() {
        return dragging;
    }

    public boolean isScaling() {
        return scaleDetector.isInProgress();
    }

    /**
     * The scale detector sees every event before handleTouch. An IllegalArgumentException from
     * either is swallowed, and the event is reported as consumed in every case.
     */
    public boolean onTouchEvent(MotionEvent event) {
        try {
            scaleDetector.onTouchEvent(event);
            return handleTouch(event);
        } catch (IllegalArgumentException ignored) {
        }
        return true;
    }

}
