/*
 * Binds LanguageActivity's title and list fields to views under a root view and makes a click on
 * the back arrow call backOnclick. unbind reverses both steps; it clears the target first, so a
 * second call throws IllegalStateException.
 */
package com.belriria.animix.ui.language;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belriria.animix.cn.R;

/**
 * 语言切换
 * */
public class LanguageActivity_ViewBinding implements Unbinder {
  private LanguageActivity target;

  /**
   * Kept only so unbind can remove the arrow's click listener.
   */
  private View arrowView;

  @UiThread
  public LanguageActivity_ViewBinding(LanguageActivity target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.common_toolbar_title_tv, "field 'title'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    View view;
    // The arrow has no field, so the description string names only the method; it is used in the
    // error raised if the view is missing.
    view = Utils.findRequiredView(source, R.id.tv_arrow, "method 'backOnclick'");
    arrowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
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

    // Removing the listener stops the arrow from calling back into the activity after unbind.
    arrowView.setOnClickListener(null);
    arrowView = null;
  }
}
