/*
 * Wires MyPortfolioActivity's views. The constructor looks up the title, the recycler view and the
 * empty layout by id and assigns them to the activity's fields. It also puts click listeners on
 * the back and create buttons, and both forward to onViewClick. unbind reverses all of this and
 * may run only once.
 */
package com.belriria.animix.cn.ui.custom;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belriria.animix.cn.R;
import com.belriria.animix.cn.widget.xrecyclerview.XRecyclerView;

public class MyPortfolioActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared in unbind; null means the bindings are gone.
   */
  private MyPortfolioActivity target;

  /**
   * The clickable views are kept so unbind can detach their listeners.
   */
  private View backView;

  private View createView;

  @UiThread
  public MyPortfolioActivity_ViewBinding(final MyPortfolioActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the id is missing or the view has another type, and the
    // quoted text names the field in that error.
    target.title = Utils.findRequiredViewAsType(source, R.id.pro_title_tv, "field 'title'", TextView.class);
    target.workRecyclerView = Utils.findRequiredViewAsType(source, R.id.pro_work_recycler_view, "field 'workRecyclerView'", XRecyclerView.class);
    target.noWorksLayout = Utils.findRequiredViewAsType(source, R.id.pro_no_works_layout, "field 'noWorksLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.pro_top_bar_back_iv, "method 'onViewClick'");
    backView = view;
    // DebouncingOnClickListener drops a click that follows another too closely, in addition to the
    // activity's own fast-click check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.pro_top_create_btn, "method 'onViewClick'");
    createView = view;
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
    MyPortfolioActivity target = this.target;
    // A second unbind throws here instead of touching views that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.workRecyclerView = null;
    target.noWorksLayout = null;

    backView.setOnClickListener(null);
    backView = null;
    createView.setOnClickListener(null);
    createView = null;
  }
}
