/*
 * Binds SwitchCityActivity's six view fields from a root view and routes clicks on the clear
 * button and the back image to its onViewClicked. The constructor fills the fields and attaches
 * listeners, and unbind later clears both once; a second unbind throws.
 */
package com.belriria.animix.cn.ui.sign;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belriria.animix.cn.R;

import me.yokeyword.indexablerv.IndexableLayout;

public class SwitchCityActivity_ViewBinding implements Unbinder {
  private SwitchCityActivity target;

  /**
   * The clear button, kept apart from target.mCancleImg so its listener can still be removed after
   * that field is nulled.
   */
  private View cancleImgView;

  /**
   * Back image with no activity field; this is the only reference the binding holds to it.
   */
  private View backView;

  /**
   * Each lookup throws if the id is missing from source or the view has the wrong class, and names
   * the field or method in the error.
   */
  @UiThread
  public SwitchCityActivity_ViewBinding(final SwitchCityActivity target, View source) {
    this.target = target;

    View view;
    target.mMainContentLayout = Utils.findRequiredViewAsType(source, R.id.main_content_layout, "field 'mMainContentLayout'", ViewGroup.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.rightText = Utils.findRequiredViewAsType(source, R.id.right_text, "field 'rightText'", TextView.class);
    target.indexableLayout = Utils.findRequiredViewAsType(source, R.id.indexableLayout, "field 'indexableLayout'", IndexableLayout.class);
    target.mEditText = Utils.findRequiredViewAsType(source, R.id.et_search_edit, "field 'mEditText'", EditText.class);
    // Looked up untyped so the same view can be cast into the field and also receive the click
    // listener.
    view = Utils.findRequiredView(source, R.id.clear_text_image_view, "field 'mCancleImg' and method 'onViewClicked'");
    target.mCancleImg = Utils.castView(view, R.id.clear_text_image_view, "field 'mCancleImg'", ImageView.class);
    cancleImgView = view;
    // Both listeners call the one onViewClicked, which tells them apart by view id; clicks that
    // come in too quickly after one another are dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.imageView, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Clears the fields first, then detaches the listeners, which captured the activity and would
   * otherwise keep it reachable from the views.
   */
  @Override
  @CallSuper
  public void unbind() {
    SwitchCityActivity target = this.target;
    // Guards against a second call: by then target is null, so nothing is touched and the call
    // fails.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMainContentLayout = null;
    target.titleText = null;
    target.rightText = null;
    target.indexableLayout = null;
    target.mEditText = null;
    target.mCancleImg = null;

    cancleImgView.setOnClickListener(null);
    cancleImgView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
