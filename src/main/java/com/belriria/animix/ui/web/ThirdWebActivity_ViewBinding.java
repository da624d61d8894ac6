/*
 * Binds ThirdWebActivity to its layout. The constructor writes the content layout, WebView, title
 * TextView and progress bar into the activity's fields and routes tv_arrow clicks to
 * onViewClicked. unbind nulls those four fields and removes the listener.
 */
package com.belriria.animix.ui.web;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belriria.animix.cn.R;

public class ThirdWebActivity_ViewBinding implements Unbinder {
    private ThirdWebActivity target;

    private View viewTvArrow;

    /**
     * Must run on the UI thread. Each findRequiredView call throws when its id is missing from
     * source, naming the field or method in the message.
     */
    @UiThread
    public ThirdWebActivity_ViewBinding(ThirdWebActivity target, View source) {
        this.target = target;

        target.mMainContentLayout = Utils.findRequiredViewAsType(source, R.id.contentView, "field 'mMainContentLayout'", ViewGroup.class);
        target.vWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'vWebView'", WebView.class);
        target.titleText = Utils.findRequiredViewAsType(source, R.id.common_toolbar_title_tv, "field 'titleText'", TextView.class);
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tv_arrow, "method 'onViewClicked'");
        viewTvArrow = view;
        // DebouncingOnClickListener drops further clicks until its re-enable runs on the main
        // thread, so a quick double tap goes back or finishes only once.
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
        ThirdWebActivity target = this.target;
        // The target is nulled before the fields are cleared, so a second unbind throws instead of
        // clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mMainContentLayout = null;
        target.vWebView = null;
        target.titleText = null;
        target.mProgressBar = null;

        viewTvArrow.setOnClickListener(null);
        viewTvArrow = null;
    }
}
