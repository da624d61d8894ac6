/*
 * Binds the views of a MyAudioListDialogActivity layout to its fields and sends clicks on the
 * clone and confirm layouts to its onViewClicked method. The constructor uses ButterKnife's
 * required lookups, which throw when a view id is missing or has the wrong type. It also keeps the
 * two clicked views so that unbind can detach their listeners later. unbind clears the fields and
 * listeners once, and any later call throws.
 */
package com.belriria.animix.ui.video;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belriria.animix.cn.R;

public class MyAudioListDialogActivity_ViewBinding implements Unbinder {
  private MyAudioListDialogActivity target;

  /**
   * Kept only so unbind can remove the click listener from the clone layout.
   */
  private View cloneLayoutView;

  /**
   * The confirm layout has no field on the activity, so this reference is the only way unbind can
   * reach it.
   */
  private View confirmLayoutView;

  @UiThread
  public MyAudioListDialogActivity_ViewBinding(final MyAudioListDialogActivity target,
      View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootView'", LinearLayout.class);
    // One lookup serves both the field and the click handler, and castView then checks that the
    // view is a RelativeLayout.
    view = Utils.findRequiredView(source, R.id.ll_clone_audio_layout, "field 'mCloneLayout' and method 'onViewClicked'");
    target.mCloneLayout = Utils.castView(view, R.id.ll_clone_audio_layout, "field 'mCloneLayout'", RelativeLayout.class);
    cloneLayoutView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mCountExhaustedLayout = Utils.findRequiredViewAsType(source, R.id.ll_record_count_exhausted_layout, "field 'mCountExhaustedLayout'", RelativeLayout.class);
    // Only a click listener is bound here, because the activity declares no field for the confirm
    // layout.
    view = Utils.findRequiredView(source, R.id.ll_audio_confirm_layout, "method 'onViewClicked'");
    confirmLayoutView = view;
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
    MyAudioListDialogActivity target = this.target;
    // Reading target into a local and nulling the field first makes a second unbind throw instead
    // of touching views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.rootView = null;
    target.mCloneLayout = null;
    target.mCountExhaustedLayout = null;

    cloneLayoutView.setOnClickListener(null);
    cloneLayoutView = null;
    confirmLayoutView.setOnClickListener(null);
    confirmLayoutView = null;
  }
}
