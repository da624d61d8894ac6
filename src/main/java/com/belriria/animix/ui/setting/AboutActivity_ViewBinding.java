/*
 * Connects AboutActivity's annotated fields and click handler to views of the inflated layout. The
 * constructor looks up each required view by id and casts it into the matching field. The update,
 * registration and back views get a debouncing listener that forwards to onViewClick and are kept
 * so unbind can detach them. unbind clears every field and listener and may run only once.
 */
package com.belriria.animix.ui.setting;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belriria.animix.cn.R;

public class AboutActivity_ViewBinding implements Unbinder {
    private AboutActivity target;

    private View updateView;

    private View icpView;

    private View arrowView;

    @UiThread
    public AboutActivity_ViewBinding(final AboutActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws with the field name in its message if the id is absent or
        // the view has another type, so a layout mismatch fails at bind time.
        target.title = Utils.findRequiredViewAsType(source, R.id.common_toolbar_title_tv, "field 'title'", TextView.class);
        target.mVersionName = Utils.findRequiredViewAsType(source, R.id.tv_version_name, "field 'mVersionName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_update, "field 'mUpdateBtn' and method 'onViewClick'");
        target.mUpdateBtn = Utils.castView(view, R.id.tv_update, "field 'mUpdateBtn'", TextView.class);
        updateView = view;
        // Rapid repeat taps are filtered before reaching onViewClick, so a double tap does not
        // start two downloads.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_icp_txt, "field 'mICP' and method 'onViewClick'");
        target.mICP = Utils.castView(view, R.id.tv_icp_txt, "field 'mICP'", TextView.class);
        icpView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        target.mAnimixTitle = Utils.findRequiredViewAsType(source, R.id.tv_animix_title, "field 'mAnimixTitle'", TextView.class);
        // The back arrow has no field; it is looked up only to receive the click handler.
        view = Utils.findRequiredView(source, R.id.tv_arrow, "method 'onViewClick'");
        arrowView = view;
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
        AboutActivity target = this.target;
        // target doubles as the bound flag: a second unbind call finds it null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.mVersionName = null;
        target.mUpdateBtn = null;
        target.mICP = null;
        target.mAnimixTitle = null;

        // Removing the listeners releases the anonymous listeners, which hold the activity.
        updateView.setOnClickListener(null);
        updateView = null;
        icpView.setOnClickListener(null);
        icpView = null;
        arrowView.setOnClickListener(null);
        arrowView = null;
    }
}
