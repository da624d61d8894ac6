/*
 * Attaches the add-row holder of UploadVideoAdapter to its views by looking up the add layout and
 * the history-video text inside the given item view. unbind releases them again. The stored target
 * tells the two states apart, so unbind may run only once for each binding.
 */
package com.belriria.animix.ui.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belriria.animix.cn.R;

public class UploadVideoAdapter$ContactAddViewHolder_ViewBinding implements Unbinder {
  private UploadVideoAdapter.ContactAddViewHolder target;

  @UiThread
  public UploadVideoAdapter$ContactAddViewHolder_ViewBinding(
      UploadVideoAdapter.ContactAddViewHolder target, View source) {
    this.target = target;

    // Each lookup fails at once if the id is missing from source or the view is of another class;
    // the quoted field name only appears in that error.
    target.parLayout = Utils.findRequiredViewAsType(source, R.id.add_relative, "field 'parLayout'", RelativeLayout.class);
    target.mHistoryVideoTxt = Utils.findRequiredViewAsType(source, R.id.tv_add_history_video, "field 'mHistoryVideoTxt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UploadVideoAdapter.ContactAddViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.parLayout = null;
    target.mHistoryVideoTxt = null;
  }
}
