/*
 * Binds the five views of a gallery row to a NewWorkGalleryAdapter.ViewHolder by resource id: the
 * row container, the image, the video logo, the round video player and the layout that wraps the
 * video. Each lookup throws if the view is absent or of another type. unbind nulls all five fields
 * and can run only once.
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
import com.belriria.animix.widget.video.CommonRoundVideoPlayer;

public class NewWorkGalleryAdapter$ViewHolder_ViewBinding implements Unbinder {
  private NewWorkGalleryAdapter.ViewHolder target;

  @UiThread
  public NewWorkGalleryAdapter$ViewHolder_ViewBinding(NewWorkGalleryAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.galleryItemRelative = Utils.findRequiredViewAsType(source, R.id.gallery_item_relative, "field 'galleryItemRelative'", RelativeLayout.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.item_img, "field 'imageView'", ImageView.class);
    target.mVideoLogoImg = Utils.findRequiredViewAsType(source, R.id.iv_video_logo, "field 'mVideoLogoImg'", ImageView.class);
    target.mVideoPlayer = Utils.findRequiredViewAsType(source, R.id.common_video_player, "field 'mVideoPlayer'", CommonRoundVideoPlayer.class);
    target.mMainVideoLayout = Utils.findRequiredViewAsType(source, R.id.rl_main_video_layout, "field 'mMainVideoLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewWorkGalleryAdapter.ViewHolder target = this.target;
    // The target is cleared after the first unbind, so a repeated call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.galleryItemRelative = null;
    target.imageView = null;
    target.mVideoLogoImg = null;
    target.mVideoPlayer = null;
    target.mMainVideoLayout = null;
  }
}
