/*
 * Connects SpareManagerDetailActivity's annotated fields to views found in the source layout, and
 * sends taps on modify_layout and back_img to onViewClick. The constructor looks up each id and
 * throws if a view is missing or has the wrong type. unbind clears every field and both click
 * listeners, and it may run only once.
 */
package com.belriria.animix.cn.ui.sparemanager;

import android.view.View;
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

public class SpareManagerDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind and null afterwards, which is how a second unbind is detected.
   */
  private SpareManagerDetailActivity target;

  /**
   * The two clickable views are kept here so that unbind can remove their listeners after the
   * target's fields are nulled.
   */
  private View viewModifyLayout;

  private View viewBackImg;

  @UiThread
  public SpareManagerDetailActivity_ViewBinding(final SpareManagerDetailActivity target,
      View source) {
    this.target = target;

    View view;
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.userImg = Utils.findRequiredViewAsType(source, R.id.user_img, "field 'userImg'", ImageView.class);
    target.createDate = Utils.findRequiredViewAsType(source, R.id.create_date, "field 'createDate'", TextView.class);
    target.spareNameText = Utils.findRequiredViewAsType(source, R.id.spare_name_text, "field 'spareNameText'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.mUserInfoLayout = Utils.findRequiredViewAsType(source, R.id.user_info_layout, "field 'mUserInfoLayout'", LinearLayout.class);
    target.mTimeLayout = Utils.findRequiredViewAsType(source, R.id.time_layout, "field 'mTimeLayout'", LinearLayout.class);
    // modify_layout is both a field and a click source, so it is found once as a plain View and
    // then cast, and the failure message names both uses.
    view = Utils.findRequiredView(source, R.id.modify_layout, "field 'mModifyLayout' and method 'onViewClick'");
    target.mModifyLayout = Utils.castView(view, R.id.modify_layout, "field 'mModifyLayout'", LinearLayout.class);
    viewModifyLayout = view;
    // DebouncingOnClickListener ignores a tap that arrives right after an accepted one, so a quick
    // double tap cannot run onViewClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.mModifyTxt = Utils.findRequiredViewAsType(source, R.id.modify_txt, "field 'mModifyTxt'", TextView.class);
    // back_img has only the click handler and no field on the target.
    view = Utils.findRequiredView(source, R.id.back_img, "method 'onViewClick'");
    viewBackImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SpareManagerDetailActivity target = this.target;
    // A second call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleText = null;
    target.userImg = null;
    target.createDate = null;
    target.spareNameText = null;
    target.recyclerView = null;
    target.mUserInfoLayout = null;
    target.mTimeLayout = null;
    target.mModifyLayout = null;
    target.mModifyTxt = null;

    viewModifyLayout.setOnClickListener(null);
    viewModifyLayout = null;
    viewBackImg.setOnClickListener(null);
    viewBackImg = null;
  }
}
