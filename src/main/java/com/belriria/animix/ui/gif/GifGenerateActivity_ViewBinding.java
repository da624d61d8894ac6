/*
 * Wires a GifGenerateActivity's fields to views found under a root view and sends clicks on three
 * views to the activity's onViewClick. unbind undoes all of it. The constructor looks up each view
 * by id and casts it to the field's type. It keeps the three clickable views so unbind can remove
 * their listeners later. unbind works only once: it clears the stored target first, so a second
 * call throws IllegalStateException.
 */
package com.belriria.animix.ui.gif;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belriria.animix.cn.R;
import com.belriria.animix.widget.video.CommonRoundVideoPlayer;

public class GifGenerateActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; unbind sets this to null, and that null also marks the
   * bindings as cleared.
   */
  private GifGenerateActivity target;

  /**
   * Kept only so unbind can remove the click listener from the add button.
   */
  private View addBtnView;

  private View generateLinearView;

  private View arrowView;

  /**
   * Must run on the UI thread. If an id is missing under source or its view has the wrong type,
   * the lookup fails with an exception; the description strings only appear in that error message.
   */
  @UiThread
  public GifGenerateActivity_ViewBinding(GifGenerateActivity target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.common_toolbar_title_tv, "field 'title'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
    View view;
    // The add button is both a field and a click target. It is first found as a plain View, then
    // cast for the field, and the plain reference is kept for unbind.
    view = Utils.findRequiredView(source, R.id.add_btn, "field 'addBtn' and method 'onViewClick'");
    target.addBtn = Utils.castView(view, R.id.add_btn, "field 'addBtn'", ImageView.class);
    addBtnView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // current one, so a rapid double tap calls onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All three click targets share onViewClick; the view passed in is the only thing that
        // tells the activity which one was tapped.
        target.onViewClick(v);
      }
    });
    target.selectModeRecycler = Utils.findRequiredViewAsType(source, R.id.select_model_recycler, "field 'selectModeRecycler'", RecyclerView.class);
    target.spaceLinear = Utils.findRequiredViewAsType(source, R.id.space_linear, "field 'spaceLinear'", LinearLayout.class);
    target.spaceLinearText = Utils.findRequiredViewAsType(source, R.id.space_text_linear, "field 'spaceLinearText'", TextView.class);
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottomLayout'", RelativeLayout.class);
    target.nonmemberScheduleText = Utils.findRequiredViewAsType(source, R.id.schedule_text, "field 'nonmemberScheduleText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.generate_linear, "field 'generateLinear' and method 'onViewClick'");
    target.generateLinear = Utils.castView(view, R.id.generate_linear, "field 'generateLinear'", LinearLayout.class);
    generateLinearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.mVideoLogoImg=Utils.findRequiredViewAsType(source, R.id.iv_video_logo, "field 'mVideoLogoImg'", ImageView.class);
    target.mVideoPlayer = Utils.findRequiredViewAsType(source, R.id.common_video_player, "field 'mVideoPlayer'", CommonRoundVideoPlayer.class);
    target.mMainVideoLayout=Utils.findRequiredViewAsType(source,R.id.rl_main_video_layout,"field 'mMainVideoLayout'",RelativeLayout.class);
    target.mVideoRecyclerView=Utils.findRequiredViewAsType(source,R.id.rl_video_recycler_view,"field 'mVideoRecyclerView'", RecyclerView.class);
    target.mSwitchCompat=Utils.findRequiredViewAsType(source,R.id.switch_compat,"field 'mSwitchCompat'", SwitchCompat.class);
    target.mSwitchLayout=Utils.findRequiredViewAsType(source,R.id.ll_switch_button_layout,"field 'mSwitchLayout'", LinearLayout.class);
    // The back arrow has only a click handler and no field. Because source itself is reassigned to
    // the arrow here, any lookup placed after this line would search under the arrow instead of
    // the root.
    source=Utils.findRequiredView(source, R.id.tv_arrow, "method 'onViewClick'");
    arrowView = source;
    source.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GifGenerateActivity target = this.target;
    // The target is null after the first unbind, so this guard stops a second call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the view fields lets the activity drop its references to the view hierarchy once
    // unbinding is done.
    target.title = null;
    target.scrollView = null;
    target.addBtn = null;
    target.selectModeRecycler = null;
    target.spaceLinear = null;
    target.spaceLinearText = null;
    target.bottomLayout = null;
    target.nonmemberScheduleText = null;
    target.generateLinear = null;
    target.mVideoLogoImg=null;
    target.mVideoPlayer = null;
    target.mVideoRecyclerView=null;
    target.mMainVideoLayout=null;
    target.mSwitchCompat=null;
    target.mSwitchLayout=null;

    // Each listener is removed before its stored view is released; these three references exist
    // only for this step.
    addBtnView.setOnClickListener(null);
    addBtnView = null;
    generateLinearView.setOnClickListener(null);
    generateLinearView = null;
    arrowView.setOnClickListener(null);
    arrowView = null;
  }
}
