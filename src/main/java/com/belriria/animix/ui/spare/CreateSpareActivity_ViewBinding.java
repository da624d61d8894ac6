/*
 * Connects CreateSpareActivity to its layout. The constructor looks up each required view in the
 * given root, stores it in the activity's fields and hooks five views to onViewClicked. It keeps
 * references to those clickable views so unbind can later detach their listeners, then clear every
 * field and the target, after which the binding refuses further use.
 */
package com.belriria.animix.ui.spare;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belriria.animix.cn.R;

public class CreateSpareActivity_ViewBinding implements Unbinder {

    /**
     * The activity being bound; unbind sets it to null and then rejects a second call.
     */
    private CreateSpareActivity mTarget;

    /**
     * Clickable views kept only so unbind can remove their listeners.
     */
    private View mNextView;
    private View mSkipView;
    private View mUploadPhotoView;
    private View mArrowView;
    private View mSelectPhotoView;

    /**
     * Must run on the main thread. Each lookup requires the view to exist with the expected type,
     * and a missing or mistyped view fails the bind, with the quoted text naming the field or
     * method in the error.
     */
    @UiThread
    public CreateSpareActivity_ViewBinding(final CreateSpareActivity target, View source) {
        mTarget = target;

        target.mGrandientTxtStep1 = Utils.findRequiredViewAsType(source, R.id.gradient_txt_step_1, "field 'mGrandientTxtStep1'", TextView.class);
        target.mGrandientTxtStep2 = Utils.findRequiredViewAsType(source, R.id.gradient_txt_step_2, "field 'mGrandientTxtStep2'", TextView.class);
        target.mGrandientTxtStep3 = Utils.findRequiredViewAsType(source, R.id.gradient_txt_step_3, "field 'mGrandientTxtStep3'", TextView.class);
        target.mTitle1 = Utils.findRequiredViewAsType(source, R.id.tv_title_1, "field 'mTitle1'", TextView.class);
        target.mEffectUnbetterTxt = Utils.findRequiredViewAsType(source, R.id.tv_effect_unbetter_tips, "field 'mEffectUnbetterTxt'", TextView.class);
        target.mEffectBetterTxt = Utils.findRequiredViewAsType(source, R.id.tv_effect_better_tips, "field 'mEffectBetterTxt'", TextView.class);
        // tv_next is both a field and a click target, so it is found untyped once, cast for the
        // field and kept for unbind.
        View view = Utils.findRequiredView(source, R.id.tv_next, "field 'mNext' and method 'onViewClicked'");
        target.mNext = Utils.castView(view, R.id.tv_next, "field 'mNext'", TextView.class);
        mNextView = view;
        // Clicks pass through a debouncing listener to onViewClicked, which tells the source apart
        // by its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        target.mIntroduceLayout = Utils.findRequiredViewAsType(source, R.id.ll_step_1_introduce_layout, "field 'mIntroduceLayout'", RelativeLayout.class);
        target.mSelectPhotoLayout = Utils.findRequiredViewAsType(source, R.id.ll_step_1_select_photo_layout, "field 'mSelectPhotoLayout'", RelativeLayout.class);
        target.mImgMainLayout = Utils.findRequiredViewAsType(source, R.id.rl_img_layout, "field 'mImgMainLayout'", RelativeLayout.class);
        target.topGuideIndexLayout = Utils.findRequiredViewAsType(source, R.id.top_guide_index_layout, "field 'topGuideIndexLayout'", LinearLayout.class);
        // Skip is bound the same way, as both field and click target.
        view = Utils.findRequiredView(source, R.id.tv_skip, "field 'tvSkip' and method 'onViewClicked'");
        target.tvSkip = Utils.castView(view, R.id.tv_skip, "field 'tvSkip'", TextView.class);
        mSkipView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        target.step1BtnLayout = Utils.findRequiredViewAsType(source, R.id.top_step_1_layout, "field 'step1BtnLayout'", RelativeLayout.class);
        target.step2BtnBottomLayout = Utils.findRequiredViewAsType(source, R.id.step_2_btn_layout_bottom, "field 'step2BtnBottomLayout'", LinearLayout.class);
        target.topStep2Layout = Utils.findRequiredViewAsType(source, R.id.top_step_2_layout, "field 'topStep2Layout'", LinearLayout.class);
        target.mCorrect1 = Utils.findRequiredViewAsType(source, R.id.iv_spare_correct_1, "field 'mCorrect1'", ImageView.class);
        target.mCorrect2 = Utils.findRequiredViewAsType(source, R.id.iv_spare_correct_2, "field 'mCorrect2'", ImageView.class);
        target.mCorrect3 = Utils.findRequiredViewAsType(source, R.id.iv_spare_correct_3, "field 'mCorrect3'", ImageView.class);
        target.mInCorrect1 = Utils.findRequiredViewAsType(source, R.id.iv_spare_incorrect_1, "field 'mInCorrect1'", ImageView.class);
        target.mInCorrect2 = Utils.findRequiredViewAsType(source, R.id.iv_spare_incorrect_2, "field 'mInCorrect2'", ImageView.class);
        target.mInCorrect3 = Utils.findRequiredViewAsType(source, R.id.iv_spare_incorrect_3, "field 'mInCorrect3'", ImageView.class);
        // Upload, arrow and select photo are click targets only, with no matching field in the
        // activity.
        view = Utils.findRequiredView(source, R.id.tv_upload_photo, "method 'onViewClicked'");
        mUploadPhotoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_arrow, "method 'onViewClicked'");
        mArrowView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_select_photo, "method 'onViewClicked'");
        mSelectPhotoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
    }

    /**
     * Clears the target first so a second call throws, then sets every injected field to null and
     * removes the listeners, so the views no longer call into the finished activity.
     */
    @Override
    @CallSuper
    public void unbind() {
        CreateSpareActivity target = mTarget;
        if (target == null) { throw new IllegalStateException("Bindings already cleared."); }
        mTarget = null;

        target.mGrandientTxtStep1 = null;
        target.mGrandientTxtStep2 = null;
        target.mGrandientTxtStep3 = null;
        target.mTitle1 = null;
        target.mEffectUnbetterTxt = null;
        target.mEffectBetterTxt = null;
        target.mNext = null;
        target.mIntroduceLayout = null;
        target.mSelectPhotoLayout = null;
        target.mImgMainLayout = null;
        target.topGuideIndexLayout = null;
        target.tvSkip = null;
        target.step1BtnLayout = null;
        target.step2BtnBottomLayout = null;
        target.topStep2Layout = null;
        target.mCorrect1 = null;
        target.mCorrect2 = null;
        target.mCorrect3 = null;
        target.mInCorrect1 = null;
        target.mInCorrect2 = null;
        target.mInCorrect3 = null;

        // Each listener is removed before its reference is dropped; these views are non-null here
        // because the constructor set all five before any unbind.
        mNextView.setOnClickListener(null);
        mNextView = null;
        mSkipView.setOnClickListener(null);
        mSkipView = null;
        mUploadPhotoView.setOnClickListener(null);
        mUploadPhotoView = null;
        mArrowView.setOnClickListener(null);
        mArrowView = null;
        mSelectPhotoView.setOnClickListener(null);
        mSelectPhotoView = null;
    }
}
