/*
 * Attaches views from an inflated layout to the fields of an ActiveTemplateVideoGenerateActivity,
 * and sends clicks on the generate-next container and the arrow view to the activity's
 * onViewClick. The constructor looks up each view by id. It fails if a required view is missing or
 * has the wrong type. It keeps the two clickable views so that unbind can later detach their
 * listeners. unbind clears everything it set and may run only once.
 */
package com.belriria.animix.ui.active;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belriria.animix.cn.R;

public class ActiveTemplateVideoGenerateActivity_ViewBinding implements Unbinder {
    private ActiveTemplateVideoGenerateActivity target;

    /**
     * This is the same view stored in target.generateLinear. It is held here so that unbind can
     * remove its listener after the target field is nulled.
     */
    private View generateNextView;

    /**
     * The arrow has no field on the target, so this is the only reference through which unbind can
     * reach its listener.
     */
    private View arrowView;

    @UiThread
    public ActiveTemplateVideoGenerateActivity_ViewBinding(final ActiveTemplateVideoGenerateActivity target,
            View source) {
        this.target = target;

        View view;
        target.title = Utils.findRequiredViewAsType(source, R.id.common_toolbar_title_tv, "field 'title'", TextView.class);
        target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottomLayout'", RelativeLayout.class);
        target.nonmemberScheduleText = Utils.findRequiredViewAsType(source, R.id.schedule_text, "field 'nonmemberScheduleText'", TextView.class);
        // A single lookup serves both the field and the click handler. That is why the description
        // names both: it is the text used in the error if the view is missing.
        view = Utils.findRequiredView(source, R.id.generate_next_linear, "field 'generateLinear' and method 'onViewClick'");
        target.generateLinear = Utils.castView(view, R.id.generate_next_linear, "field 'generateLinear'", LinearLayout.class);
        generateNextView = view;
        // The debouncing listener drops rapid repeat clicks, so one quick double tap reaches
        // onViewClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        target.mTemplateRecyclerView = Utils.findRequiredViewAsType(source, R.id.rl_video_recycler_view, "field 'mTemplateRecyclerView'", RecyclerView.class);
        target.mNextView = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'mNextView'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_arrow, "method 'onViewClick'");
        arrowView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ActiveTemplateVideoGenerateActivity target = this.target;
        // A second call finds target already null and throws instead of silently clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.bottomLayout = null;
        target.nonmemberScheduleText = null;
        target.generateLinear = null;
        target.mTemplateRecyclerView = null;
        target.mNextView = null;

        // Detaching the listeners drops the anonymous classes' captured reference to the activity,
        // so a view that outlives the activity does not keep it alive.
        generateNextView.setOnClickListener(null);
        generateNextView = null;
        arrowView.setOnClickListener(null);
        arrowView = null;
    }
}
