/*
 * Connects a VideoDriverFragment to its inflated layout using ButterKnife: the constructor looks
 * up three views in source, assigns them to the target's fields and routes clicks on the
 * generate-next layout to the target's onViewClick. unbind undoes this and may run only once per
 * binding.
 */
package com.belriria.animix.ui.video.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belriria.animix.cn.R;

public class VideoDriverFragment_ViewBinding implements Unbinder {
  private VideoDriverFragment target;

  /**
   * Kept so that unbind can detach the click listener after the target's own field has been
   * nulled.
   */
  private View generateNextLinearView;

  @UiThread
  public VideoDriverFragment_ViewBinding(final VideoDriverFragment target, View source) {
    this.target = target;

    target.nonmemberScheduleText = Utils.findRequiredViewAsType(source, R.id.schedule_text, "field 'nonmemberScheduleText'", TextView.class);
    View view;
    // Fails with an exception that quotes this description if the id is missing from source, so a
    // layout without this view is caught at bind time.
    view = Utils.findRequiredView(source, R.id.generate_next_linear, "field 'mGenerateVideoNextLayout' and method 'onViewClick'");
    target.mGenerateVideoNextLayout = Utils.castView(view, R.id.generate_next_linear, "field 'mGenerateVideoNextLayout'", LinearLayout.class);
    generateNextLinearView = view;
    // The ButterKnife debouncing listener drops a click that arrives too soon after the previous
    // one, before it reaches the target.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.mTakePhotoRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview_video, "field 'mTakePhotoRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoDriverFragment target = this.target;
    // Clearing target first makes a second unbind call fail here instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nonmemberScheduleText = null;
    target.mGenerateVideoNextLayout = null;
    target.mTakePhotoRecyclerView = null;

    // Removing the listener stops the view from keeping the fragment reachable through the
    // anonymous listener.
    generateNextLinearView.setOnClickListener(null);
    generateNextLinearView = null;
  }
}
