/*
 * Butter Knife view binding for ActiveTemplateActivity: the constructor assigns the title and list
 * views and forwards back_view clicks to onViewClick through a debouncing listener. unbind clears
 * those fields and removes the listener.
 */
package com.belriria.animix.cn.ui.active;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belriria.animix.cn.R;

public class ActiveTemplateActivity_ViewBinding implements Unbinder {
  private ActiveTemplateActivity target;

  /**
   * Kept only so unbind can remove its click listener.
   */
  private View backView;

  @UiThread
  public ActiveTemplateActivity_ViewBinding(ActiveTemplateActivity target, View source) {
    this.target = target;

    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.activeRecycler = Utils.findRequiredViewAsType(source, R.id.active_recycler, "field 'activeRecycler'", RecyclerView.class);

    View back = Utils.findRequiredView(source, R.id.back_view, "method 'onViewClick'");
    backView = back;
    back.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClick(view);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Calling unbind twice throws, since the target is cleared on the first call.
    ActiveTemplateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.activeRecycler = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
