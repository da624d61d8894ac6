/*
 * Binds the audio record dialog's views from an inflated source view into fields on the target
 * activity, and sends taps on three layouts to the target's single onViewClicked handler. The
 * constructor runs on the UI thread after the layout exists, and every lookup is required, so a
 * layout without one of these ids makes binding fail. unbind() undoes the work: it drops the
 * target, nulls each bound field, and detaches the three click listeners it installed.
 */
package com.belriria.animix.ui.active.audio;

import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belriria.animix.cn.R;
import com.belriria.animix.widget.TimerCircle;

public class ActiveAudioRecordDialogActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. It is non-null from construction until unbind(), and null afterwards
   * marks the bindings as cleared.
   */
  private ActiveAudioRecordDialogActivity target;

  /**
   * The clickable views are kept here only so unbind() can remove their listeners later.
   */
  private View startRecordView;

  private View timerCircleLayout;

  private View audioTxtChangeLayout;

  @UiThread
  public ActiveAudioRecordDialogActivity_ViewBinding(final ActiveAudioRecordDialogActivity target,
      View source) {
    this.target = target;

    View view;
    target.rootView = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootView'", LinearLayout.class);
    target.mAudioRecordLayout = Utils.findRequiredViewAsType(source, R.id.ll_record_audio_layout, "field 'mAudioRecordLayout'", LinearLayout.class);
    target.mAudioCloningLayout = Utils.findRequiredViewAsType(source, R.id.rl_clone_ing_layout, "field 'mAudioCloningLayout'", RelativeLayout.class);
    target.mReadTxt = Utils.findRequiredViewAsType(source, R.id.tv_read_txt, "field 'mReadTxt'", TextView.class);
    target.mRecordTime = Utils.findRequiredViewAsType(source, R.id.tv_already_record_time, "field 'mRecordTime'", Chronometer.class);
    target.mTimerEndCircle = Utils.findRequiredViewAsType(source, R.id.timer_circle, "field 'mTimerEndCircle'", TimerCircle.class);
    // This view is both a field and a click source, so it is looked up untyped, cast for the
    // field, and the same reference keeps the listener.
    view = Utils.findRequiredView(source, R.id.ll_start_read_layout, "field 'mStartRecordLayout' and method 'onViewClicked'");
    target.mStartRecordLayout = Utils.castView(view, R.id.ll_start_read_layout, "field 'mStartRecordLayout'", LinearLayout.class);
    startRecordView = view;
    // ButterKnife's debouncing listener drops rapid repeat taps, so a double tap cannot start
    // recording twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // All three listeners pass the clicked view itself, so the one onViewClicked handler can
        // tell the sources apart by the view it receives.
        target.onViewClicked(clickedView);
      }
    });
    target.mRecordingLayout = Utils.findRequiredViewAsType(source, R.id.ll_recording_layout, "field 'mRecordingLayout'", LinearLayout.class);
    target.mCloningGIFImg = Utils.findRequiredViewAsType(source, R.id.iv_audio_clone_ing_gif, "field 'mCloningGIFImg'", ImageView.class);
    // This layout and the next have no field on the target; they are bound only for their click
    // handling.
    view = Utils.findRequiredView(source, R.id.rl_timer_circle_layout, "method 'onViewClicked'");
    timerCircleLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_audio_txt_change_layout, "method 'onViewClicked'");
    audioTxtChangeLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ActiveAudioRecordDialogActivity target = this.target;
    // Clearing this.target before anything else makes a second unbind() throw instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootView = null;
    target.mAudioRecordLayout = null;
    target.mAudioCloningLayout = null;
    target.mReadTxt = null;
    target.mRecordTime = null;
    target.mTimerEndCircle = null;
    target.mStartRecordLayout = null;
    target.mRecordingLayout = null;
    target.mCloningGIFImg = null;

    // The anonymous listeners capture target, so removing them stops the views from holding on to
    // the activity after unbind.
    startRecordView.setOnClickListener(null);
    startRecordView = null;
    timerCircleLayout.setOnClickListener(null);
    timerCircleLayout = null;
    audioTxtChangeLayout.setOnClickListener(null);
    audioTxtChangeLayout = null;
  }
}
