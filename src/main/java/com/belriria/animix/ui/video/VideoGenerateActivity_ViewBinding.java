/*
 * Binds seven views of a VideoGenerateActivity (cover, top image and its container, two radio
 * buttons, view pager and radio group) to its fields. It also sends debounced clicks on the back
 * arrow and the change-avatar layout to the same onViewClick method, which tells them apart by
 * view id. Every lookup is required, so a missing id or a view of the wrong type throws while the
 * binding is built. unbind clears the fields and both listeners once, and a second call throws.
 */
package com.belriria.animix.ui.video;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belriria.animix.cn.R;

public class VideoGenerateActivity_ViewBinding implements Unbinder {
  private VideoGenerateActivity target;

  /**
   * The back arrow has no field on the activity, so this reference exists only so unbind can
   * detach its listener.
   */
  private View arrowView;

  /**
   * Kept for the same reason as arrowView, for the change-avatar layout.
   */
  private View changeAvatarView;

  @UiThread
  public VideoGenerateActivity_ViewBinding(final VideoGenerateActivity target, View source) {
    this.target = target;

    View view;
    target.mCoverLayout = Utils.findRequiredViewAsType(source, R.id.ll_cover_layout, "field 'mCoverLayout'", RelativeLayout.class);
    target.mTopImg = Utils.findRequiredViewAsType(source, R.id.iv_top_img, "field 'mTopImg'", ImageView.class);
    target.mTopImgLayout = Utils.findRequiredViewAsType(source, R.id.rl_top_img_layout, "field 'mTopImgLayout'", RelativeLayout.class);
    target.mVideoDriverBtn = Utils.findRequiredViewAsType(source, R.id.rb_video_driver, "field 'mVideoDriverBtn'", RadioButton.class);
    target.mAudioDriverBtn = Utils.findRequiredViewAsType(source, R.id.rb_audio_driver, "field 'mAudioDriverBtn'", RadioButton.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager2.class);
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'mRadioGroup'", RadioGroup.class);
    // Both clickable views share one handler, and onViewClick switches on their ids.
    view = Utils.findRequiredView(source, R.id.tv_arrow, "method 'onViewClick'");
    arrowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_change_avatar_layout, "method 'onViewClick'");
    changeAvatarView = view;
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
    VideoGenerateActivity target = this.target;
    // Nulling target first makes a repeated unbind fail instead of touching views that were
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field drops the activity's references to the views it bound.
    target.mCoverLayout = null;
    target.mTopImg = null;
    target.mTopImgLayout = null;
    target.mVideoDriverBtn = null;
    target.mAudioDriverBtn = null;
    target.mViewPager = null;
    target.mRadioGroup = null;

    arrowView.setOnClickListener(null);
    arrowView = null;
    changeAvatarView.setOnClickListener(null);
    changeAvatarView = null;
  }
}
