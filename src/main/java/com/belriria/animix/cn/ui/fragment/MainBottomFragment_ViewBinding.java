/*
 * Connects a MainBottomFragment to the views inside its inflated layout. The constructor looks up
 * each view by resource id, stores the typed views in the fragment's fields, and attaches
 * debounced click listeners that all forward to the fragment's onViewClick. unbind reverses this
 * by clearing the fragment's fields and detaching the listeners, and it can succeed only once per
 * binding. The six View fields hold the clickable views so unbind can still reach them after the
 * fragment's fields are cleared; four of them have no matching fragment field at all.
 */
package com.belriria.animix.cn.ui.fragment;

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

import com.belriria.animix.cn.widget.CshRoundImageView;
import com.belriria.animix.cn.widget.flow.RecyclerCoverFlowNotTouch;
import com.belriria.animix.cn.widget.scrollview.ScrollViewAtViewPager2;

public class MainBottomFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; it is non-null from construction until unbind sets it to null, which is
   * how a second unbind call is detected.
   */
  private MainBottomFragment mTarget;

  /**
   * Clickable views are kept here as plain View references because unbind must call
   * setOnClickListener(null) on them after the fragment's typed fields have already been nulled.
   */
  private View mHotStyleLookAllView;

  private View mOnceGenerateSameView;

  /**
   * mClickView1 through mClickView4 are bound only for their click handler; the fragment has no
   * field for these views, so these references are the only way unbind can detach their listeners.
   */
  private View mClickView1;

  private View mClickView2;

  private View mClickView3;

  private View mClickView4;

  /**
   * Must run on the UI thread, with source being the root of the fragment's inflated layout. Each
   * lookup throws an exception naming the described field or method when the id is missing from
   * source or the view has the wrong type, so a layout change that drops or retypes one of these
   * views fails here rather than later.
   */
  @UiThread
  public MainBottomFragment_ViewBinding(MainBottomFragment target, View source) {
    this.mTarget = target;

    // Reused for every view that needs a listener, whether or not it also fills a fragment field.
    View view;
    target.mScrollView = Utils.findRequiredViewAsType(source, 2131296575, "field 'mScrollView'", ScrollViewAtViewPager2.class);
    target.mAllRecyclerView = Utils.findRequiredViewAsType(source, 2131297160, "field 'mAllRecyclerView'", RecyclerView.class);
    target.mAllStyleTxt = Utils.findRequiredViewAsType(source, 2131297053, "field 'mAllStyleTxt'", TextView.class);
    target.mMyWorksRecyclerView = Utils.findRequiredViewAsType(source, 2131296576, "field 'mMyWorksRecyclerView'", RecyclerView.class);
    target.mNoWorksLayout = Utils.findRequiredViewAsType(source, 2131296881, "field 'mNoWorksLayout'", RelativeLayout.class);
    target.mHotStyleRecyclerView = Utils.findRequiredViewAsType(source, 2131296572, "field 'mHotStyleRecyclerView'", RecyclerView.class);
    // Looked up once as a plain View so the same object can be cast into the typed field, saved
    // for unbind and given the listener.
    view = Utils.findRequiredView(source, 2131297075, "field 'mHotStyleLookAll' and method 'onViewClick'");
    target.mHotStyleLookAll = Utils.castView(view, 2131297075, "field 'mHotStyleLookAll'", TextView.class);
    mHotStyleLookAllView = view;
    // The anonymous listener captures target, so the view keeps a reference to the fragment until
    // unbind removes the listener. Every listener here calls the same onViewClick, which has to
    // tell the views apart by their id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.mSameStyleRecyclerView = Utils.findRequiredViewAsType(source, 2131296704, "field 'mSameStyleRecyclerView'", RecyclerCoverFlowNotTouch.class);
    view = Utils.findRequiredView(source, 2131296867, "field 'mOnceGenerateSameLayout' and method 'onViewClick'");
    target.mOnceGenerateSameLayout = Utils.castView(view, 2131296867, "field 'mOnceGenerateSameLayout'", RelativeLayout.class);
    mOnceGenerateSameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.mTemplateMainLayout = Utils.findRequiredViewAsType(source, 2131296872, "field 'mTemplateMainLayout'", RelativeLayout.class);
    target.mTemplateName = Utils.findRequiredViewAsType(source, 2131297112, "field 'mTemplateName'", TextView.class);
    target.mTemplateBottomLayout = Utils.findRequiredViewAsType(source, 2131296642, "field 'mTemplateBottomLayout'", RelativeLayout.class);
    target.mTemplateBottomImg = Utils.findRequiredViewAsType(source, 2131296641, "field 'mTemplateBottomImg'", CshRoundImageView.class);
    target.mTemplateTopLayout = Utils.findRequiredViewAsType(source, 2131296691, "field 'mTemplateTopLayout'", LinearLayout.class);
    target.mTemplateLeftImg = Utils.findRequiredViewAsType(source, 2131296643, "field 'mTemplateLeftImg'", ImageView.class);
    target.mTemplateRightImg = Utils.findRequiredViewAsType(source, 2131296644, "field 'mTemplateRightImg'", ImageView.class);
    target.mTemplateLeftTxt = Utils.findRequiredViewAsType(source, 2131297111, "field 'mTemplateLeftTxt'", TextView.class);
    target.mTemplateRightTxt = Utils.findRequiredViewAsType(source, 2131297113, "field 'mTemplateRightTxt'", TextView.class);
    target.mTemplateBottomTxt = Utils.findRequiredViewAsType(source, 2131297110, "field 'mTemplateBottomTxt'", TextView.class);
    target.mTemplateStyleLeftLayout = Utils.findRequiredViewAsType(source, 2131296980, "field 'mTemplateStyleLeftLayout'", LinearLayout.class);
    target.mTemplateStyleRightLayout = Utils.findRequiredViewAsType(source, 2131296981, "field 'mTemplateStyleRightLayout'", LinearLayout.class);
    target.mTemplateStyleBottomLayout = Utils.findRequiredViewAsType(source, 2131296979, "field 'mTemplateStyleBottomLayout'", LinearLayout.class);
    target.mTemplateStyleLeftTxt = Utils.findRequiredViewAsType(source, 2131297108, "field 'mTemplateStyleLeftTxt'", TextView.class);
    target.mTemplateStyleRightTxt = Utils.findRequiredViewAsType(source, 2131297109, "field 'mTemplateStyleRightTxt'", TextView.class);
    target.mTemplateStyleBottomTxt = Utils.findRequiredViewAsType(source, 2131297107, "field 'mTemplateStyleBottomTxt'", TextView.class);
    target.mNewOneRecyclerView = Utils.findRequiredViewAsType(source, 2131297161, "field 'mNewOneRecyclerView'", RecyclerView.class);
    target.mNewTwoRecyclerView = Utils.findRequiredViewAsType(source, 2131297162, "field 'mNewTwoRecyclerView'", RecyclerView.class);
    // The remaining four views are bound only to onViewClick; no fragment field receives them.
    view = Utils.findRequiredView(source, 2131296616, "method 'onViewClick'");
    mClickView1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, 2131297119, "method 'onViewClick'");
    mClickView2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, 2131297098, "method 'onViewClick'");
    mClickView3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, 2131297095, "method 'onViewClick'");
    mClickView4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  /**
   * Throws IllegalStateException on a second call because mTarget is already null. Overrides must
   * call super, as CallSuper requires.
   */
  @Override
  @CallSuper
  public void unbind() {
    MainBottomFragment target = this.mTarget;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so any later call is rejected by the check above.
    this.mTarget = null;
    // Nulling each bound field drops the fragment's references into the view tree, so a fragment
    // that outlives its layout does not keep those views alive.
    target.mScrollView = null;
    target.mAllRecyclerView = null;
    target.mAllStyleTxt = null;
    target.mMyWorksRecyclerView = null;
    target.mNoWorksLayout = null;
    target.mHotStyleRecyclerView = null;
    target.mHotStyleLookAll = null;
    target.mSameStyleRecyclerView = null;
    target.mOnceGenerateSameLayout = null;
    target.mTemplateMainLayout = null;
    target.mTemplateName = null;
    target.mTemplateBottomLayout = null;
    target.mTemplateBottomImg = null;
    target.mTemplateTopLayout = null;
    target.mTemplateLeftImg = null;
    target.mTemplateRightImg = null;
    target.mTemplateLeftTxt = null;
    target.mTemplateRightTxt = null;
    target.mTemplateBottomTxt = null;
    target.mTemplateStyleLeftLayout = null;
    target.mTemplateStyleRightLayout = null;
    target.mTemplateStyleBottomLayout = null;
    target.mTemplateStyleLeftTxt = null;
    target.mTemplateStyleRightTxt = null;
    target.mTemplateStyleBottomTxt = null;
    target.mNewOneRecyclerView = null;
    target.mNewTwoRecyclerView = null;


    // Removing each listener releases the target reference captured inside it, and nulling the
    // saved view releases the view from this binding.
    mHotStyleLookAllView.setOnClickListener(null);
    mHotStyleLookAllView = null;


    mOnceGenerateSameView.setOnClickListener(null);
    mOnceGenerateSameView = null;


    mClickView1.setOnClickListener(null);
    mClickView1 = null;


    mClickView2.setOnClickListener(null);
    mClickView2 = null;


    mClickView3.setOnClickListener(null);
    mClickView3 = null;


    mClickView4.setOnClickListener(null);
    mClickView4 = null;
  }
}
