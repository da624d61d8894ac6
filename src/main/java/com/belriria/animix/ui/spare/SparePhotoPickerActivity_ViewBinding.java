/*
 * Finds the activity's views by id and assigns them to its fields, and sends clicks on Next, the
 * back arrow and the tip icon to onViewClicked through debouncing listeners. unbind reverses this
 * and may be called only once.
 */
package com.belriria.animix.ui.spare;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belriria.animix.cn.R;
import com.google.android.material.tabs.TabLayout;

/**
 * Holds the activity and the three clicked views so unbind can detach their listeners.
 */
public class SparePhotoPickerActivity_ViewBinding implements Unbinder {
  private SparePhotoPickerActivity target;

  private View viewTipImg;

  private View viewArrow;

  private View viewNext;

  @UiThread
  public SparePhotoPickerActivity_ViewBinding(final SparePhotoPickerActivity target, View source) {
    this.target = target;

    View view;
    target.titleText = Utils.findRequiredViewAsType(source, R.id.common_toolbar_title_tv, "field 'titleText'", TextView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager2.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.stv_scroll_tabview, "field 'mTabLayout'", TabLayout.class);
    target.mPickPhotoTips = Utils.findRequiredViewAsType(source, R.id.tv_add_photo_tips, "field 'mPickPhotoTips'", TextView.class);
    // Next is both a bound field and a click source, so it is looked up once and then cast.
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'mNext' and method 'onViewClicked'");
    target.mNext = Utils.castView(view, R.id.tv_next, "field 'mNext'", TextView.class);
    viewNext = view;
    // A debouncing listener drops rapid repeat taps, so onViewClicked runs once per press.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mPickerRecyclerView = Utils.findRequiredViewAsType(source, R.id.rl_btm, "field 'mPickerRecyclerView'", RecyclerView.class);
    target.selectBottomLayout = Utils.findRequiredViewAsType(source, R.id.select_bottom_layout, "field 'selectBottomLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_arrow, "method 'onViewClicked'");
    viewArrow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_tip_img, "method 'onViewClicked'");
    viewTipImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SparePhotoPickerActivity target = this.target;
    // A second call throws, because the bindings were cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleText = null;
    target.mViewPager = null;
    target.mTabLayout = null;
    target.mPickPhotoTips = null;
    target.mNext = null;
    target.mPickerRecyclerView = null;
    target.selectBottomLayout = null;

    // Listeners are removed before the view references are dropped, so the views no longer call
    // into the activity.
    viewNext.setOnClickListener(null);
    viewNext = null;
    viewArrow.setOnClickListener(null);
    viewArrow = null;
    viewTipImg.setOnClickListener(null);
    viewTipImg = null;
  }
}
