/*
 * Hosts an inflated line-drawing panel and connects its edit, reset and close buttons and the line
 * view's callbacks to toasts, the navigation bar and a host-supplied EditDetailInfoListener. A
 * stored preference decides whether a guide image first covers the panel; while it does, the line
 * view stays invisible until the guide is tapped, which saves the preference and reveals the line
 * view and navigation bar. The group measures and lays out its children as a vertical stack. Its
 * public setters pass movement, flow-listener and text settings straight on to the inner
 * CustomLineView, and do nothing if it was not found.
 */
package com.belriria.animix.widget.camera;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.belriria.animix.cn.R;
import com.belriria.animix.model.prefs.PreferenceHelperImpl;
import com.belriria.animix.util.ImageLoader;
import com.belriria.animix.util.LogUtils;
import com.belriria.animix.util.ToastUtil;

public class CustomLineGroup extends ViewGroup {
    private Context context;
    private CustomLineView customLineView;
    private RelativeLayout lineGuideLayout;
    private ImageView lineGuideImage;
    private LinearLayout navigationBarLayout;
    /**
     * Set by setListener and may be null; every callback that uses it checks for null first, so
     * events are dropped until a host registers one.
     */
    private EditDetailInfoListener editDetailListener;

    public CustomLineGroup(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public CustomLineGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    private void initViews() {
        // Inflated without a parent, so the root's XML layout attributes are not applied; addView
        // at the end attaches it with the ViewGroup default layout params. The lookups below
        // expect these ids in this layout.
        View lineView = LayoutInflater.from(this.context).inflate(R.layout.draw_line_view_layout, null);
        ImageView editImage =  lineView.findViewById(R.id.edit_img);
        ImageView resetImage =  lineView.findViewById(R.id.reset_img);
        ImageView closeImage =  lineView.findViewById(R.id.close_img);
        lineGuideLayout = lineView.findViewById(R.id.line_guide_linear);
        lineGuideImage = lineView.findViewById(R.id.line_guide);
        customLineView =  lineView.findViewById(R.id.custom_line_view);
        navigationBarLayout =  lineView.findViewById(R.id.navigation_bar_linear);

        editImage.setOnClickListener(view -> onEditClick(view));
        closeImage.setOnClickListener(view -> onCloseClick(view));
        resetImage.setOnClickListener(view -> onResetClick(view));
        // Callbacks from the line view: a refused removal shows a toast, a change in selection
        // shows or hides the navigation bar, and a too-short line asks the host to hide its edit
        // layout.
        customLineView.setListener(new CustomLineView.LineListener() {
            @Override
            public void onLineRemoveDenied() {
                ToastUtil.showToast(context.getString(R.string.reserve_one_line_tips_text));
            }
            @Override
            public void onSelectionChanged(boolean hasSelection) {
                if(navigationBarLayout != null){
                    if(hasSelection){
                            navigationBarLayout.setVisibility(VISIBLE);
                    }else{
                        navigationBarLayout.setVisibility(GONE);
                    }
                }
            }

            @Override
            public void onLineTooShort() {
                LogUtils.debug("TAG", "----hideNavLayout----");
                if(editDetailListener != null){
                    editDetailListener.hideEditLayout();
                }
            }
        });

        // A true flag means the guide was already dismissed (stored by onGuideClick), so the panel
        // opens ready to draw; otherwise the guide image is loaded and shown over an INVISIBLE
        // line view, which keeps its layout space while hidden.
        boolean isLineGuide = PreferenceHelperImpl.getPreferenceHelperImpl().loadLineGuideStatus();
        if(isLineGuide){
            customLineView.setVisibility(View.VISIBLE);
            lineGuideLayout.setVisibility(View.GONE);
            navigationBarLayout.setVisibility(VISIBLE);
        }else{
            ImageLoader.loadResourceImage(context, R.mipmap.line, lineGuideImage);
            customLineView.setVisibility(View.INVISIBLE);
            lineGuideLayout.setVisibility(View.VISIBLE);
            navigationBarLayout.setVisibility(INVISIBLE);
        }
        // The guide layer is tapped away once; the flag it stores keeps it from appearing on later
        // inflations.
        lineGuideLayout.setOnClickListener(view -> onGuideClick(view));
        addView(lineView);
    }

    /**
     * Forwards the current line's text only when a listener is set and the text is non-empty; a
     * null or empty text opens nothing.
     */
    private void onEditClick(View view){
            if(customLineView != null){
                String editDetailText = customLineView.getCurrentLineText();
                if(editDetailListener != null && !TextUtils.isEmpty(editDetailText)){
                    editDetailListener.showEditDetailText(editDetailText);
                }
            }
    }

    private void onCloseClick(View view){
        if(customLineView != null){
            customLineView.removeSelectedLine();
        }
    }

    private void onResetClick(View view){
        if(customLineView != null){
            customLineView.reverseSelectedLine();
        }
    }

    /**
     * Persists the dismissal before switching visibility, so later instances of this group also
     * start without the guide.
     */
    private void onGuideClick(View view){
        PreferenceHelperImpl.getPreferenceHelperImpl().setLineGuideStatus(true);
        lineGuideLayout.setVisibility(GONE);
        customLineView.setVisibility(VISIBLE);
        navigationBarLayout.setVisibility(VISIBLE);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Stacks children top to bottom from the top-left padding, each at its measured size; e.g.
        // with paddingTop 10 and children 100 and 50 px high, their tops land at 10 and 110. Right
        // and bottom padding play no part in placement.
        int childCount = getChildCount();
        int curWidth, curHeight, curLeft, curTop;
        final int padingLeft = getPaddingLeft();
        final int paddingTop = getPaddingTop();
        final int childParentLeft = padingLeft;
        final int childParentTop = paddingTop;

        // 设置第一个view位于屏幕的左上角
        curLeft = childParentLeft;
        curTop = childParentTop;
        for (int i = 0; i < childCount; i++) {//布局内的所有View
            View childView = getChildAt(i);
            curWidth = childView.getMeasuredWidth();
            curHeight = childView.getMeasuredHeight();
            // 开始layout
            childView.layout(curLeft, curTop, curLeft + curWidth, curTop + curHeight);
            curTop += childView.getMeasuredHeight();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int modeWidth;
        int modeHeight;
        int widthSize;
        int heightSize;
        modeWidth = MeasureSpec.getMode(widthMeasureSpec);
        widthSize = MeasureSpec.getSize(widthMeasureSpec);
        modeHeight = MeasureSpec.getMode(heightMeasureSpec);
        heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int width = 0;
        // Height starts from the vertical padding plus the sum of the children's heights. Width is
        // the horizontal padding plus the widest child.
        int height = getPaddingTop() + getPaddingBottom();
        // 子View纵向排列：高度累加，宽度取最大值
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {

            View childView = getChildAt(i);
            // measureChild builds each child's spec from this group's own specs minus this group's
            // padding.
            measureChild(childView, widthMeasureSpec, heightMeasureSpec);
            height = height + childView.getMeasuredHeight();
            width = Math.max(width, childView.getMeasuredWidth());
        }
        // resolveSize keeps the wanted size under UNSPECIFIED, caps it at the spec size under
        // AT_MOST and takes the spec size under EXACTLY; e.g. horizontal padding 8+8 around a 200
        // px child wants 216, which an AT_MOST 150 spec cuts to 150.
        width = resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        height = resolveSize(height, heightMeasureSpec);
        //保存自己 测量的宽和高
        setMeasuredDimension(width, height);
    }

    public void setCanMove(boolean canMove){
        if(customLineView != null){
            customLineView.setCanMove(canMove);
        }
    }

    /**
     * A null listener is ignored rather than passed on, so this cannot clear a listener already
     * set on the line view.
     */
    public void setFlowListener(CustomLineView.OnStartFlowListener onStartFlowListener){
        if(customLineView != null && onStartFlowListener != null){
            customLineView.setFlowListener(onStartFlowListener);
        }
    }

    public void setLineDetailText(String detailText){
        if(customLineView != null){
            customLineView.setLineDetailText(detailText);
        }
    }

    public interface EditDetailInfoListener{
        void showEditDetailText(String text);
        void hideEditLayout();
    }

    /**
     * Accepts null, which silences the showEditDetailText and hideEditLayout calls.
     */
    public void setListener(EditDetailInfoListener listener){
        this.editDetailListener = listener;
    }
}
