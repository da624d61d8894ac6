/*
 * Binds the views of SupplyPhotosActivity's layout into the activity's fields and sends clicks on
 * the confirm button and on the arrow view to the activity's onViewClicked, using ButterKnife's
 * lookup helpers. The constructor needs the layout to already be present under source. unbind
 * later clears the same fields and both listeners. The held target reference doubles as the live
 * flag that makes a second unbind fail.
 */
package com.belriria.animix.ui.spare;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belriria.animix.cn.R;

public class SupplyPhotosActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only while the bindings are live; unbind sets it to null.
   */
  private SupplyPhotosActivity target;

  /**
   * Kept only so unbind can detach the confirm button's click listener.
   */
  private View confirmBtnView;

  private View arrowView;

  @UiThread
  public SupplyPhotosActivity_ViewBinding(final SupplyPhotosActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from source or the view has a different
    // type. The quoted text names the field in that error.
    target.title = Utils.findRequiredViewAsType(source, R.id.common_toolbar_title_tv, "field 'title'", TextView.class);
    target.mTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_top_txt, "field 'mTopTitle'", TextView.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", NestedScrollView.class);
    target.mTakePhotoRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview_take_photo, "field 'mTakePhotoRecyclerView'", RecyclerView.class);
    target.mReferenceRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview_reference_photo, "field 'mReferenceRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm_btn, "field 'mConfirmBtn' and method 'onViewClicked'");
    target.mConfirmBtn = Utils.castView(view, R.id.tv_confirm_btn, "field 'mConfirmBtn'", TextView.class);
    confirmBtnView = view;
    // DebouncingOnClickListener ignores a repeat click in quick succession, so a double tap on
    // confirm reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mRefrenceCnImg = Utils.findRequiredViewAsType(source, R.id.iv_refrence_img_cn, "field 'mRefrenceCnImg'", ImageView.class);
    // The arrow has no field of its own. It only shares onViewClicked, which receives the clicked
    // view as its argument.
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
    SupplyPhotosActivity target = this.target;
    // target was nulled by the first call, so this check makes every later call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.mTopTitle = null;
    target.mScrollView = null;
    target.mTakePhotoRecyclerView = null;
    target.mReferenceRecyclerView = null;
    target.mConfirmBtn = null;
    target.mRefrenceCnImg = null;

    confirmBtnView.setOnClickListener(null);
    confirmBtnView = null;
    arrowView.setOnClickListener(null);
    arrowView = null;
  }
}
