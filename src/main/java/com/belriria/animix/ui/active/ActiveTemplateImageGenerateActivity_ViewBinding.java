/*
 * Connects an inflated view tree to the activity's annotated fields and sends two clicks to its
 * onViewClick handler, then undoes all of this on unbind. The constructor looks up each required
 * view by id, casts it where the field has a concrete type, and attaches debounced click
 * listeners. unbind must run after construction and only once, because it clears the stored target
 * and a second call throws.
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

public class ActiveTemplateImageGenerateActivity_ViewBinding implements Unbinder {
    /**
     * Set at construction and reset to null by unbind, which reads null as already cleared.
     */
    private ActiveTemplateImageGenerateActivity target;
    /**
     * The generate view and the arrow view are kept only so that unbind can detach their click
     * listeners.
     */
    private View generateNextView;
    private View arrowView;

    @UiThread
    public ActiveTemplateImageGenerateActivity_ViewBinding(final ActiveTemplateImageGenerateActivity activity, View source) {
        this.target = activity;
        activity.title = Utils.findRequiredViewAsType(source, R.id.common_toolbar_title_tv, "field 'title'", TextView.class);
        activity.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottomLayout'", RelativeLayout.class);
        activity.nonmemberScheduleText = Utils.findRequiredViewAsType(source, R.id.schedule_text, "field 'nonmemberScheduleText'", TextView.class);
        activity.mTemplateRecyclerView = Utils.findRequiredViewAsType(source, R.id.rl_video_recycler_view, "field 'mTemplateRecyclerView'", RecyclerView.class);
        activity.mNextView = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'mNextView'", TextView.class);
        // A single lookup serves both the generateLinear field and the click handler, so the same
        // view object is cast here and later cleared.
        View view = Utils.findRequiredView(source, R.id.generate_next_linear, "field 'generateLinear' and method 'onViewClick'");
        activity.generateLinear = Utils.castView(view, R.id.generate_next_linear, "field 'generateLinear'", LinearLayout.class);
        this.generateNextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClick(v);
            }
        });
        // The arrow view only gets a click handler; no field of the activity receives it.
        View view2 = Utils.findRequiredView(source, R.id.tv_arrow, "method 'onViewClick'");
        this.arrowView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ActiveTemplateImageGenerateActivity generateActivity = target;
        // A second unbind finds target null and fails instead of clearing twice.
        if (generateActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        generateActivity.title = null;
        generateActivity.bottomLayout = null;
        generateActivity.nonmemberScheduleText = null;
        generateActivity.mTemplateRecyclerView = null;
        generateActivity.mNextView = null;
        generateActivity.generateLinear = null;
        // Listeners are removed before the references are dropped, so the detached views stop
        // calling back into the activity.
        this.generateNextView.setOnClickListener(null);
        this.generateNextView = null;
        this.arrowView.setOnClickListener(null);
        this.arrowView = null;
    }
}
