/*
 * Shows a bottom dialog for editing subtitle text. start passes the existing text in the
 * "edittext" extra. initData puts that text in the field with the cursor at the end and opens the
 * keyboard. Tapping complete returns the trimmed text under the same key with RESULT_OK. A global
 * layout listener on the decor view compares the visible frame with its first measured height and
 * raises the root layout above the keyboard.
 */
package com.belriria.animix.ui.video;

import android.app.Activity;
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

import butterknife.BindView;
import butterknife.OnClick;

import com.belriria.animix.base.activity.BaseActivity;
import com.belriria.animix.cn.R;
import com.belriria.animix.contract.SubtitlePromptDialogContract;
import com.belriria.animix.util.DensityUtils;
import com.belriria.animix.util.DisplayUtils;
import com.belriria.animix.util.KeyboardUtils;
import com.belriria.animix.util.LogUtils;
import com.belriria.animix.util.StatusBarUtil;

import app.presenter.SubtitlePromptDialogPresenter;

public class SubtitlePromptDialogActivity extends BaseActivity<SubtitlePromptDialogPresenter> implements SubtitlePromptDialogContract.View {
    private static final String TAG = "SubtitlePromptDialogActivity";

    @BindView(R.id.root_layout)
    LinearLayout rootView;
    @BindView(R.id.subtitle_edittext)
    EditText mEditText;

    /**
     * Zero means no height has been measured yet. The first layout pass records the full visible
     * height, which is taken as the height with the keyboard closed.
     */
    private int initialWindowHeight;

    // Lifts the root layout above the soft keyboard when it opens.
    private final ViewTreeObserver.OnGlobalLayoutListener keyboardLayoutListener = new
            ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    Rect r = new Rect();
                    getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
                    // The first callback only records the baseline and changes no margin.
                    if (initialWindowHeight == 0) {
                        initialWindowHeight = r.height();
                    } else {
                        if (initialWindowHeight > r.height()) {
                            LogUtils.debug(TAG, "keyboard opened--->");
                            // Example: a baseline of 2000 px and a visible height of 1200 px give
                            // a keyboard of 800 px. At density 3, 20 dp is 60 px, so the bottom
                            // margin becomes 740 px.
                            int keyboardHeight = initialWindowHeight - r.height();
                            ((ViewGroup.MarginLayoutParams) rootView.getLayoutParams()).bottomMargin = (keyboardHeight - DensityUtils.dp2px(context, 20.0F));
                        } else {
                            LogUtils.debug(TAG, "keyboard hidden--->");
                            ((ViewGroup.MarginLayoutParams) rootView.getLayoutParams()).bottomMargin = 0;
                        }
                        // The margin was changed directly on the existing layout params, so a new
                        // layout pass must be requested for it to take effect.
                        rootView.requestLayout();
                    }
                }
            };

    private final TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
        }
    };

    @Override
    protected SubtitlePromptDialogPresenter createPresenter() {
        return new SubtitlePromptDialogPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_subtitle_prompt_layout;
    }

    @Override
    protected void initPresenter() {
        // Locks the screen to portrait, except on Android 8.0 (API 26).
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        super.initPresenter();
    }

    @Override
    protected void initData() {
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(DisplayUtils.getDisplayWidth(context), ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        StatusBarUtil.clearDarkStatusBarIcon(SubtitlePromptDialogActivity.this);

        Intent intent = getIntent();
        String editText = intent.getStringExtra("edittext");
        // A missing or empty extra leaves the field empty; otherwise the cursor is placed after
        // the last character.
        if (!TextUtils.isEmpty(editText)) {
            mEditText.setText(editText);
            mEditText.setSelection(editText.length());
        }
        mEditText.addTextChangedListener(textWatcher);
        // The keyboard-lift listener is registered before the keyboard is requested, so the first
        // layout pass records the height without the keyboard.
        getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(keyboardLayoutListener);
        KeyboardUtils.showKeyboard(mEditText);
    }

    @OnClick({R.id.tv_complete_txt})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_complete_txt:
                // The keyboard is hidden before the result is set and the activity finishes.
                KeyboardUtils.hideKeyboardFromActivity(context);
                Intent intent = new Intent();
                // Leading and trailing whitespace is trimmed, so text made only of spaces comes
                // back as an empty string.
                intent.putExtra("edittext", mEditText.getText().toString().trim());
                setResult(Activity.RESULT_OK, intent);
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Launches the dialog for a result with a slide-from-bottom animation. The caller reads the
     * edited text under "edittext" for the given requestCode.
     */
    public static void start(Activity activity, String value, int requestCode) {
        Intent intent = new Intent(activity, SubtitlePromptDialogActivity.class);
        intent.putExtra("edittext", value);
        activity.startActivityForResult(intent, requestCode);
        activity.overridePendingTransition(R.anim.slide_in_bottom, R.anim.slide_out_bottom);
    }
}
