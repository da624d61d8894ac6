/*
 * Binds OpenVipCNActivity to its layout. The constructor writes the agreement TextView into the
 * activity and routes clicks on tv_arrow and join_now_Linear to onViewClick, which tells them
 * apart by view id; unbind reverses all three.
 */
package com.belriria.animix.ui.vip;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belriria.animix.cn.R;

public class OpenVipCNActivity_ViewBinding implements Unbinder {
    private OpenVipCNActivity target;

    private View viewTvArrow;
    private View viewJoinNow;

    /**
     * Must run on the UI thread. findRequiredView throws when an id is missing from source, so the
     * layout must contain all three views.
     */
    @UiThread
    public OpenVipCNActivity_ViewBinding(OpenVipCNActivity target, View source) {
        this.target = target;

        target.mCheckBoxAgreement = Utils.findRequiredViewAsType(source, R.id.tv_checkbox_agreement, "field 'mCheckBoxAgreement'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tv_arrow, "method 'onViewClick'");
        viewTvArrow = view;
        // DebouncingOnClickListener drops further clicks until its re-enable runs on the main
        // thread; this comes on top of ClickUtil's check inside onViewClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.join_now_Linear, "method 'onViewClick'");
        viewJoinNow = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });

    }

    @Override
    @CallSuper
    public void unbind() {
        OpenVipCNActivity target = this.target;
        // The target is nulled on the first call, so a second unbind throws instead of clearing
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCheckBoxAgreement = null;

        viewTvArrow.setOnClickListener(null);
        viewTvArrow = null;
        viewJoinNow.setOnClickListener(null);
        viewJoinNow = null;
    }
}
