/*
 * Attaches the title, photo list and confirm button of an ActiveUploadPhotoActivity from its
 * inflated layout. It routes clicks on the confirm, arrow and back views to the activity's single
 * onViewClicked method, which must tell them apart by view id. The three clickable views are kept
 * in fields only so that unbind can remove their listeners. unbind nulls the target's fields and
 * throws if it is called a second time.
 */
package com.belriria.animix.ui.active;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belriria.animix.cn.R;

public class ActiveUploadPhotoActivity_ViewBinding implements Unbinder {
    private ActiveUploadPhotoActivity target;

    private View confirmBtnView;

    private View arrowView;

    /**
     * The back view, like the arrow, is bound only for its click and never assigned to a target
     * field.
     */
    private View backView;

    @UiThread
    public ActiveUploadPhotoActivity_ViewBinding(final ActiveUploadPhotoActivity target, View source) {
        this.target = target;

        View view;
        target.title = Utils.findRequiredViewAsType(source, R.id.common_toolbar_title_tv, "field 'title'", TextView.class);
        target.mTakePhotoRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview_take_photo, "field 'mTakePhotoRecyclerView'", RecyclerView.class);
        // The confirm button is both a field and a click source, so it is found once and then cast
        // to TextView. A wrong type fails with the field description.
        view = Utils.findRequiredView(source, R.id.tv_confirm_btn, "field 'mConfirmBtn' and method 'onViewClicked'");
        target.mConfirmBtn = Utils.castView(view, R.id.tv_confirm_btn, "field 'mConfirmBtn'", TextView.class);
        confirmBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Each lookup reuses the local view variable, so each clickable view must be copied into
        // its own field right after lookup, or unbind could not reach it.
        view = Utils.findRequiredView(source, R.id.tv_arrow, "method 'onViewClicked'");
        arrowView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_back, "method 'onViewClicked'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ActiveUploadPhotoActivity target = this.target;
        // Guards against double unbinding, which would otherwise hit the already-nulled view
        // fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.mTakePhotoRecyclerView = null;
        target.mConfirmBtn = null;

        // The order does not matter here because the target's fields were already cleared above
        // and these views are held separately.
        confirmBtnView.setOnClickListener(null);
        confirmBtnView = null;
        arrowView.setOnClickListener(null);
        arrowView = null;
        backView.setOnClickListener(null);
        backView = null;
    }

}
