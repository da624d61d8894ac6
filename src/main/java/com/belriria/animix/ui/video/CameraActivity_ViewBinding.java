/*
 * Wires a CameraActivity to its inflated layout. The constructor looks up each required view by
 * id, stores it into the activity's fields, and attaches click listeners that forward to the
 * activity's onViewClicked; unbind reverses all of it. The six clickable views are also held in
 * this object's own fields, so their listeners can still be detached after the activity fields are
 * cleared. Construction must run on the UI thread once the layout exists. Unbind can succeed only
 * once, because a second call finds target null and throws.
 */
package com.belriria.animix.ui.video;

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
import com.belriria.animix.widget.AutoFitTextureView;
import com.belriria.animix.widget.TimerCircle;
import com.belriria.animix.widget.drag.DragView;

public class CameraActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so it also serves as the already-unbound flag checked there.
   */
  private CameraActivity target;

  /**
   * Each of these View fields keeps the clickable view itself, apart from the activity's field, so
   * unbind can remove its listener after the activity's fields are nulled.
   */
  private View addSubtitleTipsView;

  private View timeCircleLayoutView;

  private View reRecordLayoutView;

  private View startRecordView;

  private View recordCompleteLayoutView;

  private View arrowView;

  @UiThread
  public CameraActivity_ViewBinding(CameraActivity target, View source) {
    this.target = target;

    // Each required lookup throws, quoting the field description, if the id is absent from the
    // layout or the view has a different type, so a layout mismatch surfaces at bind time instead
    // of as a later null.
    target.mTextureView = Utils.findRequiredViewAsType(source, R.id.texture, "field 'mTextureView'", AutoFitTextureView.class);
    View view;
    // Fetched as a plain View first because it serves two roles, field and click target, and the
    // description names both so a failed lookup points at each.
    view = Utils.findRequiredView(source, R.id.rl_add_subtitle_tips_layout, "field 'mAddSubtitleTips' and method 'onViewClicked'");
    target.mAddSubtitleTips = Utils.castView(view, R.id.rl_add_subtitle_tips_layout, "field 'mAddSubtitleTips'", RelativeLayout.class);
    addSubtitleTipsView = view;
    // The listener is debounced, so a rapid repeat tap is dropped rather than delivered twice.
    // Every clickable view shares this one handler, so onViewClicked receives the tapped view to
    // tell them apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTimerEndCircle = Utils.findRequiredViewAsType(source, R.id.timer_circle, "field 'mTimerEndCircle'", TimerCircle.class);
    target.mDragView = Utils.findRequiredViewAsType(source, R.id.dragview, "field 'mDragView'", DragView.class);
    target.mCountDownTxt = Utils.findRequiredViewAsType(source, R.id.tv_count_down, "field 'mCountDownTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_timer_circle_layout, "field 'mTimeCircleLayout' and method 'onViewClicked'");
    target.mTimeCircleLayout = Utils.castView(view, R.id.rl_timer_circle_layout, "field 'mTimeCircleLayout'", RelativeLayout.class);
    timeCircleLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_rerecord_layout, "field 'mReRecordLayout' and method 'onViewClicked'");
    target.mReRecordLayout = Utils.castView(view, R.id.ll_rerecord_layout, "field 'mReRecordLayout'", LinearLayout.class);
    reRecordLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_camera_start, "field 'mStartRecordImg' and method 'onViewClicked'");
    target.mStartRecordImg = Utils.castView(view, R.id.iv_camera_start, "field 'mStartRecordImg'", ImageView.class);
    startRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mRecordLayout = Utils.findRequiredViewAsType(source, R.id.ll_record_layout, "field 'mRecordLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_record_complete_layout, "field 'mRecordCompleteLayout' and method 'onViewClicked'");
    target.mRecordCompleteLayout = Utils.castView(view, R.id.ll_record_complete_layout, "field 'mRecordCompleteLayout'", LinearLayout.class);
    recordCompleteLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mRecordingLayout = Utils.findRequiredViewAsType(source, R.id.rl_already_time, "field 'mRecordingLayout'", LinearLayout.class);
    target.mRecordTime = Utils.findRequiredViewAsType(source, R.id.tv_already_record_time, "field 'mRecordTime'", Chronometer.class);
    target.mFaceFrameImage = Utils.findRequiredViewAsType(source, R.id.iv_face_frame, "field 'mFaceFrameImage'", ImageView.class);
    // The arrow is bound only for clicks: the activity has no field for it, so arrowView here is
    // the only reference this binding keeps.
    view = Utils.findRequiredView(source, R.id.tv_arrow, "method 'onViewClicked'");
    arrowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CameraActivity target = this.target;
    // Guards against a second unbind. The field is cleared right after, before any other step.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields releases its references into the view hierarchy, and any
    // later use of them fails with a null reference.
    target.mTextureView = null;
    target.mAddSubtitleTips = null;
    target.mTimerEndCircle = null;
    target.mDragView = null;
    target.mCountDownTxt = null;
    target.mTimeCircleLayout = null;
    target.mReRecordLayout = null;
    target.mStartRecordImg = null;
    target.mRecordLayout = null;
    target.mRecordCompleteLayout = null;
    target.mRecordingLayout = null;
    target.mRecordTime = null;
    target.mFaceFrameImage = null;

    // Removing each listener drops the view's hold on the anonymous listener, which captures the
    // activity. Only then is the stored view reference itself cleared.
    addSubtitleTipsView.setOnClickListener(null);
    addSubtitleTipsView = null;
    timeCircleLayoutView.setOnClickListener(null);
    timeCircleLayoutView = null;
    reRecordLayoutView.setOnClickListener(null);
    reRecordLayoutView = null;
    startRecordView.setOnClickListener(null);
    startRecordView = null;
    recordCompleteLayoutView.setOnClickListener(null);
    recordCompleteLayoutView = null;
    arrowView.setOnClickListener(null);
    arrowView = null;
  }
}
