/*
 * Wires MainTopFragment to its layout. The constructor looks up each required view in the given
 * root and stores 21 of them in the fragment's fields. It also attaches debounced click listeners
 * to eight views, and every one of them forwards to the fragment's single onClick(View). Three
 * views are both stored and clickable, while five are clickable only and are kept here just so
 * their listeners can be removed later. unbind undoes all of this: it nulls the fragment fields
 * and detaches every listener, and a second call throws.
 */
package com.belriria.animix.cn.ui.fragment;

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
import com.belriria.animix.cn.widget.banner.HomeBannerView;

/**
 * Holds the fragment and the click-bound views from construction until unbind; target also serves
 * as the flag that shows whether unbind has already run.
 */
public class MainTopFragment_ViewBinding implements Unbinder {
  private MainTopFragment target;

  /**
   * Each of these eight fields keeps a view that received a listener, because unbind needs the
   * view itself to clear it, and five of them have no matching fragment field.
   */
  private View noModelMainLayoutView;

  private View modelGeneratingMainLayoutView;

  private View modelManagerLayoutMainLayoutView;

  private View generateFailingTipLayoutView;

  private View cloneGeneratingLayoutView;

  private View zuopinGeneratingLayoutView;

  private View managerGeneratingLayoutView;

  private View managerLayout1View;

  /**
   * Must run on the UI thread, with source being the inflated root that contains every id below. A
   * lookup fails with an exception whose message includes the quoted field or method description
   * if the id is missing or, for the typed lookups, if the view has a different class.
   */
  @UiThread
  public MainTopFragment_ViewBinding(final MainTopFragment target, View source) {
    this.target = target;

    // Reused for every click-bound lookup; its value is copied into the matching field before the
    // next lookup overwrites it.
    View view;
    target.mTopLayout = Utils.findRequiredViewAsType(source, R.id.mTopLayout, "field 'mTopLayout'", RelativeLayout.class);
    target.mCloneTxt = Utils.findRequiredViewAsType(source, R.id.clone_tv, "field 'mCloneTxt'", TextView.class);
    target.mGenerateImgTxt = Utils.findRequiredViewAsType(source, R.id.generate_img_tv, "field 'mGenerateImgTxt'", TextView.class);
    target.mUseStrategyTxt = Utils.findRequiredViewAsType(source, R.id.use_strategy_tv, "field 'mUseStrategyTxt'", TextView.class);
    target.mMyZuopinTxt = Utils.findRequiredViewAsType(source, R.id.my_zuopin_tv, "field 'mMyZuopinTxt'", TextView.class);
    target.mGeneratingTxt = Utils.findRequiredViewAsType(source, R.id.mGeneratingTxt, "field 'mGeneratingTxt'", TextView.class);
    target.mGenerateFailTxt = Utils.findRequiredViewAsType(source, R.id.mGenerateFailTxt, "field 'mGenerateFailTxt'", TextView.class);
    target.mGenerateFailHeadImg = Utils.findRequiredViewAsType(source, R.id.mGenerateFailHeadImg, "field 'mGenerateFailHeadImg'", ImageView.class);
    target.mModelManagerTxt = Utils.findRequiredViewAsType(source, R.id.mModelManagerTxt, "field 'mModelManagerTxt'", TextView.class);
    target.mModelManagerImg1 = Utils.findRequiredViewAsType(source, R.id.mModelManagerImg1, "field 'mModelManagerImg1'", ImageView.class);
    target.mModelManagerImg2 = Utils.findRequiredViewAsType(source, R.id.mModelManagerImg2, "field 'mModelManagerImg2'", ImageView.class);
    target.mModelManagerImg3 = Utils.findRequiredViewAsType(source, R.id.mModelManagerImg3, "field 'mModelManagerImg3'", ImageView.class);
    target.mModelManagerLayout3 = Utils.findRequiredViewAsType(source, R.id.mModelManagerLayout3, "field 'mModelManagerLayout3'", RelativeLayout.class);
    // Lookup and cast are split here so the untyped View can be kept for unbind while the typed
    // RelativeLayout goes into the fragment field.
    view = Utils.findRequiredView(source, R.id.mNoModelMainLayout, "field 'mNoModelMainLayout' and method 'onClick'");
    target.mNoModelMainLayout = Utils.castView(view, R.id.mNoModelMainLayout, "field 'mNoModelMainLayout'", RelativeLayout.class);
    noModelMainLayoutView = view;
    // Every listener calls target.onClick(v) with the tapped view, so the fragment must tell the
    // layouts apart by v's id. The debouncing base class drops a repeat tap that arrives before
    // clicks are re-enabled after the first one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Uses the captured constructor parameter, not this.target, so nulling the field in unbind
        // does not stop the callback; only removing the listener does.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mModelGeneratingMainLayout, "field 'mModelGeneratingMainLayout' and method 'onClick'");
    target.mModelGeneratingMainLayout = Utils.castView(view, R.id.mModelGeneratingMainLayout, "field 'mModelGeneratingMainLayout'", RelativeLayout.class);
    modelGeneratingMainLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mModelGenerateFailMainLayout = Utils.findRequiredViewAsType(source, R.id.mModelGenerateFailMainLayout, "field 'mModelGenerateFailMainLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.mModelManagerLayoutMainLayout, "field 'mModelManagerLayoutMainLayout' and method 'onClick'");
    target.mModelManagerLayoutMainLayout = Utils.castView(view, R.id.mModelManagerLayoutMainLayout, "field 'mModelManagerLayoutMainLayout'", RelativeLayout.class);
    modelManagerLayoutMainLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mManagerVipTipImg = Utils.findRequiredViewAsType(source, R.id.mManagerVipTipImg, "field 'mManagerVipTipImg'", ImageView.class);
    target.mHomeBannerView = Utils.findRequiredViewAsType(source, R.id.mHomeBannerView, "field 'mHomeBannerView'", HomeBannerView.class);
    target.mDefaultBkgImg = Utils.findRequiredViewAsType(source, R.id.mDefaultBkgImg, "field 'mDefaultBkgImg'", ImageView.class);
    target.mDefaultLogo = Utils.findRequiredViewAsType(source, R.id.mDefaultLogo, "field 'mDefaultLogo'", ImageView.class);
    // This lookup and the four after it only carry the click, so the message names the method
    // alone and no fragment field is set.
    view = Utils.findRequiredView(source, R.id.mGenerateFailingTipLayout, "method 'onClick'");
    generateFailingTipLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mCloneGeneratingLayout, "method 'onClick'");
    cloneGeneratingLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mZuopinGeneratingLayout, "method 'onClick'");
    zuopinGeneratingLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mManagerGeneratingLayout, "method 'onClick'");
    managerGeneratingLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mManagerLayout1, "method 'onClick'");
    managerLayout1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainTopFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets so the guard above trips on any later call.
    this.target = null;

    // Nulling the fragment's fields lets the views be released while the fragment lives on;
    // fragment code that reads them after this point sees null.
    target.mTopLayout = null;
    target.mCloneTxt = null;
    target.mGenerateImgTxt = null;
    target.mUseStrategyTxt = null;
    target.mMyZuopinTxt = null;
    target.mGeneratingTxt = null;
    target.mGenerateFailTxt = null;
    target.mGenerateFailHeadImg = null;
    target.mModelManagerTxt = null;
    target.mModelManagerImg1 = null;
    target.mModelManagerImg2 = null;
    target.mModelManagerImg3 = null;
    target.mModelManagerLayout3 = null;
    target.mNoModelMainLayout = null;
    target.mModelGeneratingMainLayout = null;
    target.mModelGenerateFailMainLayout = null;
    target.mModelManagerLayoutMainLayout = null;
    target.mManagerVipTipImg = null;
    target.mHomeBannerView = null;
    target.mDefaultBkgImg = null;
    target.mDefaultLogo = null;

    // Each listener holds the fragment through its captured parameter, so detaching it removes the
    // view-to-fragment reference that nulling the fields alone leaves in place.
    noModelMainLayoutView.setOnClickListener(null);
    noModelMainLayoutView = null;
    modelGeneratingMainLayoutView.setOnClickListener(null);
    modelGeneratingMainLayoutView = null;
    modelManagerLayoutMainLayoutView.setOnClickListener(null);
    modelManagerLayoutMainLayoutView = null;
    generateFailingTipLayoutView.setOnClickListener(null);
    generateFailingTipLayoutView = null;
    cloneGeneratingLayoutView.setOnClickListener(null);
    cloneGeneratingLayoutView = null;
    zuopinGeneratingLayoutView.setOnClickListener(null);
    zuopinGeneratingLayoutView = null;
    managerGeneratingLayoutView.setOnClickListener(null);
    managerGeneratingLayoutView = null;
    managerLayout1View.setOnClickListener(null);
    managerLayout1View = null;
  }
}
