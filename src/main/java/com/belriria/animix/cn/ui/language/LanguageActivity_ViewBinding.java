/*
 * Binds LanguageActivity's title and mRecyclerView fields from the given root view and routes
 * debounced clicks on backView to backOnclick. unbind clears both fields and the listener, and
 * throws if called twice.
 */
package com.belriria.animix.cn.ui.language;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belriria.animix.cn.R;

public class LanguageActivity_ViewBinding implements Unbinder {
  private LanguageActivity target;

  /**
   * Kept only so unbind can detach the listener, since the activity has no field for this view.
   */
  private View backView;

  @UiThread
  public LanguageActivity_ViewBinding(final LanguageActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.backView, "method 'backOnclick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Uses the captured constructor argument, so the listener keeps the activity reachable
        // until unbind removes it.
        target.backOnclick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LanguageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.mRecyclerView = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
