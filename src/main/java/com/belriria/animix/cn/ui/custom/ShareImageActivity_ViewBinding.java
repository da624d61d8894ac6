/*
 * Wires ShareImageActivity's views. The constructor assigns the share and loading images by id and
 * puts click listeners on the back and share buttons. Both listeners forward to onViewClick, whose
 * switch tells the two apart by view id. unbind nulls the fields, detaches both listeners and
 * throws if it is called a second time.
 */
package com.belriria.animix.cn.ui.custom;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belriria.animix.cn.R;

public class ShareImageActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind.
   */
  private ShareImageActivity target;

  /**
   * Both clickable views are kept so unbind can remove their listeners.
   */
  private View backView;

  private View shareView;

  @UiThread
  public ShareImageActivity_ViewBinding(final ShareImageActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong type fails here, and the quoted field name appears in
    // the error.
    target.shareImg = Utils.findRequiredViewAsType(source, R.id.share_ad_image, "field 'shareImg'", ImageView.class);
    target.loadingImg = Utils.findRequiredViewAsType(source, R.id.loading_progress_image, "field 'loadingImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.pro_top_bar_back_iv, "method 'onViewClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_btn, "method 'onViewClick'");
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareImageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the other steps makes any later unbind call throw.
    this.target = null;

    target.shareImg = null;
    target.loadingImg = null;

    backView.setOnClickListener(null);
    backView = null;
    shareView.setOnClickListener(null);
    shareView = null;
  }
}
