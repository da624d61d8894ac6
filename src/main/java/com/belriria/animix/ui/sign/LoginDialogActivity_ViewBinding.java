/*
 * Wires the login dialog's layout into a LoginDialogActivity. The constructor looks up each
 * required view in the source hierarchy, stores it in the activity's fields, and hooks four
 * clickable views to the one onViewClicked(View) handler. unbind() then clears those fields and
 * detaches the listeners, and it can succeed only once per binding. The constructor runs on the UI
 * thread and needs every listed id in source, because each lookup is required.
 */
package com.belriria.animix.ui.sign;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belriria.animix.cn.R;

public class LoginDialogActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind() so that method can clear the activity's fields; a null here marks the
   * binding as already cleared.
   */
  private LoginDialogActivity target;

  /**
   * The four views that carry listeners are kept only so unbind() can remove those listeners, each
   * of which captures the activity through the final target parameter.
   */
  private View sendCodeView;

  private View checkBoxView;

  private View loginButtonView;

  private View areaRelativeView;

  @UiThread
  public LoginDialogActivity_ViewBinding(final LoginDialogActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception naming the quoted field if the id is absent or the
    // view has another type. A layout that drops an id therefore fails here at bind time rather
    // than later with a null field.
    target.llPhoneLinear = Utils.findRequiredViewAsType(source, R.id.ll_phone_linear, "field 'llPhoneLinear'", LinearLayout.class);
    target.areaCN = Utils.findRequiredViewAsType(source, R.id.area_cn, "field 'areaCN'", TextView.class);
    target.areaCode = Utils.findRequiredViewAsType(source, R.id.area_code, "field 'areaCode'", TextView.class);
    target.phoneEditLinear = Utils.findRequiredViewAsType(source, R.id.phone_edit_linear, "field 'phoneEditLinear'", LinearLayout.class);
    target.mPhoneEditText = Utils.findRequiredViewAsType(source, R.id.phone_edit, "field 'mPhoneEditText'", EditText.class);
    target.llEmailLinear = Utils.findRequiredViewAsType(source, R.id.ll_email_linear, "field 'llEmailLinear'", LinearLayout.class);
    target.emailLinear = Utils.findRequiredViewAsType(source, R.id.email_linear, "field 'emailLinear'", LinearLayout.class);
    target.mEmailEditText = Utils.findRequiredViewAsType(source, R.id.email_edit, "field 'mEmailEditText'", EditText.class);
    target.mMsgCodeEditText = Utils.findRequiredViewAsType(source, R.id.et_msg_code, "field 'mMsgCodeEditText'", EditText.class);
    // A view that is both a field and a click target is found untyped first and then cast. The
    // same View object is kept for listener removal in unbind().
    view = Utils.findRequiredView(source, R.id.tv_send_code, "field 'mSendCode' and method 'onViewClicked'");
    target.mSendCode = Utils.castView(view, R.id.tv_send_code, "field 'mSendCode'", TextView.class);
    sendCodeView = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks. Every click target forwards to
    // onViewClicked, which must tell them apart by the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mCountDown = Utils.findRequiredViewAsType(source, R.id.tv_count_down, "field 'mCountDown'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_checkbox_login, "field 'mCheckBoxImg' and method 'onViewClicked'");
    target.mCheckBoxImg = Utils.castView(view, R.id.iv_checkbox_login, "field 'mCheckBoxImg'", ImageView.class);
    checkBoxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mCheckBoxAgreement = Utils.findRequiredViewAsType(source, R.id.tv_checkbox_agreement, "field 'mCheckBoxAgreement'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_login_txt, "field 'mLoginBtn' and method 'onViewClicked'");
    target.mLoginBtn = Utils.castView(view, R.id.tv_login_txt, "field 'mLoginBtn'", TextView.class);
    loginButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mInputPhoneEmailLayout = Utils.findRequiredViewAsType(source, R.id.ll_input_phone_email_layout, "field 'mInputPhoneEmailLayout'", LinearLayout.class);
    target.mInputPhoneEmailErrorTip = Utils.findRequiredViewAsType(source, R.id.tv_input_phone_error_tips_txt, "field 'mInputPhoneEmailErrorTip'", TextView.class);
    target.mInputEmailErrorTip = Utils.findRequiredViewAsType(source, R.id.tv_input_email_error_tips_txt, "field 'mInputEmailErrorTip'", TextView.class);
    target.mInputMsgCodeLayout = Utils.findRequiredViewAsType(source, R.id.ll_input_msg_code_layout, "field 'mInputMsgCodeLayout'", LinearLayout.class);
    target.mInputMsgCodeErrorTip = Utils.findRequiredViewAsType(source, R.id.tv_input_msg_code_error_tips_txt, "field 'mInputMsgCodeErrorTip'", TextView.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'radioGroup'", RadioGroup.class);
    target.phoneIndexImg = Utils.findRequiredViewAsType(source, R.id.phone_index_img, "field 'phoneIndexImg'", ImageView.class);
    target.emailIndexImg = Utils.findRequiredViewAsType(source, R.id.email_index_img, "field 'emailIndexImg'", ImageView.class);
    // area_relative has no field on the activity, only a click handler, so it is looked up without
    // a cast.
    view = Utils.findRequiredView(source, R.id.area_relative, "method 'onViewClicked'");
    areaRelativeView = view;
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
    LoginDialogActivity target = this.target;
    // A second unbind() fails here instead of dereferencing the view references that the first
    // call already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other step, so the binding counts as cleared even if a later step throws.
    this.target = null;

    target.llPhoneLinear = null;
    target.areaCN = null;
    target.areaCode = null;
    target.phoneEditLinear = null;
    target.mPhoneEditText = null;
    target.llEmailLinear = null;
    target.emailLinear = null;
    target.mEmailEditText = null;
    target.mMsgCodeEditText = null;
    target.mSendCode = null;
    target.mCountDown = null;
    target.mCheckBoxImg = null;
    target.mCheckBoxAgreement = null;
    target.mLoginBtn = null;
    target.mInputPhoneEmailLayout = null;
    target.mInputPhoneEmailErrorTip = null;
    target.mInputEmailErrorTip = null;
    target.mInputMsgCodeLayout = null;
    target.mInputMsgCodeErrorTip = null;
    target.radioGroup = null;
    target.phoneIndexImg = null;
    target.emailIndexImg = null;

    // Removing each listener drops the anonymous listener and with it the captured reference to
    // the activity.
    sendCodeView.setOnClickListener(null);
    sendCodeView = null;
    checkBoxView.setOnClickListener(null);
    checkBoxView = null;
    loginButtonView.setOnClickListener(null);
    loginButtonView = null;
    areaRelativeView.setOnClickListener(null);
    areaRelativeView = null;
  }
}
