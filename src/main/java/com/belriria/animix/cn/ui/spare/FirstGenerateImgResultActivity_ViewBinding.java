/*
 * Binds FirstGenerateImgResultActivity's title, its four row layouts and its twelve image views
 * from the inflated layout. It also sends clicks on the skip and go-generate views to the
 * activity's onViewClicked handler, which tells them apart by view id. Any missing view, or a view
 * of the wrong type, stops the constructor with an exception. unbind clears every field and
 * detaches both listeners, and any further call throws.
 */
package com.belriria.animix.cn.ui.spare;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belriria.animix.cn.R;

public class FirstGenerateImgResultActivity_ViewBinding implements Unbinder {
  /**
   * Kept so that unbind can clear this activity's fields; setting it to null marks the bindings as
   * cleared.
   */
  private FirstGenerateImgResultActivity target;

  /**
   * The activity has no field for the skip view, so this reference is what lets unbind detach its
   * listener.
   */
  private View skipView;

  /**
   * Likewise, this is the only reference to the go-generate view and exists so that unbind can
   * remove its listener.
   */
  private View goGenerateView;

  @UiThread
  public FirstGenerateImgResultActivity_ViewBinding(final FirstGenerateImgResultActivity target,
       View source) {
    this.target = target;

    View view;
    // The description string names the field in the exception message when the id is missing or
    // the view has another type.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.mOneLayout = Utils.findRequiredViewAsType(source, R.id.layout_spare_skip_preview_1, "field 'mOneLayout'", LinearLayout.class);
    target.mSecondLayout = Utils.findRequiredViewAsType(source, R.id.layout_spare_skip_preview_2, "field 'mSecondLayout'", LinearLayout.class);
    target.mThreeLayout = Utils.findRequiredViewAsType(source, R.id.layout_spare_skip_preview_3, "field 'mThreeLayout'", LinearLayout.class);
    target.mFourLayout = Utils.findRequiredViewAsType(source, R.id.layout_spare_skip_preview_4, "field 'mFourLayout'", LinearLayout.class);
    target.mImageView1 = Utils.findRequiredViewAsType(source, R.id.imageview_spare_skip_preview_1, "field 'mImageView1'", ImageView.class);
    target.mImageView2 = Utils.findRequiredViewAsType(source, R.id.imageview_spare_skip_preview_2, "field 'mImageView2'", ImageView.class);
    target.mImageView3 = Utils.findRequiredViewAsType(source, R.id.imageview_spare_skip_preview_3, "field 'mImageView3'", ImageView.class);
    target.mImageView4 = Utils.findRequiredViewAsType(source, R.id.imageview_spare_skip_preview_4, "field 'mImageView4'", ImageView.class);
    target.mImageView5 = Utils.findRequiredViewAsType(source, R.id.imageview_spare_skip_preview_5, "field 'mImageView5'", ImageView.class);
    target.mImageView6 = Utils.findRequiredViewAsType(source, R.id.imageview_spare_skip_preview_6, "field 'mImageView6'", ImageView.class);
    target.mImageView7 = Utils.findRequiredViewAsType(source, R.id.imageview_spare_skip_preview_7, "field 'mImageView7'", ImageView.class);
    target.mImageView8 = Utils.findRequiredViewAsType(source, R.id.imageview_spare_skip_preview_8, "field 'mImageView8'", ImageView.class);
    target.mImageView9 = Utils.findRequiredViewAsType(source, R.id.imageview_spare_skip_preview_9, "field 'mImageView9'", ImageView.class);
    target.mImageView10 = Utils.findRequiredViewAsType(source, R.id.imageview_spare_skip_preview_10, "field 'mImageView10'", ImageView.class);
    target.mImageView11 = Utils.findRequiredViewAsType(source, R.id.imageview_spare_skip_preview_11, "field 'mImageView11'", ImageView.class);
    target.mImageView12 = Utils.findRequiredViewAsType(source, R.id.imageview_spare_skip_preview_12, "field 'mImageView12'", ImageView.class);
    // These two views have only click bindings, so they are found as plain views with no cast into
    // the activity.
    view = Utils.findRequiredView(source, R.id.tv_spare_skip, "method 'onViewClicked'");
    skipView = view;
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // so a double tap cannot launch CustomGenerateActivity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_spare_go_generate, "method 'onViewClicked'");
    goGenerateView = view;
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
    FirstGenerateImgResultActivity target = this.target;
    // A second unbind finds the target already null and throws here, so it never runs the clearing
    // steps again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.mOneLayout = null;
    target.mSecondLayout = null;
    target.mThreeLayout = null;
    target.mFourLayout = null;
    target.mImageView1 = null;
    target.mImageView2 = null;
    target.mImageView3 = null;
    target.mImageView4 = null;
    target.mImageView5 = null;
    target.mImageView6 = null;
    target.mImageView7 = null;
    target.mImageView8 = null;
    target.mImageView9 = null;
    target.mImageView10 = null;
    target.mImageView11 = null;
    target.mImageView12 = null;

    // Detaching the listeners releases the anonymous classes that hold the activity, so the views
    // no longer keep it reachable.
    skipView.setOnClickListener(null);
    skipView = null;
    goGenerateView.setOnClickListener(null);
    goGenerateView = null;
  }
}
