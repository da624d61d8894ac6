/*
 * Binds the fragment's single RecyclerView into mRecyclerView and clears it on unbind. A second
 * unbind throws because target was already nulled.
 */
package com.belriria.animix.ui.spare.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belriria.animix.cn.R;

public class PhotoPickerFragment_ViewBinding implements Unbinder {
  private PhotoPickerFragment target;

  @UiThread
  public PhotoPickerFragment_ViewBinding(PhotoPickerFragment target, View source) {
    this.target = target;

    // Throws if common_sub_recycler_view is missing from source or is not a RecyclerView.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.common_sub_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhotoPickerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
