/*
 * Binds the take-photos screen's views to fields on SpareTakePhotosActivity and sends clicks on
 * four of those views to its onViewClick method. The constructor fills the fields and attaches the
 * listeners. The same listener views are also kept on this binder so that unbind can detach them.
 * unbind nulls every field it set, and it can succeed only once per binder.
 */
package com.belriria.animix.ui.spare;

import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belriria.animix.cn.R;
import com.belriria.animix.widget.CshRoundImageView;

/**
 * Holds the activity only between construction and unbind; a null here means the bindings have
 * been cleared.
 */
public class SpareTakePhotosActivity_ViewBinding implements Unbinder {
  private SpareTakePhotosActivity target;

  /**
   * The raw views that got click listeners are kept so unbind can remove those listeners; this and
   * the next three fields follow the same rule.
   */
  private View createSpareView;

  private View takePhotoView;

  private View arrowView;

  private View retakePhotoView;

  @UiThread
  public SpareTakePhotosActivity_ViewBinding(final SpareTakePhotosActivity target, View source) {
    this.target = target;

    View view;
    // With ButterKnife's Utils, a missing id or a view of the wrong type fails at once with an
    // exception that quotes the description string, so the layout must contain every id looked up
    // here.
    target.title = Utils.findRequiredViewAsType(source, R.id.common_toolbar_title_tv, "field 'title'", TextView.class);
    target.mSurfaceViewLayout = Utils.findRequiredViewAsType(source, R.id.fl_surface_view_layout, "field 'mSurfaceViewLayout'", FrameLayout.class);
    target.mSurfaceView = Utils.findRequiredViewAsType(source, R.id.surfaceView, "field 'mSurfaceView'", SurfaceView.class);
    target.mFaceFrame = Utils.findRequiredViewAsType(source, R.id.iv_face_frame, "field 'mFaceFrame'", ImageView.class);
    target.mFaceTips = Utils.findRequiredViewAsType(source, R.id.tv_face_tips, "field 'mFaceTips'", TextView.class);
    // Lookup and cast are split so the untyped view can be stored and given a listener, while the
    // field receives the typed TextView.
    view = Utils.findRequiredView(source, R.id.tv_create_spare, "field 'mCreateSpareBtn' and method 'onViewClick'");
    target.mCreateSpareBtn = Utils.castView(view, R.id.tv_create_spare, "field 'mCreateSpareBtn'", TextView.class);
    createSpareView = view;
    // DebouncingOnClickListener drops any further click on a debounced view until the main looper
    // runs its re-enable step, so a quick double tap reaches onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_take_photo_btn, "field 'mTakePhotoBtn' and method 'onViewClick'");
    target.mTakePhotoBtn = Utils.castView(view, R.id.iv_take_photo_btn, "field 'mTakePhotoBtn'", ImageView.class);
    takePhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.mBtmCompleteLayout = Utils.findRequiredViewAsType(source, R.id.ll_btm_complete_layout, "field 'mBtmCompleteLayout'", LinearLayout.class);
    target.mTakePhotoRecyclerView = Utils.findRequiredViewAsType(source, R.id.rl_photos_recycler_view, "field 'mTakePhotoRecyclerView'", RecyclerView.class);
    target.mFaceLastPhoto = Utils.findRequiredViewAsType(source, R.id.iv_face_last_photo, "field 'mFaceLastPhoto'", CshRoundImageView.class);
    // The arrow and retake views get only click handling; no field on the activity receives them.
    view = Utils.findRequiredView(source, R.id.tv_arrow, "method 'onViewClick'");
    arrowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_retake_photo, "method 'onViewClick'");
    retakePhotoView = view;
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
    SpareTakePhotosActivity target = this.target;
    // A second unbind fails here because the target reference was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets so that any later call is rejected by the guard above.
    this.target = null;

    target.title = null;
    target.mSurfaceViewLayout = null;
    target.mSurfaceView = null;
    target.mFaceFrame = null;
    target.mFaceTips = null;
    target.mCreateSpareBtn = null;
    target.mTakePhotoBtn = null;
    target.mBtmCompleteLayout = null;
    target.mTakePhotoRecyclerView = null;
    target.mFaceLastPhoto = null;

    // Removing the listener first stops the view from keeping the anonymous listener, which
    // captures the activity, alive after the reference is dropped.
    createSpareView.setOnClickListener(null);
    createSpareView = null;
    takePhotoView.setOnClickListener(null);
    takePhotoView = null;
    arrowView.setOnClickListener(null);
    arrowView = null;
    retakePhotoView.setOnClickListener(null);
    retakePhotoView = null;
  }
}
