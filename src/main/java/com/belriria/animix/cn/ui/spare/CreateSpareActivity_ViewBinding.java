/*
 * Binds the views of CreateSpareActivity's inflated layout to its fields, and sends clicks on the
 * next, skip and not-sure views to the activity's single onViewClicked handler, which tells them
 * apart by view id. The constructor runs on the UI thread once the layout exists and looks up
 * every view at once. A missing view or a wrong type stops it with an exception. unbind undoes
 * this by clearing the fields and detaching the three listeners, and any further call to unbind
 * throws.
 */
package com.belriria.animix.cn.ui.spare;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belriria.animix.cn.R;

public class CreateSpareActivity_ViewBinding implements Unbinder {
  /**
   * Kept so that unbind can clear the same activity's fields; once it is set to null, the bindings
   * count as cleared.
   */
  private CreateSpareActivity target;

  /**
   * Kept only so that unbind can detach this view's listener; the activity also holds this view as
   * mNext.
   */
  private View nextView;

  /**
   * The skip view has no field on the activity, so this is the only reference unbind can use to
   * detach its listener.
   */
  private View skipView;

  private View notSureView;

  @UiThread
  public CreateSpareActivity_ViewBinding(final CreateSpareActivity target, View source) {
    this.target = target;

    View view;
    // The description string goes into the exception message when the id is not found or the view
    // is of another type, which shows which field failed.
    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", NestedScrollView.class);
    target.mConditionTipLayout = Utils.findRequiredViewAsType(source, R.id.layout_spare_condition_tip, "field 'mConditionTipLayout'", LinearLayout.class);
    target.mTakePhotoRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview_take_photo, "field 'mTakePhotoRecyclerView'", RecyclerView.class);
    target.mEditText = Utils.findRequiredViewAsType(source, R.id.edittext_spare, "field 'mEditText'", EditText.class);
    // This view needs both a field and a click handler, so it is found once, cast for mNext, and
    // then given the listener.
    view = Utils.findRequiredView(source, R.id.tv_electronic_spare_next, "field 'mNext' and method 'onViewClicked'");
    target.mNext = Utils.castView(view, R.id.tv_electronic_spare_next, "field 'mNext'", TextView.class);
    nextView = view;
    // The debouncing listener ignores a second click that arrives before the first one has been
    // handled, so a quick double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mFirstTipsImg = Utils.findRequiredViewAsType(source, R.id.imageview_first_tips, "field 'mFirstTipsImg'", ImageView.class);
    target.mNameEditLayout = Utils.findRequiredViewAsType(source, R.id.layout_electronic_spare_name_edit, "field 'mNameEditLayout'", LinearLayout.class);
    target.mSpareCorrectImg1 = Utils.findRequiredViewAsType(source, R.id.imageview_spare_correct_1, "field 'mSpareCorrectImg1'", ImageView.class);
    target.mSpareCorrectImg2 = Utils.findRequiredViewAsType(source, R.id.imageview_spare_correct_2, "field 'mSpareCorrectImg2'", ImageView.class);
    target.mSpareCorrectImg3 = Utils.findRequiredViewAsType(source, R.id.imageview_spare_correct_3, "field 'mSpareCorrectImg3'", ImageView.class);
    target.mSpareIncorrectImg1 = Utils.findRequiredViewAsType(source, R.id.imageview_spare_incorrect_1, "field 'mSpareIncorrectImg1'", ImageView.class);
    target.mSpareIncorrectImg2 = Utils.findRequiredViewAsType(source, R.id.imageview_spare_incorrect_2, "field 'mSpareIncorrectImg2'", ImageView.class);
    target.mSpareIncorrectImg3 = Utils.findRequiredViewAsType(source, R.id.imageview_spare_incorrect_3, "field 'mSpareIncorrectImg3'", ImageView.class);
    target.mSpareIncorrectImg4 = Utils.findRequiredViewAsType(source, R.id.imageview_spare_incorrect_4, "field 'mSpareIncorrectImg4'", ImageView.class);
    // Only a method binding here, with no field, so a missing view is reported as a method
    // binding.
    view = Utils.findRequiredView(source, R.id.tv_spare_skip, "method 'onViewClicked'");
    skipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_spare_not_sure_2, "method 'onViewClicked'");
    notSureView = view;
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
    CreateSpareActivity target = this.target;
    // Guards against a double unbind: after the first call the target is null, and this throws
    // instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.mScrollView = null;
    target.mConditionTipLayout = null;
    target.mTakePhotoRecyclerView = null;
    target.mEditText = null;
    target.mNext = null;
    target.mFirstTipsImg = null;
    target.mNameEditLayout = null;
    target.mSpareCorrectImg1 = null;
    target.mSpareCorrectImg2 = null;
    target.mSpareCorrectImg3 = null;
    target.mSpareIncorrectImg1 = null;
    target.mSpareIncorrectImg2 = null;
    target.mSpareIncorrectImg3 = null;
    target.mSpareIncorrectImg4 = null;

    // Removing the listeners drops the anonymous classes that hold the activity, so the views no
    // longer keep it reachable.
    nextView.setOnClickListener(null);
    nextView = null;
    skipView.setOnClickListener(null);
    skipView = null;
    notSureView.setOnClickListener(null);
    notSureView = null;
  }
}
