/*
 * Binds the text field and root layout of a SubtitlePromptDialogActivity and sends debounced
 * clicks on the complete button to its onViewClicked method. The root layout must be a
 * LinearLayout here, because the activity casts its layout params to MarginLayoutParams. unbind
 * clears the fields and the listener once, and a second call throws.
 */
package com.belriria.animix.ui.video;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belriria.animix.cn.R;

public class SubtitlePromptDialogActivity_ViewBinding implements Unbinder {
  private SubtitlePromptDialogActivity target;

  /**
   * The complete button has no field on the activity, so this reference is kept only so unbind can
   * detach its listener.
   */
  private View completeView;

  @UiThread
  public SubtitlePromptDialogActivity_ViewBinding(final SubtitlePromptDialogActivity target,
      View source) {
    this.target = target;

    View view;
    target.mEditText = Utils.findRequiredViewAsType(source, R.id.subtitle_edittext, "field 'mEditText'", EditText.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootView'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_complete_txt, "method 'onViewClicked'");
    completeView = view;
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
    SubtitlePromptDialogActivity target = this.target;
    // Nulling target first turns a second unbind into an IllegalStateException instead of a null
    // dereference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEditText = null;
    target.rootView = null;

    completeView.setOnClickListener(null);
    completeView = null;
  }
}
