/*
 * Unbinder for WindowManager. Its constructor looks up the required ll_phone_linear LinearLayout
 * in the source view and then throws, and unbind always throws IllegalStateException.
 */
package com.belriria.animix.manager;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belriria.animix.cn.R;

public class WindowManager_ViewBinding implements Unbinder {

    @UiThread
    public WindowManager_ViewBinding(final WindowManager target, View source) {
        // findRequiredViewAsType fails with an exception if the view is missing or is not a
        // LinearLayout.
        LinearLayout llPhoneLinear = Utils.findRequiredViewAsType(source, R.id.ll_phone_linear, "field 'llPhoneLinear'", LinearLayout.class);
        // The target has no field to bind the view to, so binding always fails
        throw null;
    }

    @Override
    @CallSuper
    public void unbind() {
        throw new IllegalStateException("Bindings already cleared.");
    }
}
