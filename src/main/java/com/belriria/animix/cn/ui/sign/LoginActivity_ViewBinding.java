/*
 * Binds the login screen's views to the fields of a LoginActivity and routes clicks on five views
 * to its single onViewClicked handler. The constructor looks up each view by id inside the given
 * root, casts it, and stores it straight into the activity's fields. It also keeps its own
 * references to the clickable views so that unbind can detach their listeners later. Construction
 * and one unbind call form the whole life cycle; a second unbind throws.
 */
package com.belriria.animix.cn.ui.sign;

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

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind; unbind reads it, then clears it so a repeated
   * call can be detected.
   */
  private LoginActivity target;

  /**
   * Same object as target.mSendCode, kept here so unbind can remove its listener after the
   * activity field has been nulled.
   */
  private View sendCodeView;

  private View checkBoxImgView;

  private View loginBtnView;

  private View emailTabView;

  private View areaSelectView;

  /**
   * Every lookup is "required": if an id is absent from source, or the view is not of the
   * requested class, the Utils helper throws, and the quoted description names the field or method
   * in that error.
   */
  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.phoneLinear = Utils.findRequiredViewAsType(source, R.id.ll_phone_email, "field 'phoneLinear'", LinearLayout.class);
    target.llPhoneLinear = Utils.findRequiredViewAsType(source, R.id.ll_phone_linear, "field 'llPhoneLinear'", LinearLayout.class);
    target.areaCN = Utils.findRequiredViewAsType(source, R.id.area_CN, "field 'areaCN'", TextView.class);
    target.areaCode = Utils.findRequiredViewAsType(source, R.id.area_code, "field 'areaCode'", TextView.class);
    target.phoneEditLinear = Utils.findRequiredViewAsType(source, R.id.ll_edit_linear, "field 'phoneEditLinear'", LinearLayout.class);
    target.mPhoneEditText = Utils.findRequiredViewAsType(source, R.id.et_tel, "field 'mPhoneEditText'", EditText.class);
    target.llEmailLinear = Utils.findRequiredViewAsType(source, R.id.ll_email_linear, "field 'llEmailLinear'", LinearLayout.class);
    target.emailLinear = Utils.findRequiredViewAsType(source, R.id.email_linear, "field 'emailLinear'", LinearLayout.class);
    target.mEmailEditText = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'mEmailEditText'", EditText.class);
    target.mMsgCodeEditText = Utils.findRequiredViewAsType(source, R.id.et_msg_code, "field 'mMsgCodeEditText'", EditText.class);
    // Looked up untyped first because the same view serves two purposes: castView gives the typed
    // field, while the raw View is stored and gets the click listener.
    view = Utils.findRequiredView(source, R.id.tv_send_code, "field 'mSendCode' and method 'onViewClicked'");
    target.mSendCode = Utils.castView(view, R.id.tv_send_code, "field 'mSendCode'", TextView.class);
    sendCodeView = view;
    // All five listeners call the same onViewClicked(View), so the activity must tell them apart
    // by the clicked view's id; the debouncing base class drops a click that comes in right on the
    // heels of one already being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mCountDown = Utils.findRequiredViewAsType(source, R.id.tv_count_down, "field 'mCountDown'", TextView.class);
    view = Utils.findRequiredView(source, R.id.checkBox_img, "field 'mCheckBoxImg' and method 'onViewClicked'");
    target.mCheckBoxImg = Utils.castView(view, R.id.checkBox_img, "field 'mCheckBoxImg'", ImageView.class);
    checkBoxImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.inviteCodeEdit = Utils.findRequiredViewAsType(source, R.id.iv_invite_code_text, "field 'inviteCodeEdit'", EditText.class);
    target.mCheckBoxAgreement = Utils.findRequiredViewAsType(source, R.id.checkBox_agreement, "field 'mCheckBoxAgreement'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_sign_in_register, "field 'mLoginBtn' and method 'onViewClicked'");
    target.mLoginBtn = Utils.castView(view, R.id.tv_sign_in_register, "field 'mLoginBtn'", TextView.class);
    loginBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mInputPhoneEmailLayout = Utils.findRequiredViewAsType(source, R.id.ll_input_phone_email_ayout, "field 'mInputPhoneEmailLayout'", LinearLayout.class);
    target.mInputPhoneEmailErrorTip = Utils.findRequiredViewAsType(source, R.id.tv_iutput_phone_email_error_tip, "field 'mInputPhoneEmailErrorTip'", TextView.class);
    target.mInputEmailErrorTip = Utils.findRequiredViewAsType(source, R.id.tv_input_email_error_tip, "field 'mInputEmailErrorTip'", TextView.class);
    target.mInputMsgCodeLayout = Utils.findRequiredViewAsType(source, R.id.ll_input_msg_code_ayout, "field 'mInputMsgCodeLayout'", LinearLayout.class);
    target.mInputMsgCodeErrorTip = Utils.findRequiredViewAsType(source, R.id.tv_iutput_msg_code_error_tip, "field 'mInputMsgCodeErrorTip'", TextView.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'radioGroup'", RadioGroup.class);
    target.phoneIndexImg = Utils.findRequiredViewAsType(source, R.id.checkbox_image_phone, "field 'phoneIndexImg'", ImageView.class);
    target.emailIndexImg = Utils.findRequiredViewAsType(source, R.id.checkbox_image_email, "field 'emailIndexImg'", ImageView.class);
    // Only a click target: no activity field receives this view, only emailTabView.
    view = Utils.findRequiredView(source, R.id.ll_email, "method 'onViewClicked'");
    emailTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Given as a literal int rather than an R.id constant, and like the email tab it is bound to
    // the click handler only.
    view = Utils.findRequiredView(source, 2131296370, "method 'onViewClicked'");
    areaSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Must run once, on the same object the constructor built; the local copy lets the activity's
   * fields be cleared after this.target is already null.
   */
  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A second call finds target null and fails here, before any field or listener is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the view fields lets the views be collected even if the activity object outlives its
    // layout.
    target.phoneLinear = null;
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
    target.inviteCodeEdit = null;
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

    // Each anonymous listener captured the activity through the final constructor parameter, so
    // removing them breaks the path from the views back to the activity.
    sendCodeView.setOnClickListener(null);
    sendCodeView = null;
    checkBoxImgView.setOnClickListener(null);
    checkBoxImgView = null;
    loginBtnView.setOnClickListener(null);
    loginBtnView = null;
    emailTabView.setOnClickListener(null);
    emailTabView = null;
    areaSelectView.setOnClickListener(null);
    areaSelectView = null;
  }
}
