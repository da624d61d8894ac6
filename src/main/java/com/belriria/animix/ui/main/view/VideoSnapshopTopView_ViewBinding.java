/*
 * ButterKnife binding for VideoSnapshopTopView. The constructor finds item_recyce_top in the
 * source view and assigns it to the target's mRecyclerView, and unbind clears both references.
 */
package com.belriria.animix.ui.main.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belriria.animix.cn.R;

public class VideoSnapshopTopView_ViewBinding implements Unbinder {

  private VideoSnapshopTopView target;

  @UiThread
  public VideoSnapshopTopView_ViewBinding(VideoSnapshopTopView target, View source) {
    this.target = target;
    // findRequiredViewAsType throws if the id is missing or the view is not a RecyclerView, and
    // names the field in its message.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.item_recyce_top, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoSnapshopTopView target = this.target;
    // A second unbind call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.mRecyclerView = null;
  }
}
