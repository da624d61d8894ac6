/*
 * Binds ActiveDoubleTemplateActivity's annotated view fields and its click handler to a given root
 * view. The constructor looks up each id with ButterKnife's Utils, which throws an
 * IllegalStateException naming the field when a required view is missing or has the wrong type. It
 * routes clicks on seven views to target.onViewClick through debouncing listeners. unbind reverses
 * this: it nulls the twelve fields and detaches and drops the seven click views.
 */
package com.belriria.animix.ui.template;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belriria.animix.cn.R;

public class ActiveDoubleTemplateActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, which is how a second unbind is detected.
   */
  private ActiveDoubleTemplateActivity target;

  /**
   * Click views are kept only so that unbind can remove their listeners.
   */
  private View objectAAddView;

  private View objectBAddView;

  private View generateLinearView;

  private View tvArrowView;

  private View titleRightView;

  private View objectAClearView;

  private View objectBClearView;

  @UiThread
  public ActiveDoubleTemplateActivity_ViewBinding(final ActiveDoubleTemplateActivity target,
      View source) {
    this.target = target;

    // Reused for each clickable view: the view is found once, cast to the field's type where a
    // field exists, then given a listener.
    View view;
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.common_toolbar_title_tv, "field 'titleTv'", TextView.class);
    target.styleImg = Utils.findRequiredViewAsType(source, R.id.style_img, "field 'styleImg'", ImageView.class);
    target.styleName = Utils.findRequiredViewAsType(source, R.id.style_name, "field 'styleName'", TextView.class);
    target.sceneRecycler = Utils.findRequiredViewAsType(source, R.id.scene_recycler, "field 'sceneRecycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.object_a_add, "field 'objectAAdd' and method 'onViewClick'");
    target.objectAAdd = Utils.castView(view, R.id.object_a_add, "field 'objectAAdd'", ImageView.class);
    objectAAddView = view;
    // ButterKnife's DebouncingOnClickListener ignores clicks that come too soon after another, so
    // a rapid double tap reaches onViewClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.objectAShow = Utils.findRequiredViewAsType(source, R.id.object_a_show, "field 'objectAShow'", RelativeLayout.class);
    target.objectAImg = Utils.findRequiredViewAsType(source, R.id.object_a_img, "field 'objectAImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.object_b_add, "field 'objectBAdd' and method 'onViewClick'");
    target.objectBAdd = Utils.castView(view, R.id.object_b_add, "field 'objectBAdd'", ImageView.class);
    objectBAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.objectBShow = Utils.findRequiredViewAsType(source, R.id.object_b_show, "field 'objectBShow'", RelativeLayout.class);
    target.objectBImg = Utils.findRequiredViewAsType(source, R.id.object_b_img, "field 'objectBImg'", ImageView.class);
    target.nonmemberScheduleText = Utils.findRequiredViewAsType(source, R.id.schedule_text, "field 'nonmemberScheduleText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.generate_linear, "field 'generateSameLinear' and method 'onViewClick'");
    target.generateSameLinear = Utils.castView(view, R.id.generate_linear, "field 'generateSameLinear'", LinearLayout.class);
    generateLinearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // tv_arrow and common_toolbar_title_right have no fields. Only their click listeners are set.
    view = Utils.findRequiredView(source, R.id.tv_arrow, "method 'onViewClick'");
    tvArrowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.common_toolbar_title_right, "method 'onViewClick'");
    titleRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.object_a_clear, "method 'onViewClick'");
    objectAClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.object_b_clear, "method 'onViewClick'");
    objectBClearView = view;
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
    ActiveDoubleTemplateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else makes any later unbind call throw instead of running
    // again.
    this.target = null;

    target.titleTv = null;
    target.styleImg = null;
    target.styleName = null;
    target.sceneRecycler = null;
    target.objectAAdd = null;
    target.objectAShow = null;
    target.objectAImg = null;
    target.objectBAdd = null;
    target.objectBShow = null;
    target.objectBImg = null;
    target.nonmemberScheduleText = null;
    target.generateSameLinear = null;

    // Removing the listeners means these views no longer hold references to the activity after
    // unbinding.
    objectAAddView.setOnClickListener(null);
    objectAAddView = null;
    objectBAddView.setOnClickListener(null);
    objectBAddView = null;
    generateLinearView.setOnClickListener(null);
    generateLinearView = null;
    tvArrowView.setOnClickListener(null);
    tvArrowView = null;
    titleRightView.setOnClickListener(null);
    titleRightView = null;
    objectAClearView.setOnClickListener(null);
    objectAClearView = null;
    objectBClearView.setOnClickListener(null);
    objectBClearView = null;
  }
}
