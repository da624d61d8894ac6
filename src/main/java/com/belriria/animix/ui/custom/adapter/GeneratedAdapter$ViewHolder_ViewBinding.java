/*
 * Attaches the five views of a GeneratedAdapter row to the ViewHolder fields and detaches them in
 * unbind. These include the CommonRoundVideoPlayer used for video results. A second unbind throws
 * IllegalStateException, since the first sets target to null.
 */
package com.belriria.animix.ui.custom.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belriria.animix.cn.R;
import com.belriria.animix.widget.CshRoundImageView;
import com.belriria.animix.widget.video.CommonRoundVideoPlayer;

public class GeneratedAdapter$ViewHolder_ViewBinding implements Unbinder {
  private GeneratedAdapter.ViewHolder target;

  @UiThread
  public GeneratedAdapter$ViewHolder_ViewBinding(GeneratedAdapter.ViewHolder target, View source) {
    this.target = target;

    target.generateLayout = Utils.findRequiredViewAsType(source, R.id.generate_layout, "field 'generateLayout'", RelativeLayout.class);
    target.generateItemImg = Utils.findRequiredViewAsType(source, R.id.generate_item_img, "field 'generateItemImg'", CshRoundImageView.class);
    target.generateLoadImg = Utils.findRequiredViewAsType(source, R.id.generate_loading_img, "field 'generateLoadImg'", ImageView.class);
    // The row layout must contain gif_common_video_player as a CommonRoundVideoPlayer, or binding
    // fails with the quoted field name.
    target.mVideoPlayer = Utils.findRequiredViewAsType(source, R.id.gif_common_video_player, "field 'mVideoPlayer'", CommonRoundVideoPlayer.class);
    target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.rl_generating_layout, "field 'mLoadingLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GeneratedAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields is what makes a repeated unbind detectable.
    this.target = null;

    target.generateLayout = null;
    target.generateItemImg = null;
    target.generateLoadImg = null;
    target.mVideoPlayer = null;
    target.mLoadingLayout = null;
  }
}
