/*
 * Shows and hides the soft keyboard through InputMethodManager. Hiding uses the window token of
 * the focused view or of a given view, while showing first makes an EditText focusable and
 * focused, then asks for the keyboard 200 ms later.
 */
package com.belriria.animix.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class KeyboardUtils {
    // 关闭软键盘
    public static void hideKeyboardFromActivity(Activity activity) {
        // With no focused view there is no window token to use, so the method does nothing.
        View view = activity.getCurrentFocus();
        if(view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService( Context.INPUT_METHOD_SERVICE);
            if(imm==null){
                return;
            }
            // HIDE_NOT_ALWAYS leaves the keyboard up if it was shown explicitly rather than
            // implicitly.
            imm.hideSoftInputFromWindow(view.getWindowToken(),  InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * The same as hideKeyboardFromActivity.
     */
    public static void hideKeyboard(Activity activity) {
        hideKeyboardFromActivity(activity);
    }

    /**
     * context is only used to get the service; the window token comes from v, which must be
     * attached to a window for the token to be non-null.
     */
    public static void hideKeyboard(Context context, View v) {
        if(v==null){
            return;
        }
        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if(inputMethodManager==null){
            return;
        }
        inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    public static void showKeyboard(final EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        final InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // imm is looked up once, before the delay; the 200 ms gives requestFocus time to take
        // effect before showSoftInput runs.
        editText.postDelayed(new Runnable() {
            @Override
            public void run() {
                if(imm!=null){
                    imm.showSoftInput(editText, 0);
                }
            }
        }, 200);
    }
}
