/*
 * Reacts to player events for one uploaded-video row whose playback began with a tap on its play
 * icon. It reaches the row's holder and video item through the click listener that created it, so
 * it acts on the row the tap came from. A tap on the playing video hands the play icon back to the
 * player, and a start hides that icon. An error stops the player and, if possible, restarts it on
 * the local file. The remaining events are only logged or ignored.
 */
package com.belriria.animix.ui.adapter;

import android.view.View;

import java.io.File;

import com.belriria.animix.util.LogUtils;
import com.belriria.animix.util.ViewUtils;
import com.belriria.animix.widget.video.CommonRoundVideoPlayer;

class UploadVideoAdapter$VideoPlayClickListener$VideoPlayerCallback implements CommonRoundVideoPlayer.OnVideoLisenter {
  final UploadVideoAdapter$VideoPlayClickListener clickListener;

  UploadVideoAdapter$VideoPlayClickListener$VideoPlayerCallback(
      UploadVideoAdapter$VideoPlayClickListener clickListener) {
    this.clickListener = clickListener;
  }

  @Override
  public void onVideoClick() {
    LogUtils.log(UploadVideoAdapter.TAG, "onVideoClick-->");
    UploadVideoAdapter.ContactViewHolder holder = this.clickListener.holder;
    // The click listener makes this same call once the player is prepared, so a tap on the video
    // and a tap on the play icon behave alike.
    holder.mVideoPlayer.setPlayImgForUploadVideo(holder.mVideoPlayImg);
  }

  @Override
  public void onVideoError(String s, String s1) {
    LogUtils.log("CommonRoundVideoPlayer", "NewWorkGalleryAdapter--onVideoError---errmag-->" + s);
    // On error the player is stopped and pointed at the module's source path, when that file
    // exists and is not empty.
    this.clickListener.holder.mVideoPlayer.stopPlayback();
    String sourcePath = this.clickListener.module.getSourcePath();
    if (sourcePath != null && new File(sourcePath).isFile() && new File(sourcePath).length() > 0) {
      this.clickListener.holder.mVideoPlayer.switchVideo(sourcePath);
    }
  }

  @Override
  public void onVideoExceptionError(String s) {
  }

  @Override
  public void onVideoStart(int videoWidth, int videoHeight) {
    ViewUtils.setVisibility(View.GONE, this.clickListener.holder.mVideoPlayImg);
    LogUtils.log(UploadVideoAdapter.TAG, "onVideoStart-->");
  }

  @Override
  public void onVideoRenderingStart() {
    LogUtils.log(UploadVideoAdapter.TAG, "onVideoRenderingStart-->");
  }

  @Override
  public void onVideoComplete() {
    LogUtils.log(UploadVideoAdapter.TAG, "onVideoComplete-->");
  }
}
