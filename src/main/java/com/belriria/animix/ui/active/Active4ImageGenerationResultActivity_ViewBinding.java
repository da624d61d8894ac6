/*
 * Connects the activity's annotated view fields and click handler to the inflated layout. The
 * constructor looks up each view by ID, failing if a required one is missing or has the wrong
 * type. It routes clicks on the upload image and the back arrow to onViewClick through debounced
 * listeners. unbind clears those fields and listeners, and it may run only once.
 */
package com.belriria.animix.ui.active;

import android.view.View;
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
import com.belriria.animix.widget.banner.MyVipLocalBannerView;

public class Active4ImageGenerationResultActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind; unbind uses it to detect a second call.
   */
  private Active4ImageGenerationResultActivity activity;

  private View uploadImgView;

  private View arrowView;

  @UiThread
  public Active4ImageGenerationResultActivity_ViewBinding(
      final Active4ImageGenerationResultActivity activity, View source) {
    this.activity = activity;

    activity.title = Utils.findRequiredViewAsType(source, R.id.common_toolbar_title_tv,
        "field 'title'", TextView.class);
    activity.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
    activity.generateStatusLinear = Utils.findRequiredViewAsType(source, R.id.generate_status_linear, "field 'generateStatusLinear'", LinearLayout.class);
    activity.generateCompleteLinear = Utils.findRequiredViewAsType(source, R.id.generate_complete_linear, "field 'generateCompleteLinear'", LinearLayout.class);
    activity.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    // The upload image both fills a field and handles clicks, so it is looked up once and kept in
    // uploadImgView to remove its listener later.
    View view = Utils.findRequiredView(source, R.id.iv_no_spare_upload_img, "field 'mNoSpareUploadImg' and method 'onViewClick'");
    activity.mNoSpareUploadImg = Utils.castView(view, R.id.iv_no_spare_upload_img, "field 'mNoSpareUploadImg'", ImageView.class);
    uploadImgView = view;
    // DebouncingOnClickListener drops a click that arrives while another click is still being
    // handled, before onViewClick applies its own fast-click check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClick(v);
      }
    });
    activity.openVipBannerView = Utils.findRequiredViewAsType(source, R.id.my_open_vip_banner, "field 'openVipBannerView'", MyVipLocalBannerView.class);

    // The back arrow only handles clicks and has no field in the activity.
    view = Utils.findRequiredView(source, R.id.tv_arrow, "method 'onViewClick'");
    arrowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Active4ImageGenerationResultActivity activity = this.activity;
    // A second unbind throws instead of acting on cleared references.
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.activity = null;

    activity.title = null;
    activity.scrollView = null;
    activity.generateStatusLinear = null;
    activity.generateCompleteLinear = null;
    activity.recyclerView = null;
    activity.mNoSpareUploadImg = null;
    activity.openVipBannerView = null;

    // The listeners are removed so that the views no longer hold the activity through them.
    uploadImgView.setOnClickListener(null);
    uploadImgView = null;
    arrowView.setOnClickListener(null);
    arrowView = null;
  }
}
