/*
 * Connects WorksFragment's view fields and click handler to the views of an inflated layout, and
 * later detaches them. The constructor finds each required id in source, casts it to the field's
 * type and stores it on the target. Four of these views get debouncing click listeners that all
 * forward to target.onViewClick, and each is also kept in a private field here. unbind must follow
 * the constructor and may run only once: it nulls the target's fields, then removes the four
 * listeners through the kept references.
 */
package com.belriria.animix.ui.fragment;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belriria.animix.cn.R;
import com.belriria.animix.widget.banner.MyVipLocalBannerView;
import com.belriria.animix.widget.viewpager.NoScrollViewPager;

public class WorksFragment_ViewBinding implements Unbinder {
  /**
   * The fragment the views are written into; non-null from the constructor until unbind, which
   * uses null to detect a second call.
   */
  private WorksFragment target;

  /**
   * Kept only so unbind can remove the click listener set on this view; the same holds for the
   * other three view fields below.
   */
  private View viewOpenVipBanner;

  private View viewManagerButton;

  private View viewDownloadLayout;

  private View viewDeleteLayout;

  /**
   * Runs on the main thread. Each findRequired call throws when source lacks the id or the view
   * has another type, so a layout without any of these views fails here, naming the field or
   * method from the description string, rather than later with a null field.
   */
  @UiThread
  public WorksFragment_ViewBinding(final WorksFragment target, View source) {
    this.target = target;

    View view;
    target.titleText = Utils.findRequiredViewAsType(source, R.id.common_toolbar_title_tv, "field 'titleText'", TextView.class);
    // One lookup serves both the openVipBannerView field and the click binding, so the field and
    // the clickable view are the same object.
    view = Utils.findRequiredView(source, R.id.my_open_vip_linear, "field 'openVipBannerView' and method 'onViewClick'");
    target.openVipBannerView = Utils.castView(view, R.id.my_open_vip_linear, "field 'openVipBannerView'", MyVipLocalBannerView.class);
    viewOpenVipBanner = view;
    // The debouncing listener ignores a click that comes while its shared flag is still reset from
    // an earlier click, so quick repeated taps reach onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.bottomSheetLinear = Utils.findRequiredViewAsType(source, R.id.bottom_sheet_linear, "field 'bottomSheetLinear'", LinearLayout.class);
    target.mToolbarRight = Utils.findRequiredViewAsType(source, R.id.common_toolbar_title_linear, "field 'mToolbarRight'", RelativeLayout.class);
    target.mGeneratingLayout = Utils.findRequiredViewAsType(source, R.id.ll_works_generating_layout, "field 'mGeneratingLayout'", LinearLayout.class);
    target.mLoadingGif = Utils.findRequiredViewAsType(source, R.id.iv_loading_animated, "field 'mLoadingGif'", ImageView.class);
    target.mGeneratingTxt = Utils.findRequiredViewAsType(source, R.id.tv_generating_count, "field 'mGeneratingTxt'", TextView.class);
    target.mManagerBottomLayout = Utils.findRequiredViewAsType(source, R.id.ll_manager_bottom_layout, "field 'mManagerBottomLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_manager_txt, "field 'mManagerButton' and method 'onViewClick'");
    target.mManagerButton = Utils.castView(view, R.id.tv_manager_txt, "field 'mManagerButton'", TextView.class);
    viewManagerButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.mDownloadImg = Utils.findRequiredViewAsType(source, R.id.iv_download_img, "field 'mDownloadImg'", ImageView.class);
    target.mDownloadTxt = Utils.findRequiredViewAsType(source, R.id.iv_download_txt, "field 'mDownloadTxt'", TextView.class);
    target.mDeleteImg = Utils.findRequiredViewAsType(source, R.id.iv_delete_img, "field 'mDeleteImg'", ImageView.class);
    target.mDeleteTxt = Utils.findRequiredViewAsType(source, R.id.iv_delete_txt, "field 'mDeleteTxt'", TextView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", NoScrollViewPager.class);
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'mRadioGroup'", RadioGroup.class);
    target.mHorizontalScrollView = Utils.findRequiredViewAsType(source, R.id.horizon_scroll_view, "field 'mHorizontalScrollView'", HorizontalScrollView.class);
    // The download and delete layouts are only click targets: no target field is set for them, so
    // the fragment sees them only as the View passed to onViewClick.
    view = Utils.findRequiredView(source, R.id.ll_download_layout, "method 'onViewClick'");
    viewDownloadLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_delete_layout, "method 'onViewClick'");
    viewDeleteLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  /**
   * Clears the target reference first, then the fragment's view fields, then the listeners, so the
   * fragment holds no views from this layout and the views no longer call back into the fragment.
   */
  @Override
  @CallSuper
  public void unbind() {
    WorksFragment target = this.target;
    // A second call finds target null and throws here; without this check it would fail later on
    // the already-null view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleText = null;
    target.openVipBannerView = null;
    target.bottomSheetLinear = null;
    target.mToolbarRight = null;
    target.mGeneratingLayout = null;
    target.mLoadingGif = null;
    target.mGeneratingTxt = null;
    target.mManagerBottomLayout = null;
    target.mManagerButton = null;
    target.mDownloadImg = null;
    target.mDownloadTxt = null;
    target.mDeleteImg = null;
    target.mDeleteTxt = null;
    target.mViewPager = null;
    target.mRadioGroup = null;
    target.mHorizontalScrollView = null;

    viewOpenVipBanner.setOnClickListener(null);
    viewOpenVipBanner = null;
    viewManagerButton.setOnClickListener(null);
    viewManagerButton = null;
    viewDownloadLayout.setOnClickListener(null);
    viewDownloadLayout = null;
    viewDeleteLayout.setOnClickListener(null);
    viewDeleteLayout = null;
  }
}
