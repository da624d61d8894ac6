/*
 * Connects a CreateSpareUploadPhotoActivity to its layout. The constructor looks up each required
 * view under source by id and stores it in a field of the activity. It also attaches debounced
 * click listeners to the confirm button and the arrow, and both send the click to
 * target.onViewClicked. unbind later nulls those fields and detaches the two listeners, so it must
 * run after the constructor and only once; a second call throws IllegalStateException.
 */
package com.belriria.animix.ui.spare;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belriria.animix.cn.R;

public class CreateSpareUploadPhotoActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  private CreateSpareUploadPhotoActivity target;

  /**
   * Kept here so unbind can still remove the confirm button's click listener after
   * target.mConfirmBtn has been cleared.
   */
  private View confirmBtnView;

  /**
   * The arrow has no field on the activity, so this is the only reference unbind has for clearing
   * its listener.
   */
  private View arrowView;

  @UiThread
  public CreateSpareUploadPhotoActivity_ViewBinding(final CreateSpareUploadPhotoActivity target,
      View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType call throws, naming the quoted field, when the id is absent
    // under source or the view is not of the given class, so a layout that drops one of these ids
    // fails here at construction.
    target.title = Utils.findRequiredViewAsType(source, R.id.common_toolbar_title_tv, "field 'title'", TextView.class);
    target.mGrandientTxtStep1 = Utils.findRequiredViewAsType(source, R.id.gradient_txt_step_1, "field 'mGrandientTxtStep1'", TextView.class);
    target.mGrandientTxtStep2 = Utils.findRequiredViewAsType(source, R.id.gradient_txt_step_2, "field 'mGrandientTxtStep2'", TextView.class);
    target.mGrandientTxtStep3 = Utils.findRequiredViewAsType(source, R.id.gradient_txt_step_3, "field 'mGrandientTxtStep3'", TextView.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", NestedScrollView.class);
    target.mTakePhotoFrontRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview_take_photo_front, "field 'mTakePhotoFrontRecyclerView'", RecyclerView.class);
    target.mTakePhotoAngleRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview_take_photo_multi_angle, "field 'mTakePhotoAngleRecyclerView'", RecyclerView.class);
    target.mReferenceRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview_reference_photo, "field 'mReferenceRecyclerView'", RecyclerView.class);
    // The confirm button is found once and then cast, because the same view both fills mConfirmBtn
    // and receives a click listener.
    view = Utils.findRequiredView(source, R.id.tv_confirm_btn, "field 'mConfirmBtn' and method 'onViewClicked'");
    target.mConfirmBtn = Utils.castView(view, R.id.tv_confirm_btn, "field 'mConfirmBtn'", TextView.class);
    confirmBtnView = view;
    // The DebouncingOnClickListener ignores a click that arrives before it has re-enabled itself
    // after the previous one, so a double tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mRefrenceCnImg = Utils.findRequiredViewAsType(source, R.id.iv_refrence_img_cn, "field 'mRefrenceCnImg'", ImageView.class);
    target.mFrontPhotoTitle = Utils.findRequiredViewAsType(source, R.id.tv_upload_1_front_face_photo, "field 'mFrontPhotoTitle'", TextView.class);
    target.mMultiAnglePhotoTitle = Utils.findRequiredViewAsType(source, R.id.tv_suppment_multi_angle_photo, "field 'mMultiAnglePhotoTitle'", TextView.class);
    target.mPoorPhotoMainLayout = Utils.findRequiredViewAsType(source, R.id.ll_poor_photo_layout, "field 'mPoorPhotoMainLayout'", LinearLayout.class);
    target.mPoorPhotoRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview_poor_photo, "field 'mPoorPhotoRecyclerView'", RecyclerView.class);
    // Both listeners pass the clicked view on, so onViewClicked receives either tv_confirm_btn or
    // tv_arrow and must tell them apart by that view.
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
    CreateSpareUploadPhotoActivity target = this.target;
    // Guards against a second unbind, since the first call nulls target just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields drops the activity's references to the views of its layout.
    target.title = null;
    target.mGrandientTxtStep1 = null;
    target.mGrandientTxtStep2 = null;
    target.mGrandientTxtStep3 = null;
    target.mScrollView = null;
    target.mTakePhotoFrontRecyclerView = null;
    target.mTakePhotoAngleRecyclerView = null;
    target.mReferenceRecyclerView = null;
    target.mConfirmBtn = null;
    target.mRefrenceCnImg = null;
    target.mFrontPhotoTitle = null;
    target.mMultiAnglePhotoTitle = null;
    target.mPoorPhotoMainLayout = null;
    target.mPoorPhotoRecyclerView = null;

    // Each listener captures target, so it is removed to stop the views from keeping the activity
    // reachable.
    confirmBtnView.setOnClickListener(null);
    confirmBtnView = null;
    arrowView.setOnClickListener(null);
    arrowView = null;
  }
}
