/*
 * Binds the views of the video generation result screen onto fields of a
 * VideoGenerationResultActivity and routes taps to its onViewClick, following ButterKnife's
 * Unbinder contract. The constructor looks up each view by id in the given root view and stores
 * fifteen of them into the activity's fields. It attaches a debounced click listener to seven
 * views, and four of those seven are kept only for their listener, with no activity field. Each
 * clickable view is also kept here so that unbind, which may run only once, can detach its
 * listener and drop every reference taken in the constructor.
 */
package com.belriria.animix.ui.video;

import android.view.View;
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

public class VideoGenerationResultActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as already released.
   */
  private VideoGenerationResultActivity target;

  /**
   * Clickable views are held here only so unbind can remove their listeners; the activity never
   * sees the four that have no field of their own.
   */
  private View rightTitleView;

  private View noSpareUploadImgView;

  private View clearTextLayoutView;

  private View arrowView;

  private View shareView;

  private View downloadView;

  private View clickRetryView;

  @UiThread
  public VideoGenerationResultActivity_ViewBinding(VideoGenerationResultActivity target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.common_toolbar_title_tv, "field 'title'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.common_toolbar_title_right, "field 'mRightTitle' and method 'onViewClick'");
    target.mRightTitle = Utils.castView(view, R.id.common_toolbar_title_right, "field 'mRightTitle'", TextView.class);
    rightTitleView = view;
    // The listener captures the constructor's target parameter, not the field, so nulling the
    // field in unbind does not release the activity; only removing this listener does.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
    target.generateCompleteLinear = Utils.findRequiredViewAsType(source, R.id.generate_complete_linear, "field 'generateCompleteLinear'", LinearLayout.class);
    target.mGenerateLoadingImg = Utils.findRequiredViewAsType(source, R.id.generate_loading_img, "field 'mGenerateLoadingImg'", ImageView.class);
    target.mTopImgLayout = Utils.findRequiredViewAsType(source, R.id.iv_top_img_layout, "field 'mTopImgLayout'", RelativeLayout.class);
    target.mNoDataLayout = Utils.findRequiredViewAsType(source, R.id.ll_no_data_layout, "field 'mNoDataLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_no_spare_upload_img, "field 'mNoSpareUploadImg' and method 'onViewClick'");
    target.mNoSpareUploadImg = Utils.castView(view, R.id.iv_no_spare_upload_img, "field 'mNoSpareUploadImg'", ImageView.class);
    noSpareUploadImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.mBottomLayout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'mBottomLayout'", RelativeLayout.class);
    target.openVipBannerView = Utils.findRequiredViewAsType(source, R.id.my_open_vip_banner, "field 'openVipBannerView'", MyVipLocalBannerView.class);
    view = Utils.findRequiredView(source, R.id.ll_clear_text_layout, "field 'mClearTxtLayout' and method 'onViewClick'");
    target.mClearTxtLayout = Utils.castView(view, R.id.ll_clear_text_layout, "field 'mClearTxtLayout'", LinearLayout.class);
    clearTextLayoutView = view;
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
    // From here on the views are bound only for clicks, so they are found without castView because
    // no typed field receives them.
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
    clickRetryView = view;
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
    VideoGenerationResultActivity target = this.target;
    // A second unbind call lands here, since the first one has already set the field to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the field before the remaining steps keeps the guard above effective even if a later
    // step throws.
    this.target = null;

    // Releases each view the constructor wrote into the activity, so the activity no longer holds
    // the layout after unbinding; any later use of these fields by the activity sees null.
    target.title = null;
    target.mRightTitle = null;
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

    // Each listener is removed before its reference is dropped, because a view still holding the
    // listener would keep the activity reachable through it.
    rightTitleView.setOnClickListener(null);
    rightTitleView = null;
    noSpareUploadImgView.setOnClickListener(null);
    noSpareUploadImgView = null;
    clearTextLayoutView.setOnClickListener(null);
    clearTextLayoutView = null;
    arrowView.setOnClickListener(null);
    arrowView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    downloadView.setOnClickListener(null);
    downloadView = null;
    clickRetryView.setOnClickListener(null);
    clickRetryView = null;
  }
}
