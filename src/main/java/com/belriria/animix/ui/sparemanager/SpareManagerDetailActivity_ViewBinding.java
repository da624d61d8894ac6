/*
 * Connects SpareManagerDetailActivity's toolbar title, head image, date text, image grid, three
 * layouts and modify label to its fields, and sends back-arrow clicks to onViewClick, using
 * ButterKnife helpers. unbind clears all eight fields and detaches the listener, and it throws if
 * called twice.
 */
package com.belriria.animix.ui.sparemanager;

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
  private SpareManagerDetailActivity target;

  private View arrowView;

  /**
   * Each of the nine ids must be present in source with the declared type, or the lookup throws
   * with the given field or method description in its message.
   */
  @UiThread
  public SpareManagerDetailActivity_ViewBinding(final SpareManagerDetailActivity target, View source) {
    this.target = target;

    View view;
    target.titleText = Utils.findRequiredViewAsType(source, R.id.common_toolbar_title_tv, "field 'titleText'", TextView.class);
    target.userImg = Utils.findRequiredViewAsType(source, R.id.user_img, "field 'userImg'", ImageView.class);
    target.createDate = Utils.findRequiredViewAsType(source, R.id.create_date_text, "field 'createDate'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.mUserInfoLayout = Utils.findRequiredViewAsType(source, R.id.user_info_linear, "field 'mUserInfoLayout'", LinearLayout.class);
    target.mTimeLayout = Utils.findRequiredViewAsType(source, R.id.ll_time_layout, "field 'mTimeLayout'", LinearLayout.class);
    target.mModifyLayout = Utils.findRequiredViewAsType(source, R.id.modify_linear, "field 'mModifyLayout'", LinearLayout.class);
    target.mModifyTxt = Utils.findRequiredViewAsType(source, R.id.tv_modify_txt, "field 'mModifyTxt'", TextView.class);
    // The arrow has no field. It is looked up only to attach the click handler, and kept so that
    // unbind can remove it.
    view = Utils.findRequiredView(source, R.id.tv_arrow, "method 'onViewClick'");
    arrowView = view;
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
    SpareManagerDetailActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleText = null;
    target.userImg = null;
    target.createDate = null;
    target.recyclerView = null;
    target.mUserInfoLayout = null;
    target.mTimeLayout = null;
    target.mModifyLayout = null;
    target.mModifyTxt = null;

    // Removing the listener drops its captured reference to the activity.
    arrowView.setOnClickListener(null);
    arrowView = null;
  }
}
