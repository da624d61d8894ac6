/*
 * Wires the five views of an ActiveMultiImageGeneratedAdapter row into its ViewHolder fields, and
 * clears them again in unbind. The constructor runs when the holder binds its item view. unbind
 * may follow only once, because a second call finds target already null and throws.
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

public class ActiveMultiImageGeneratedAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. unbind sets it to null, which is how a repeated unbind is detected.
   */
  private ActiveMultiImageGeneratedAdapter.ViewHolder target;

  @UiThread
  public ActiveMultiImageGeneratedAdapter$ViewHolder_ViewBinding(ActiveMultiImageGeneratedAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType looks up the id in source and casts it to the given class. The quoted
    // text names the field in the failure raised when the view is absent or has another type.
    target.generateLayout = Utils.findRequiredViewAsType(source, R.id.generate_layout, "field 'generateLayout'", RelativeLayout.class);
    target.generateItemImg = Utils.findRequiredViewAsType(source, R.id.generate_item_img, "field 'generateItemImg'", CshRoundImageView.class);
    target.generateLoadImg = Utils.findRequiredViewAsType(source, R.id.generate_loading_img, "field 'generateLoadImg'", ImageView.class);
    target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.rl_generating_layout, "field 'mLoadingLayout'", RelativeLayout.class);
    target.mVideoPlay = Utils.findRequiredViewAsType(source, R.id.iv_video_play, "field 'mVideoPlay'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActiveMultiImageGeneratedAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so this binder cannot be used for a second unbind.
    this.target = null;

    target.generateLayout = null;
    target.generateItemImg = null;
    target.generateLoadImg = null;
    target.mLoadingLayout = null;
    target.mVideoPlay = null;
  }
}
