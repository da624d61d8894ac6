/*
 * Connects InviteNewUsersActivity to its layout. The constructor looks up six required views into
 * the activity's fields and gives the back and invite buttons click listeners that forward to
 * onViewClick. unbind clears those fields, detaches both listeners and drops the references, and
 * can run only once.
 */
package com.belriria.animix.cn.ui.active;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belriria.animix.cn.R;

public class InviteNewUsersActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind. Null means the binding was already cleared, and a second unbind then throws
   * IllegalStateException.
   */
  private InviteNewUsersActivity target;

  /**
   * Kept only so unbind can remove the listener from this view.
   */
  private View backImgView;

  private View inviteBtnView;

  @UiThread
  public InviteNewUsersActivity_ViewBinding(final InviteNewUsersActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails during construction if the id is absent or the view has another type, with
    // a message naming the field.
    target.inviteHintText = Utils.findRequiredViewAsType(source, R.id.invite_hint, "field 'inviteHintText'", TextView.class);
    target.scheduleLinear = Utils.findRequiredViewAsType(source, R.id.schedule_linear, "field 'scheduleLinear'", LinearLayout.class);
    target.scheduleNumText = Utils.findRequiredViewAsType(source, R.id.schedule_num, "field 'scheduleNumText'", TextView.class);
    target.successfulImg = Utils.findRequiredViewAsType(source, R.id.successful_img, "field 'successfulImg'", ImageView.class);
    target.inviteSuccessText = Utils.findRequiredViewAsType(source, R.id.invite_success, "field 'inviteSuccessText'", TextView.class);
    target.inviteCodeText = Utils.findRequiredViewAsType(source, R.id.invite_code, "field 'inviteCodeText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back_img, "method 'onViewClick'");
    backImgView = view;
    // The debouncing listener ignores a click that arrives too soon after a previous one, so a
    // quick double tap runs onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.invite_btn, "method 'onViewClick'");
    inviteBtnView = view;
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
    InviteNewUsersActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.inviteHintText = null;
    target.scheduleLinear = null;
    target.scheduleNumText = null;
    target.successfulImg = null;
    target.inviteSuccessText = null;
    target.inviteCodeText = null;

    backImgView.setOnClickListener(null);
    backImgView = null;
    inviteBtnView.setOnClickListener(null);
    inviteBtnView = null;
  }
}
