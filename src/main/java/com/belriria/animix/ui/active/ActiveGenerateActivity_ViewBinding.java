/*
 * Connects ActiveGenerateActivity's annotated fields and click handler to views in the inflated
 * layout, and undoes that in unbind. The constructor looks up six required views into the
 * activity's fields and gives two views listeners that forward to onViewClick. unbind nulls the
 * same fields, removes both listeners and may run only once.
 */
package com.belriria.animix.ui.active;

import android.view.View;
import android.widget.ImageView;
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

public class ActiveGenerateActivity_ViewBinding implements Unbinder {
    private ActiveGenerateActivity activity;
    /**
     * Kept only so unbind can remove the click listener it set.
     */
    private View tvArrowView;
    private View generateNextLinearView;

    @UiThread
    public ActiveGenerateActivity_ViewBinding(ActiveGenerateActivity activity, View view) {
        this.activity = activity;
        activity.title = Utils.findRequiredViewAsType(view, R.id.common_toolbar_title_tv, "field 'title'", TextView.class);
        activity.scrollView = Utils.findRequiredViewAsType(view, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
        activity.bottomLayout = Utils.findRequiredViewAsType(view, R.id.bottom_layout, "field 'bottomLayout'", RelativeLayout.class);
        activity.nonmemberScheduleText = Utils.findRequiredViewAsType(view, R.id.schedule_text, "field 'nonmemberScheduleText'", TextView.class);
        activity.mTemplateRecyclerView = Utils.findRequiredViewAsType(view, R.id.rl_video_recycler_view, "field 'mTemplateRecyclerView'", RecyclerView.class);
        activity.mTopImg = Utils.findRequiredViewAsType(view, R.id.iv_top_img, "field 'mTopImg'", ImageView.class);
        View view2 = Utils.findRequiredView(view, R.id.tv_arrow, "method 'onViewClick'");
        tvArrowView = view2;
        // The debouncing listener drops rapid repeat clicks, then passes the tapped view so the
        // switch in onViewClick can match its id.
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClick(v);
            }
        });
        view2 = Utils.findRequiredView(view, R.id.generate_next_linear, "method 'onViewClick'");
        generateNextLinearView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClick(v);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        ActiveGenerateActivity activity = this.activity;
        // A second unbind throws instead of working on state that was already cleared.
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.activity = null;
        activity.title = null;
        activity.scrollView = null;
        activity.bottomLayout = null;
        activity.nonmemberScheduleText = null;
        activity.mTemplateRecyclerView = null;
        activity.mTopImg = null;
        tvArrowView.setOnClickListener(null);
        tvArrowView = null;
        generateNextLinearView.setOnClickListener(null);
        generateNextLinearView = null;
    }
}
