/*
 * Connects the layout's views to the double-template activity's fields and click handler. The
 * constructor looks up each required view by id, casts it and stores it in the activity. It routes
 * seven clickable views to onViewClick through debouncing listeners, keeping its own reference to
 * each. unbind reverses this: it nulls the twelve activity fields, detaches and drops the seven
 * listeners, and throws if bindings were already cleared.
 */
package com.belriria.animix.cn.ui.active;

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
   * Set by the constructor and nulled by unbind; a null value is how a second unbind call is
   * detected.
   */
  private ActiveDoubleTemplateActivity target;

  /**
   * Each of these seven fields keeps a clicked view only so unbind can remove its listener
   * afterwards.
   */
  private View viewObjectAAdd;

  private View viewObjectBAdd;

  private View viewSwitchTemplate;

  private View viewObjectADel;

  private View viewGenerateSame;

  private View viewObjectBDel;

  private View viewUploadImgGenerate;

  /**
   * Must run on the UI thread; each required lookup fails if the id is absent from source, with
   * the quoted description naming the field or method that needed it.
   */
  @UiThread
  public ActiveDoubleTemplateActivity_ViewBinding(final ActiveDoubleTemplateActivity target,
      View source) {
    this.target = target;

    View view;
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.placeholder_name, "field 'titleTv'", TextView.class);
    target.styleImg = Utils.findRequiredViewAsType(source, R.id.style_img, "field 'styleImg'", ImageView.class);
    target.styleName = Utils.findRequiredViewAsType(source, R.id.style_name, "field 'styleName'", TextView.class);
    target.sceneRecycler = Utils.findRequiredViewAsType(source, R.id.horizontal_recycler_view, "field 'sceneRecycler'", RecyclerView.class);
    // Views that are both a field and a click target are found once, cast into the field and then
    // given the listener, so both share one lookup.
    view = Utils.findRequiredView(source, R.id.object_a_add, "field 'objectAAdd' and method 'onViewClick'");
    target.objectAAdd = Utils.castView(view, R.id.object_a_add, "field 'objectAAdd'", ImageView.class);
    viewObjectAAdd = view;
    // DebouncingOnClickListener drops clicks that arrive before the previous one finishes, so
    // onViewClick is not entered twice from one quick double tap.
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
    viewObjectBAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.objectBShow = Utils.findRequiredViewAsType(source, R.id.object_b_show, "field 'objectBShow'", RelativeLayout.class);
    target.objectBImg = Utils.findRequiredViewAsType(source, R.id.object_b_img, "field 'objectBImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.upload_img_generate_linear, "field 'uploadImgGenerateLinear' and method 'onViewClick'");
    target.uploadImgGenerateLinear = Utils.castView(view, R.id.upload_img_generate_linear, "field 'uploadImgGenerateLinear'", LinearLayout.class);
    viewUploadImgGenerate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.generate_same_linear, "field 'generateSameLinear' and method 'onViewClick'");
    target.generateSameLinear = Utils.castView(view, R.id.generate_same_linear, "field 'generateSameLinear'", LinearLayout.class);
    viewGenerateSame = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // Switch and delete buttons are not kept as fields on the activity; only their click is wired.
    view = Utils.findRequiredView(source, R.id.switch_template, "method 'onViewClick'");
    viewSwitchTemplate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.object_a_del_img, "method 'onViewClick'");
    viewObjectADel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.object_b_del_img, "method 'onViewClick'");
    viewObjectBDel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  /**
   * Callable once: the target is cleared first, so a repeated call hits the null check and throws
   * instead of touching stale views.
   */
  @Override
  @CallSuper
  public void unbind() {
    ActiveDoubleTemplateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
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
    target.uploadImgGenerateLinear = null;
    target.generateSameLinear = null;

    // Each listener is set to null before its reference is dropped, so the views stop calling back
    // into the activity.
    viewObjectAAdd.setOnClickListener(null);
    viewObjectAAdd = null;
    viewObjectBAdd.setOnClickListener(null);
    viewObjectBAdd = null;
    viewUploadImgGenerate.setOnClickListener(null);
    viewUploadImgGenerate = null;
    viewGenerateSame.setOnClickListener(null);
    viewGenerateSame = null;
    viewSwitchTemplate.setOnClickListener(null);
    viewSwitchTemplate = null;
    viewObjectADel.setOnClickListener(null);
    viewObjectADel = null;
    viewObjectBDel.setOnClickListener(null);
    viewObjectBDel = null;
  }
}
