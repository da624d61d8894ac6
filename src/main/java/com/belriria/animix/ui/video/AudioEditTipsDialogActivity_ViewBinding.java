/*
 * Binds AudioEditTipsDialogActivity's four view fields and routes taps on the complete and clear
 * buttons to its onViewClicked, which tells them apart by view id. unbind undoes all of it once.
 * The two clickable views are kept here only so unbind can detach their listeners.
 */
package com.belriria.animix.ui.video;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belriria.animix.cn.R;

public class AudioEditTipsDialogActivity_ViewBinding implements Unbinder {
  private AudioEditTipsDialogActivity target;

  private View completeView;
  private View clearView;

  @UiThread
  public AudioEditTipsDialogActivity_ViewBinding(AudioEditTipsDialogActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the field or method in the message, if the id is missing
    // from the layout or the view has a different type.
    target.mEditText = Utils.findRequiredViewAsType(source, R.id.subtitle_edittext, "field 'mEditText'", EditText.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootView'", LinearLayout.class);
    target.mCompleteLayout = Utils.findRequiredViewAsType(source, R.id.rl_complete_layout, "field 'mCompleteLayout'", RelativeLayout.class);
    target.mCount = Utils.findRequiredViewAsType(source, R.id.tv_edit_count, "field 'mCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_complete_txt, "method 'onViewClicked'");
    completeView = view;
    // DebouncingOnClickListener ignores a repeated tap that follows too quickly, and otherwise
    // forwards the tapped view unchanged.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.clear_text, "method 'onViewClicked'");
    clearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AudioEditTipsDialogActivity target = this.target;
    // Nulling target first makes a repeated unbind throw instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEditText = null;
    target.rootView = null;
    target.mCompleteLayout = null;
    target.mCount = null;

    // Listeners are removed so the views no longer reference this binding or, through it, the
    // activity.
    completeView.setOnClickListener(null);
    completeView = null;
    clearView.setOnClickListener(null);
    clearView = null;
  }
}
