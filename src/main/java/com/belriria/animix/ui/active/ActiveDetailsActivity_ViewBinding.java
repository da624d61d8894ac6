/*
 * Connects ActiveDetailsActivity's four view fields and two click targets to the inflated layout,
 * and unbind undoes all of it, which is why the activity's callbacks check mImg for null.
 */
package com.belriria.animix.ui.active;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belriria.animix.cn.R;
import com.belriria.animix.widget.video.CommonRoundVideoPlayer;

public class ActiveDetailsActivity_ViewBinding implements Unbinder {
    private ActiveDetailsActivity target;

    private View arrowView;

    private View nextTextView;

    @UiThread
    public ActiveDetailsActivity_ViewBinding(final ActiveDetailsActivity target, View source) {
        this.target = target;

        View view;
        target.mImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'mImg'", ImageView.class);
        target.mVideoLogoImg = Utils.findRequiredViewAsType(source, R.id.iv_video_logo, "field 'mVideoLogoImg'", ImageView.class);
        target.mVideoPlayer = Utils.findRequiredViewAsType(source, R.id.common_video_player, "field 'mVideoPlayer'", CommonRoundVideoPlayer.class);
        target.mMainVideoLayout = Utils.findRequiredViewAsType(source, R.id.rl_main_video_layout, "field 'mMainVideoLayout'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_arrow, "method 'onViewClick'");
        arrowView = view;
        // The arrow and next views are kept in fields so unbind can remove their listeners.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_next_txt, "method 'onViewClick'");
        nextTextView = view;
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
        ActiveDetailsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mImg = null;
        target.mVideoLogoImg = null;
        target.mVideoPlayer = null;
        target.mMainVideoLayout = null;

        arrowView.setOnClickListener(null);
        arrowView = null;
        nextTextView.setOnClickListener(null);
        nextTextView = null;
    }
}
