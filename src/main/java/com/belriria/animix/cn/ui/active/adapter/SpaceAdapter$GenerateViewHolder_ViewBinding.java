/*
 * Finds the generating-state layout inside a holder's item view and stores it on the holder, then
 * clears it again on unbind.
 */
package com.belriria.animix.cn.ui.active.adapter;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belriria.animix.cn.R;

public class SpaceAdapter$GenerateViewHolder_ViewBinding implements Unbinder {
  private SpaceAdapter.GenerateViewHolder target;

  @UiThread
  public SpaceAdapter$GenerateViewHolder_ViewBinding(SpaceAdapter.GenerateViewHolder target,
      View source) {
    this.target = target;

    // Fails with an exception naming the field if the view with this id is absent or is not a
    // RelativeLayout.
    target.generateIngLayout = Utils.findRequiredViewAsType(source, R.id.generate_ing_layout, "field 'generateIngLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SpaceAdapter.GenerateViewHolder target = this.target;
    // Calling unbind a second time throws, because the first call has already nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.generateIngLayout = null;
  }
}
