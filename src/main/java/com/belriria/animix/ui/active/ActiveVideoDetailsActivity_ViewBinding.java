/*
 * Attaches the video player, its layout, the image and the play logo of an
 * ActiveVideoDetailsActivity from the inflated layout. It routes clicks on the arrow and next-text
 * views to the activity's onViewClick, which switches on the view id. Both clickable views are
 * kept here only so that unbind can detach them. unbind nulls the activity's fields, which is why
 * the activity's late callbacks check for null, and a second call throws.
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

public class ActiveVideoDetailsActivity_ViewBinding implements Unbinder {
    private ActiveVideoDetailsActivity target;

    /**
     * The arrow and next text are bound only for clicks and have no field on the activity.
     */
    private View arrowView;

    private View nextTxtView;

    @UiThread
    public ActiveVideoDetailsActivity_ViewBinding(final ActiveVideoDetailsActivity target, View source) {
        this.target = target;

        View view;
        target.mImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'mImg'", ImageView.class);
        target.mVideoLogoImg = Utils.findRequiredViewAsType(source, R.id.iv_video_logo, "field 'mVideoLogoImg'", ImageView.class);
        // The lookup fails at once if the view with this id is not a CommonRoundVideoPlayer,
        // rather than failing later in initVideoPlayer.
        target.mVideoPlayer = Utils.findRequiredViewAsType(source, R.id.common_video_player, "field 'mVideoPlayer'", CommonRoundVideoPlayer.class);
        target.mMainVideoLayout = Utils.findRequiredViewAsType(source, R.id.rl_main_video_layout, "field 'mMainVideoLayout'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_arrow, "method 'onViewClick'");
        arrowView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_next_txt, "method 'onViewClick'");
        nextTxtView = view;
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
        ActiveVideoDetailsActivity target = this.target;
        // A repeated unbind finds target already cleared and throws instead of touching the nulled
        // views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mImg = null;
        target.mVideoLogoImg = null;
        target.mVideoPlayer = null;
        target.mMainVideoLayout = null;

        // Removing the listeners releases the anonymous classes that capture the activity.
        arrowView.setOnClickListener(null);
        arrowView = null;
        nextTxtView.setOnClickListener(null);
        nextTxtView = null;
    }
}
