/*
 * Binds a SwitchCityActivity to its layout. The constructor finds six required views and stores
 * them in the activity's fields. It then attaches debouncing click listeners to the clear icon and
 * the back arrow, and both call onViewClicked(View). unbind() nulls those fields, detaches both
 * listeners, and throws if called again on the same binding.
 */
package com.belriria.animix.ui.sign;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belriria.animix.cn.R;

import me.yokeyword.indexablerv.IndexableLayout;

public class SwitchCityActivity_ViewBinding implements Unbinder {
  private SwitchCityActivity target;

  /**
   * Kept so unbind() can detach the listeners, which hold the activity through the captured
   * target.
   */
  private View cancelView;

  private View arrowView;

  @UiThread
  public SwitchCityActivity_ViewBinding(final SwitchCityActivity target, View source) {
    this.target = target;

    View view;
    target.mMainContentLayout = Utils.findRequiredViewAsType(source, R.id.contentView, "field 'mMainContentLayout'", ViewGroup.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.common_toolbar_title_tv, "field 'titleText'", TextView.class);
    target.rightText = Utils.findRequiredViewAsType(source, R.id.common_toolbar_title_right, "field 'rightText'", TextView.class);
    target.indexableLayout = Utils.findRequiredViewAsType(source, R.id.indexableLayout, "field 'indexableLayout'", IndexableLayout.class);
    target.mEditText = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'mEditText'", EditText.class);
    // The clear icon is both a field and a click target. It is found untyped, cast for the field,
    // and the same View is kept for unbind().
    view = Utils.findRequiredView(source, R.id.iv_cancle, "field 'mCancleImg' and method 'onViewClicked'");
    target.mCancleImg = Utils.castView(view, R.id.iv_cancle, "field 'mCancleImg'", ImageView.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // tv_arrow is only a click target, so no activity field receives it.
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
    SwitchCityActivity target = this.target;
    // Guards against a second call, which would otherwise dereference the view references already
    // set to null below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMainContentLayout = null;
    target.titleText = null;
    target.rightText = null;
    target.indexableLayout = null;
    target.mEditText = null;
    target.mCancleImg = null;

    // Detaching the listeners drops their references to the activity, so a view that outlives the
    // screen cannot keep the activity alive.
    cancelView.setOnClickListener(null);
    cancelView = null;
    arrowView.setOnClickListener(null);
    arrowView = null;
  }
}
