/*
 * Binds HistoryVideoActivity's four view fields from its layout and routes taps on the back arrow
 * and the confirm text to onViewClick; neither of those two views has a field of its own. Unbind
 * clears the fields and detaches both listeners. A second unbind throws because the target has
 * already been cleared.
 */
package com.belriria.animix.ui.video;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belriria.animix.cn.R;

public class HistoryVideoActivity_ViewBinding implements Unbinder {
  private HistoryVideoActivity target;

  private View arrowView;

  private View confirmView;

  @UiThread
  public HistoryVideoActivity_ViewBinding(HistoryVideoActivity target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.common_toolbar_title_tv, "field 'title'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rl_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mNoVideoLayout = Utils.findRequiredViewAsType(source, R.id.rl_nodata_layout, "field 'mNoVideoLayout'", RelativeLayout.class);
    target.mContentLayout = Utils.findRequiredViewAsType(source, R.id.rl_content_layout, "field 'mContentLayout'", RelativeLayout.class);
    View view;
    // These click-only views are kept here so unbind can detach their listeners. A missing id
    // throws at bind time, naming the method.
    view = Utils.findRequiredView(source, R.id.tv_arrow, "method 'onViewClick'");
    arrowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm_txt, "method 'onViewClick'");
    confirmView = view;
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
    HistoryVideoActivity target = this.target;
    // target is cleared immediately after this check, so it doubles as the already-unbound flag.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.mRecyclerView = null;
    target.mNoVideoLayout = null;
    target.mContentLayout = null;

    // Detaching each listener drops its captured reference to the activity before the view
    // reference is cleared.
    arrowView.setOnClickListener(null);
    arrowView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
