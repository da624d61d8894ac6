/*
 * Connects an activity to its layout: the constructor looks up twelve views in the source
 * hierarchy and stores them in the activity's fields. It also attaches a click listener to five
 * views, and each listener forwards to the activity's onViewClick. unbind reverses this. It clears
 * those fields, detaches the five listeners and drops the binding's own references. The
 * constructor runs once and unbind may follow it only once.
 */
package com.belriria.animix.ui.active;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belriria.animix.cn.R;
import com.belriria.animix.widget.banner.MyVipLocalBannerView;

public class ActiveNineGridGenerationResultActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. A null here marks the bindings as cleared.
   */
  private ActiveNineGridGenerationResultActivity target;

  /**
   * This field and the four after it keep the clickable views so unbind can remove their listeners
   * later. Two of them have no matching field in the activity.
   */
  private View noSpareUploadImgView;

  private View clearTextLayoutView;

  private View arrowView;

  private View shareLinearView;

  private View downloadLinearView;

  @UiThread
  public ActiveNineGridGenerationResultActivity_ViewBinding(
      final ActiveNineGridGenerationResultActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent from source or the view has a different
    // type. The quoted description names the field in that error.
    target.title = Utils.findRequiredViewAsType(source, R.id.common_toolbar_title_tv, "field 'title'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
    target.generateStatusLinear = Utils.findRequiredViewAsType(source, R.id.generate_status_linear, "field 'generateStatusLinear'", LinearLayout.class);
    target.generateCompleteLinear = Utils.findRequiredViewAsType(source, R.id.generate_complete_linear, "field 'generateCompleteLinear'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    // The clicked view is looked up once and then cast, so the same instance fills the field and
    // gets the listener. The description names both field and method.
    view = Utils.findRequiredView(source, R.id.iv_no_spare_upload_img, "field 'mNoSpareUploadImg' and method 'onViewClick'");
    target.mNoSpareUploadImg = Utils.castView(view, R.id.iv_no_spare_upload_img, "field 'mNoSpareUploadImg'", ImageView.class);
    noSpareUploadImgView = view;
    // The debouncing listener ignores a click that comes before the previous click's reset has run
    // on the main thread, so a quick double tap reaches doClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The same handler serves all five views and receives the clicked view as its argument.
        target.onViewClick(v);
      }
    });
    target.openVipBannerView = Utils.findRequiredViewAsType(source, R.id.my_open_vip_banner, "field 'openVipBannerView'", MyVipLocalBannerView.class);
    target.mGeneratingLayout = Utils.findRequiredViewAsType(source, R.id.rl_generating_layout, "field 'mGeneratingLayout'", RelativeLayout.class);
    target.mBottomLayout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'mBottomLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_clear_text_layout, "field 'mClearTxtLayout' and method 'onViewClick'");
    target.mClearTxtLayout = Utils.castView(view, R.id.ll_clear_text_layout, "field 'mClearTxtLayout'", RelativeLayout.class);
    clearTextLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.mGeneratingGifImg = Utils.findRequiredViewAsType(source, R.id.iv_gif_generating, "field 'mGeneratingGifImg'", ImageView.class);
    target.mWxCodeImg = Utils.findRequiredViewAsType(source, R.id.iv_wx_code_img, "field 'mWxCodeImg'", ImageView.class);
    // This view is only bound for clicks, so just the local reference and the listener are kept.
    view = Utils.findRequiredView(source, R.id.tv_arrow, "method 'onViewClick'");
    arrowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_linear, "method 'onViewClick'");
    shareLinearView = view;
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
    // The target is read into a local and the field is nulled before the work below, so a second
    // call hits the exception instead of clearing twice.
    ActiveNineGridGenerationResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.scrollView = null;
    target.generateStatusLinear = null;
    target.generateCompleteLinear = null;
    target.mRecyclerView = null;
    target.mNoSpareUploadImg = null;
    target.openVipBannerView = null;
    target.mGeneratingLayout = null;
    target.mBottomLayout = null;
    target.mClearTxtLayout = null;
    target.mGeneratingGifImg = null;
    target.mWxCodeImg = null;

    // Each listener was created inside the constructor and holds the final target parameter.
    // Removing the listeners stops these views from keeping the activity reachable after unbind.
    noSpareUploadImgView.setOnClickListener(null);
    noSpareUploadImgView = null;
    clearTextLayoutView.setOnClickListener(null);
    clearTextLayoutView = null;
    arrowView.setOnClickListener(null);
    arrowView = null;
    shareLinearView.setOnClickListener(null);
    shareLinearView = null;
    downloadLinearView.setOnClickListener(null);
    downloadLinearView = null;
  }
}
