/*
 * Connects the five view fields of ModelAdapter.GenerateViewHolder to their views in an inflated
 * item layout, and clears them again. The constructor looks up each id in the source view and
 * casts it to the field's type. unbind nulls the fields and works only once per binding instance.
 */
package com.belriria.animix.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belriria.animix.cn.R;

public class ModelAdapter$GenerateViewHolder_ViewBinding implements Unbinder {
    private ModelAdapter.GenerateViewHolder target;

    @UiThread
    public ModelAdapter$GenerateViewHolder_ViewBinding(ModelAdapter.GenerateViewHolder target,
            View source) {
        this.target = target;

        // findRequiredViewAsType throws an exception naming the field when the id is missing or
        // the view has another type, so a mismatched layout fails at bind time rather than later.
        target.generateIngLayout = Utils.findRequiredViewAsType(source, R.id.my_generate_ing_layout, "field 'generateIngLayout'", RelativeLayout.class);
        target.personIcon = Utils.findRequiredViewAsType(source, R.id.person_icon, "field 'personIcon'", ImageView.class);
        target.failStatusText = Utils.findRequiredViewAsType(source, R.id.fail_status, "field 'failStatusText'", TextView.class);
        target.generateStatusText = Utils.findRequiredViewAsType(source, R.id.generate_status_text, "field 'generateStatusText'", TextView.class);
        target.clickRetryText = Utils.findRequiredViewAsType(source, R.id.click_retry_txt, "field 'clickRetryText'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ModelAdapter.GenerateViewHolder target = this.target;
        // target is cleared before the fields are, so any second unbind call lands here and throws
        // instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.generateIngLayout = null;
        target.personIcon = null;
        target.failStatusText = null;
        target.generateStatusText = null;
        target.clickRetryText = null;
    }
}
