/*
 * Connects the annotated fields and the click handler of EmailLoginDialogActivity to its views.
 * The constructor finds each view by id in the given source and stores it on the activity. It also
 * gives the send-code and login views debouncing click listeners that both call onViewClicked.
 * unbind reverses this by nulling every field and detaching both listeners; it may run only once,
 * and a second call throws IllegalStateException.
 */
package com.belriria.animix.ui.sign;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belriria.animix.cn.R;

public class EmailLoginDialogActivity_ViewBinding implements Unbinder {
  private EmailLoginDialogActivity target;

  /**
   * Held only so unbind can remove the click listener from the send-code view after the activity's
   * field has been nulled.
   */
  private View sendCodeView;

  private View loginView;

  @UiThread
  public EmailLoginDialogActivity_ViewBinding(EmailLoginDialogActivity target, View source) {
    this.target = target;

    View view;
    target.llEmailLinear = Utils.findRequiredViewAsType(source, R.id.ll_email_linear, "field 'llEmailLinear'", LinearLayout.class);
    target.emailLinear = Utils.findRequiredViewAsType(source, R.id.email_linear, "field 'emailLinear'", LinearLayout.class);
    target.mEmailEditText = Utils.findRequiredViewAsType(source, R.id.email_edit, "field 'mEmailEditText'", EditText.class);
    target.mMsgCodeEditText = Utils.findRequiredViewAsType(source, R.id.et_msg_code, "field 'mMsgCodeEditText'", EditText.class);
    // The description passed here names both roles of this view, field and click target, for the
    // error raised if the id is not found; castView then checks that the view is a TextView.
    view = Utils.findRequiredView(source, R.id.tv_send_code, "field 'mSendCode' and method 'onViewClicked'");
    target.mSendCode = Utils.castView(view, R.id.tv_send_code, "field 'mSendCode'", TextView.class);
    sendCodeView = view;
    // DebouncingOnClickListener ignores repeat clicks that come in a quick burst, then passes the
    // view to onViewClicked, which switches on the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mCountDown = Utils.findRequiredViewAsType(source, R.id.tv_count_down, "field 'mCountDown'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_login_txt, "field 'mLoginBtn' and method 'onViewClicked'");
    target.mLoginBtn = Utils.castView(view, R.id.tv_login_txt, "field 'mLoginBtn'", TextView.class);
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mInputPhoneEmailLayout = Utils.findRequiredViewAsType(source, R.id.ll_input_phone_email_layout, "field 'mInputPhoneEmailLayout'", LinearLayout.class);
    target.mInputEmailErrorTip = Utils.findRequiredViewAsType(source, R.id.tv_input_email_error_tips_txt, "field 'mInputEmailErrorTip'", TextView.class);
    target.mInputMsgCodeLayout = Utils.findRequiredViewAsType(source, R.id.ll_input_msg_code_layout, "field 'mInputMsgCodeLayout'", LinearLayout.class);
    target.mInputMsgCodeErrorTip = Utils.findRequiredViewAsType(source, R.id.tv_input_msg_code_error_tips_txt, "field 'mInputMsgCodeErrorTip'", TextView.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EmailLoginDialogActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before clearing the fields makes any later unbind fail fast.
    this.target = null;

    target.llEmailLinear = null;
    target.emailLinear = null;
    target.mEmailEditText = null;
    target.mMsgCodeEditText = null;
    target.mSendCode = null;
    target.mCountDown = null;
    target.mLoginBtn = null;
    target.mInputPhoneEmailLayout = null;
    target.mInputEmailErrorTip = null;
    target.mInputMsgCodeLayout = null;
    target.mInputMsgCodeErrorTip = null;
    target.rootView = null;

    // The listeners are removed here because these two view references are held by this object,
    // not by the activity.
    sendCodeView.setOnClickListener(null);
    sendCodeView = null;
    loginView.setOnClickListener(null);
    loginView = null;
  }
}
