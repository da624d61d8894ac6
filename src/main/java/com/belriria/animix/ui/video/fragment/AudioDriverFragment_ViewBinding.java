/*
 * Binds AudioDriverFragment's layout views to its fields and routes clicks from five views to
 * onViewClick. The constructor must run with the inflated layout: each required lookup fails with
 * a message naming the field or method when an id is missing. Clickable views are kept in fields
 * only so unbind can detach their listeners, and unbind also nulls the fragment's view fields,
 * which refreshNextButtonState checks for.
 */
package com.belriria.animix.ui.video.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belriria.animix.cn.R;

public class AudioDriverFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind call is detected.
     */
    private AudioDriverFragment target;

    /**
     * View references kept solely so unbind can remove their click listeners.
     */
    private View clearTextView;
    private View generateNextView;
    private View editContentView;
    private View audioTagLayoutView;
    private View cloneMainLayoutView;

    @UiThread
    public AudioDriverFragment_ViewBinding(final AudioDriverFragment target, View source) {
        this.target = target;

        View view;
        target.nonmemberScheduleText = Utils.findRequiredViewAsType(source, R.id.schedule_text, "field 'nonmemberScheduleText'", TextView.class);
        // The generate layout is both a bound field and a click target, so one lookup serves both
        // purposes.
        view = Utils.findRequiredView(source, R.id.generate_next_linear, "field 'mGenerateVideoNextLayout' and method 'onViewClick'");
        target.mGenerateVideoNextLayout = Utils.castView(view, R.id.generate_next_linear, "field 'mGenerateVideoNextLayout'", LinearLayout.class);
        generateNextView = view;
        // ButterKnife's DebouncingOnClickListener filters repeated clicks in quick succession;
        // onViewClick adds its own fast-click check for the generate button.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group_child, "field 'mRadioGroup'", RadioGroup.class);
        target.mHotAudioSelectLayout = Utils.findRequiredViewAsType(source, R.id.ll_hot_audio_select_layout, "field 'mHotAudioSelectLayout'", LinearLayout.class);
        target.mCloneAudioSelectLayout = Utils.findRequiredViewAsType(source, R.id.ll_audio_clone_select_layout, "field 'mCloneAudioSelectLayout'", LinearLayout.class);
        target.mAudioTag = Utils.findRequiredViewAsType(source, R.id.tv_audio_tag, "field 'mAudioTag'", TextView.class);
        target.mAudioCloneTag = Utils.findRequiredViewAsType(source, R.id.tv_audio_clone_tag, "field 'mAudioCloneTag'", TextView.class);
        target.mCount = Utils.findRequiredViewAsType(source, R.id.tv_edit_count, "field 'mCount'", TextView.class);
        // The text view is likewise both a field and a click target that opens the text editor
        // dialog.
        view = Utils.findRequiredView(source, R.id.desc_edit_text, "field 'mEditContent' and method 'onViewClick'");
        target.mEditContent = Utils.castView(view, R.id.desc_edit_text, "field 'mEditContent'", TextView.class);
        editContentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        // The voice-tag layout, the clone layout and the clear button are click targets only; the
        // fragment has no fields for them.
        view = Utils.findRequiredView(source, R.id.ll_audio_tag_layout, "method 'onViewClick'");
        audioTagLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_to_clone_main_layout, "method 'onViewClick'");
        cloneMainLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.clear_text, "method 'onViewClick'");
        clearTextView = view;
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
        AudioDriverFragment target = this.target;
        // Calling unbind a second time throws instead of silently doing nothing.
        if (target == null) { throw new IllegalStateException("Bindings already cleared."); }
        this.target = null;

        // Nulling these fields makes later fragment calls hit the null guard in
        // refreshNextButtonState.
        target.nonmemberScheduleText = null;
        target.mGenerateVideoNextLayout = null;
        target.mRadioGroup = null;
        target.mHotAudioSelectLayout = null;
        target.mCloneAudioSelectLayout = null;
        target.mAudioTag = null;
        target.mAudioCloneTag = null;
        target.mCount = null;
        target.mEditContent = null;

        // Listeners are removed so the views no longer reference the fragment through their click
        // handlers.
        generateNextView.setOnClickListener(null); generateNextView = null;
        editContentView.setOnClickListener(null); editContentView = null;
        audioTagLayoutView.setOnClickListener(null); audioTagLayoutView = null;
        cloneMainLayoutView.setOnClickListener(null); cloneMainLayoutView = null;
        clearTextView.setOnClickListener(null); clearTextView = null;
    }
}
