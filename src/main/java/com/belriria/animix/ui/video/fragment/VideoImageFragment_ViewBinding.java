/*
 * Connects a VideoImageFragment to its layout using ButterKnife: the constructor assigns five
 * views to the target's fields and sends clicks on the change layout and the Next text to the same
 * onViewClick, which tells them apart by view id. unbind nulls those fields, detaches both
 * listeners and throws if called again.
 */
package com.belriria.animix.ui.video.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belriria.animix.cn.R;

public class VideoImageFragment_ViewBinding implements Unbinder {
  private VideoImageFragment target;

  /**
   * Both clickable views are kept so that unbind can remove their listeners after the target's
   * fields are cleared.
   */
  private View changeLayoutView;

  private View nextTxtView;

  @UiThread
  public VideoImageFragment_ViewBinding(final VideoImageFragment target, View source) {
    this.target = target;

    View view;
      target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rl_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
      target.mTipsLayout = Utils.findRequiredViewAsType(source, R.id.rl_tips_layout, "field 'mTipsLayout'", RelativeLayout.class);
      // Fails with an exception naming the field and method if ll_change is missing from the
      // layout.
      view = Utils.findRequiredView(source, R.id.ll_change, "field 'mChangeLayout' and method 'onViewClick'");
    target.mChangeLayout = Utils.castView(view, R.id.ll_change, "field 'mChangeLayout'", LinearLayout.class);
    changeLayoutView = view;
    // The debouncing listener ignores a click that comes too soon after the previous one.
    // onViewClick's own fast-click check applies only to the Next branch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
      target.mCountUseUp = Utils.findRequiredViewAsType(source, R.id.tv_use_up, "field 'mCountUseUp'", TextView.class);
      view = Utils.findRequiredView(source, R.id.tv_next_txt, "field 'mNextTxt' and method 'onViewClick'");
      target.mNextTxt = Utils.castView(view, R.id.tv_next_txt, "field 'mNextTxt'", TextView.class);
      nextTxtView = view;
      // Uses the same target method as the change layout, so both ids must stay handled in
      // onViewClick.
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
    VideoImageFragment target = this.target;
    // Nulling target before the fields makes a repeated unbind fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
      target.mTipsLayout = null;
      target.mChangeLayout = null;
      target.mCountUseUp = null;
      target.mNextTxt = null;

    // Detaching the listeners drops their hold on the fragment.
    changeLayoutView.setOnClickListener(null);
    changeLayoutView = null;
      nextTxtView.setOnClickListener(null);
      nextTxtView = null;
  }
}
