/*
 * Binds SendStarSpareCardActivity to its layout. The constructor stores the card container in
 * mImgLayout and routes clicks on the back and start views to onViewClicked, which picks the
 * action by view id. unbind may run only once; it nulls the field and removes both click
 * listeners.
 */
package com.belriria.animix.cn.ui.spare;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belriria.animix.cn.R;
import com.belriria.animix.cn.widget.CardSwitchView;

public class SendStarSpareCardActivity_ViewBinding implements Unbinder {
    private SendStarSpareCardActivity target;

    /**
     * Held only so unbind can clear the listener. startView serves the same purpose.
     */
    private View backView;

    private View startView;

    @UiThread
    public SendStarSpareCardActivity_ViewBinding(SendStarSpareCardActivity target, View source) {
        this.target = target;

        View view;
        // Throws at bind time if the id is absent or the view is not a CardSwitchView.
        target.mImgLayout = Utils.findRequiredViewAsType(source, R.id.imgLayout, "field 'mImgLayout'", CardSwitchView.class);
        view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.start, "method 'onViewClicked'");
        startView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SendStarSpareCardActivity target = this.target;
        // A second call to unbind throws here, since the target was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mImgLayout = null;

        backView.setOnClickListener(null);
        backView = null;
        startView.setOnClickListener(null);
        startView = null;
    }
}
