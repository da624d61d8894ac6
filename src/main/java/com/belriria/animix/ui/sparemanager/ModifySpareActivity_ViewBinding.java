/*
 * Binds the views of ModifySpareActivity's layout into its fields: the title, the scroll view,
 * four RecyclerViews, the reference image, two face description texts and the poor photo layout.
 * Clicks on the confirm button and on the arrow go to the activity's onViewClicked. The
 * constructor needs the layout to already be under source, and every lookup is required, so a
 * missing id or wrong view type throws at bind time. unbind clears the same fields and listeners;
 * the held target reference makes a second call throw.
 */
package com.belriria.animix.ui.sparemanager;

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

public class ModifySpareActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind and used as the check against unbinding twice.
   */
  private ModifySpareActivity target;

  /**
   * Held only so unbind can remove the confirm button's listener.
   */
  private View confirmBtnView;

  private View arrowView;

  @UiThread
  public ModifySpareActivity_ViewBinding(final ModifySpareActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.common_toolbar_title_tv, "field 'title'", TextView.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", NestedScrollView.class);
    target.mTakePhotoFrontRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview_take_photo_front, "field 'mTakePhotoFrontRecyclerView'", RecyclerView.class);
    // The angle list is looked up under tv_suppment_multi_angle_photo and cast to RecyclerView, so
    // binding throws unless the view with that id is a RecyclerView.
    target.mTakePhotoAngleRecyclerView = Utils.findRequiredViewAsType(source, R.id.tv_suppment_multi_angle_photo, "field 'mTakePhotoAngleRecyclerView'", RecyclerView.class);
    target.mReferenceRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview_reference_photo, "field 'mReferenceRecyclerView'", RecyclerView.class);
    // One lookup serves both the field and the listener, and its description names both for the
    // error message.
    view = Utils.findRequiredView(source, R.id.tv_confirm_btn, "field 'mConfirmBtn' and method 'onViewClicked'");
    target.mConfirmBtn = Utils.castView(view, R.id.tv_confirm_btn, "field 'mConfirmBtn'", TextView.class);
    confirmBtnView = view;
    // Debounced, so a quick double tap on confirm calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mRefrenceCnImg = Utils.findRequiredViewAsType(source, R.id.iv_refrence_img_cn, "field 'mRefrenceCnImg'", ImageView.class);
    target.mFrontFaceDescTxt = Utils.findRequiredViewAsType(source, R.id.tv_front_face_desc, "field 'mFrontFaceDescTxt'", TextView.class);
    target.mFrontFaceDescBottomTxt = Utils.findRequiredViewAsType(source, R.id.tv_front_face_desc_bottom, "field 'mFrontFaceDescBottomTxt'", TextView.class);
    // The poor photo container and its list are bound separately, so the activity can change the
    // container and the list on their own.
    target.mPoorPhotoMainLayout = Utils.findRequiredViewAsType(source, R.id.ll_poor_photo_layout, "field 'mPoorPhotoMainLayout'", LinearLayout.class);
    target.mPoorPhotoRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview_poor_photo, "field 'mPoorPhotoRecyclerView'", RecyclerView.class);
    // The arrow is bound only for its click and shares onViewClicked, which receives the clicked
    // view.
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
    ModifySpareActivity target = this.target;
    // Throws on any call after the first, since target is cleared right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.mScrollView = null;
    target.mTakePhotoFrontRecyclerView = null;
    target.mTakePhotoAngleRecyclerView = null;
    target.mReferenceRecyclerView = null;
    target.mConfirmBtn = null;
    target.mRefrenceCnImg = null;
    target.mFrontFaceDescTxt = null;
    target.mFrontFaceDescBottomTxt = null;
    target.mPoorPhotoMainLayout = null;
    target.mPoorPhotoRecyclerView = null;

    // Listeners are removed before the views are dropped, so the views no longer hold the
    // anonymous listeners that capture target.
    confirmBtnView.setOnClickListener(null);
    confirmBtnView = null;
    arrowView.setOnClickListener(null);
    arrowView = null;
  }
}
