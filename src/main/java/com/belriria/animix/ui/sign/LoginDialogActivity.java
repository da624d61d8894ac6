/*
 * Runs a bottom-anchored login sheet where the user signs in with a phone number or an email plus
 * a one-time code. A code can only be sent after a slider captcha dialog passes. That dialog's
 * result goes through sendMsgCode to the presenter, which answers through the contract callbacks;
 * these re-enable buttons, show toasts and start a 60-second resend countdown driven by a Timer
 * that posts to the UI thread. The checked radio button decides which input field every step
 * reads, and for phone the shown area code is prefixed to the number. Login needs the account
 * field, the code and the ticked agreement image before a request bean goes to the presenter;
 * success posts a LoginEvent and closes the sheet.
 */
package com.belriria.animix.ui.sign;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import app.network.NetException;
import app.presenter.LoginDialogPresenter;

import com.belriria.animix.base.activity.BaseActivity;
import com.belriria.animix.cn.R;
import com.belriria.animix.constants.Url;
import com.belriria.animix.contract.LoginDialogContract;
import com.belriria.animix.model.bean.DefaultAreaConfig;
import com.belriria.animix.model.bean.address.CityEntity;
import com.belriria.animix.model.bean.req.ThumbCaptchaReq;
import com.belriria.animix.model.bean.req.UserLoginReqBean;
import com.belriria.animix.model.event.LoginEvent;
import com.belriria.animix.model.prefs.PreferenceHelperImpl;
import com.belriria.animix.ui.web.WebActivity;
import com.belriria.animix.util.JsonUtils;
import com.belriria.animix.util.ViewUtils;
import com.belriria.animix.util.AnalyticsUtils;
import com.belriria.animix.util.LanguageUtils;
import com.belriria.animix.util.CollectionUtils;
import com.belriria.animix.util.LogUtils;
import com.belriria.animix.util.NetworkUtils;
import com.belriria.animix.util.DisplayUtils;
import com.belriria.animix.util.KeyboardUtils;
import com.belriria.animix.util.StatusBarUtil;
import com.belriria.animix.util.ToastUtil;
import com.belriria.animix.util.ClickUtil;
import com.example.verificationcodejavademo.widget.BlockPuzzleDialog;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import org.greenrobot.eventbus.EventBus;

/**
 * Implements the contract's View so the presenter can report captcha, code-send and login
 * outcomes; each of those callbacks dismisses the loading shown before its request and re-enables
 * the button disabled for it.
 */
public class LoginDialogActivity extends BaseActivity<LoginDialogPresenter> implements LoginDialogContract.View {

    private static final String TAG = "LoginDialogActivity";

    @BindView(R.id.email_index_img)// 选中
    ImageView emailIndexImg;
    @BindView(R.id.phone_index_img)//手机号
    ImageView phoneIndexImg;
    @BindView(R.id.phone_edit)// 手机号码
    EditText mPhoneEditText;
    @BindView(R.id.email_edit)// 邮箱号码
    EditText mEmailEditText;
    @BindView(R.id.phone_edit_linear)// 手机号码左上
    LinearLayout phoneEditLinear;
    @BindView(R.id.email_linear)// 邮箱号码左上
    LinearLayout emailLinear;
    @BindView(R.id.radio_group)// 选择
    RadioGroup radioGroup;
    @BindView(R.id.ll_phone_linear)// 选择手机号
    LinearLayout llPhoneLinear;
    @BindView(R.id.ll_email_linear)// 选择邮箱
    LinearLayout llEmailLinear;
    @BindView(R.id.area_cn)// 国家
    TextView areaCN;
    @BindView(R.id.area_code)// 国家区号
    TextView areaCode;
    @BindView(R.id.et_msg_code)// 验证码
    EditText mMsgCodeEditText;
    @BindView(R.id.tv_count_down)// 倒计时
    TextView mCountDown;
    @BindView(R.id.tv_send_code)
    TextView mSendCode;
    @BindView(R.id.iv_checkbox_login)
    ImageView mCheckBoxImg;
    @BindView(R.id.tv_checkbox_agreement)
    TextView mCheckBoxAgreement;
    @BindView(R.id.tv_login_txt)
    TextView mLoginBtn;
    @BindView(R.id.ll_input_phone_email_layout)
    LinearLayout mInputPhoneEmailLayout;
    @BindView(R.id.tv_input_email_error_tips_txt)
    TextView mInputEmailErrorTip;
    @BindView(R.id.tv_input_phone_error_tips_txt)
    TextView mInputPhoneEmailErrorTip;
    @BindView(R.id.ll_input_msg_code_layout)
    LinearLayout mInputMsgCodeLayout;

    @BindView(R.id.tv_input_msg_code_error_tips_txt)
    TextView mInputMsgCodeErrorTip;

    /**
     * Null whenever no countdown is running; stopCountDown cancels it and resets it to null.
     */
    private Timer countDownTimer;
    /**
     * Seconds shown on the countdown label; each timer tick lowers it by one, and it is set back
     * to 60 when it reaches zero.
     */
    private int secondsLeft = 60;
    /**
     * Captcha dialog gating code sends; its dismiss listener sets this to null, so the send-code
     * click builds a new one when needed.
     */
    private BlockPuzzleDialog blockPuzzleDialog;

    //activity 释放时，务必销毁定时器
    private void stopCountDown() {
        // Cancelling also stops any tick that has not yet run, so a destroyed activity gets no
        // more UI updates from the timer.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    private final TextWatcher phoneEmailWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Shared by the phone and email fields, so it can only look at the text that changed,
            // trimmed: whitespace-only input counts as empty.
            final String text = s.toString().trim();
            // 输入时清除错误 提示
            mInputPhoneEmailErrorTip.setText("");
            mInputEmailErrorTip.setText("");

            // Only the container of the active mode gets its normal background back, undoing the
            // error background set by showInputError.
            int radioType = radioGroup.getCheckedRadioButtonId();
              // 选中手机号
            if(radioType == R.id.phone_radio){
                phoneEditLinear.setBackgroundResource(R.drawable.bg_login_edit);
            } else {// 邮箱
                emailLinear.setBackgroundResource(R.drawable.bg_login_edit);
            }

            // 这里设置手机和邮箱要公用，所以要判断一下
            setSendCodeEnabled(text.length() > 0);
        }
    };

    // 验证码 验证码 验证码 输入框添加监听
    private final TextWatcher msgCodeWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            String text = s.toString().trim();
            // 输入时清除错误 提示
            mInputMsgCodeLayout.setBackgroundResource(R.drawable.bg_login_edit);
            mInputMsgCodeErrorTip.setText("");
        }
    };

    // 设置发送验证码背景
    private void setSendCodeEnabled(boolean enabled) {
        // The button is disabled as well as recoloured, so clicks on it do nothing while the
        // active field is empty.
        if(enabled){
            mSendCode.setEnabled(true);
            mSendCode.setTextColor(ContextCompat.getColor(activity,R.color.common_btn_green));
        } else {
            mSendCode.setTextColor(ContextCompat.getColor(activity,R.color.common_btn_green_alpha_50));
            mSendCode.setEnabled(false);
        }
    }

    // 验证码倒计时
    private void startCountDown() {
        // Cancels any earlier timer first, so two timers can never tick the same counter; after
        // this call the null check below always passes.
        stopCountDown();
        // The label starts at the current secondsLeft, for example 60, and the send button is
        // hidden until the countdown ends.
        mCountDown.setText(String.format(getString(R.string.msg_code_count_down), secondsLeft));
        ViewUtils.setVisibility(View.GONE, mSendCode);
        ViewUtils.setVisibility(View.VISIBLE, mCountDown);
        if(countDownTimer == null){
            countDownTimer = new Timer();
            countDownTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The runnable may run after the view field is gone, so the tick is
                            // skipped when it is null.
                            if(mCountDown != null){
                                secondsLeft--;
                                // Example: the first tick, one second after start, moves 60 to 59
                                // and relabels; the sixtieth tick reaches 0, stops the timer,
                                // restores 60 and shows the send button again.
                                if(secondsLeft <= 0){
                                    stopCountDown();
                                    secondsLeft = 60;
                                    ViewUtils.setVisibility(View.VISIBLE, mSendCode);
                                    ViewUtils.setVisibility(View.GONE, mCountDown);
                                }else {
                                    mCountDown.setText(String.format(getString(R.string.msg_code_count_down), secondsLeft));
                                }
                            }
                        }
                    });
                }
            }, 1000,1000);
        }
    }

    private DefaultAreaConfig findDefaultAreaConfig() {
        // Fixed list of area entries; the first entry (+1, US) is also the fallback when no entry
        // matches the language.
        String configString = "[{\"code\":\"+1\",\"language\":\"en\",\"logName\":\"US\"},{\"code\":\"+82\",\"language\":\"ko\",\"logName\":\"KR\"},{\"code\":\"+81\",\"language\":\"ja\",\"logName\":\"JP\"},{\"code\":\"+65\",\"language\":\"sg\",\"logName\":\"SG\"},{\"code\":\"+86\",\"language\":\"zh\",\"logName\":\"CN\"}]";
        List<DefaultAreaConfig> configs = JsonUtils.parseList(configString, DefaultAreaConfig.class);

        // Null is returned only when parsing yields no entries; applyAreaConfig then uses its own
        // defaults.
        if (CollectionUtils.isEmpty(configs)) {
            return null;
        }

        String language = LanguageUtils.getLanguage();
        // The first entry whose language equals the current one wins. Example: "ko" selects KR
        // with +82, while a language absent from the list, such as "fr", falls back to US with +1.
        for (int i = 0; i < configs.size(); i++) {
            DefaultAreaConfig config = configs.get(i);
            if (TextUtils.equals(language, config.getLanguage())) {
                return config;
            }
        }

        return configs.get(0);
    }

    // 设置默认的国家 CN +86
    private void applyAreaConfig(DefaultAreaConfig config) {
        if (config != null) {
            setAreaText(config.getLogName(), config.getCode());
            return;
        }

        // With no config, the comparison of two equal literals selects CN with +86.
        if (TextUtils.equals("Android_CN", "Android_CN")) {
            setAreaText("CN", "+86");
        } else {
            setAreaText("US", "+1");
        }
    }

    private void setAreaText(String areaName, String areaCodeText) {
        areaCN.setText(areaName);
        areaCode.setText(areaCodeText);
    }

    private void initBlockPuzzleDialog() {
        blockPuzzleDialog = new BlockPuzzleDialog(activity);
        blockPuzzleDialog.setOnResultsListener(new BlockPuzzleDialog.OnResultsListener() {
            @Override
            public void onCustomResult(String token, String pointJson, String d, String code, String captchaVerification) {
                ThumbCaptchaReq captchaReq = new ThumbCaptchaReq();
                captchaReq.setToken(token);
                captchaReq.setPointJson(pointJson);
                captchaReq.setCaptchaVerification(captchaVerification);
                sendMsgCode(captchaReq);
            }
        });
        blockPuzzleDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Setting the field to null after dismissal makes the next send-code click create
                // a fresh dialog through initBlockPuzzleDialog.
                if (blockPuzzleDialog != null) {
                    blockPuzzleDialog = null;
                }
            }
        });
    }

    private void initAgreementLink() {
        // A transparent highlight means tapping the link shows no coloured background behind it.
        mCheckBoxAgreement.setHighlightColor(getColor(android.R.color.transparent));
        SpannableString ssString = new SpannableString(mCheckBoxAgreement.getText());
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                WebActivity.start(activity, Url.getWebPrivacyPolicy(), getString(R.string.user_agreement));
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // The link is drawn in the button green with no underline and no shadow.
                ds.setColor(getColor(R.color.common_btn_green));
                ds.clearShadowLayer();
                ds.setUnderlineText(false);
            }
        };

        String agreementStr = mCheckBoxAgreement.getText().toString();
        String protocal = activity.getString(R.string.login_agreement_protacal_txt);
        // The agreement text must contain the protocol string: indexOf returns -1 otherwise, and
        // setSpan throws for a negative start.
        int start = agreementStr.indexOf(protocal);
        int end = start + protocal.length();
        ssString.setSpan(clickableSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // 设置新文本
        mCheckBoxAgreement.setText(ssString);
        // LinkMovementMethod is what routes taps to the ClickableSpan; without it the span is not
        // clickable.
        mCheckBoxAgreement.setMovementMethod(LinkMovementMethod.getInstance());
    }

   // 初始化监听事件
    private void initRadioGroupListener() {
        radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            // 选择的时候 清空验证码
            mMsgCodeEditText.setText("");
            if(checkedId == R.id.phone_radio) {
                // 手机号
                mEmailEditText.setText("");
                ViewUtils.setVisibility(View.VISIBLE, phoneIndexImg,llPhoneLinear);
                ViewUtils.setVisibility(View.GONE, emailIndexImg,llEmailLinear);
            } else {
                // 邮箱
                mPhoneEditText.setText("");
                ViewUtils.setVisibility(View.VISIBLE, emailIndexImg,llEmailLinear);
                ViewUtils.setVisibility(View.GONE, phoneIndexImg,llPhoneLinear);
            }
        });
    }

    /**
     * Called only from the captcha result, so the input is checked again here, as the field may
     * have changed while the captcha was shown.
     */
    private void sendMsgCode(ThumbCaptchaReq captchaReq) {
        int radioType = radioGroup.getCheckedRadioButtonId();
        // 选中手机号
        if(radioType == R.id.phone_radio){// phone
            String phone = mPhoneEditText.getText().toString().trim();
            if(TextUtils.isEmpty(phone)){
                showInputError(phoneEditLinear,mInputPhoneEmailErrorTip,getString(R.string.please_input_phone));
                return;
            }

            final String areaCodeText = areaCode.getText().toString();
            LogUtils.d(TAG, "发送短信验证码--areaCode--》" + areaCodeText);
            showLoading2("");
            // Stays disabled until notifyImgCodeError or notifyMsgCodeSendSucc turns it back on,
            // which blocks a second send while a request is pending.
            mSendCode.setEnabled(false);
            // Area code and number are joined with no separator; "+82" and "1012345678" become
            // "+821012345678".
            presenter.sendNewMsgCode(areaCodeText + phone,captchaReq);
        } else {// email
            String email = mEmailEditText.getText().toString().trim();
            if(TextUtils.isEmpty(email)){
                showInputError(emailLinear,mInputEmailErrorTip,getString(R.string.please_input_email));
                return;
            }
            showLoading2("");
            mSendCode.setEnabled(false);
            presenter.sendNewMsgCode(email,captchaReq);
        }
    }

    private void clearMsgCode() {
        mMsgCodeEditText.setText("");
        // After a successful send the old code is wiped and the keyboard opens on the code field,
        // ready for the new code.
        KeyboardUtils.showKeyboard(mMsgCodeEditText);
    }

    /**
     * The error background stays until the matching watcher sees an edit and restores the normal
     * background.
     */
    private void showInputError(ViewGroup contentLayout,TextView errorTip,String errorTipText) {
        contentLayout.setBackgroundResource(R.drawable.bg_login_edit_error_tip);
        errorTip.setText(errorTipText);
    }

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, LoginDialogActivity.class);
        activity.startActivity(intent);
        // Slides in from the bottom to match the sheet's bottom gravity.
        activity.overridePendingTransition(R.anim.slide_in_bottom, R.anim.slide_out_bottom);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.dialog_login_layout;
    }

    @Override
    protected void initData() {
        Window window = this.getWindow();
        // Bottom gravity, full display width, content height and a transparent window background
        // together make the activity look like a bottom sheet.
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(DisplayUtils.getDisplayWidth(activity),
                WindowManager.LayoutParams.WRAP_CONTENT);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        StatusBarUtil.clearDarkStatusBarIcon(this);

        // Send-code starts disabled because both account fields start empty; the watchers enable
        // it once text is entered.
        setSendCodeEnabled(false);
        mPhoneEditText.addTextChangedListener(phoneEmailWatcher);
        mEmailEditText.addTextChangedListener(phoneEmailWatcher);
        mMsgCodeEditText.addTextChangedListener(msgCodeWatcher);

        // The image's selected state is the agreement flag that login3 checks; it starts unticked.
        mCheckBoxImg.setSelected(false);

        initBlockPuzzleDialog();
        initAgreementLink();
        initRadioGroupListener();

        // Runs after the views are bound, since setAreaText writes to both area text views.
        DefaultAreaConfig config = findDefaultAreaConfig();
        applyAreaConfig(config);

    }

    @Override
    protected LoginDialogPresenter createPresenter() {
        return new LoginDialogPresenter();
    }

    @Override
    protected void initPresenter() {
        // Fixed portrait is requested on every API level except 26.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        super.initPresenter();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0x01 is the one passed to SwitchCityActivity from the area click, and the
        // chosen city arrives in the "city" extra.
        if (requestCode == 0x01 && resultCode == Activity.RESULT_OK) {
            CityEntity city = (CityEntity) data.getSerializableExtra("city");
            // 修改地区
            if (city != null) {
                setAreaText(city.getLogName(), city.getCode());
            }
        }
    }

    @Override
    protected void onDestroy() {
        // The countdown timer has to be stopped before the activity goes away, or its ticks keep
        // posting to a destroyed screen.
        stopCountDown();
        super.onDestroy();
    }

    @Override
    public void loginFail(int type, String msg) {
        mLoginBtn.setEnabled(true);
        dismissLoading();
        String failText = msg;
        // A non-empty server message is shown as it is; a generic failure text replaces an empty
        // one only for the three listed types, so other types with an empty message toast empty
        // text.
        if (TextUtils.isEmpty(failText)) {
            if (type == 41004 || type == 0 || type == 41006) {
                failText = getString(R.string.login_fail_txt);
            }
        }

        ToastUtil.showToast(failText);
    }

    // 登录成功
    @Override
    public void loginSucc() {
        mLoginBtn.setEnabled(true);
        dismissLoading();
        ToastUtil.showLoginSuccessToast(getString(R.string.login_success_tips));

        // Reports the successful login to analytics with the fixed "1001" value.
        AnalyticsUtils.onLoginSuccess(activity, "1001");
        // Other screens learn of the login through this event, then the sheet closes.
        EventBus.getDefault().post(new LoginEvent());
        finish();
    }

    @Override
    public void notifyImgCodeError(NetException netException) {
        dismissLoading();
        mSendCode.setEnabled(true);
        // Re-enabling lets the user retry, which starts again from the captcha.
        ToastUtil.showToast(netException.getMessage());
    }

    @Override
    public void notifyMsgCodeSendSucc() {
        dismissLoading();
        ToastUtil.showLoginSuccessToast(getString(R.string.verify_code_send));
        mSendCode.setEnabled(true);
        clearMsgCode();
        // The countdown hides the send button, so no new code can be requested until it ends.
        startCountDown();
    }

    private void login3() {
        LogUtils.d(TAG, "登录");
        // Checks run in order: network, account field, code, agreement; only the first failure is
        // reported.
        if(!(NetworkUtils.isNetworkAvailable(activity))) {
            ToastUtil.showToast(getResources().getString(R.string.network_error));
            return;
        }

        UserLoginReqBean userLoginReqBean = new UserLoginReqBean();
        String phone = null;
        String email = null;
        int radioType = radioGroup.getCheckedRadioButtonId();
        // 选中手机号
        if(radioType == R.id.phone_radio) {
            phone = mPhoneEditText.getText().toString().trim();
            if(TextUtils.isEmpty(phone)){
                showInputError(phoneEditLinear,mInputPhoneEmailErrorTip,getString(R.string.please_input_phone));
                return;
            }
            // Uses the same area-code-plus-number form as the code request, so the phone value
            // matches the number the code was sent to.
            userLoginReqBean.setPhone(areaCode.getText().toString() + phone);
        } else {// 邮箱
            email = mEmailEditText.getText().toString().trim();
            if(TextUtils.isEmpty(email)){
                showInputError(emailLinear,mInputEmailErrorTip,getString(R.string.please_input_email));
                return;
            }
            userLoginReqBean.setEmail(email);
        }

        String msgCode = mMsgCodeEditText.getText().toString().trim();
        if(TextUtils.isEmpty(msgCode)){
            showInputError(mInputMsgCodeLayout,mInputMsgCodeErrorTip,getString(R.string.please_input_msgcode));
            return;
        }

        // The keyboard is hidden so the toast about the agreement is not covered.
        if(!(mCheckBoxImg.isSelected())){
            KeyboardUtils.hideKeyboardFromActivity(activity);
            ToastUtil.showToast(getString(R.string.agreemnet_protocal));
            return;
        }

        KeyboardUtils.hideKeyboardFromActivity(activity);

        showLoading2("");
        userLoginReqBean.setVerifCode(msgCode);
        // The unique id is the OAID read from preferences.
        userLoginReqBean.setUniqueId(PreferenceHelperImpl.getPreferenceHelperImpl().getOAID());
        // Re-enabled by loginFail or loginSucc, which blocks duplicate login requests.
        mLoginBtn.setEnabled(false);
        presenter.ownLogin(userLoginReqBean,activity);
    }

    @OnClick({R.id.area_relative, R.id.tv_login_txt, R.id.tv_send_code, R.id.iv_checkbox_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.area_relative:
                // Fast repeat taps are ignored so the city picker opens once.
                if(ClickUtil.isFastClick()){
                    return;
                }
                SwitchCityActivity.start(this, 0x01);
                break;
            case R.id.iv_checkbox_login:
                // Toggles the agreement flag that login3 reads.
                if(mCheckBoxImg.isSelected()){
                    mCheckBoxImg.setSelected(false);
                } else {
                    mCheckBoxImg.setSelected(true);
                }
                break;
            case R.id.tv_send_code:
                if(ClickUtil.isFastClick()){
                    return;
                }

                // Checked before the captcha is shown, so no captcha is shown while offline.
                if(!(NetworkUtils.isNetworkAvailable(activity))) {
                    ToastUtil.showToast(getResources().getString(R.string.network_error));
                    return;
                }


                int radioType = radioGroup.getCheckedRadioButtonId();
                // 选中手机号
                if(radioType == R.id.phone_radio) {// phone
                    String phone = mPhoneEditText.getText().toString().trim();
                    if(TextUtils.isEmpty(phone)) {
                        showInputError(phoneEditLinear,mInputPhoneEmailErrorTip,getString(R.string.please_input_phone));
                        return;
                    }
                } else {// email
                    String email = mEmailEditText.getText().toString().trim();
                    if(TextUtils.isEmpty(email)){
                        showInputError(emailLinear,mInputEmailErrorTip,getString(R.string.please_input_email));
                        return;
                    }
                }

                // The field is null after the dialog was dismissed, so a new one is built first.
                if(blockPuzzleDialog == null){
                    initBlockPuzzleDialog();
                }
                // The code is sent only from the captcha result callback, never straight from this
                // click.
                blockPuzzleDialog.show();

                break;
            case R.id.tv_login_txt:
                if(ClickUtil.isFastClick()){
                    return;
                }
                login3();

                break;
        }
    }

}
