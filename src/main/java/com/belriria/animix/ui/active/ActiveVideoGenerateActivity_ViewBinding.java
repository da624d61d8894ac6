/*
 * Connects an ActiveVideoGenerateActivity to its inflated layout. The constructor finds eight
 * views under source by resource id and stores them in the activity's fields. It also gives the
 * arrow view and the generate-next view debounced click listeners, and both pass the click to the
 * activity's onViewClick. Those two clickable views are kept in this object so that unbind can
 * later detach their listeners. unbind undoes all of this, and only one call per instance
 * succeeds.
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

public class ActiveVideoGenerateActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind, so a null value marks this binding as already
   * released.
   */
  private ActiveVideoGenerateActivity target;

  private View generateNextView;

  private View arrowView;

  @UiThread
  public ActiveVideoGenerateActivity_ViewBinding(final ActiveVideoGenerateActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, and the
    // quoted string names the field in that error.
    target.title = Utils.findRequiredViewAsType(source, R.id.common_toolbar_title_tv, "field 'title'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottomLayout'", RelativeLayout.class);
    target.nonmemberScheduleText = Utils.findRequiredViewAsType(source, R.id.schedule_text, "field 'nonmemberScheduleText'", TextView.class);
    target.mTemplateRecyclerView = Utils.findRequiredViewAsType(source, R.id.rl_video_recycler_view, "field 'mTemplateRecyclerView'", RecyclerView.class);
    target.mVideoLogoImg = Utils.findRequiredViewAsType(source, R.id.iv_video_logo, "field 'mVideoLogoImg'", ImageView.class);
    target.mVideoPlayer = Utils.findRequiredViewAsType(source, R.id.common_video_player, "field 'mVideoPlayer'", CommonRoundVideoPlayer.class);
    target.mMainVideoLayout = Utils.findRequiredViewAsType(source, R.id.rl_main_video_layout, "field 'mMainVideoLayout'", RelativeLayout.class);
    // Only the listener is needed, so the view is fetched untyped and is not stored on the
    // activity.
    view = Utils.findRequiredView(source, R.id.tv_arrow, "method 'onViewClick'");
    arrowView = view;
    // Both listeners call the same onViewClick, so that method must tell the views apart by the id
    // of v; debouncing lets a rapid double tap produce a single call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.generate_next_linear, "method 'onViewClick'");
    generateNextView = view;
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
    // The target is copied into a local before this.target is cleared, so the activity's fields
    // can still be reset afterwards.
    ActiveVideoGenerateActivity target = this.target;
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

    // Removing the listeners drops the anonymous classes' references to the activity, which would
    // otherwise stay reachable through these views.
    arrowView.setOnClickListener(null);
    arrowView = null;
    generateNextView.setOnClickListener(null);
    generateNextView = null;
  }
}
