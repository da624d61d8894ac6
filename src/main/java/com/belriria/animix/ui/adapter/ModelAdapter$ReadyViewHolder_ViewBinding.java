/*
 * Resolves the relative layout, model image and selection background image of
 * ModelAdapter.ReadyViewHolder by id from the item view, and stores them in the holder. unbind
 * clears those three fields again and can run only once per instance.
 */
package com.belriria.animix.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belriria.animix.cn.R;

public class ModelAdapter$ReadyViewHolder_ViewBinding implements Unbinder {
    private ModelAdapter.ReadyViewHolder target;

    @UiThread
    public ModelAdapter$ReadyViewHolder_ViewBinding(ModelAdapter.ReadyViewHolder target,
            View source) {
        this.target = target;

        target.modelRelative = Utils.findRequiredViewAsType(source, R.id.my_model_relative, "field 'modelRelative'", RelativeLayout.class);
        target.modelImg = Utils.findRequiredViewAsType(source, R.id.my_model_img, "field 'modelImg'", ImageView.class);
        target.selectModelBg = Utils.findRequiredViewAsType(source, R.id.my_model_bg_img, "field 'selectModelBg'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ModelAdapter.ReadyViewHolder target = this.target;
        // Because this.target is nulled right after this check, a repeated unbind call throws
        // IllegalStateException here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.modelRelative = null;
        target.modelImg = null;
        target.selectModelBg = null;
    }
}
