/*
 * Holds draggable, resizable boxes, each a MoveLayout that wraps a caller's view inside the
 * drag_sub_view frame, and auto-scrolls the caller's NestedScrollView. addDraggableWithSize builds
 * a box and keeps the latest scroll view, text view and box in fields. It also lists every box so
 * onDraw can give each one the container's size for edge clamping. Auto-scroll is a self-reposting
 * task on a main-thread Handler that moves the scroll target down 2 px every 100 ms.
 * restartAutoScroll starts it, touches on the scroll view pause and resume it while recording, and
 * it ends at the bottom of the content or on detach.
 */
package com.belriria.animix.widget.drag;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.belriria.animix.cn.R;
import com.belriria.animix.util.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public class DragView extends RelativeLayout {
    private Context context;
    private List<MoveLayout> moveLayouts;
    private MoveLayout moveLayout;
    private OnDragViewListener listener;
    private TextView contentText;

    private int viewWidth =  0, viewHeight = 0;
    /**
     * Defaults in px, replaced in init by 80dp and 100dp converted for the screen density;
     * addDraggable passes them on as the box's lower size bounds.
     */
    private int minHeight = 120;
    private int minWidth = 180;

    private NestedScrollView scrollView;
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Target scroll position in px; each step aims smoothScrollTo here, and it is resynced to the
     * real scroll position when the user lifts a finger.
     */
    private int scrollOffset = 0;
    private boolean userTouching = false;
    private boolean autoScrollEnabled = true;
    private boolean recording = false;


    public DragView(Context context) {
        super(context);
        init(context, this);
    }

    public DragView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, this);
    }

    public DragView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, this);
    }

    private void init(Context context, DragView view) {
        this.context = context;
        minHeight = DensityUtils.dp2px(context, 80.0F);
        minWidth = DensityUtils.dp2px(this.context, 100.0F);
        moveLayouts = new ArrayList<>();
        // Without a background a ViewGroup skips onDraw, where the boxes get their bounds.
        setWillNotDraw(false);
    }

    private final Runnable autoScrollTask = new Runnable() {
        @Override
        public void run() {
            // 用户手动操作中，停止自动滑动逻辑
            if (userTouching) return;
            // 如果到达文字底部，停
            if (isAtBottom()) {
                // Reaching the bottom ends the chain without reposting and clears
                // autoScrollEnabled; only restartAutoScroll or a release above the bottom starts
                // it again.
                autoScrollEnabled = false;
                return;
            }
            if (autoScrollEnabled) {
                // At 2 px per 100 ms step this is about 20 px a second; e.g. five steps move the
                // target 10 px below where it started.
                scrollOffset += 2; // 每次下移2px
                scrollView.smoothScrollTo(0, scrollOffset);
            }
            // 延时再次执行，控制速度
            handler.postDelayed(this, 100);
        }
    };

    /**
     * A missing scroll view counts as the bottom so the task stops. Otherwise the scroll position
     * is compared with the content height less the viewport: 900 px of content in a 300 px window
     * is at the bottom once scrollY reaches 600. The scroll view must have a child.
     */
    private boolean isAtBottom() {
        if(scrollView == null){
            return true;
        }
        return scrollView.getScrollY()
                >= (scrollView.getChildAt(0).getMeasuredHeight() - scrollView.getMeasuredHeight());
    }

    /**
     * Does nothing unless recording. Both branches return false, so the scroll view still handles
     * the gesture; this listener only watches it to pause auto-scroll on press and resume it on
     * release.
     */
    private boolean onScrollTouch(View v, MotionEvent event) {
        if(!recording){
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // 停止自动滑动任务（包括restartAutoScroll的延时任务）
                handler.removeCallbacks(autoScrollTask);
                userTouching = true;
                break;
            case MotionEvent.ACTION_UP:
                userTouching = false;
                // 确保滑升后同步scrollOffset
                scrollOffset = scrollView.getScrollY();
                // A release at or past the bottom leaves the task stopped; otherwise it restarts
                // from where the user left the text, not from the top.
                if (!isAtBottom()) {
                    autoScrollEnabled = true;
                    restartAutoScroll(false);
                }
                break;
        }
        return false;
    }

    /**
     * Callable from outside whether or not recording is on; with resetToTop it first scrolls back
     * to 0. Does nothing until a box has supplied a scroll view.
     */
    public void restartAutoScroll(boolean resetToTop) {
        // 准备重新启动自动滑动
        if (scrollView == null) return;
        if (resetToTop) {
            scrollOffset = 0;
            scrollView.smoothScrollTo(0, 0);
        }
        userTouching = false;
        autoScrollEnabled = true;
        // 在滚动视图的下一次消息处理时再启动自动滑动
        scrollView.post(new Runnable() {
            @Override
            public void run() {
                // The restart is posted through the scroll view and then delayed 100ms, so the
                // first step runs after pending work such as layout of new text. A step still
                // pending from a running chain is dropped, so only one chain runs.
                handler.removeCallbacks(autoScrollTask);
                handler.postDelayed(autoScrollTask, 100);
            }
        });
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Drops any pending step so the task does not keep reposting against a detached view.
        if (handler != null) {
            handler.removeCallbacks(autoScrollTask);
        }
    }

    private void setMinHeight(int minHeight) {
        this.minHeight = minHeight;
    }

    private void setMinWidth(int minWidth) {
        this.minWidth = minWidth;
    }

    public void inflateDraggable(int layout_id, int x1, int y1, int x2, int y2) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(layout_id, null);
        addDraggable(view, x1, y1, x2, y2);
    }

    public void addDraggable(View view, int x1, int y1,
                             int x2, int y2) {
        addDraggableWithSize(view, x1, y1, x2, y2, minWidth, minHeight);
    }

    @SuppressLint("ClickableViewAccessibility")
    public void addDraggableWithSize(View view, int x1, int y1, int x2, int y2, int minWidth, int minHeight) {
        // The added view must contain a NestedScrollView with id scroll_view, and may contain a
        // text view tv_content; each call replaces both fields, so scrolling and setContentTxt act
        // on the latest box only.
        scrollView = view.findViewById(R.id.scroll_view);
        scrollView.setOnTouchListener((v, event) -> onScrollTouch(v, event));
        contentText = view.findViewById(R.id.tv_content);
        moveLayout = new MoveLayout(context);
        moveLayout.setEnabled(true);
        moveLayout.setClickable(true);
        moveLayout.setMinHeight(minHeight);
        moveLayout.setMinWidth(minWidth);
        // Size comes from the two corners, raised to the given minimums; e.g. corners (10,20) and
        // (100,60) with minimums 300 and 200 give a 300 by 200 box placed by margins at (10,20).
        // MoveLayout may raise its own minimums further, and those apply once a drag resizes it.
        int w = x2 - x1;
        int h = y2 - y1;
        if (w < minWidth) w = minWidth;
        if (h < minHeight) h = minHeight;
        LayoutParams params = new LayoutParams(w, h);
        params.setMargins(x1, y1, 0, 0);
        moveLayout.setLayoutParams(params);
        LayoutInflater inflater = LayoutInflater.from(context);
        View subView = inflater.inflate(R.layout.drag_sub_view, null);
        LinearLayout container = subView.findViewById(R.id.add_your_view_here);
        ImageView editImage = subView.findViewById(R.id.iv_frame_edit);
        // -1 is MATCH_PARENT, so the caller's view fills the frame's container.
        LinearLayout.LayoutParams layParams = new LinearLayout.LayoutParams(-1, -1);
        container.addView(view, layParams);
        editImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // While recording, the edit button does nothing.
                if(recording){
                    return;
                }
                if(listener != null)
                    listener.onDragViewEditClick();
            }
        });
        moveLayout.addView(subView);
        this.addView(moveLayout);
        moveLayouts.add(moveLayout);
        // Every newly added box starts outside recording mode, and this also clears the recording
        // flag of this whole view.
        setRecording(false);
    }

    @Override
    protected void onDraw(Canvas canvas) {

        super.onDraw(canvas);

        // Refreshes every box's parent bounds on each draw, so moves and resizes clamp to the
        // current container size.
        viewWidth = getWidth();
        viewHeight = getHeight();
        if (moveLayouts != null) {
            final int count = moveLayouts.size();
            for (int i = 0; i < count; ++i) {
                moveLayouts.get(i).setParentBounds(viewWidth, viewHeight);
            }
        }
    }

    public interface OnDragViewListener{
        void onDragViewEditClick();
    }

    public void setContentTxt(String contentTxt){
        if(contentText != null){
            contentText.setText(contentTxt);
            // Asks for a new layout after the text changes, so the scroll content is measured
            // again.
            requestLayout();
        }
    }

    public void setOnDragViewListener(OnDragViewListener listener){
        this.listener = listener;
    }

    /**
     * Only the most recently added box receives the flag; earlier boxes in moveLayouts keep their
     * last state.
     */
    public void setRecording(boolean recording){
        this.recording = recording;
        if(moveLayout != null){
            moveLayout.setRecording(recording);
        }
    }
}
