/*
 * Handles a tap on the play icon of one uploaded-video row, keeping the adapter, the row's holder
 * and its video item from the bind that created it. The first tap hides the cover and icon, shows
 * the player, attaches a callback and starts playback. Once the player reports prepared, taps only
 * hand the icon back to the player.
 */
package com.belriria.animix.ui.adapter;

import android.view.View;

import com.belriria.animix.model.bean.VideoModule;
import com.belriria.animix.util.FileUtils;
import com.belriria.animix.util.ViewUtils;

class UploadVideoAdapter$VideoPlayClickListener implements View.OnClickListener {
  final UploadVideoAdapter adapter;

  final UploadVideoAdapter.ContactViewHolder holder;

  final VideoModule module;

  UploadVideoAdapter$VideoPlayClickListener(UploadVideoAdapter adapter,
      UploadVideoAdapter.ContactViewHolder holder, VideoModule module) {
    this.adapter = adapter;
    this.holder = holder;
    this.module = module;
  }

  @Override
  public void onClick(View view) {
    // Taps are ignored while the adapter has no item listener; here the listener serves only as
    // this gate and is not called.
    if (this.adapter.itemClickListener != null) {
      if (this.holder.mVideoPlayer.prepared) {
        this.holder.mVideoPlayer.setPlayImgForUploadVideo(this.holder.mVideoPlayImg);
      } else {
        ViewUtils.setVisibility(View.GONE, this.holder.fileImg, this.holder.mVideoPlayImg);
        ViewUtils.setVisibility(View.VISIBLE, this.holder.mVideoPlayer);
        this.holder.mVideoPlayer.setOnVideoLisenter(new UploadVideoAdapter$VideoPlayClickListener$VideoPlayerCallback(this));
        // A local file wins: the source path is played when it exists, otherwise the remote video
        // URL, with the adapter's shared player config.
        boolean targetPath = FileUtils.fileExists(this.module.getSourcePath());
        this.holder.mVideoPlayer.setupVideo(targetPath ? this.module.getSourcePath() : this.module.getVideoUrl(), this.adapter.playerConfig);
      }
    }
  }
}
