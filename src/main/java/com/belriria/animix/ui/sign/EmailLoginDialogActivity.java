/*
 * Runs an email sign-in sheet pinned to the bottom of the screen. The user types an email, passes
 * a block-puzzle captcha to request a verification code, then submits the email and the code. The
 * send path runs onViewClicked → captcha dialog → sendMsgCode → presenter.sendNewMsgCode, answered
 * by notifyMsgCodeSendSucc or notifyImgCodeError. The login path runs login2 → presenter.ownLogin,
 * answered by loginSucc or loginFail. After a code is sent, a one-second Timer counts down in
 * place of the send button, and a global layout listener lifts the sheet above the soft keyboard.
 */
package com.belriria.animix.ui.sign;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Rect;
import android.os.Build;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.belriria.animix.base.activity.BaseActivity;
import com.belriria.animix.cn.R;
import com.belriria.animix.contract.EmailLoginDialogContract;
import com.belriria.animix.model.bean.req.ThumbCaptchaReq;
import com.belriria.animix.model.bean.req.UserLoginReqBean;
import com.belriria.animix.model.event.LoginEvent;
import com.belriria.animix.model.prefs.PreferenceHelperImpl;
import com.belriria.animix.util.AnalyticsUtils;
import com.belriria.animix.util.ClickUtil;
import com.belriria.animix.util.DensityUtils;
import com.belriria.animix.util.DisplayUtils;
import com.belriria.animix.util.KeyboardUtils;
import com.belriria.animix.util.LogUtils;
import com.belriria.animix.util.NetworkUtils;
import com.belriria.animix.util.StatusBarUtil;
import com.belriria.animix.util.ToastUtil;
import com.belriria.animix.util.ViewUtils;
import com.example.verificationcodejavademo.widget.BlockPuzzleDialog;

import java.util.Timer;
import java.util.TimerTask;

import app.presenter.EmailLoginDialogPresenter;

import org.greenrobot.eventbus.EventBus;

import app.network.NetException;

public class EmailLoginDialogActivity extends BaseActivity<EmailLoginDialogPresenter> implements EmailLoginDialogContract.View {
    private static final String TAG = EmailLoginDialogActivity.class.getSimpleName();

    @BindView(R.id.ll_email_linear)
    LinearLayout llEmailLinear;

    @BindView(R.id.email_linear)
    LinearLayout emailLinear;

    @BindView(R.id.email_edit)
    EditText mEmailEditText;

    @BindView(R.id.et_msg_code)
    EditText mMsgCodeEditText;

    @BindView(R.id.tv_send_code)
    TextView mSendCode;

    @BindView(R.id.tv_count_down)
    TextView mCountDown;

    @BindView(R.id.tv_login_txt)
    TextView mLoginBtn;

    @BindView(R.id.ll_input_phone_email_layout)
    LinearLayout mInputPhoneEmailLayout;
    @BindView(R.id.tv_input_email_error_tips_txt)
    TextView mInputEmailErrorTip;
    @BindView(R.id.ll_input_msg_code_layout)
    LinearLayout mInputMsgCodeLayout;
    @BindView(R.id.tv_input_msg_code_error_tips_txt)
    TextView mInputMsgCodeErrorTip;
    @BindView(R.id.root_layout)
    LinearLayout rootView;

    /**
     * Visible window height seen at the first layout pass, where 0 means not yet recorded; later
     * passes compare against this baseline to tell whether the keyboard is up.
     */
    private int lastVisibleHeight;
    /**
     * Created in initData and again on demand after each dismissal, because the dismiss listener
     * nulls it.
     */
    private BlockPuzzleDialog captchaDialog;

    /**
     * Seconds left before a new code may be requested; it is changed only inside ticks posted to
     * the main thread and goes back to 60 when it reaches 0.
     */
    private int countDown = 60;


    /**
     * Non-null only while a countdown is running; stopCountDown cancels it and clears the
     * reference.
     */
    private Timer countDownTimer;

    private void stopCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }


    /**
     * The enabled state follows whether the email field has non-blank text; the disabled look uses
     * a half-transparent green.
     */
    private void updateSendCodeState(boolean checkCanSend) {
        if (checkCanSend) {
            mSendCode.setEnabled(true);
            mSendCode.setTextColor(ContextCompat.getColor(activity, R.color.common_btn_green));
        } else {
            mSendCode.setTextColor(ContextCompat.getColor(activity, R.color.common_btn_green_alpha_50));
            mSendCode.setEnabled(false);
        }
    }

    /**
     * Cancels any running timer, shows the starting number in place of the send button, then ticks
     * every second after a one-second delay. Timer threads must not touch views, so each tick
     * posts to the UI thread. Example: starting from 60, the first tick shows 59, and the 60th
     * tick reaches 0, stops the timer, restores 60 and brings the send button back.
     */
    private void startCountDown() {
        stopCountDown();
        mCountDown.setText(String.format(getString(R.string.msg_code_count_down), countDown));
        ViewUtils.setVisibility(View.GONE, mSendCode);
        ViewUtils.setVisibility(View.VISIBLE, mCountDown);
        if (countDownTimer == null) {
            countDownTimer = new Timer();
            countDownTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Stops a tick that arrives after the bound views were cleared from
                            // doing anything.
                            if (mCountDown == null)
                                return;
                            countDown--;
                            if (countDown <= 0) {
                                stopCountDown();
                                countDown = 60;
                                ViewUtils.setVisibility(View.VISIBLE, mSendCode);
                                ViewUtils.setVisibility(View.GONE, mCountDown);
                            } else {
                                mCountDown.setText(String.format(getString(R.string.msg_code_count_down), countDown));
                            }


                        }
                    });

                }
            }, 1000, 1000);
        }
    }

    /**
     * A passed captcha returns its token, point data and verification string, which are packed
     * into a ThumbCaptchaReq and used to request the email code.
     */
    private void initCaptchaDialog() {
        captchaDialog = new BlockPuzzleDialog(activity);
        captchaDialog.setOnResultsListener(new BlockPuzzleDialog.OnResultsListener() {

            @Override
            public void onCustomResult(String token, String pointJson, String clientUid, String ts, String captchaVerification) {
                ThumbCaptchaReq thumbCaptchaReq = new ThumbCaptchaReq();
                thumbCaptchaReq.setToken(token);
                thumbCaptchaReq.setPointJson(pointJson);
                thumbCaptchaReq.setCaptchaVerification(captchaVerification);
                sendMsgCode(thumbCaptchaReq);
            }

        });

        captchaDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Dropping the reference makes the next send-code tap build a fresh dialog instead
                // of reusing one that was dismissed.
                captchaDialog = null;
            }
        });
    }

    /**
     * Checks the email again because this runs after the captcha, when the field may have been
     * edited. The send button stays disabled until the presenter answers through
     * notifyMsgCodeSendSucc or notifyImgCodeError.
     */
    private void sendMsgCode(ThumbCaptchaReq thumbCaptchaReq) {
        String email = mEmailEditText.getText().toString().trim();
        if (TextUtils.isEmpty(email)) {
            showInputError(emailLinear, mInputEmailErrorTip, getString(R.string.please_input_email));
            return;
        }
        showLoading2("");
        mSendCode.setEnabled(false);
        presenter.sendNewMsgCode(email, thumbCaptchaReq);

    }


    /**
     * Empties the code field and opens the keyboard on it, so the code just sent can be typed
     * straight away.
     */
    private void clearMsgCode() {
        mMsgCodeEditText.setText("");
        KeyboardUtils.showKeyboard(mMsgCodeEditText);
    }

    /**
     * Gives a field the error background and writes the message under it; the field's text watcher
     * undoes both on the next edit.
     */
    private void showInputError(ViewGroup view, TextView tipsTxt, String tips) {
        view.setBackgroundResource(R.drawable.bg_login_edit_error_tip);
        tipsTxt.setText(tips);
    }

    /**
     * Opens the sheet from another activity with a slide-from-bottom transition.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, EmailLoginDialogActivity.class);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.slide_in_bottom, R.anim.slide_out_bottom);
    }

    /**
     * The checks run in the order network, email, code, and the first failure stops the attempt
     * with a toast or a field error. If all pass, the login button stays disabled until loginSucc
     * or loginFail enables it again, and the request carries the OAID from preferences as its
     * unique id.
     */
    private void login2() {
        LogUtils.d(TAG, "登录");
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            ToastUtil.showToast(getResources().getString(R.string.network_error));
            return;
        }

        UserLoginReqBean userLoginReqBean = new UserLoginReqBean();
        String email = mEmailEditText.getText().toString().trim();
        if (TextUtils.isEmpty(email)) {
            showInputError(emailLinear, mInputEmailErrorTip, getString(R.string.please_input_email));
            return;
        }
        userLoginReqBean.setEmail(email);
        String msgCode = mMsgCodeEditText.getText().toString().trim();
        if (TextUtils.isEmpty(msgCode)) {
            showInputError(mInputMsgCodeLayout, mInputMsgCodeErrorTip, getString(R.string.please_input_msgcode));
            return;
        }
        KeyboardUtils.hideKeyboardFromActivity(activity);

        showLoading2("");
        userLoginReqBean.setVerifCode(msgCode);
        userLoginReqBean.setUniqueId(PreferenceHelperImpl.getPreferenceHelperImpl().getOAID());
        mLoginBtn.setEnabled(false);
        presenter.ownLogin(userLoginReqBean, activity);

    }

    @Override
    protected EmailLoginDialogPresenter createPresenter() {
        return new EmailLoginDialogPresenter();
    }


    /**
     * Both outcomes enable the button again and close the loading view. A generic failure text
     * replaces an empty message only for the three codes listed here; any other code shows the
     * message as received.
     */
    @Override
    public void loginFail(int code, String message) {
        mLoginBtn.setEnabled(true);
        dismissLoading();
        if (TextUtils.isEmpty(message) && (code == 41004 || code == 0 || code == 41006)) {
            message = getString(R.string.login_fail_txt);
        }
        ToastUtil.showToast(message);
    }

    /**
     * Posts a LoginEvent on the default EventBus so other screens can react, logs an analytics
     * event, then closes the sheet.
     */
    @Override
    public void loginSucc() {
        mLoginBtn.setEnabled(true);
        dismissLoading();
        ToastUtil.showLoginSuccessToast(getString(R.string.login_success_tips));
        AnalyticsUtils.logEvent(activity, "1001");
        EventBus.getDefault().post(new LoginEvent());
        finish();
    }

    /**
     * On a captcha or send failure, enables the send button again and shows the exception text; no
     * countdown starts.
     */
    @Override
    public void notifyImgCodeError(NetException exception) {
        dismissLoading();
        mSendCode.setEnabled(true);
        ToastUtil.showToast(exception.getMessage());

    }

    /**
     * Enables the send button before startCountDown hides it behind the countdown, so the button
     * is usable once the countdown ends.
     */
    @Override
    public void notifyMsgCodeSendSucc() {
        dismissLoading();
        ToastUtil.showLoginSuccessToast(getString(R.string.verify_code_send));
        mSendCode.setEnabled(true);
        clearMsgCode();
        startCountDown();
    }

    /**
     * Removing the layout listener and cancelling the timer here stops callbacks from reaching
     * this activity after it is destroyed.
     */
    @Override
    protected void onDestroy() {
        getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(globalLayoutListener);
        stopCountDown();
        super.onDestroy();
    }

    /**
     * ClickUtil.isFastClick adds a second debounce on top of the binding's click listener.
     * Send-code checks the network and a non-blank email before showing the captcha; the code
     * request itself waits for the captcha result.
     */
    @OnClick({R.id.tv_send_code, R.id.tv_login_txt})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_send_code:
                if (ClickUtil.isFastClick()) return;
                if (!NetworkUtils.isNetworkAvailable(activity)) {
                    ToastUtil.showToast(getResources().getString(R.string.network_error));
                    return;
                }
                String account = mEmailEditText.getText().toString().trim();
                if (TextUtils.isEmpty(account)) {
                    showInputError(emailLinear, mInputEmailErrorTip, getString(R.string.please_input_email));
                    return;
                }

                if (captchaDialog == null)
                    initCaptchaDialog();
                captchaDialog.show();
                break;
            case R.id.tv_login_txt:
                if (ClickUtil.isFastClick()) return;
                login2();
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_email_login_layout;
    }

    /**
     * Turns the window into a full-width, content-high sheet at the bottom with a transparent
     * background, and starts the send button disabled until an email is typed. It then hooks up
     * the text watchers, the captcha dialog and the keyboard listener.
     */
    @Override
    protected void initData() {
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(DisplayUtils.getDisplayWidth(activity), WindowManager.LayoutParams.WRAP_CONTENT);
        window.setBackgroundDrawableResource(android.R.color.transparent);

        StatusBarUtil.clearDarkStatusBarIcon(this);
        updateSendCodeState(false);
        mEmailEditText.addTextChangedListener(emailWatcher);
        mMsgCodeEditText.addTextChangedListener(msgCodeWatcher);

        initCaptchaDialog();
        getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);

    }

    /**
     * Portrait is requested on every Android release except API 26 (Android O), and always before
     * the base presenter setup runs.
     */
    @Override
    protected void initPresenter() {
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        super.initPresenter();

    }

    /**
     * Detects the keyboard by how much the visible display frame shrinks. Example at density 3:
     * the first pass records 2000 px, then a 1200 px frame means an 800 px keyboard, so the sheet
     * gets a bottom margin of 800 − 150 = 650 px. Any frame not smaller than the baseline sets the
     * margin back to 0. The baseline is recorded only once.
     */
    private final ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            // 判断软键盘是否弹出
            Rect rect = new Rect();
            getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);


            int visibleHeight = rect.height();
            // The first pass only records the baseline and moves nothing.
            if (lastVisibleHeight == 0) {
                lastVisibleHeight = visibleHeight;
                return;
            }

            if (lastVisibleHeight > visibleHeight) {
                LogUtils.d(TAG, "keyboard opened--->");
                int keyboardHeight = lastVisibleHeight - visibleHeight;
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) rootView.getLayoutParams();
                params.bottomMargin = keyboardHeight - DensityUtils.dpToPx(activity, 50.0F);
            } else {
                LogUtils.d(TAG, "keyboard hidden--->");
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) rootView.getLayoutParams();
                params.bottomMargin = 0;
            }
            rootView.requestLayout();
        }

    };

    private final TextWatcher emailWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        // Any edit clears the email error styling and checks again whether a code can be
        // requested.
        @Override
        public void afterTextChanged(Editable s) {
            String text = s.toString().trim();
            mInputEmailErrorTip.setText("");
            emailLinear.setBackgroundResource(R.drawable.bg_login_edit);
            updateSendCodeState(text.length() > 0);

        }
    };
    private final TextWatcher msgCodeWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        // Any edit clears the code field's error background and message.
        @Override
        public void afterTextChanged(Editable s) {
            String text = s.toString().trim();
            mInputMsgCodeLayout.setBackgroundResource(R.drawable.bg_login_edit);
            mInputMsgCodeErrorTip.setText("");

        }
    };
}
