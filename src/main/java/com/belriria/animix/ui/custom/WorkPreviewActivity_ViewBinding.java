/*
 * Connects WorkPreviewActivity to its inflated layout. The constructor resolves twenty-three views
 * by id into the activity's fields and attaches debounced click listeners to six views, all of
 * which call the single onViewClick. Four of those six (right title, share area, clear-text
 * layout, again-generate view) are also stored as fields. The back arrow and download area are
 * reached only through the view passed to onViewClick. Each clickable view is also kept in a
 * private field of its own so that unbind() can remove its listener. unbind() then nulls every
 * activity field, and it works only once.
 */
package com.belriria.animix.ui.custom;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belriria.animix.cn.R;
import com.belriria.animix.widget.InfiniteCirclePageIndicator;
import com.belriria.animix.widget.banner.MyVipLocalBannerView;
import com.belriria.animix.widget.textview.ExpandableTextView;

public class WorkPreviewActivity_ViewBinding implements Unbinder {
    private WorkPreviewActivity target;

    /**
     * These six references exist only for unbind(). The activity fields cannot be used for this
     * because two of the clicked views have no activity field.
     */
    private View rightTitleView;
    private View shareLinearView;
    private View clearTextLayoutView;
    private View againGenerateLayoutView;
    private View arrowView;
    private View downloadLinearView;

    /**
     * Every lookup is required: a missing id, or a view of the wrong type, throws here with the
     * quoted field or method name in the message. So the layout must contain all twenty-nine ids
     * before the activity can open.
     */
    @UiThread
    public WorkPreviewActivity_ViewBinding(final WorkPreviewActivity target, View source) {
        this.target = target;

        View view;
        target.title = Utils.findRequiredViewAsType(source, R.id.common_toolbar_title_tv, "field 'title'", TextView.class);
        // findRequiredView fetches the plain view for the listener, and castView then checks it
        // against the field's type. This way one lookup serves both the field and the click
        // handler.
        view = Utils.findRequiredView(source, R.id.common_toolbar_title_right, "field 'mRightTitle' and method 'onViewClick'");
        target.mRightTitle = Utils.castView(view, R.id.common_toolbar_title_right, "field 'mRightTitle'", TextView.class);
        rightTitleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        target.indexText = Utils.findRequiredViewAsType(source, R.id.index_text, "field 'indexText'", TextView.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager2.class);
        // indicator must be an InfiniteCirclePageIndicator and promptText an ExpandableTextView. A
        // plain view with these ids fails the type check.
        target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator_linear, "field 'indicator'", InfiniteCirclePageIndicator.class);
        view = Utils.findRequiredView(source, R.id.share_linear, "field 'shareLinear' and method 'onViewClick'");
        target.shareLinear = Utils.castView(view, R.id.share_linear, "field 'shareLinear'", LinearLayout.class);
        shareLinearView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        target.shareImg = Utils.findRequiredViewAsType(source, R.id.share_icon_img, "field 'shareImg'", ImageView.class);
        target.styleText = Utils.findRequiredViewAsType(source, R.id.style_text, "field 'styleText'", TextView.class);
        target.promptTitle = Utils.findRequiredViewAsType(source, R.id.prompt_title_text, "field 'promptTitle'", TextView.class);
        target.promptText = Utils.findRequiredViewAsType(source, R.id.prompt_text, "field 'promptText'", ExpandableTextView.class);
        target.downloadImg = Utils.findRequiredViewAsType(source, R.id.download_img, "field 'downloadImg'", ImageView.class);
        target.openVipBannerView = Utils.findRequiredViewAsType(source, R.id.my_open_vip_banner, "field 'openVipBannerView'", MyVipLocalBannerView.class);
        target.mPromptStyleLayout = Utils.findRequiredViewAsType(source, R.id.ll_prompt_style_layout, "field 'mPromptStyleLayout'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.ll_clear_text_layout, "field 'mClearTxtLayout' and method 'onViewClick'");
        target.mClearTxtLayout = Utils.castView(view, R.id.ll_clear_text_layout, "field 'mClearTxtLayout'", LinearLayout.class);
        clearTextLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        target.mSpareHead1 = Utils.findRequiredViewAsType(source, R.id.iv_spare_head_1, "field 'mSpareHead1'", ImageView.class);
        target.mSpareHead2 = Utils.findRequiredViewAsType(source, R.id.iv_spare_head_2, "field 'mSpareHead2'", ImageView.class);
        target.mSpareHead2Layout = Utils.findRequiredViewAsType(source, R.id.iv_spare_head_layout_2, "field 'mSpareHead2Layout'", RelativeLayout.class);
        target.mGifTemplateLayout = Utils.findRequiredViewAsType(source, R.id.ll_gif_template_layout, "field 'mGifTemplateLayout'", LinearLayout.class);
        target.mGifTemplateImg = Utils.findRequiredViewAsType(source, R.id.rl_gif_template_img, "field 'mGifTemplateImg'", ImageView.class);
        target.mStyleLayout = Utils.findRequiredViewAsType(source, R.id.ll_style_layout, "field 'mStyleLayout'", LinearLayout.class);
        target.mPromptLayout = Utils.findRequiredViewAsType(source, R.id.ll_prompt_layout, "field 'mPromptLayout'", LinearLayout.class);
        target.mSpareTitle = Utils.findRequiredViewAsType(source, R.id.tv_spare_title, "field 'mSpareTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_again_generate_layout, "field 'mAgainGenerateTxt' and method 'onViewClick'");
        // Whatever view has this id must be a TextView, or castView throws, even though the same
        // view is also the click source.
        target.mAgainGenerateTxt = Utils.castView(view, R.id.ll_again_generate_layout, "field 'mAgainGenerateTxt'", TextView.class);
        againGenerateLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        // No field is assigned here, so the activity can recognise this view only by comparing
        // v.getId() in onViewClick.
        view = Utils.findRequiredView(source, R.id.tv_arrow, "method 'onViewClick'");
        arrowView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.download_linear, "method 'onViewClick'");
        downloadLinearView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        WorkPreviewActivity target = this.target;
        // target is cleared first, so a second call throws instead of running against views that
        // are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the activity's view fields are all null, so any of its code that touches them
        // after unbind must check for null first.
        target.title = null;
        target.mRightTitle = null;
        target.indexText = null;
        target.viewPager = null;
        target.indicator = null;
        target.shareLinear = null;
        target.shareImg = null;
        target.styleText = null;
        target.promptTitle = null;
        target.promptText = null;
        target.downloadImg = null;
        target.openVipBannerView = null;
        target.mPromptStyleLayout = null;
        target.mClearTxtLayout = null;
        target.mSpareHead1 = null;
        target.mSpareHead2 = null;
        target.mSpareHead2Layout = null;
        target.mGifTemplateLayout = null;
        target.mGifTemplateImg = null;
        target.mStyleLayout = null;
        target.mPromptLayout = null;
        target.mSpareTitle = null;
        target.mAgainGenerateTxt = null;

        // Each listener's anonymous class holds the activity. Clearing all six listeners stops the
        // views from keeping the activity alive, and nulling the references releases the views
        // themselves.
        rightTitleView.setOnClickListener(null);
        this.rightTitleView = null;
        shareLinearView.setOnClickListener(null);
        this.shareLinearView = null;
        clearTextLayoutView.setOnClickListener(null);
        this.clearTextLayoutView = null;
        againGenerateLayoutView.setOnClickListener(null);
        this.againGenerateLayoutView = null;
        arrowView.setOnClickListener(null);
        this.arrowView = null;
        downloadLinearView.setOnClickListener(null);
        this.downloadLinearView = null;
    }
}
