/*
 * Connects ReportActivity's annotated fields and click handler to the inflated layout. The
 * constructor looks up each required view by id and casts it into its field. The submit container
 * and the back arrow also get a debouncing listener that forwards to onViewClick, and both are
 * kept so unbind can detach them. unbind clears all twelve view fields and both listeners, and
 * throws if it is called again after the bindings are gone.
 */
package com.belriria.animix.ui.setting;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belriria.animix.cn.R;

public class ReportActivity_ViewBinding implements Unbinder {
    private ReportActivity target;

    private View submitView;

    private View arrowView;

    @UiThread
    public ReportActivity_ViewBinding(final ReportActivity target, View source) {
        this.target = target;

        View view;
        target.titleView = Utils.findRequiredViewAsType(source, R.id.common_toolbar_title_tv, "field 'titleView'", TextView.class);
        // The submit container is both a field and a click source, so it is fetched once and used
        // for both.
        view = Utils.findRequiredView(source, R.id.submit_action_linear, "field 'submitActionLinear' and method 'onViewClick'");
        target.submitActionLinear = Utils.castView(view, R.id.submit_action_linear, "field 'submitActionLinear'", LinearLayout.class);
        submitView = view;
        // Rapid repeat taps are filtered before reaching onViewClick, which matters here because
        // each submit call starts a new upload.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        // Each required lookup throws with the field name in its message if the id is absent or
        // the view has another type, so a layout mismatch fails at bind time rather than at first
        // use.
        target.typeGroup = Utils.findRequiredViewAsType(source, R.id.type_group, "field 'typeGroup'", RadioGroup.class);
        target.failureRadio = Utils.findRequiredViewAsType(source, R.id.failure_radio, "field 'failureRadio'", RadioButton.class);
        target.suggestionRadio = Utils.findRequiredViewAsType(source, R.id.suggestion_radio, "field 'suggestionRadio'", RadioButton.class);
        target.subscribeRadio = Utils.findRequiredViewAsType(source, R.id.subscribe_radio, "field 'subscribeRadio'", RadioButton.class);
        target.complainRadio = Utils.findRequiredViewAsType(source, R.id.complain_radio, "field 'complainRadio'", RadioButton.class);
        target.otherRadio = Utils.findRequiredViewAsType(source, R.id.other_radio, "field 'otherRadio'", RadioButton.class);
        target.problemLinear = Utils.findRequiredViewAsType(source, R.id.problem_linear, "field 'problemLinear'", LinearLayout.class);
        target.reportDescEdit = Utils.findRequiredViewAsType(source, R.id.report_desc_edit, "field 'reportDescEdit'", EditText.class);
        target.photoRecycler = Utils.findRequiredViewAsType(source, R.id.photo_recycler, "field 'photoRecycler'", RecyclerView.class);
        target.reportContactEdit = Utils.findRequiredViewAsType(source, R.id.report_contact_edit, "field 'reportContactEdit'", EditText.class);
        // The back arrow has no field and is bound only for its click.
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
        ReportActivity target = this.target;
        // target doubles as the bound flag: null means unbind already ran.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields keeps the activity from holding views after unbind.
        target.titleView = null;
        target.submitActionLinear = null;
        target.typeGroup = null;
        target.failureRadio = null;
        target.suggestionRadio = null;
        target.subscribeRadio = null;
        target.complainRadio = null;
        target.otherRadio = null;
        target.problemLinear = null;
        target.reportDescEdit = null;
        target.photoRecycler = null;
        target.reportContactEdit = null;

        // Removing the listeners releases the anonymous listeners, which hold the activity.
        submitView.setOnClickListener(null);
        submitView = null;
        arrowView.setOnClickListener(null);
        arrowView = null;
    }
}
