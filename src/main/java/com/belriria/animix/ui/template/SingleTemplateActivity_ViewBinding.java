/*
 * Wires SingleTemplateActivity's annotated view fields and click handler to the inflated layout
 * through ButterKnife's helpers. The constructor looks up each required view by id and assigns it
 * to the activity, then gives the back arrow, report and generate views debouncing listeners that
 * all forward to onViewClicked. unbind reverses this once by clearing the fields and listeners,
 * and a second call throws.
 */
package com.belriria.animix.ui.template;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belriria.animix.cn.R;
import com.belriria.animix.widget.textview.ExpandableTextView;
import com.google.android.material.tabs.TabLayout;

public class SingleTemplateActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private SingleTemplateActivity target;

  /**
   * The click views are kept so unbind can detach their listeners.
   */
  private View arrowView;

  private View titleRightView;

  private View generateSameView;

  @UiThread
  public SingleTemplateActivity_ViewBinding(final SingleTemplateActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the id is missing or the view has another type, and the
    // quoted text names the field in that error.
    target.mImgMainLayout = Utils.findRequiredViewAsType(source, R.id.rl_img_layout, "field 'mImgMainLayout'", RelativeLayout.class);
    target.mBkgImg = Utils.findRequiredViewAsType(source, R.id.template_img, "field 'mBkgImg'", ImageView.class);
    target.mTemplateTitle = Utils.findRequiredViewAsType(source, R.id.tv_template_title, "field 'mTemplateTitle'", TextView.class);
    target.mTemplatePrompt = Utils.findRequiredViewAsType(source, R.id.tv_template_prompt, "field 'mTemplatePrompt'", ExpandableTextView.class);
    target.mStyleName = Utils.findRequiredViewAsType(source, R.id.tv_style_name, "field 'mStyleName'", TextView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager2.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.stv_scroll_tabview, "field 'mTabLayout'", TabLayout.class);
    target.mStyleLayout = Utils.findRequiredViewAsType(source, R.id.template_style_layout, "field 'mStyleLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_arrow, "method 'onViewClicked'");
    arrowView = view;
    // DebouncingOnClickListener drops clicks that arrive right after one it has just handled, so a
    // quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.common_toolbar_title_right, "method 'onViewClicked'");
    titleRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_generate_same, "method 'onViewClicked'");
    generateSameView = view;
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
    SingleTemplateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgMainLayout = null;
    target.mBkgImg = null;
    target.mTemplateTitle = null;
    target.mTemplatePrompt = null;
    target.mStyleName = null;
    target.mViewPager = null;
    target.mTabLayout = null;
    target.mStyleLayout = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the activity.
    arrowView.setOnClickListener(null);
    arrowView = null;
    titleRightView.setOnClickListener(null);
    titleRightView = null;
    generateSameView.setOnClickListener(null);
    generateSameView = null;
  }
}
