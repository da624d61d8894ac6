/*
 * Binds SpareCompleteActivity to its layout. The constructor assigns the two grids to the
 * activity. It also sends clicks on the arrow, both section layouts and the notify button to
 * onViewClick through debounced listeners. Each clicked view is kept in a field here only so
 * unbind can detach its listener, since none of them is a field of the activity. unbind clears
 * everything once and throws IllegalStateException on a second call.
 */
package com.belriria.animix.ui.spare;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belriria.animix.cn.R;

public class SpareCompleteActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, so a null here means the bindings are already cleared.
   */
  private SpareCompleteActivity target;

  private View arrowView;

  private View imgLayoutView;

  private View gifLayoutView;

  private View notifySpareView;

  @UiThread
  public SpareCompleteActivity_ViewBinding(final SpareCompleteActivity target, View source) {
    this.target = target;

    View view;
    // Throws if rl_spare_img or rl_spare_gif is missing under source or is not a RecyclerView.
    target.mImgRecyclerView = Utils.findRequiredViewAsType(source, R.id.rl_spare_img, "field 'mImgRecyclerView'", RecyclerView.class);
    target.mGifRecyclerView = Utils.findRequiredViewAsType(source, R.id.rl_spare_gif, "field 'mGifRecyclerView'", RecyclerView.class);
    // All four listeners call the same onViewClick, which switches on the id of the clicked view.
    view = Utils.findRequiredView(source, R.id.tv_arrow, "method 'onViewClick'");
    arrowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_spare_img_layout, "method 'onViewClick'");
    imgLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_spare_gif_layout, "method 'onViewClick'");
    gifLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_btm_notify_spare, "method 'onViewClick'");
    notifySpareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SpareCompleteActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgRecyclerView = null;
    target.mGifRecyclerView = null;

    // Detaching the listeners drops the closures that hold target, so the views no longer keep the
    // activity reachable.
    arrowView.setOnClickListener(null);
    arrowView = null;
    imgLayoutView.setOnClickListener(null);
    imgLayoutView = null;
    gifLayoutView.setOnClickListener(null);
    gifLayoutView = null;
    notifySpareView.setOnClickListener(null);
    notifySpareView = null;
  }
}
