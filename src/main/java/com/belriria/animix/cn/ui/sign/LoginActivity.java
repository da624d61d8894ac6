/*
 * Runs a login screen that lets the user sign in with a phone number or an email address plus a
 * verification code. Input goes to LoginPresenter, which reports back through the
 * LoginContract.View callbacks. sendMsgCode leads to notifyMsgCodeSendSucc or notifyImgCodeError,
 * and login leads to loginSucc or loginFail. The radio group's checked id picks the mode, and the
 * same test drives validation, field clearing and request building. A java.util.Timer runs a
 * resend countdown, and the area code shown comes from the device language or from
 * SwitchCityActivity's result.
 */
package com.belriria.animix.cn.ui.sign;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.belriria.animix.cn.base.activity.BaseActivity;
import com.belriria.animix.cn.constants.Url;
import com.belriria.animix.cn.contract.LoginContract;
import com.belriria.animix.cn.model.bean.DefaultAreaConfig;
import com.belriria.animix.cn.model.bean.User;
import com.belriria.animix.cn.model.bean.address.CityEntity;
import com.belriria.animix.cn.model.bean.req.UserLoginReqBean;
import com.belriria.animix.cn.model.event.LoginEvent;
import com.belriria.animix.cn.ui.main.MainActivity;
import com.belriria.animix.cn.ui.web.WebActivity;
import com.belriria.animix.cn.util.AnalyticsUtils;
import com.belriria.animix.cn.util.CollectionUtils;
import com.belriria.animix.cn.util.KeyboardUtils;
import com.belriria.animix.cn.util.StatusBarUtils;
import com.belriria.animix.cn.util.ToastUtils;
import com.belriria.animix.cn.util.ClickUtils;
import com.belriria.animix.cn.util.ViewUtils;
import com.belriria.animix.cn.util.JsonUtils;
import com.belriria.animix.cn.util.LanguageUtils;
import com.belriria.animix.cn.util.LogUtils;
import com.belriria.animix.cn.util.NetworkUtils;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import v1.LoginPresenter;

import w1.ApiError;

public class LoginActivity extends BaseActivity<LoginPresenter> implements LoginContract.View {
  private static final String TAG = "LoginActivity";

  @BindView(2131296688)
  LinearLayout llPhoneLinear;
  @BindView(2131296489)
  ImageView emailIndexImg;
  @BindView(2131296676)
  LinearLayout llEmailLinear;
  @BindView(2131296818)
  ImageView phoneIndexImg;
  @BindView(2131296840)
  RadioGroup radioGroup;
  @BindView(2131296819)
  LinearLayout phoneLinear;
  @BindView(2131296368)
  TextView areaCN;
  @BindView(2131296369)
  TextView areaCode;
  @BindView(2131296817)
  LinearLayout phoneEditLinear;
  @BindView(2131296816)
  EditText mPhoneEditText;
  @BindView(2131296491)
  LinearLayout emailLinear;
  @BindView(2131296488)
  EditText mEmailEditText;
  @BindView(2131297080)
  TextView mInputPhoneEmailErrorTip;
  @BindView(2131296681)
  LinearLayout mInputPhoneEmailLayout;
  @BindView(2131297078)
  TextView mInputEmailErrorTip;
  @BindView(2131296501)
  EditText mMsgCodeEditText;
  @BindView(2131297106)
  TextView mSendCode;
  @BindView(2131297068)
  TextView mCountDown;
  @BindView(2131296680)
  LinearLayout mInputMsgCodeLayout;
  @BindView(2131297079)
  TextView mInputMsgCodeErrorTip;

  @BindView(2131296563)
  EditText inviteCodeEdit;

  @BindView(2131296598)
  ImageView mCheckBoxImg;

  @BindView(2131297060)
  TextView mCheckBoxAgreement;

  @BindView(2131297090)
  TextView mLoginBtn;

  /**
   * Seconds left before another code can be requested: decremented once per timer tick and reset
   * to 60 when it reaches zero, so the next countdown starts full again.
   */
  private int countDownSeconds = 60;
  /**
   * Non-null only while a countdown is running; cancelCountDown() both cancels and nulls it.
   */
  private Timer countDownTimer;

  public static void start(Context activity) {
    Intent intent = new Intent(activity, LoginActivity.class);
    activity.startActivity(intent);
  }

  @Override
  protected LoginPresenter createPresenter() {
    return new LoginPresenter();
  }

  /**
   * Shared by the phone and email fields: any edit clears both error tips and gives the selected
   * mode's field the normal background, undoing what showInputError set.
   */
  private final TextWatcher phoneEmailTextWatcher = new TextWatcher() {
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
      s.toString().trim();
      mInputPhoneEmailErrorTip.setText("");
      mInputEmailErrorTip.setText("");
      // A checked id of 2131296820 means phone mode everywhere in this class; any other id is
      // treated as email mode.
      if (radioGroup.getCheckedRadioButtonId() == 2131296820) {
        phoneEditLinear.setBackgroundResource(2131230867);
      } else {
        emailLinear.setBackgroundResource(2131230867);
      }
    }
  };

  /**
   * Editing the code field removes the error state that attemptLogin may have put on it.
   */
  private final TextWatcher msgCodeTextWatcher = new TextWatcher() {
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
      s.toString().trim();
      mInputMsgCodeLayout.setBackgroundResource(2131230867);
      mInputMsgCodeErrorTip.setText("");
    }
  };

  /**
   * The watchers and the radio listener are wired here, and the area code is filled in last, so a
   * code is already shown before the user can send or log in.
   */
  @Override
  protected void initData() {
    StatusBarUtils.setStatusBar(this);
    mPhoneEditText.addTextChangedListener(phoneEmailTextWatcher);
    mEmailEditText.addTextChangedListener(phoneEmailTextWatcher);
    mMsgCodeEditText.addTextChangedListener(msgCodeTextWatcher);
    mCheckBoxImg.setSelected(false);
    setupAgreementText();
    setupRadioGroupListener();
    applyAreaConfig(getDefaultAreaConfig());
  }

  @Override
  protected int getLayoutId() {
    return 2131492905;
  }

  /**
   * 获取成功
   */
  @Override
  public void notifyMsgCodeSendSucc() {
    // The send button is re-enabled here but stays hidden, because startCountDown swaps it for the
    // countdown text until the timer ends.
    hideProgress();
    mSendCode.setEnabled(true);
    clearMsgCodeInput();
    startCountDown();
  }

  /**
   * 获取失败
   */
  @Override
  public void notifyImgCodeError(ApiError error) {
    // A failed send starts no countdown, so the visible send button can be tapped again at once.
    hideProgress();
    mSendCode.setEnabled(true);
    ToastUtils.show(error.getMessage());
  }

  private void setupRadioGroupListener() {
    radioGroup.setOnCheckedChangeListener(this::onAccountTypeChanged);
  }

  /**
   * Any mode switch clears the code, and it also clears the field of the mode being left, so
   * switching back shows it empty.
   */
  private void onAccountTypeChanged(RadioGroup group, int checkedId) {
    mMsgCodeEditText.setText("");
    if (checkedId == 2131296820) {
      mEmailEditText.setText("");
      ViewUtils.setVisibility(View.VISIBLE, phoneIndexImg, llPhoneLinear);
      ViewUtils.setVisibility(View.GONE, emailIndexImg, llEmailLinear);
    } else {
      mPhoneEditText.setText("");
      ViewUtils.setVisibility(View.VISIBLE, emailIndexImg, llEmailLinear);
      ViewUtils.setVisibility(View.GONE, phoneIndexImg, llPhoneLinear);
    }
  }

  private void clearMsgCodeInput() {
    mMsgCodeEditText.setText("");
    KeyboardUtils.showKeyboard(mMsgCodeEditText);
  }

  /**
   * Sets the error background on the given layout and shows the message; the matching watcher
   * restores the normal state on the next edit.
   */
  private void showInputError(ViewGroup inputLayout, TextView errorTip, String message) {
    inputLayout.setBackgroundResource(2131230868);
    errorTip.setText(message);
  }

  /**
   * Checks run in this order: network, the selected account field, the code, then the agreement
   * box, and the first failure returns with nothing sent. The login button stays disabled from the
   * request until loginSucc or loginFail re-enables it.
   */
  private void attemptLogin() {
    LogUtils.debug(TAG, "");
    if (!NetworkUtils.isConnected(activity)) {
      ToastUtils.show(getResources().getString(2131689708));
      return;
    }
    UserLoginReqBean loginReqBeanBook = new UserLoginReqBean();
    if (radioGroup.getCheckedRadioButtonId() == 2131296820) {
      String phoneEmail = mPhoneEditText.getText().toString().trim();
      if (TextUtils.isEmpty(phoneEmail)) {
        showInputError(phoneEditLinear, mInputPhoneEmailErrorTip, getString(2131689740));
        return;
      }
      // The area code text is prepended as is, e.g. "+1" and "5551234567" give the phone value
      // "+15551234567", matching what the send-code branch passed to sendMsgCode.
      String areaCodeStr = areaCode.getText().toString();
      loginReqBeanBook.setPhone(areaCodeStr + phoneEmail);
    } else {
      String phoneEmail = mEmailEditText.getText().toString().trim();
      if (TextUtils.isEmpty(phoneEmail)) {
        showInputError(emailLinear, mInputEmailErrorTip, getString(2131689738));
        return;
      }
      loginReqBeanBook.setEmail(phoneEmail);
    }
    String msgCode = mMsgCodeEditText.getText().toString().trim();
    if (TextUtils.isEmpty(msgCode)) {
      showInputError(mInputMsgCodeLayout, mInputMsgCodeErrorTip, getString(2131689739));
      return;
    }
    // The agreement is checked only after all inputs are valid, and the keyboard is hidden so the
    // toast is not covered.
    if (!mCheckBoxImg.isSelected()) {
      KeyboardUtils.hideKeyboard(activity);
      ToastUtils.show(getString(2131689507));
      return;
    }
    String inviteCode = inviteCodeEdit.getText().toString().replaceAll("", "");
    loginReqBeanBook.setChannelid(inviteCode);
    KeyboardUtils.hideKeyboard(activity);
    showProgress("");
    loginReqBeanBook.setSource("android");
    loginReqBeanBook.setVerifCode(msgCode);
    mLoginBtn.setEnabled(false);
    presenter.login(loginReqBeanBook, activity);
  }

  /**
   * 登录失败
   */
  @Override
  public void loginFail() {
    mLoginBtn.setEnabled(true);
    hideProgress();
  }

  /**
   * 登录成功
   */
  @Override
  public void loginSucc(User user) {
    mLoginBtn.setEnabled(true);
    hideProgress();
    AnalyticsUtils.logEvent(activity, "", 101);
    f5.c_2.c().k(new LoginEvent());
    // Users with at least one LoRA image model go to the default main page; the rest open
    // MainActivity on the "login_spare" page.
    if (user.getLoraImageModelCount() > 0) {
      // 跳转主页
      MainActivity.start(activity);
    } else {
      MainActivity.startWithPage(activity, "login_spare");
    }
    // Called after MainActivity has been started, so the login screen leaves through its back
    // handling.
    onBackPressed();
  }

  @OnClick({2131297090, 2131296613, 2131296598, 2131297106, 2131296370})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case 2131296370:
        if (ClickUtils.isFastClick()) {
          return;
        }
        // Request code 1 is the one onActivityResult checks before reading the chosen city.
        SwitchCityActivity.start(this, 1);
        break;
      case 2131297090:
        if (ClickUtils.isFastClick()) {
          return;
        }
        attemptLogin();
        break;
      case 2131296613:
        onBackPressed();
        break;
      case 2131296598:
        // Only toggles the selected state; attemptLogin reads it as the agreement acceptance.
        if (mCheckBoxImg.isSelected()) {
          mCheckBoxImg.setSelected(false);
        } else {
          mCheckBoxImg.setSelected(true);
        }
        break;
      case 2131297106:
        if (ClickUtils.isFastClick()) {
          return;
        }
        if (!NetworkUtils.isConnected(activity)) {
          ToastUtils.show(getResources().getString(2131689708));
          return;
        }
        // Validation mirrors attemptLogin, and in phone mode the code goes to area code plus
        // number, the same string the login request later carries.
        if (radioGroup.getCheckedRadioButtonId() == 2131296820) {
          String phoneEmail = mPhoneEditText.getText().toString().trim();
          if (TextUtils.isEmpty(phoneEmail)) {
            showInputError(phoneEditLinear, mInputPhoneEmailErrorTip, getString(2131689740));
            return;
          }
          String areaCodeStr = areaCode.getText().toString();
          LogUtils.debug(TAG, "发送短信验证码--areaCode--》" + areaCodeStr);

          showProgress("");
          // Disabled until one of the presenter's send callbacks re-enables it, so one tap sends
          // one request.
          mSendCode.setEnabled(false);
          presenter.sendMsgCode(areaCodeStr + phoneEmail);
        } else {
          String phoneEmail = mEmailEditText.getText().toString().trim();
          if (TextUtils.isEmpty(phoneEmail)) {
            showInputError(emailLinear, mInputEmailErrorTip, getString(2131689738));
            return;
          }

          showProgress("");
          mSendCode.setEnabled(false);
          presenter.sendMsgCode(phoneEmail);
        }
        break;
    }
  }

  private void cancelCountDown() {
    if (countDownTimer != null) {
      countDownTimer.cancel();
      countDownTimer = null;
    }
  }

  /**
   * Shows the full count at once, then ticks every 1000 ms after a 1000 ms delay: with 60 seconds,
   * the text reads 59 down to 1, and the 60th tick reaches 0, stops the timer, resets to 60 and
   * brings back the send button.
   */
  private void startCountDown() {
    cancelCountDown();
    mCountDown.setText(String.format(getString(2131689667), countDownSeconds));
    ViewUtils.setVisibility(View.GONE, mSendCode);
    ViewUtils.setVisibility(View.VISIBLE, mCountDown);
    if (countDownTimer == null) {
      countDownTimer = new Timer();
      countDownTimer.schedule(new TimerTask() {
        @Override
        public void run() {
          // TimerTask.run executes on the Timer's own thread, so the counter and views are updated
          // only inside runOnUiThread.
          runOnUiThread(new Runnable() {
            @Override
            public void run() {
              // If the countdown view field is null, the tick does nothing and leaves the counter
              // as it is.
              if (mCountDown == null) {
                return;
              }
              countDownSeconds--;
              if (countDownSeconds <= 0) {
                cancelCountDown();
                countDownSeconds = 60;
                ViewUtils.setVisibility(View.VISIBLE, mSendCode);
                ViewUtils.setVisibility(View.GONE, mCountDown);
              } else {
                mCountDown.setText(String.format(getString(2131689667), countDownSeconds));
              }
            }
          });
        }
      }, 1000, 1000);
    }
  }


  /**
   * Returns the first entry whose language equals the device language, e.g. "ko" gives +82 and KR.
   * An unmatched language such as "fr" falls back to the first entry, +1 and US, and null is
   * returned only when parsing yields no entries.
   */
  private DefaultAreaConfig getDefaultAreaConfig() {
    String localeJson = "[{\"code\":\"+1\",\"language\":\"en\",\"logName\":\"US\"},{\"code\":\"+82\",\"language\":\"ko\",\"logName\":\"KR\"},{\"code\":\"+81\",\"language\":\"ja\",\"logName\":\"JP\"},{\"code\":\"+65\",\"language\":\"sg\",\"logName\":\"SG\"},{\"code\":\"+86\",\"language\":\"zh\",\"logName\":\"CN\"}]";
    List<DefaultAreaConfig> configs = JsonUtils.parseArray(localeJson, DefaultAreaConfig.class);
    if (CollectionUtils.isEmpty(configs)) {
      return null;
    }

    String language = LanguageUtils.getLanguage();
    for (int i = 0; i < configs.size(); i++) {
      DefaultAreaConfig config = configs.get(i);
      if (!TextUtils.equals(language, config.getLanguage())) {
        continue;
      }
      return config;
    }
    return configs.get(0);
  }

  private void applyAreaConfig(DefaultAreaConfig config) {
    // With no config, the area name is left empty and the code defaults to "+1".
    if (config != null) {
      setArea(config.getLogName(), config.getCode());
    } else {
      setArea("", "+1");
    }
  }

  private void setArea(String city, String code) {
    areaCN.setText(city);
    areaCode.setText(code);
  }

  /**
   * Makes the policy phrase inside the agreement label clickable so it opens the privacy policy
   * page. The highlight colour is made transparent so a tap leaves no coloured box.
   */
  private void setupAgreementText() {
    mCheckBoxAgreement.setHighlightColor(getColor(android.R.color.transparent));
    SpannableString getString = new SpannableString(mCheckBoxAgreement.getText());
    ClickableSpan clickableSpan = new ClickableSpan() {
      @Override
      public void onClick(View widget) {
        WebActivity.start(activity, Url.getWebPrivacyPolicy(), LoginActivity.this.getString(2131689748));
      }

      @Override
      public void updateDrawState(TextPaint ds) {
        ds.setColor(getColor(2131099760));
        ds.clearShadowLayer();
        ds.setUnderlineText(false);
      }
    };
    String txt = mCheckBoxAgreement.getText().toString();
    String policyTxt = activity.getString(2131689634);
    // The span covers the first place the policy string occurs in the label's text.
    int index = txt.indexOf(policyTxt);
    getString.setSpan(clickableSpan, index, index + policyTxt.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

    mCheckBoxAgreement.setText(getString);
    // LinkMovementMethod is needed for the ClickableSpan to receive taps at all.
    mCheckBoxAgreement.setMovementMethod(LinkMovementMethod.getInstance());
  }

  @Override
  protected void onDestroy() {
    // Cancelling here stops ticks from posting UI updates after the activity is destroyed.
    cancelCountDown();
    super.onDestroy();
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only the city picker's result (request code 1) with RESULT_OK updates the area, and a
    // missing "city" extra keeps the current one.
    if (requestCode == 1 && resultCode == RESULT_OK) {
      CityEntity cityEntity = (CityEntity) data.getSerializableExtra("city");
      if (cityEntity != null) {
        setArea(cityEntity.getLogName(), cityEntity.getCode());
      }
    }

  }
}
