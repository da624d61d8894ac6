/*
 * Binds the model selection screen's title, model list, space views and pager onto a
 * VideoImageActivity and routes taps on the back arrow to its onViewClick; unbind clears those
 * fields and the arrow's listener and may run only once.
 */
package com.belriria.animix.ui.video;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belriria.animix.cn.R;
import com.belriria.animix.widget.viewpager.NoScrollViewPager;

public class VideoImageActivity_ViewBinding implements Unbinder {
  private VideoImageActivity target;

  /**
   * Kept only so unbind can detach the listener, which holds the activity.
   */
  private View arrowView;

  @UiThread
  public VideoImageActivity_ViewBinding(final VideoImageActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.common_toolbar_title_tv, "field 'title'", TextView.class);
    target.selectModeRecycler = Utils.findRequiredViewAsType(source, R.id.select_model_recycler, "field 'selectModeRecycler'", RecyclerView.class);
    target.spaceLinear = Utils.findRequiredViewAsType(source, R.id.space_linear, "field 'spaceLinear'", LinearLayout.class);
    target.spaceLinearText = Utils.findRequiredViewAsType(source, R.id.space_text_linear, "field 'spaceLinearText'", TextView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", NoScrollViewPager.class);
    view = Utils.findRequiredView(source, R.id.tv_arrow, "method 'onViewClick'");
    arrowView = view;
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
    VideoImageActivity target = this.target;
    // Reached on a second unbind, because the first one nulls the field just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.selectModeRecycler = null;
    target.spaceLinear = null;
    target.spaceLinearText = null;
    target.mViewPager = null;

    // Removing the listener matters because it captures the final target parameter, so the
    // activity stays reachable through the view until it is cleared.
    arrowView.setOnClickListener(null);
    arrowView = null;
  }
}
