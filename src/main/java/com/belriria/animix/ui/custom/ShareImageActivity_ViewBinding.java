/*
 * Connects ShareImageActivity to its inflated layout. The constructor looks up three views by id
 * and writes them into the activity's fields. It also attaches click listeners to the back arrow
 * and the save area, both of which call onViewClick. Those two clickable views are kept so that
 * unbind() can detach their listeners and clear every field. unbind() works only once; a second
 * call throws.
 */
package com.belriria.animix.ui.custom;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belriria.animix.cn.R;

public class ShareImageActivity_ViewBinding implements Unbinder {
    private ShareImageActivity target;

    private View arrowView;
    private View saveImageLinearView;

    /**
     * source must be the inflated root. findRequiredView and findRequiredViewAsType throw if an id
     * is absent or has the wrong type, and the quoted string names the field in that error.
     */
    @UiThread
    public ShareImageActivity_ViewBinding(final ShareImageActivity target, View source) {
        this.target = target;

        View view;
        target.shareImg = Utils.findRequiredViewAsType(source, R.id.share_img, "field 'shareImg'", ImageView.class);
        target.loadingImg = Utils.findRequiredViewAsType(source, R.id.generate_loading_img, "field 'loadingImg'", ImageView.class);
        target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.rl_generating_layout, "field 'mLoadingLayout'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_arrow, "method 'onViewClick'");
        arrowView = view;
        // A DebouncingOnClickListener ignores further clicks until the current one has been
        // handled. This sits on top of the ClickUtil check in onViewClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.save_image_linear, "method 'onViewClick'");
        saveImageLinearView = view;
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
        ShareImageActivity target = this.target;
        // target is cleared before anything else, so a repeated unbind hits this check instead of
        // touching views that have already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.shareImg = null;
        target.loadingImg = null;
        target.mLoadingLayout = null;

        // Removing the listeners drops the anonymous classes' reference to the activity, so the
        // views no longer keep it alive.
        arrowView.setOnClickListener(null);
        this.arrowView = null;
        saveImageLinearView.setOnClickListener(null);
        this.saveImageLinearView = null;
    }
}
