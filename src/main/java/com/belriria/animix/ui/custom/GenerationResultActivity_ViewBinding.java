/*
 * Connects the views of the generation-result screen to fields of a GenerationResultActivity and
 * routes taps on four views to its onViewClick method. The constructor looks up each view by id
 * inside the given source view, checks its type and stores it on the activity. It also keeps its
 * own reference to each clickable view so that the listener can be removed later. unbind reverses
 * all of this and must run only once: afterwards the activity's view fields are null, and a second
 * call throws.
 */
package com.belriria.animix.ui.custom;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.belriria.animix.widget.banner.MyVipLocalBannerView;
import com.belriria.animix.widget.textview.ExpandableTextView;

public class GenerationResultActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; a null value here marks the binding as already cleared.
   */
  private GenerationResultActivity target;

  /**
   * Clickable views are kept here because unbind still needs them to detach listeners after it has
   * cleared the activity's fields.
   */
  private View viewRightTitle;

  private View viewNoSpareUploadImg;

  private View viewAgainGenerate;

  /**
   * tv_arrow has no field on the activity, so this is the only reference through which its
   * listener can be detached.
   */
  private View viewArrow;

  @UiThread
  public GenerationResultActivity_ViewBinding(final GenerationResultActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from source, and the quoted description
    // names the field in the message. A layout lacking any of these ids therefore fails at bind
    // time, not later through a null field.
    target.title = Utils.findRequiredViewAsType(source, R.id.common_toolbar_title_tv, "field 'title'", TextView.class);
    // For clickable views the lookup and the cast are split so that one View instance gets both
    // the field assignment and the listener; castView throws if the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.common_toolbar_title_right, "field 'mRightTitle' and method 'onViewClick'");
    target.mRightTitle = Utils.castView(view, R.id.common_toolbar_title_right, "field 'mRightTitle'", TextView.class);
    viewRightTitle = view;
    // The debouncing listener ignores further clicks until the main thread runs its re-enable
    // step, so a fast double tap reaches onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // All four listeners forward to the same method with the tapped view, so the handler can
        // tell them apart by its id.
        target.onViewClick(clicked);
      }
    });
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
    target.generateStatusLinear = Utils.findRequiredViewAsType(source, R.id.generate_status_linear, "field 'generateStatusLinear'", LinearLayout.class);
    target.generateCompleteLinear = Utils.findRequiredViewAsType(source, R.id.generate_complete_linear, "field 'generateCompleteLinear'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.styleText = Utils.findRequiredViewAsType(source, R.id.style_text, "field 'styleText'", TextView.class);
    target.promptTitle = Utils.findRequiredViewAsType(source, R.id.prompt_title_text, "field 'promptTitle'", TextView.class);
    target.promptText = Utils.findRequiredViewAsType(source, R.id.prompt_text, "field 'promptText'", ExpandableTextView.class);
    view = Utils.findRequiredView(source, R.id.iv_no_spare_upload_img, "field 'mNoSpareUploadImg' and method 'onViewClick'");
    target.mNoSpareUploadImg = Utils.castView(view, R.id.iv_no_spare_upload_img, "field 'mNoSpareUploadImg'", ImageView.class);
    viewNoSpareUploadImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    target.openVipBannerView = Utils.findRequiredViewAsType(source, R.id.my_open_vip_banner, "field 'openVipBannerView'", MyVipLocalBannerView.class);
    target.mSpareHead1 = Utils.findRequiredViewAsType(source, R.id.iv_spare_head_1, "field 'mSpareHead1'", ImageView.class);
    target.mSpareHead2 = Utils.findRequiredViewAsType(source, R.id.iv_spare_head_2, "field 'mSpareHead2'", ImageView.class);
    target.mSpareHead2Layout = Utils.findRequiredViewAsType(source, R.id.iv_spare_head_layout_2, "field 'mSpareHead2Layout'", RelativeLayout.class);
    target.mGifTemplateLayout = Utils.findRequiredViewAsType(source, R.id.ll_gif_template_layout, "field 'mGifTemplateLayout'", LinearLayout.class);
    target.mGifTemplateImg = Utils.findRequiredViewAsType(source, R.id.rl_gif_template_img, "field 'mGifTemplateImg'", ImageView.class);
    target.mStyleLayout = Utils.findRequiredViewAsType(source, R.id.ll_style_layout, "field 'mStyleLayout'", LinearLayout.class);
    target.mPromptLayout = Utils.findRequiredViewAsType(source, R.id.ll_prompt_layout, "field 'mPromptLayout'", LinearLayout.class);
    target.mSpareTitle = Utils.findRequiredViewAsType(source, R.id.tv_spare_title, "field 'mSpareTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_again_generate_layout, "field 'mAgainGenerateTxt' and method 'onViewClick'");
    // The view with id ll_again_generate_layout is cast to TextView, so that id must belong to a
    // TextView in the layout or binding throws.
    target.mAgainGenerateTxt = Utils.castView(view, R.id.ll_again_generate_layout, "field 'mAgainGenerateTxt'", TextView.class);
    viewAgainGenerate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    // This view is bound for clicks only; the activity gets no field for it.
    view = Utils.findRequiredView(source, R.id.tv_arrow, "method 'onViewClick'");
    viewArrow = view;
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
    GenerationResultActivity target = this.target;
    // Reading and then clearing target first makes a second unbind throw instead of running
    // against a stale activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field stops the activity from holding its views after unbinding.
    target.title = null;
    target.mRightTitle = null;
    target.scrollView = null;
    target.generateStatusLinear = null;
    target.generateCompleteLinear = null;
    target.recyclerView = null;
    target.styleText = null;
    target.promptTitle = null;
    target.promptText = null;
    target.mNoSpareUploadImg = null;
    target.openVipBannerView = null;
    target.mSpareHead1 = null;
    target.mSpareHead2 = null;
    target.mSpareHead2Layout = null;
    target.mGifTemplateLayout = null;
    target.mGifTemplateImg = null;
    target.mStyleLayout = null;
    target.mPromptLayout = null;
    target.mSpareTitle = null;
    target.mAgainGenerateTxt = null;

    // Each listener is removed because every anonymous listener captures the activity, which would
    // otherwise stay reachable from the views.
    viewRightTitle.setOnClickListener(null);
    viewRightTitle = null;
    viewNoSpareUploadImg.setOnClickListener(null);
    viewNoSpareUploadImg = null;
    viewAgainGenerate.setOnClickListener(null);
    viewAgainGenerate = null;
    viewArrow.setOnClickListener(null);
    viewArrow = null;
  }
}
