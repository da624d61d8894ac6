/*
 * A RelativeLayout box that the user can move by a top-center handle or resize from its
 * bottom-right corner, inside a parent of known size. ACTION_DOWN records the box's edges and
 * picks a mode from where the finger landed. Each ACTION_MOVE shifts those edges by the raw screen
 * delta since the last event and clamps them to the parent and to the minimum size. The result is
 * written back as a RelativeLayout.LayoutParams with left and top margins. The parent size comes
 * from setParentBounds, and while recording no dragging happens.
 */
package com.belriria.animix.widget.drag;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.belriria.animix.util.DensityUtils;

/**
 * 自定义 文本框控件，可拖曳修改大小
 */
public class MoveLayout extends RelativeLayout {
    // 拖曳类型：右下角缩放
    private static final int DRAG_RESIZE = 20;
    // 拖曳类型：移动
    private static final int DRAG_MOVE = 25;
    // 拖曳类型：无操作
    private static final int DRAG_NONE = 32;

    private Context context;
    private int parentWidth;   // 容器的宽度
    private int parentHeight;  // 容器的高度
    private int dragLeft;      // 拖曳时控件的左边位置
    private int dragRight;     // 拖曳时控件的右边位置
    private int dragTop;       // 拖曳时控件的上边位置
    private int dragBottom;    // 拖曳时控件的下边位置
    private int lastRawX;      //最后的x位置
    private int lastRawY;      //最后的y位置
    /**
     * Starts at 0, which matches no mode, and is reassigned on every ACTION_DOWN from
     * resolveDragMode, which returns only the three constants above; their values only need to
     * differ.
     */
    private int dragMode = 0;  //拖曳类型
    private boolean recording = false;
    

    /**
     * Size in px of the touch zones for resizing and moving; init replaces the default with 36dp,
     * and both minimum-size setters are floored on it.
     */
    private int edgeSize = 120;     //边缘大小，确定是否可以拖动
    private int minHeight = 120;
    private int minWidth = 180;


    public MoveLayout(Context context) {
        super(context);
        init();
    }

    public MoveLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MoveLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        context = getContext();
        edgeSize = DensityUtils.dp2px(context, 36.0F);
        // Placeholder bounds that stay in use until setParentBounds supplies the real container
        // size.
        parentHeight = 500;
        parentWidth = 500;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return touchMove(event);
    }

    /**
     * 处理触摸事件
     */
    private boolean touchMove(MotionEvent event) {
        int action = event.getAction();
        // While recording, no mode is chosen and no bounds change; the event goes only to the
        // default RelativeLayout handling.
        if(recording){
            return super.onTouchEvent(event);
        }
        switch (action) {
            case MotionEvent.ACTION_DOWN:        //处理手指按下
                dragLeft = getLeft();
                dragRight = getRight();
                dragTop = getTop();
                dragBottom = getBottom();
                lastRawY = (int) event.getRawY();
                // Raw screen coordinates are used because the box moves under the finger, and
                // local coordinates would shift with each relayout.
                lastRawX = (int) event.getRawX();
                dragMode = resolveDragMode((int) event.getX(), (int) event.getY());   //预处理拖曳模式
                break;
            case MotionEvent.ACTION_MOVE:        //处理手指移动
                int currentRawX = (int) event.getRawX();
                int currentRawY = (int) event.getRawY();
                // Deltas are per event, not from the press, because lastRawX and lastRawY are
                // updated right after.
                int derRawX = currentRawX - lastRawX;
                int derRawY = currentRawY - lastRawY;
                lastRawX = currentRawX;
                lastRawY = currentRawY;
                //按照指定的模式改变控件 dragLeft,dragRight,dragTop,dragBottom
                switch (dragMode) {
                    case DRAG_RESIZE:  // 向右下修改控件的大小
                        adjustRight(derRawX);
                        adjustBottom(derRawY);
                        break;
                    case DRAG_MOVE://代表移动
                        moveBy(derRawX, derRawY);
                        break;
                    default:
                        break;
                }
                //更新控件大小,大小通过LayoutParams设定
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(dragRight - dragLeft, dragBottom - dragTop);
                params.setMargins(dragLeft, dragTop, 0, 0);
                this.setLayoutParams(params);
                break;
            case MotionEvent.ACTION_UP:        //处理手指抬起
                //手指放开后，平移或缩放控件
                requestLayout();
                break;
            default:
                break;
        }   //end switch
        // With the box clickable, as DragView sets it, the default handler accepts ACTION_DOWN, so
        // the later moves of the gesture keep arriving here.
        return super.onTouchEvent(event);
    }

    /**
     *  确定拖曳模式
     */
    private int resolveDragMode(int x, int y) {
        //上下左右边位置
        int leftSide = getLeft();
        int rightSide = getRight();
        int bottomSide = getBottom();
        int topSide = getTop();
        int width = rightSide - leftSide;

        boolean onLeftTop = false;
        // Corner test: within edgeSize of both the right and the bottom edge; e.g. a 300 by 200
        // box with edgeSize 36 resizes for x above 264 and y above 164.
        if ((width - x) < edgeSize && (bottomSide - topSide - y) <edgeSize) {  //右下角边界
            onLeftTop = true;
        }
        if (onLeftTop) {
            // 右下角的放缩
            return DRAG_RESIZE;
        }
        // Move handle: the top band edgeSize deep, within edgeSize/2 of the horizontal center; for
        // the same box that is x from 132 to 168 with y below 36. Any other point gives DRAG_NONE.
        int quarter = width/2; //当前宽度一半
        int eighth = edgeSize/2;

        //靠近上下左右边界后，控件不可移动仅可修改大小,这里是设定移动条件
        if (y < edgeSize && Math.abs(x-quarter) <= eighth) {  //中间上边界
            return DRAG_MOVE;
        }
        return DRAG_NONE;
    }

    //设置父视图的宽和高
    public void setParentBounds(int parentWidth, int parentHeight) {
        this.parentWidth = parentWidth;
        this.parentHeight = parentHeight;
    }

    //移动x,y距离,移动后保证坐标压有效的
    private void moveBy(int dx, int dy) {
        // Keeps the size while shifting: an edge that crosses the parent is pinned and the
        // opposite edge follows. E.g. with parentWidth 500, a 200 wide box at left 290 moved by 20
        // gives right 510, pinned to 500 with left 300. If the box is wider than the parent, the
        // right-edge check runs after the left one and wins.
        int left = getLeft() + dx;
        int top = getTop() + dy;
        int right = getRight() + dx;
        int bottom = getBottom() + dy;

        if (left < 0) {
            left = 0;
            right = left + getWidth();
        }

        if (right > parentWidth) {
            right = parentWidth;
            left = right - getWidth();
        }

        if (top < 0) {
            top = 0;
            bottom = top + getHeight();
        }

        if (bottom > parentHeight) {
            bottom = parentHeight;
            top = bottom - getHeight();
        }
        //设置移动后的坐标
        dragLeft = left;
        dragTop = top;
        dragRight = right;
        dragBottom = bottom;
    }

    // 修改底部边界
    private void adjustBottom(int deltaH) {
        // Parent clamp first, minimum second, so the minimum wins: with dragTop 420, parentHeight
        // 500 and minHeight 120 the bottom ends at 540, past the parent.
        dragBottom += deltaH;
        if (dragBottom > parentHeight) {   //不可超过底部
            dragBottom = parentHeight;
        }
        if (dragBottom - dragTop < minHeight) {
            dragBottom = dragTop + minHeight;
        }
    }
    // 修改右边边界
    private void adjustRight(int deltaW) {
        // Same order as adjustBottom: the width minimum is applied after the parent clamp and can
        // push the right edge past parentWidth.
        dragRight += deltaW;
        if (dragRight > parentWidth) {
            dragRight = parentWidth;
        }
        if (dragRight - dragLeft < minWidth) {
            dragRight = dragLeft + minWidth;
        }
    }

    //设置最小高度
    public void setMinHeight(int minHeight) {
        this.minHeight = minHeight;
        // Floored at twice edgeSize, so the top move band and the bottom corner zone never overlap
        // vertically.
        if (this.minHeight < 2 * edgeSize) {
            this.minHeight = 2 * edgeSize;
        }
    }

    //设置最小宽度
    public void setMinWidth(int minWidth) {
        this.minWidth = minWidth;
        // Floored at three times edgeSize; at that width the move handle, centered with edgeSize/2
        // either side, ends where the corner zone in the last edgeSize begins.
        if (this.minWidth < 3 * edgeSize) {
            this.minWidth = 3 * edgeSize;
        }
    }

    /**
     * Read at the start of each touch event; DragView.setRecording sets it only on the latest box.
     */
    public void setRecording(boolean recording){
        this.recording = recording;
    }
}
