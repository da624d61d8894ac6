/*
 * Connects a WorksFragmentAdapter.ViewHolder to the views of its row layout. The constructor finds
 * four views by id in source and stores each one, cast to its field's type, in the holder. unbind
 * sets all four back to null.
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

public class WorksFragmentAdapter$ViewHolder_ViewBinding implements Unbinder {
  private WorksFragmentAdapter.ViewHolder target;

  @UiThread
  public WorksFragmentAdapter$ViewHolder_ViewBinding(WorksFragmentAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.generateLayout = Utils.findRequiredViewAsType(source, R.id.generate_layout, "field 'generateLayout'", RelativeLayout.class);
    // The image is looked up as a CshRoundImageView, so the id must point to a view of that class
    // or the lookup throws.
    target.generateItemImg = Utils.findRequiredViewAsType(source, R.id.generate_item_img, "field 'generateItemImg'", CshRoundImageView.class);
    target.mVideoLogo = Utils.findRequiredViewAsType(source, R.id.iv_video_logo, "field 'mVideoLogo'", ImageView.class);
    target.mCheckBox = Utils.findRequiredViewAsType(source, R.id.checkbox_works, "field 'mCheckBox'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorksFragmentAdapter.ViewHolder target = this.target;
    // A second unbind throws. target is nulled before the fields are cleared, so the clearing runs
    // only once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.generateLayout = null;
    target.generateItemImg = null;
    target.mVideoLogo = null;
    target.mCheckBox = null;
  }
}
