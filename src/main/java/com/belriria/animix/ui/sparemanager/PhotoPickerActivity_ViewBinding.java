/*
 * Binds a PhotoPickerActivity to its inflated layout. It looks up the toolbar title, the toolbar
 * container, the right-hand title and the recycler view by id and assigns them to the activity's
 * fields. Clicks on the right title, the arrow and the title layout all go to the activity's
 * single onViewClicked handler through debouncing listeners. The three clickable views are kept in
 * fields so unbind can detach their listeners, and unbind may run only once.
 */
package com.belriria.animix.ui.sparemanager;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belriria.animix.cn.R;

public class PhotoPickerActivity_ViewBinding implements Unbinder {
  private PhotoPickerActivity target;

  private View rightTitleView;

  private View arrowView;

  private View titleLayoutView;

  @UiThread
  public PhotoPickerActivity_ViewBinding(final PhotoPickerActivity target, View source) {
    this.target = target;

    View view;
    target.titleText = Utils.findRequiredViewAsType(source, R.id.common_toolbar_title_tv, "field 'titleText'", TextView.class);
    target.mTitleLayout = Utils.findRequiredViewAsType(source, R.id.common_toolbar, "field 'mTitleLayout'", ViewGroup.class);
    // findRequiredView throws when the id is absent; the description string names the field and
    // method for that error message.
    view = Utils.findRequiredView(source, R.id.common_toolbar_title_right, "field 'mRightTitle' and method 'onViewClicked'");
    target.mRightTitle = Utils.castView(view, R.id.common_toolbar_title_right, "field 'mRightTitle'", TextView.class);
    rightTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    // The arrow and title layout have no activity field; only their listeners are bound, so only
    // this class holds the views.
    view = Utils.findRequiredView(source, R.id.tv_arrow, "method 'onViewClicked'");
    arrowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_title_layout, "method 'onViewClicked'");
    titleLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PhotoPickerActivity target = this.target;
    // A second call fails here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleText = null;
    target.mTitleLayout = null;
    target.mRightTitle = null;
    target.mRecyclerView = null;

    rightTitleView.setOnClickListener(null);
    rightTitleView = null;
    arrowView.setOnClickListener(null);
    arrowView = null;
    titleLayoutView.setOnClickListener(null);
    titleLayoutView = null;
  }
}
