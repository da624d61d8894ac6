/*
 * Connects the fragment's four annotated view fields to views found by id in the inflated layout,
 * and nulls them again on unbind. Each lookup is required, so construction fails if a view is
 * missing or has another type.
 */
package com.belriria.animix.ui.fragment.my;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belriria.animix.cn.R;
import com.belriria.animix.widget.xrecyclerview.XRecyclerView;

public class MyWorksFragment_ViewBinding implements Unbinder {
  private MyWorksFragment target;

  @UiThread
  public MyWorksFragment_ViewBinding(MyWorksFragment target, View source) {
    this.target = target;

    target.workRecyclerView = Utils.findRequiredViewAsType(source, R.id.work_recyclerview, "field 'workRecyclerView'", XRecyclerView.class);
    target.mNoGifVideoLayout = Utils.findRequiredViewAsType(source, R.id.ll_no_gif_video_layout, "field 'mNoGifVideoLayout'", RelativeLayout.class);
    target.mNoVideoLayout = Utils.findRequiredViewAsType(source, R.id.ll_no_video_layout, "field 'mNoVideoLayout'", RelativeLayout.class);
    target.mNoImgLayout = Utils.findRequiredViewAsType(source, R.id.ll_no_img_layout, "field 'mNoImgLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyWorksFragment target = this.target;
    // A second unbind throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the fragment from holding views after unbind.
    target.workRecyclerView = null;
    target.mNoGifVideoLayout = null;
    target.mNoVideoLayout = null;
    target.mNoImgLayout = null;
  }
}
