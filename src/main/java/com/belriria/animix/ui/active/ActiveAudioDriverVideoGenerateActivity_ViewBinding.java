/*
 * Binds an ActiveAudioDriverVideoGenerateActivity to its inflated layout by looking up each view
 * by resource id and assigning it to a field of the activity. Five views also get click listeners
 * that all forward to the activity's single onViewClick method. The constructor needs the layout
 * to exist already, and unbind may run only once after it. unbind clears the activity's fields and
 * detaches the listeners from the five clickable views this binding keeps.
 */
package com.belriria.animix.ui.active;

import android.view.View;
import android.widget.ImageView;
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
import com.belriria.animix.widget.video.CommonRoundVideoPlayer;

public class ActiveAudioDriverVideoGenerateActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null here means the bindings were already
   * released.
   */
  private ActiveAudioDriverVideoGenerateActivity target;

  /**
   * Clickable views are kept apart from the activity fields because three of them have no activity
   * field, yet unbind still has to reach them to remove their listeners.
   */
  private View recordAudioLayoutView;

  private View audioPlayImgView;

  private View arrowView;

  private View generateNextView;

  private View audioPlayDeleteView;

  @UiThread
  public ActiveAudioDriverVideoGenerateActivity_ViewBinding(
      final ActiveAudioDriverVideoGenerateActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws, naming the quoted field, if the id is missing from source or the view is
    // not of the given class, so a layout mismatch fails at bind time instead of leaving a null
    // field.
    target.title = Utils.findRequiredViewAsType(source, R.id.common_toolbar_title_tv, "field 'title'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottomLayout'", RelativeLayout.class);
    target.nonmemberScheduleText = Utils.findRequiredViewAsType(source, R.id.schedule_text, "field 'nonmemberScheduleText'", TextView.class);
    target.mTemplateRecyclerView = Utils.findRequiredViewAsType(source, R.id.rl_video_recycler_view, "field 'mTemplateRecyclerView'", RecyclerView.class);
    target.mVideoLogoImg = Utils.findRequiredViewAsType(source, R.id.iv_video_logo, "field 'mVideoLogoImg'", ImageView.class);
    target.mVideoPlayer = Utils.findRequiredViewAsType(source, R.id.common_video_player, "field 'mVideoPlayer'", CommonRoundVideoPlayer.class);
    target.mMainVideoLayout = Utils.findRequiredViewAsType(source, R.id.rl_main_video_layout, "field 'mMainVideoLayout'", RelativeLayout.class);
    // The view is fetched once and cast separately because the same object serves as both the
    // field value and the click source; the description names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.rl_record_audio_layout, "field 'mRecordAudioLayout' and method 'onViewClick'");
    target.mRecordAudioLayout = Utils.castView(view, R.id.rl_record_audio_layout, "field 'mRecordAudioLayout'", RelativeLayout.class);
    recordAudioLayoutView = view;
    // The debouncing listener drops a repeat tap that arrives before the earlier one has been
    // dispatched, so a double tap does not run onViewClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    target.mAudioPlayLayout = Utils.findRequiredViewAsType(source, R.id.rl_audio_play_layout, "field 'mAudioPlayLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_audio_play_img, "field 'mAudioPlayLogoImg' and method 'onViewClick'");
    target.mAudioPlayLogoImg = Utils.castView(view, R.id.iv_audio_play_img, "field 'mAudioPlayLogoImg'", ImageView.class);
    audioPlayImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    target.mDuration = Utils.findRequiredViewAsType(source, R.id.tv_duration_txt, "field 'mDuration'", TextView.class);
    // Arrow, next and delete bind only a click handler, so onViewClick can tell them apart only
    // through the clicked view it receives.
    view = Utils.findRequiredView(source, R.id.tv_arrow, "method 'onViewClick'");
    arrowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.generate_next_linear, "method 'onViewClick'");
    generateNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_audio_play_delete, "method 'onViewClick'");
    audioPlayDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ActiveAudioDriverVideoGenerateActivity target = this.target;
    // A second unbind call reaches this check and throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.scrollView = null;
    target.bottomLayout = null;
    target.nonmemberScheduleText = null;
    target.mTemplateRecyclerView = null;
    target.mVideoLogoImg = null;
    target.mVideoPlayer = null;
    target.mMainVideoLayout = null;
    target.mRecordAudioLayout = null;
    target.mAudioPlayLayout = null;
    target.mAudioPlayLogoImg = null;
    target.mDuration = null;

    // Removing each listener drops the anonymous class's hold on the activity, so a view that
    // outlives it does not keep the activity reachable.
    recordAudioLayoutView.setOnClickListener(null);
    recordAudioLayoutView = null;
    audioPlayImgView.setOnClickListener(null);
    audioPlayImgView = null;
    arrowView.setOnClickListener(null);
    arrowView = null;
    generateNextView.setOnClickListener(null);
    generateNextView = null;
    audioPlayDeleteView.setOnClickListener(null);
    audioPlayDeleteView = null;
  }
}
