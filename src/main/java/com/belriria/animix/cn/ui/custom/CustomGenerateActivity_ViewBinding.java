/*
 * Binds CustomGenerateActivity to its layout. The constructor looks up each required view by id
 * and writes it into the activity's fields. For the clickable views it installs a debouncing
 * listener that forwards to the activity's single onViewClick handler. Views that carry a listener
 * are also kept in this object's own fields so that unbind can detach them later. unbind undoes
 * all of this once; a second call throws.
 */
package com.belriria.animix.cn.ui.custom;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belriria.animix.cn.R;
import com.belriria.animix.cn.widget.flow.RecyclerCoverFlow;

public class CustomGenerateActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind. A null value marks the binding as already released.
   */
  private CustomGenerateActivity target;

  /**
   * Kept only so unbind can remove the click listener. The same view is also stored in the
   * activity's addBtn field.
   */
  private View addBtnView;

  private View unlockLayoutView;

  private View generateLinearView;

  private View backView;

  private View helpView;

  private View clearTextView;

  private View moreView;

  private View saveView;

  @UiThread
  public CustomGenerateActivity_ViewBinding(CustomGenerateActivity target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    // One local is reused for each clickable view: it is fetched untyped, cast into the field,
    // kept for unbind and then given a listener.
    View view;
    view = Utils.findRequiredView(source, R.id.add_btn, "field 'addBtn' and method 'onViewClick'");
    target.addBtn = Utils.castView(view, R.id.add_btn, "field 'addBtn'", ImageView.class);
    addBtnView = view;
    // ButterKnife's DebouncingOnClickListener drops a click that arrives while an earlier one is
    // still pending. It then hands the clicked view to onViewClick, which must tell the buttons
    // apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.unlock_layout, "field 'unlockLayout' and method 'onViewClick'");
    target.unlockLayout = Utils.castView(view, R.id.unlock_layout, "field 'unlockLayout'", RelativeLayout.class);
    unlockLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    target.selectModeRecycler = Utils.findRequiredViewAsType(source, R.id.select_mode_recycler, "field 'selectModeRecycler'", RecyclerView.class);
    target.modelListViewPager = Utils.findRequiredViewAsType(source, R.id.model_list_view_pager, "field 'modelListViewPager'", RecyclerCoverFlow.class);
    target.descEditText = Utils.findRequiredViewAsType(source, R.id.desc_edit_text, "field 'descEditText'", EditText.class);
    target.nonmemberScheduleLayout = Utils.findRequiredViewAsType(source, R.id.nonmember_schedule_layout, "field 'nonmemberScheduleLayout'", RelativeLayout.class);
    target.leftProgress = Utils.findRequiredViewAsType(source, R.id.left_progress, "field 'leftProgress'", ProgressBar.class);
    target.centerProgress = Utils.findRequiredViewAsType(source, R.id.center_progress, "field 'centerProgress'", ProgressBar.class);
    target.rightProgress = Utils.findRequiredViewAsType(source, R.id.right_progress, "field 'rightProgress'", ProgressBar.class);
    target.nonmemberScheduleText = Utils.findRequiredViewAsType(source, R.id.nonmember_schedule_text, "field 'nonmemberScheduleText'", TextView.class);
    target.memberLayout = Utils.findRequiredViewAsType(source, R.id.member_layout, "field 'memberLayout'", RelativeLayout.class);
    target.userCountText = Utils.findRequiredViewAsType(source, R.id.user_count_text, "field 'userCountText'", TextView.class);
    target.memberProgressBar = Utils.findRequiredViewAsType(source, R.id.member_bar, "field 'memberProgressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.generate_linear, "field 'generateLinear' and method 'onViewClick'");
    target.generateLinear = Utils.castView(view, R.id.generate_linear, "field 'generateLinear'", LinearLayout.class);
    generateLinearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    // Back, help, clear-text, more and save only get a listener; the activity has no field for
    // them.
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'onViewClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.help, "method 'onViewClick'");
    helpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    // This id comes from the Material Components R class rather than the app's R, so the layout
    // must use that library's id.
    view = Utils.findRequiredView(source, com.google.android.material.R.id.clear_text, "method 'onViewClick'");
    clearTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.more, "method 'onViewClick'");
    moreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.save_text, "method 'onViewClick'");
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is copied and then nulled first, so a repeated call fails fast instead of clearing
    // the activity twice.
    CustomGenerateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity holds no references to the bound views, and any code that reads
    // these fields afterwards gets null.
    target.title = null;
    target.scrollView = null;
    target.addBtn = null;
    target.unlockLayout = null;
    target.selectModeRecycler = null;
    target.modelListViewPager = null;
    target.descEditText = null;
    target.nonmemberScheduleLayout = null;
    target.leftProgress = null;
    target.centerProgress = null;
    target.rightProgress = null;
    target.nonmemberScheduleText = null;
    target.memberLayout = null;
    target.userCountText = null;
    target.memberProgressBar = null;
    target.generateLinear = null;

    // Each listener is removed before its field is dropped. The anonymous listeners capture the
    // activity and would otherwise keep calling onViewClick.
    addBtnView.setOnClickListener(null);
    addBtnView = null;
    unlockLayoutView.setOnClickListener(null);
    unlockLayoutView = null;
    generateLinearView.setOnClickListener(null);
    generateLinearView = null;
    backView.setOnClickListener(null);
    backView = null;
    helpView.setOnClickListener(null);
    helpView = null;
    clearTextView.setOnClickListener(null);
    clearTextView = null;
    moreView.setOnClickListener(null);
    moreView = null;
    saveView.setOnClickListener(null);
    saveView = null;
  }
}
