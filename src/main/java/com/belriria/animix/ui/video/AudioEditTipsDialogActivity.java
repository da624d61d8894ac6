/*
 * Runs a dialog-style activity for editing one piece of text. The window is anchored to the
 * bottom, spans the display width and has a transparent background. The text is prefilled from the
 * "edittext" intent extra and, when complete is tapped, is returned trimmed under the same key
 * with RESULT_OK. A TextWatcher keeps a counter in step with the trimmed length. A global layout
 * listener on the decor view compares the visible window height with its first measurement to
 * detect the soft keyboard, then lifts the root layout by a bottom margin and shows the complete
 * bar. initData adds the listener and onDestroy removes it.
 */
package com.belriria.animix.ui.video;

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
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belriria.animix.base.activity.BaseActivity;
import com.belriria.animix.cn.R;
import com.belriria.animix.contract.AudioEditTipsDialogContract;
import com.belriria.animix.util.ViewUtils;
import com.belriria.animix.util.LogUtils;
import com.belriria.animix.util.DisplayUtils;
import com.belriria.animix.util.KeyboardUtils;
import com.belriria.animix.util.StatusBarUtil;

import app.presenter.AudioEditTipsDialogPresenter;

public class AudioEditTipsDialogActivity extends BaseActivity<AudioEditTipsDialogPresenter> implements AudioEditTipsDialogContract.View {
    private static final String TAG = "AudioEditTipsDialogActivity";

    @BindView(R.id.subtitle_edittext)
    EditText mEditText;
    @BindView(R.id.root_layout)
    LinearLayout rootView;
    @BindView(R.id.rl_complete_layout)
    RelativeLayout mCompleteLayout;
    @BindView(R.id.tv_edit_count)
    TextView mCount;


    /**
     * Height of the visible frame from the first layout pass, where 0 means not measured yet.
     * Later offsets are measured against it, so they are only right if it was taken before the
     * keyboard appeared.
     */
    private int mInitialHeight;
    /**
     * Set once a shrunken height has been seen on three layout passes. While it is false, each
     * shrunken pass reapplies the margin, and the hidden branch acts only when it is true.
     */
    private boolean mKeyboardVisible = false;
    /**
     * Counts shrunken passes while mKeyboardVisible is false. It is reset to 0 when it reaches 3
     * and when the keyboard is hidden.
     */
    private int mKeyboardCount = 0;

    private final ViewTreeObserver.OnGlobalLayoutListener mGlobalLayoutListener = new  ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            Rect r = new Rect();
            getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
            if (mInitialHeight == 0) {
                //mInitialHeight 为窗口可见区域初始高度，r.bottom - r.top 计算的内容区域高度
                mInitialHeight = r.height();
            }  else if (mInitialHeight > r.height()){
                LogUtils.log(TAG, "keyboard opened--->");
                if (!mKeyboardVisible){
                    mKeyboardCount ++;
                    // On the third shrunken pass the keyboard is taken as settled. The margin from
                    // this pass is still applied below, and later shrunken passes are skipped.
                    if (mKeyboardCount >= 3){
                        mKeyboardCount = 0;
                        mKeyboardVisible = true;
                    }
                    //软键盘弹起，多次监听高度变化，直至固定
                    int offset = mInitialHeight - r.height();
                    ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams)rootView.getLayoutParams();
                    params.bottomMargin = offset;
                    ViewUtils.setVisibility(View.VISIBLE, mCompleteLayout);
                    // Asks for a new layout so the changed bottomMargin takes effect.
                    rootView.requestLayout();
                }
            }  else {
                LogUtils.log(TAG, "keyboard hidden--->");
                // A height equal to or above the initial value lands here, but the layout is reset
                // only if the keyboard was marked visible: the margin goes back to 0 and the
                // complete bar is hidden.
                if (mKeyboardVisible){
                    mKeyboardCount = 0;
                    mKeyboardVisible = false;
                    ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams)rootView.getLayoutParams();
                    params.bottomMargin = 0;
                    ViewUtils.setVisibility(View.GONE, mCompleteLayout);
                    rootView.requestLayout();
                }
            }
        }
    };

    private final TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {}

        @Override
        public void afterTextChanged(Editable editable) {
            // The count uses the trimmed text, so "  ab " shows 2, matching the trimmed string
            // returned on completion.
            String inputTxt = editable.toString().trim();
            int length = inputTxt.length();
            mCount.setText(String.valueOf(length));
        }
    };

    @Override
    protected void initData() {
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        // Full display width with content height, placed at the bottom by the gravity set above.
        window.setLayout(DisplayUtils.getDisplayWidth(activity), ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        StatusBarUtil.clearDarkStatusBarIcon(this);

        // Prefill happens only for a non-empty extra. The counter is set by hand here because the
        // TextWatcher is attached after setText and does not see this change.
        String inputTxt = getIntent().getStringExtra("edittext");
        if (!TextUtils.isEmpty(inputTxt)) {
            mEditText.setText(inputTxt);
            mEditText.setSelection(inputTxt.length());
            mCount.setText(String.valueOf(inputTxt.trim().length()));
        }
        mEditText.addTextChangedListener(mTextWatcher);

        // Attached before showKeyboard, so it observes the height change the keyboard causes.
        getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(mGlobalLayoutListener);

        KeyboardUtils.showKeyboard(mEditText);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_audio_edit_tips_layout;
    }

    @Override
    protected void initPresenter() {
        // Portrait is requested on every SDK level except exactly Android 8.0 (API 26), and always
        // before super.initPresenter runs.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        super.initPresenter();
    }

    @Override
    protected void onDestroy() {
        // Removes the listener from the decor view's observer, so layout passes after destroy no
        // longer call into this activity.
        getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(mGlobalLayoutListener);
        super.onDestroy();
    }

    @Override
    protected AudioEditTipsDialogPresenter createPresenter() {
        return new AudioEditTipsDialogPresenter();
    }

    @OnClick({R.id.tv_complete_txt, R.id.clear_text})
    public void onViewClicked(View view) {
        final int id = view.getId();
        if (id == R.id.tv_complete_txt) {
            // Hides the keyboard, then returns the trimmed text under "edittext", the same key
            // initData reads, and finishes.
            KeyboardUtils.hideKeyboardFromActivity(activity);
            Intent intent = new Intent();
            intent.putExtra("edittext", mEditText.getText().toString().trim());
            setResult(RESULT_OK, intent);
            finish();
        } else if (id == R.id.clear_text) {
            // setText("") also fires the TextWatcher, which writes 0 too. The explicit count keeps
            // the display at 0 either way.
            mEditText.setText("");
            mCount.setText(String.valueOf(0));
        }
    }
}
