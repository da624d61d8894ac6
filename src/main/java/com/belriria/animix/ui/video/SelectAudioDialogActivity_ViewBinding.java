/*
 * Binds the recycler view of a SelectAudioDialogActivity and sends debounced clicks on the select
 * layout to its onViewClicked method. unbind clears the field and the listener once, and a second
 * call throws.
 */
package com.belriria.animix.ui.video;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belriria.animix.cn.R;

public class SelectAudioDialogActivity_ViewBinding implements Unbinder {
  private SelectAudioDialogActivity target;

  /**
   * The select layout has no field on the activity, so this reference lets unbind remove its
   * listener.
   */
  private View selectAudioLayoutView;

  @UiThread
  public SelectAudioDialogActivity_ViewBinding(final SelectAudioDialogActivity target,
      View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_select_audio_layout, "method 'onViewClicked'");
    selectAudioLayoutView = view;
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
    SelectAudioDialogActivity target = this.target;
    // Nulling target first makes any repeated unbind fail instead of dereferencing views that were
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;

    selectAudioLayoutView.setOnClickListener(null);
    selectAudioLayoutView = null;
  }
}
