/*
 * Butter Knife view binding for ActiveSingleTemplateActivity. The constructor finds each required
 * view in the source view, stores it in the activity's fields, and routes the clickable views to
 * onViewClick through debouncing listeners. unbind reverses this: it clears the activity's fields
 * and removes the listeners, using the views kept here.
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

public class ActiveSingleTemplateActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as already released.
   */
  private ActiveSingleTemplateActivity target;

  /**
   * Views that got a click listener are kept so unbind can detach the listeners.
   */
  private View addBtnView;
  private View unlockLayoutView;
  private View uploadImgGenerateView;
  private View generateSameLinearView;

  /**
   * The back view has no field in the activity; it is bound only for its click.
   */
  private View backView;

  @UiThread
  public ActiveSingleTemplateActivity_ViewBinding(ActiveSingleTemplateActivity target, View source) {
    this.target = target;

    // Throws if the view is missing or of another type; the quoted text names the field in that
    // error.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.baseContent = Utils.findRequiredViewAsType(source, R.id.base_content, "field 'baseContent'", LinearLayout.class);
    target.styleImg = Utils.findRequiredViewAsType(source, R.id.style_img, "field 'styleImg'", ImageView.class);
    target.styleName = Utils.findRequiredViewAsType(source, R.id.style_name, "field 'styleName'", TextView.class);
    target.promptName = Utils.findRequiredViewAsType(source, R.id.prompt_name, "field 'promptName'", TextView.class);
    // Found and cast in two steps because the same view fills a field and also receives clicks.
    View add = Utils.findRequiredView(source, R.id.add_btn, "field 'addBtn' and method 'onViewClick'");
    target.addBtn = Utils.castView(add, R.id.add_btn, "field 'addBtn'", ImageView.class);
    addBtnView = add;
    // The debouncing listener filters rapid repeat clicks before forwarding to onViewClick.
    add.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClick(view);
      }
    });

    View unlock = Utils.findRequiredView(source, R.id.unlock_layout, "field 'unlockLayout' and method 'onViewClick'");
    target.unlockLayout = Utils.castView(unlock, R.id.unlock_layout, "field 'unlockLayout'", RelativeLayout.class);
    unlockLayoutView = unlock;
    unlock.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClick(view);
      }
    });

    target.selectModeRecycler = Utils.findRequiredViewAsType(source, R.id.select_mode_recycler, "field 'selectModeRecycler'", RecyclerView.class);
    View uploadImgGenerate = Utils.findRequiredView(source, R.id.upload_img_generate_linear, "field 'uploadImgGenerateLinear' and method 'onViewClick'");
    target.uploadImgGenerateLinear = Utils.castView(uploadImgGenerate, R.id.upload_img_generate_linear, "field 'uploadImgGenerateLinear'", LinearLayout.class);
    uploadImgGenerateView = uploadImgGenerate;
    uploadImgGenerate.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClick(view);
      }
    });

    View generateSame = Utils.findRequiredView(source, R.id.generate_same_linear, "field 'generateSameLinear' and method 'onViewClick'");
    target.generateSameLinear = Utils.castView(generateSame, R.id.generate_same_linear, "field 'generateSameLinear'", LinearLayout.class);
    generateSameLinearView = generateSame;
    generateSame.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClick(view);
      }
    });

    // Only the click handler is wired for back_view.
    View back = Utils.findRequiredView(source, R.id.back_view, "method 'onViewClick'");
    backView = back;
    back.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClick(view);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ActiveSingleTemplateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeat call fails at the check above.
    this.target = null;

    target.titleTv = null;
    target.baseContent = null;
    target.styleImg = null;
    target.styleName = null;
    target.promptName = null;
    target.addBtn = null;
    target.unlockLayout = null;
    target.selectModeRecycler = null;
    target.uploadImgGenerateLinear = null;
    target.generateSameLinear = null;

    // Listeners are removed so the views no longer hold references to the activity.
    addBtnView.setOnClickListener(null);
    addBtnView = null;
    unlockLayoutView.setOnClickListener(null);
    unlockLayoutView = null;
    uploadImgGenerateView.setOnClickListener(null);
    uploadImgGenerateView = null;
    generateSameLinearView.setOnClickListener(null);
    generateSameLinearView = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
