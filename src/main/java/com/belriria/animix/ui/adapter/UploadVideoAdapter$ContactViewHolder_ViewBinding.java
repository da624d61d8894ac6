/*
 * Attaches the eleven views that ContactViewHolder needs for an uploaded-video row, found by id
 * inside the row view, and releases them on unbind. The adapter later shows and hides these
 * layouts by item status and hands the player and play icon to the click listener, so every field
 * must be set before the row is first bound. The stored target doubles as a state flag: non-null
 * means bound, null means already released.
 */
package com.belriria.animix.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belriria.animix.cn.R;
import com.belriria.animix.widget.CshRoundImageView;
import com.belriria.animix.widget.video.CommonRoundVideoPlayer;

public class UploadVideoAdapter$ContactViewHolder_ViewBinding implements Unbinder {
  private UploadVideoAdapter.ContactViewHolder target;

  @UiThread
  public UploadVideoAdapter$ContactViewHolder_ViewBinding(
      UploadVideoAdapter.ContactViewHolder target, View source) {
    this.target = target;

    target.itemRelative = Utils.findRequiredViewAsType(source, R.id.item_relative_layout, "field 'itemRelative'", RelativeLayout.class);
    target.mDefaultLayout = Utils.findRequiredViewAsType(source, R.id.rl_upload_img_default_layout, "field 'mDefaultLayout'", RelativeLayout.class);
    target.mFailLayout = Utils.findRequiredViewAsType(source, R.id.rl_upload_fail_layout, "field 'mFailLayout'", RelativeLayout.class);
    target.fileImg = Utils.findRequiredViewAsType(source, R.id.file_img, "field 'fileImg'", CshRoundImageView.class);
    target.fileImgLayout = Utils.findRequiredViewAsType(source, R.id.rl_img_layout, "field 'fileImgLayout'", RelativeLayout.class);
    target.mUnpassLayout = Utils.findRequiredViewAsType(source, R.id.rl_verify_unpass_layout, "field 'mUnpassLayout'", RelativeLayout.class);
    target.mRetryTxt = Utils.findRequiredViewAsType(source, R.id.tv_click_retry, "field 'mRetryTxt'", TextView.class);
    target.mVideoPlayImg = Utils.findRequiredViewAsType(source, R.id.iv_video_play, "field 'mVideoPlayImg'", ImageView.class);
    // The player and the play icon found here are the two views the play click listener and its
    // video callback later drive.
    target.mVideoPlayer = Utils.findRequiredViewAsType(source, R.id.common_video_player, "field 'mVideoPlayer'", CommonRoundVideoPlayer.class);
    target.mHistoryVideo = Utils.findRequiredViewAsType(source, R.id.tv_history_video, "field 'mHistoryVideo'", TextView.class);
    target.mRerecordVideo = Utils.findRequiredViewAsType(source, R.id.tv_rerecord_video, "field 'mRerecordVideo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UploadVideoAdapter.ContactViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this.target before the fields means a second unbind call hits the null check above
    // and throws instead of clearing twice.
    this.target = null;

    // Nulling every field drops the holder's references to the row views; any later use of these
    // fields on the same holder would find null.
    target.itemRelative = null;
    target.mDefaultLayout = null;
    target.mFailLayout = null;
    target.fileImg = null;
    target.fileImgLayout = null;
    target.mUnpassLayout = null;
    target.mRetryTxt = null;
    target.mVideoPlayImg = null;
    target.mVideoPlayer = null;
    target.mHistoryVideo = null;
    target.mRerecordVideo = null;
  }
}
