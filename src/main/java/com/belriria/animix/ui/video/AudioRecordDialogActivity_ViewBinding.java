/*
 * Binds the views of AudioRecordDialogActivity: the record, tips, completion and cloning layouts,
 * the chronometer, seek bar, timer circle, and the audio name field and its icons. Taps on eight
 * of these views go to the activity's single onViewClicked, which tells the tapped control apart
 * by view id. unbind clears every bound field, detaches the eight click listeners and can run only
 * once.
 */
package com.belriria.animix.ui.video;

import android.view.View;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belriria.animix.cn.R;
import com.belriria.animix.widget.TimerCircle;

public class AudioRecordDialogActivity_ViewBinding implements Unbinder {
  private AudioRecordDialogActivity target;

  /**
   * Holds each of the eight clickable views so unbind can detach its listener. The last four
   * (record now, timer circle layout, re-record and confirm) have no field in the activity, so
   * only this binding holds them.
   */
  private View startRecordView;
  private View playView;
  private View startPauseView;
  private View audioNameView;
  private View recordNowView;
  private View timerCircleView;
  private View reRecordView;
  private View confirmView;

  @UiThread
  public AudioRecordDialogActivity_ViewBinding(AudioRecordDialogActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the field, if an id is missing or the view is of
    // another type, so the layout must contain every id bound here.
    target.rootView = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootView'", LinearLayout.class);
    target.mAudioRecordLayout = Utils.findRequiredViewAsType(source, R.id.ll_record_audio_layout, "field 'mAudioRecordLayout'", LinearLayout.class);
    target.mAudioTipsLayout = Utils.findRequiredViewAsType(source, R.id.ll_record_dialog_tips_layout, "field 'mAudioTipsLayout'", LinearLayout.class);
    target.mRecordCompleteLayout = Utils.findRequiredViewAsType(source, R.id.ll_record_complete_layout, "field 'mRecordCompleteLayout'", LinearLayout.class);
    target.mAudioCloningLayout = Utils.findRequiredViewAsType(source, R.id.rl_clone_ing_layout, "field 'mAudioCloningLayout'", RelativeLayout.class);
    target.mReadTxt = Utils.findRequiredViewAsType(source, R.id.tv_read_txt, "field 'mReadTxt'", TextView.class);
    target.mRecordTime = Utils.findRequiredViewAsType(source, R.id.tv_already_record_time, "field 'mRecordTime'", Chronometer.class);
    target.mTimerEndCircle = Utils.findRequiredViewAsType(source, R.id.timer_circle, "field 'mTimerEndCircle'", TimerCircle.class);
    // A view that is both a field and a click target is fetched once with findRequiredView.
    // castView then types it for the field, and the untyped reference is kept for the listener.
    view = Utils.findRequiredView(source, R.id.ll_start_read_layout, "field 'mStartRecordLayout' and method 'onViewClicked'");
    target.mStartRecordLayout = Utils.castView(view, R.id.ll_start_read_layout, "field 'mStartRecordLayout'", LinearLayout.class);
    startRecordView = view;
    // Debounced, so a quick repeated tap is dropped. Each listener passes the view itself, which
    // lets the activity dispatch by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    // Display-only views for recording progress: the recording layout, seek bar, and the progress
    // and duration texts. None of them gets a listener.
    target.mRecordingLayout = Utils.findRequiredViewAsType(source, R.id.ll_recording_layout, "field 'mRecordingLayout'", LinearLayout.class);
    target.mSeekBar = Utils.findRequiredViewAsType(source, R.id.audio_seek_bar, "field 'mSeekBar'", SeekBar.class);
    target.mProgressTime = Utils.findRequiredViewAsType(source, R.id.tv_progress_time, "field 'mProgressTime'", TextView.class);
    target.mDuration = Utils.findRequiredViewAsType(source, R.id.tv_duration_time, "field 'mDuration'", TextView.class);
    // Play and start/pause are both ImageViews that also act as buttons, so they follow the
    // field-plus-listener pattern.
    view = Utils.findRequiredView(source, R.id.iv_play_img, "field 'mPlayImg' and method 'onViewClicked'");
    target.mPlayImg = Utils.castView(view, R.id.iv_play_img, "field 'mPlayImg'", ImageView.class);
    playView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_start_pause_img, "field 'mStartPauseImg' and method 'onViewClicked'");
    target.mStartPauseImg = Utils.castView(view, R.id.iv_start_pause_img, "field 'mStartPauseImg'", ImageView.class);
    startPauseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    // Display-only views for the cloning and naming state: the GIF image, the name EditText and
    // the edit icon.
    target.mCloningGIFImg = Utils.findRequiredViewAsType(source, R.id.iv_audio_clone_ing_gif, "field 'mCloningGIFImg'", ImageView.class);
    target.mAudioName = Utils.findRequiredViewAsType(source, R.id.edittext_audio_name, "field 'mAudioName'", EditText.class);
    target.mEditImg = Utils.findRequiredViewAsType(source, R.id.iv_audio_edit_img, "field 'mEditImg'", ImageView.class);
    // A tap anywhere on the name layout, not only on the EditText inside it, goes to
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.ll_audio_name_layout, "field 'mAudioNameLayout' and method 'onViewClicked'");
    target.mAudioNameLayout = Utils.castView(view, R.id.ll_audio_name_layout, "field 'mAudioNameLayout'", LinearLayout.class);
    audioNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    target.mRecordCompleteTitle = Utils.findRequiredViewAsType(source, R.id.tv_record_complete_txt, "field 'mRecordCompleteTitle'", TextView.class);
    target.mRecordCompleteDesc = Utils.findRequiredViewAsType(source, R.id.tv_record_complete_desc, "field 'mRecordCompleteDesc'", TextView.class);
    // From here on the clickable views are not activity fields; they are bound only to receive
    // taps.
    view = Utils.findRequiredView(source, R.id.tv_tip_dialog_record_now, "method 'onViewClicked'");
    recordNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_timer_circle_layout, "method 'onViewClicked'");
    timerCircleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_complete_re_record, "method 'onViewClicked'");
    reRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    // Confirm is the eighth and last listener, and unbind detaches the same eight views.
    view = Utils.findRequiredView(source, R.id.tv_complete_confirm, "method 'onViewClicked'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AudioRecordDialogActivity target = this.target;
    // The null check on target makes unbind one-shot: a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All 21 bound fields are nulled, so the activity holds no view references after unbinding.
    target.rootView = null;
    target.mAudioRecordLayout = null;
    target.mAudioTipsLayout = null;
    target.mRecordCompleteLayout = null;
    target.mAudioCloningLayout = null;
    target.mReadTxt = null;
    target.mRecordTime = null;
    target.mTimerEndCircle = null;
    target.mStartRecordLayout = null;
    target.mRecordingLayout = null;
    target.mSeekBar = null;
    target.mProgressTime = null;
    target.mDuration = null;
    target.mPlayImg = null;
    target.mStartPauseImg = null;
    target.mCloningGIFImg = null;
    target.mAudioName = null;
    target.mEditImg = null;
    target.mAudioNameLayout = null;
    target.mRecordCompleteTitle = null;
    target.mRecordCompleteDesc = null;

    // Each stored click view has its listener removed before its reference is dropped, so the
    // views stop pointing at this binding and, through it, the activity.
    startRecordView.setOnClickListener(null);
    startRecordView = null;
    playView.setOnClickListener(null);
    playView = null;
    startPauseView.setOnClickListener(null);
    startPauseView = null;
    audioNameView.setOnClickListener(null);
    audioNameView = null;
    recordNowView.setOnClickListener(null);
    recordNowView = null;
    timerCircleView.setOnClickListener(null);
    timerCircleView = null;
    reRecordView.setOnClickListener(null);
    reRecordView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
