/*
 * Binds the clickable container, the zoomable photo view and the round video player of a
 * ResultBigImageAdapter.ViewHolder, and nulls all three on unbind.
 */
package com.belriria.animix.ui.custom.adapter;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belriria.animix.cn.R;
import com.belriria.animix.widget.video.CommonRoundVideoPlayer;
import com.github.chrisbanes.photoview.PhotoView;

public class ResultBigImageAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ResultBigImageAdapter.ViewHolder target;

  @UiThread
  public ResultBigImageAdapter$ViewHolder_ViewBinding(ResultBigImageAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each id must exist and hold the stated view type, otherwise construction fails before the
    // holder is ever used.
    target.galleryItemRelative = Utils.findRequiredViewAsType(source, R.id.gallery_item_relative, "field 'galleryItemRelative'", RelativeLayout.class);
    target.photoView = Utils.findRequiredViewAsType(source, R.id.item_img, "field 'photoView'", PhotoView.class);
    target.mVideoPlayer = Utils.findRequiredViewAsType(source, R.id.common_video_player, "field 'mVideoPlayer'", CommonRoundVideoPlayer.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ResultBigImageAdapter.ViewHolder target = this.target;
    // The first unbind nulls target, so a second call throws instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.galleryItemRelative = null;
    target.photoView = null;
    target.mVideoPlayer = null;
  }
}
