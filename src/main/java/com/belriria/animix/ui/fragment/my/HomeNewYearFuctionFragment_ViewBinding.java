/*
 * Fills HomeNewYearFuctionFragment's eight view fields from an inflated layout and routes taps on
 * five entry layouts to its onClick. The constructor looks up and casts each required view, then
 * keeps each clickable layout in a private field after attaching a debouncing listener; unbind,
 * allowed once, nulls the fragment's fields and detaches those listeners.
 */
package com.belriria.animix.ui.fragment.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belriria.animix.cn.R;

public class HomeNewYearFuctionFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; non-null until unbind, which uses null to refuse a second call.
   */
  private HomeNewYearFuctionFragment target;

  /**
   * Each of these five view fields exists only so unbind can remove the listener set on that
   * layout.
   */
  private View viewSpareManagerLayout;

  private View viewIpActiveLayout;

  private View viewGenarateImgLayout;

  private View viewGenarateGifLayout;

  private View viewGenarateVideoLayout;

  /**
   * Runs on the main thread; a missing or mistyped view throws IllegalStateException here, naming
   * the field or method from the description string.
   */
  @UiThread
  public HomeNewYearFuctionFragment_ViewBinding(final HomeNewYearFuctionFragment target,
      View source) {
    this.target = target;

    View view;
    target.mSpareManagerText = Utils.findRequiredViewAsType(source, R.id.tv_fun_spare_manager, "field 'mSpareManagerText'", TextView.class);
    target.mIpActiveText = Utils.findRequiredViewAsType(source, R.id.tv_fun_ip_active, "field 'mIpActiveText'", TextView.class);
    target.mGenarateImgText = Utils.findRequiredViewAsType(source, R.id.tv_fun_genarate_img, "field 'mGenarateImgText'", TextView.class);
    target.mGenarateGifText = Utils.findRequiredViewAsType(source, R.id.tv_fun_genarate_gif, "field 'mGenarateGifText'", TextView.class);
    target.mGenarateVideoText = Utils.findRequiredViewAsType(source, R.id.tv_fun_genarate_video, "field 'mGenarateVideoText'", TextView.class);
    target.mHeadImg = Utils.findRequiredViewAsType(source, R.id.iv_fun_spare_head, "field 'mHeadImg'", ImageView.class);
    target.mDefaultHeadImg = Utils.findRequiredViewAsType(source, R.id.iv_fun_spare_default_head, "field 'mDefaultHeadImg'", ImageView.class);
    target.mHeadLayout = Utils.findRequiredViewAsType(source, R.id.iv_fun_spare_head_layout, "field 'mHeadLayout'", RelativeLayout.class);
    // The five layouts get no target field, only a listener; all of them call the same onClick,
    // which tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.ll_spare_manager_layout, "method 'onClick'");
    viewSpareManagerLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_ip_active_layout, "method 'onClick'");
    viewIpActiveLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_genarate_img_layout, "method 'onClick'");
    viewGenarateImgLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_genarate_gif_layout, "method 'onClick'");
    viewGenarateGifLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_genarate_video_layout, "method 'onClick'");
    viewGenarateVideoLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Throws on a second call because target is already null. Fields are cleared before listeners;
   * afterwards setSpareModelResult finds mSpareManagerText null and returns without touching
   * views.
   */
  @Override
  @CallSuper
  public void unbind() {
    HomeNewYearFuctionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSpareManagerText = null;
    target.mIpActiveText = null;
    target.mGenarateImgText = null;
    target.mGenarateGifText = null;
    target.mGenarateVideoText = null;
    target.mHeadImg = null;
    target.mDefaultHeadImg = null;
    target.mHeadLayout = null;

    viewSpareManagerLayout.setOnClickListener(null);
    viewSpareManagerLayout = null;
    viewIpActiveLayout.setOnClickListener(null);
    viewIpActiveLayout = null;
    viewGenarateImgLayout.setOnClickListener(null);
    viewGenarateImgLayout = null;
    viewGenarateGifLayout.setOnClickListener(null);
    viewGenarateGifLayout = null;
    viewGenarateVideoLayout.setOnClickListener(null);
    viewGenarateVideoLayout = null;
  }
}
