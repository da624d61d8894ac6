/*
 * Connects ActiveGenerationResultActivity's view fields and click handler to views in the inflated
 * layout, and clears them again in unbind. The constructor fills fourteen view fields. It also
 * gives seven views a debouncing listener that forwards to the activity's onViewClick, and three
 * of those seven are also fields. unbind reverses both steps and throws if it is called twice.
 */
package com.belriria.animix.ui.active;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belriria.animix.cn.R;
import com.belriria.animix.widget.banner.MyVipLocalBannerView;

public class ActiveGenerationResultActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind; a null value afterwards marks the binding as cleared.
     */
    private ActiveGenerationResultActivity activity;
    /**
     * Each clickable view is kept here only so unbind can detach its listener.
     */
    private View rightTitleView;
    private View noSpareUploadImgView;
    private View clearTxtLayoutView;
    private View tvArrowView;
    private View shareLinearView;
    private View downloadLinearView;
    private View tvClickRetryView;

    @UiThread
    public ActiveGenerationResultActivity_ViewBinding(ActiveGenerationResultActivity activity, View view) {
        this.activity = activity;
        activity.title = Utils.findRequiredViewAsType(view, R.id.common_toolbar_title_tv, "field 'title'", TextView.class);
        // A view that is both a field and a click target is looked up once as a plain View, cast
        // for the field, and given the listener on that same object.
        View view2 = Utils.findRequiredView(view, R.id.common_toolbar_title_right, "field 'mRightTitle' and method 'onViewClick'");
        activity.mRightTitle = Utils.castView(view2, R.id.common_toolbar_title_right, "field 'mRightTitle'", TextView.class);
        rightTitleView = view2;
        // Debouncing drops rapid repeat taps. Every listener here passes the view on, so
        // onViewClick can branch on its id.
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClick(v);
            }
        });
        activity.scrollView = Utils.findRequiredViewAsType(view, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
        activity.generateCompleteLinear = Utils.findRequiredViewAsType(view, R.id.generate_complete_linear, "field 'generateCompleteLinear'", LinearLayout.class);
        activity.mTopImg = Utils.findRequiredViewAsType(view, R.id.iv_top_img, "field 'mTopImg'", ImageView.class);
        activity.mGenerateLoadingImg = Utils.findRequiredViewAsType(view, R.id.generate_loading_img, "field 'mGenerateLoadingImg'", ImageView.class);
        activity.mTopImgLayout = Utils.findRequiredViewAsType(view, R.id.iv_top_img_layout, "field 'mTopImgLayout'", RelativeLayout.class);
        activity.downloadImg = Utils.findRequiredViewAsType(view, R.id.download_img, "field 'downloadImg'", ImageView.class);
        activity.mNoDataLayout = Utils.findRequiredViewAsType(view, R.id.ll_no_data_layout, "field 'mNoDataLayout'", LinearLayout.class);
        view2 = Utils.findRequiredView(view, R.id.iv_no_spare_upload_img, "field 'mNoSpareUploadImg' and method 'onViewClick'");
        activity.mNoSpareUploadImg = Utils.castView(view2, R.id.iv_no_spare_upload_img, "field 'mNoSpareUploadImg'", ImageView.class);
        noSpareUploadImgView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClick(v);
            }
        });
        // Declared as ViewGroup, so any container type under this id satisfies the cast.
        activity.mBottomLayout = Utils.findRequiredViewAsType(view, R.id.bottom_layout, "field 'mBottomLayout'", ViewGroup.class);
        // The banner must be a MyVipLocalBannerView; any other view type under this id fails the
        // cast.
        activity.openVipBannerView = Utils.findRequiredViewAsType(view, R.id.my_open_vip_banner, "field 'openVipBannerView'", MyVipLocalBannerView.class);
        view2 = Utils.findRequiredView(view, R.id.ll_clear_text_layout, "field 'mClearTxtLayout' and method 'onViewClick'");
        activity.mClearTxtLayout = Utils.castView(view2, R.id.ll_clear_text_layout, "field 'mClearTxtLayout'", ViewGroup.class);
        clearTxtLayoutView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClick(v);
            }
        });
        activity.mLoadingLayout = Utils.findRequiredViewAsType(view, R.id.rl_generating_layout, "field 'mLoadingLayout'", RelativeLayout.class);
        // From here on the views are click targets only and have no field in the activity.
        view2 = Utils.findRequiredView(view, R.id.tv_arrow, "method 'onViewClick'");
        tvArrowView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClick(v);
            }
        });
        view2 = Utils.findRequiredView(view, R.id.share_linear, "method 'onViewClick'");
        shareLinearView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClick(v);
            }
        });
        view2 = Utils.findRequiredView(view, R.id.download_linear, "method 'onViewClick'");
        downloadLinearView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClick(v);
            }
        });
        view2 = Utils.findRequiredView(view, R.id.tv_click_retry, "method 'onViewClick'");
        tvClickRetryView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClick(v);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        ActiveGenerationResultActivity activity = this.activity;
        // A repeated call throws here, before it could reach the listener views that were already
        // set to null.
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.activity = null;
        activity.title = null;
        activity.mRightTitle = null;
        activity.scrollView = null;
        activity.generateCompleteLinear = null;
        activity.mTopImg = null;
        activity.mGenerateLoadingImg = null;
        activity.mTopImgLayout = null;
        activity.downloadImg = null;
        activity.mNoDataLayout = null;
        activity.mNoSpareUploadImg = null;
        activity.mBottomLayout = null;
        activity.openVipBannerView = null;
        activity.mClearTxtLayout = null;
        activity.mLoadingLayout = null;
        rightTitleView.setOnClickListener(null);
        rightTitleView = null;
        noSpareUploadImgView.setOnClickListener(null);
        noSpareUploadImgView = null;
        clearTxtLayoutView.setOnClickListener(null);
        clearTxtLayoutView = null;
        tvArrowView.setOnClickListener(null);
        tvArrowView = null;
        shareLinearView.setOnClickListener(null);
        shareLinearView = null;
        downloadLinearView.setOnClickListener(null);
        downloadLinearView = null;
        tvClickRetryView.setOnClickListener(null);
        tvClickRetryView = null;
    }
}
