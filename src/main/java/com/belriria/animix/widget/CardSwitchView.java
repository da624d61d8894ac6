/*
 * A RelativeLayout that takes every touch event itself and reports a rightward swipe to a single
 * listener. The down position is kept in downX. When the gesture ends with up or cancel, the
 * horizontal travel is compared against a two-pixel threshold.
 */
package com.belriria.animix.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

public class CardSwitchView extends RelativeLayout {
    private final static String TAG = CardSwitchView.class.getSimpleName();

    private Context context;

    private int downX;

    public CardSwitchView(Context context) {
        this(context, null);
    }

    public CardSwitchView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CardSwitchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setContext(context);
    }

    private void setContext(Context mContext) {
        this.context = mContext;
    }

    /**
     * Returns true without calling the superclass, so children never receive touches and this
     * layout consumes each gesture. Example: down at x=100 and up at x=103 gives 3 > 2 and fires
     * onCardRight; a leftward swipe fires nothing.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                downX = (int) ev.getX();
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                int upX = (int) ev.getX();
                if (upX - downX > 2) {
                    if (rightListener != null) {
                        rightListener.onCardRight();
                    }
                }
                break;
            }
        }
        return true;
    }

    /**
     * Replaces any previous listener. Passing null stops the callback, because the dispatch checks
     * for it.
     */
    public void setCardSwitchRightListener(CardSwitchRightListener rightListener) {
        this.rightListener = rightListener;
    }

    public interface CardSwitchRightListener {
        void onCardRight();
    }

    private CardSwitchRightListener rightListener;
}
