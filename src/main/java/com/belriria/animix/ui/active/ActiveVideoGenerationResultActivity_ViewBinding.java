/*
 * Connects an ActiveVideoGenerationResultActivity to its layout. The constructor fills fourteen
 * activity fields from views under source and gives six views debounced click listeners, each
 * passing the click to the activity's onViewClick. Two of those views, the no-spare-upload image
 * and the clear-text layout, are both stored fields and click targets, so each is found once and
 * then cast. The six clickable views are kept in this object's own fields so that unbind can
 * remove their listeners after clearing the activity's fields. A second call to unbind throws.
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
import com.belriria.animix.widget.video.CommonRoundVideoPlayer;

public class ActiveVideoGenerationResultActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, and then used as the already-unbound marker.
   */
  private ActiveVideoGenerationResultActivity target;

  /**
   * These six fields exist only so that unbind can reach each clickable view and remove its
   * listener.
   */
  private View noSpareUploadView;

  private View clearTextView;

  private View arrowView;

  private View shareView;

  private View downloadView;

  private View retryView;

  @UiThread
  public ActiveVideoGenerationResultActivity_ViewBinding(
      final ActiveVideoGenerationResultActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.common_toolbar_title_tv, "field 'title'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
    target.generateCompleteLinear = Utils.findRequiredViewAsType(source, R.id.generate_complete_linear, "field 'generateCompleteLinear'", LinearLayout.class);
    target.mGenerateLoadingImg = Utils.findRequiredViewAsType(source, R.id.generate_loading_img, "field 'mGenerateLoadingImg'", ImageView.class);
    target.mTopImgLayout = Utils.findRequiredViewAsType(source, R.id.iv_top_img_layout, "field 'mTopImgLayout'", RelativeLayout.class);
    target.mNoDataLayout = Utils.findRequiredViewAsType(source, R.id.ll_no_data_layout, "field 'mNoDataLayout'", LinearLayout.class);
    // The description names both the field and the method, so an error for a missing id reports
    // both uses of the view.
    view = Utils.findRequiredView(source, R.id.iv_no_spare_upload_img, "field 'mNoSpareUploadImg' and method 'onViewClick'");
    // castView checks the view that was already found against ImageView, so one lookup serves both
    // the field and the listener.
    target.mNoSpareUploadImg = Utils.castView(view, R.id.iv_no_spare_upload_img, "field 'mNoSpareUploadImg'", ImageView.class);
    noSpareUploadView = view;
    // All six listeners call the same onViewClick, which has to branch on the id of v; debouncing
    // lets a quick double tap cause one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // Typed only as ViewGroup, so any container layout with this id satisfies the check.
    target.mBottomLayout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'mBottomLayout'", ViewGroup.class);
    target.openVipBannerView = Utils.findRequiredViewAsType(source, R.id.my_open_vip_banner, "field 'openVipBannerView'", MyVipLocalBannerView.class);
    view = Utils.findRequiredView(source, R.id.ll_clear_text_layout, "field 'mClearTxtLayout' and method 'onViewClick'");
    target.mClearTxtLayout = Utils.castView(view, R.id.ll_clear_text_layout, "field 'mClearTxtLayout'", ViewGroup.class);
    clearTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.rl_generating_layout, "field 'mLoadingLayout'", RelativeLayout.class);
    target.mVideoPlayer = Utils.findRequiredViewAsType(source, R.id.gif_common_video_player, "field 'mVideoPlayer'", CommonRoundVideoPlayer.class);
    target.mVideoLogoImg = Utils.findRequiredViewAsType(source, R.id.iv_video_logo, "field 'mVideoLogoImg'", ImageView.class);
    target.mMainVideoLayout = Utils.findRequiredViewAsType(source, R.id.rl_main_video_layout, "field 'mMainVideoLayout'", RelativeLayout.class);
    // The arrow, share, download and retry views are fetched untyped because the activity keeps no
    // field for them, only their clicks.
    view = Utils.findRequiredView(source, R.id.tv_arrow, "method 'onViewClick'");
    arrowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_linear, "method 'onViewClick'");
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.download_linear, "method 'onViewClick'");
    downloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_click_retry, "method 'onViewClick'");
    retryView = view;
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
    ActiveVideoGenerationResultActivity target = this.target;
    // After the first call this.target is null, so calling again fails here rather than touching
    // the cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's fields are cleared from the local copy taken above, since this.target has
    // already been set to null.
    target.title = null;
    target.scrollView = null;
    target.generateCompleteLinear = null;
    target.mGenerateLoadingImg = null;
    target.mTopImgLayout = null;
    target.mNoDataLayout = null;
    target.mNoSpareUploadImg = null;
    target.mBottomLayout = null;
    target.openVipBannerView = null;
    target.mClearTxtLayout = null;
    target.mLoadingLayout = null;
    target.mVideoPlayer = null;
    target.mVideoLogoImg = null;
    target.mMainVideoLayout = null;

    // The views that are both fields and click targets have already been cleared on the activity
    // but are still reachable here through this object's fields, so their listeners can be
    // removed. Without this, the anonymous listeners would keep the activity alive through the
    // views.
    noSpareUploadView.setOnClickListener(null);
    noSpareUploadView = null;
    clearTextView.setOnClickListener(null);
    clearTextView = null;
    arrowView.setOnClickListener(null);
    arrowView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    downloadView.setOnClickListener(null);
    downloadView = null;
    retryView.setOnClickListener(null);
    retryView = null;
  }
}
