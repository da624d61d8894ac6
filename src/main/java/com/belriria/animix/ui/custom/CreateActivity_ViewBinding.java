/*
 * Connects CreateActivity to its inflated layout. The constructor looks up each view the activity
 * needs by id and stores it in a field of the activity. It gives every clickable view a debounced
 * listener that forwards the tap to the single onViewClick, so that method has to tell the views
 * apart by id. Views that carry a listener are also kept in this object's own fields. unbind first
 * clears the activity's fields and then uses these to detach the listeners, and it can run only
 * once.
 */
package com.belriria.animix.ui.custom;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

public class CreateActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared in unbind, and a null value marks this binding as already
     * released.
     */
    private CreateActivity target;

    /**
     * Each view field here holds a view that received a click listener, so unbind can remove it
     * later, while views that only fill activity fields are not kept.
     */
    private View addBtnView;

    private View scaleOneLinearView;

    private View scaleThreeLinearView;

    private View scaleFourLinearView;

    private View generateLinearView;

    /**
     * transparentMainLayoutView and the activity's mTransparentMainLayout point at the same view:
     * this reference lets unbind detach the listener, and the other belongs to the activity.
     */
    private View transparentMainLayoutView;

    /**
     * From arrowView down, these views have no matching field on the activity.
     */
    private View arrowView;

    private View clearLinearView;

    private View descAssistantLinearView;

    private View useGuideTextView;

    /**
     * Guide steps one to five each have a next view, but skip views exist only for steps one to
     * four.
     */
    private View guideOneNextView;

    private View guideTwoNextView;

    private View guideThreeNextView;

    private View guideFourNextView;

    private View guideFiveNextView;

    private View guideOneSkipView;

    private View guideTwoSkipView;

    private View guideThreeSkipView;

    private View guideFourSkipView;

    /**
     * Must run on the main thread. Every lookup is required, so a view missing from source or of
     * the wrong type stops binding with an exception whose message quotes the description string.
     * A renamed layout id therefore fails here rather than later.
     */
    @UiThread
    public CreateActivity_ViewBinding(final CreateActivity target, View source) {
        this.target = target;

        // Reused for each clickable view, from finding it until its listener is attached.
        View view;
        // The toolbar title and the scroll view only fill fields and get no listener.
        target.title = Utils.findRequiredViewAsType(source, R.id.common_toolbar_title_tv, "field 'title'", TextView.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
        // A clickable view that also fills a field is found untyped first and then cast. This
        // keeps the same reference both for the listener and for the field this object uses in
        // unbind.
        view = Utils.findRequiredView(source, R.id.add_btn, "field 'addBtn' and method 'onViewClick'");
        target.addBtn = Utils.castView(view, R.id.add_btn, "field 'addBtn'", ImageView.class);
        addBtnView = view;
        // The debouncing listener drops taps that arrive before the reset posted by the last
        // accepted tap has run, so a fast double tap calls onViewClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // target is the final constructor parameter, so this listener keeps the activity
                // reachable until unbind detaches it.
                target.onViewClick(p0);
            }
        });
        // Only whole views wired to onViewClick get a listener here, so taps inside this recycler
        // are not routed through this binding.
        target.selectModeRecycler = Utils.findRequiredViewAsType(source, R.id.select_model_recycler, "field 'selectModeRecycler'", RecyclerView.class);
        target.imgScaleLayout = Utils.findRequiredViewAsType(source, R.id.img_scale_layout, "field 'imgScaleLayout'", LinearLayout.class);
        // The three scale choices are wired with ids scale_1, scale_3 and scale_4: each row is
        // clickable, while its image and text are only stored in fields.
        view = Utils.findRequiredView(source, R.id.scale_1_linear, "field 'scaleOneLinear' and method 'onViewClick'");
        target.scaleOneLinear = Utils.castView(view, R.id.scale_1_linear, "field 'scaleOneLinear'", LinearLayout.class);
        scaleOneLinearView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        target.scaleOneImg = Utils.findRequiredViewAsType(source, R.id.scale_1_img, "field 'scaleOneImg'", ImageView.class);
        target.scaleOneText = Utils.findRequiredViewAsType(source, R.id.scale_1_text, "field 'scaleOneText'", TextView.class);
        view = Utils.findRequiredView(source, R.id.scale_3_linear, "field 'scaleThreeLinear' and method 'onViewClick'");
        target.scaleThreeLinear = Utils.castView(view, R.id.scale_3_linear, "field 'scaleThreeLinear'", LinearLayout.class);
        scaleThreeLinearView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        target.scaleThreeImg = Utils.findRequiredViewAsType(source, R.id.scale_3_img, "field 'scaleThreeImg'", ImageView.class);
        target.scaleThreeText = Utils.findRequiredViewAsType(source, R.id.scale_3_text, "field 'scaleThreeText'", TextView.class);
        view = Utils.findRequiredView(source, R.id.scale_4_linear, "field 'scaleFourLinear' and method 'onViewClick'");
        target.scaleFourLinear = Utils.castView(view, R.id.scale_4_linear, "field 'scaleFourLinear'", LinearLayout.class);
        scaleFourLinearView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        target.scaleFourImg = Utils.findRequiredViewAsType(source, R.id.scale_4_img, "field 'scaleFourImg'", ImageView.class);
        target.scaleFourText = Utils.findRequiredViewAsType(source, R.id.scale_4_text, "field 'scaleFourText'", TextView.class);
        // The views from here to generate_linear only fill fields and get no listener, so unbind
        // just nulls them on the activity.
        target.modelRecyclerView = Utils.findRequiredViewAsType(source, R.id.model_recyclerview, "field 'modelRecyclerView'", RecyclerView.class);
        target.promptLayout = Utils.findRequiredViewAsType(source, R.id.prompt_layout, "field 'promptLayout'", LinearLayout.class);
        target.descEditText = Utils.findRequiredViewAsType(source, R.id.desc_edit_text, "field 'descEditText'", EditText.class);
        target.spaceLinear = Utils.findRequiredViewAsType(source, R.id.space_linear, "field 'spaceLinear'", LinearLayout.class);
        // The type comes from the class argument, not from the id or field name, so the layout
        // must hold a TextView at this id.
        target.spaceLinearText = Utils.findRequiredViewAsType(source, R.id.space_text_linear, "field 'spaceLinearText'", TextView.class);
        target.createStyleLinear = Utils.findRequiredViewAsType(source, R.id.create_style_linear, "field 'createStyleLinear'", LinearLayout.class);
        target.createSelectStyleText = Utils.findRequiredViewAsType(source, R.id.create_select_style_text, "field 'createSelectStyleText'", TextView.class);
        // bottomLayout and the non-member schedule views are stored only, so changing them
        // involves no listener cleanup.
        target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottomLayout'", RelativeLayout.class);
        target.nonmemberScheduleLayout = Utils.findRequiredViewAsType(source, R.id.nonmember_schedule_layout, "field 'nonmemberScheduleLayout'", RelativeLayout.class);
        target.nonmemberScheduleText = Utils.findRequiredViewAsType(source, R.id.schedule_text, "field 'nonmemberScheduleText'", TextView.class);
        // Only this main generate view gets a listener, and guideGenerateLinear below is stored
        // without one.
        view = Utils.findRequiredView(source, R.id.generate_linear, "field 'generateLinear' and method 'onViewClick'");
        target.generateLinear = Utils.castView(view, R.id.generate_linear, "field 'generateLinear'", LinearLayout.class);
        generateLinearView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        // The guide overlay views for steps one to five are stored without listeners, and their
        // next and skip controls are wired further down.
        target.baseGuideLayout = Utils.findRequiredViewAsType(source, R.id.base_guide_layout, "field 'baseGuideLayout'", RelativeLayout.class);
        target.guide1Layout = Utils.findRequiredViewAsType(source, R.id.guide_1_layout, "field 'guide1Layout'", RelativeLayout.class);
        target.topGuideLayout = Utils.findRequiredViewAsType(source, R.id.top_guide_linear, "field 'topGuideLayout'", LinearLayout.class);
        target.guideDescEditText = Utils.findRequiredViewAsType(source, R.id.guide_desc_edit_text, "field 'guideDescEditText'", EditText.class);
        target.guide2Layout = Utils.findRequiredViewAsType(source, R.id.guide_2_layout, "field 'guide2Layout'", RelativeLayout.class);
        target.guideScale1Linear = Utils.findRequiredViewAsType(source, R.id.guide_img_scale_layout, "field 'guideScale1Linear'", LinearLayout.class);
        target.guide3Layout = Utils.findRequiredViewAsType(source, R.id.guide_3_layout, "field 'guide3Layout'", RelativeLayout.class);
        // The class argument types it as a TextView, so the layout must hold a TextView at this
        // id.
        target.guideSelectSpaceLayout = Utils.findRequiredViewAsType(source, R.id.guide_select_space_text, "field 'guideSelectSpaceLayout'", TextView.class);
        target.guideSelectModelRecycler = Utils.findRequiredViewAsType(source, R.id.guide_select_model_recycler, "field 'guideSelectModelRecycler'", RecyclerView.class);
        target.guide4Layout = Utils.findRequiredViewAsType(source, R.id.guide_4_layout, "field 'guide4Layout'", RelativeLayout.class);
        target.guideSelectStyleText = Utils.findRequiredViewAsType(source, R.id.guide_4_select_style_text, "field 'guideSelectStyleText'", TextView.class);
        target.guideModelRecyclerView = Utils.findRequiredViewAsType(source, R.id.guide_4_model_recyclerview, "field 'guideModelRecyclerView'", RecyclerView.class);
        target.guide5Layout = Utils.findRequiredViewAsType(source, R.id.guide_5_layout, "field 'guide5Layout'", RelativeLayout.class);
        target.lineGuide5Img = Utils.findRequiredViewAsType(source, R.id.line_guide_5_img, "field 'lineGuide5Img'", ImageView.class);
        target.guideNonmemberScheduleText = Utils.findRequiredViewAsType(source, R.id.guide_schedule_text, "field 'guideNonmemberScheduleText'", TextView.class);
        target.guideNoMemberHintLayout = Utils.findRequiredViewAsType(source, R.id.guide_member_hint_layout, "field 'guideNoMemberHintLayout'", LinearLayout.class);
        // Unlike generate_linear above, this one has no listener, so a tap on it does not reach
        // onViewClick through this binding.
        target.guideGenerateLinear = Utils.findRequiredViewAsType(source, R.id.guide_generate_linear, "field 'guideGenerateLinear'", LinearLayout.class);
        // ViewGroup is the cast target, so any layout subclass at rl_root_view passes the check.
        target.mRootViewGroup = Utils.findRequiredViewAsType(source, R.id.rl_root_view, "field 'mRootViewGroup'", ViewGroup.class);
        target.mSparePopImg = Utils.findRequiredViewAsType(source, R.id.iv_create_activity_spare_pop_img, "field 'mSparePopImg'", ImageView.class);
        // This view is both stored in the activity and tapped, so unbind nulls it on the activity
        // and also detaches it through transparentMainLayoutView.
        view = Utils.findRequiredView(source, R.id.rl_transparent_main_layout, "field 'mTransparentMainLayout' and method 'onViewClick'");
        target.mTransparentMainLayout = Utils.castView(view, R.id.rl_transparent_main_layout, "field 'mTransparentMainLayout'", RelativeLayout.class);
        transparentMainLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        // From here on, views get a listener but no activity field. Only this object's fields keep
        // them, and those fields are how unbind reaches them.
        view = Utils.findRequiredView(source, R.id.tv_arrow, "method 'onViewClick'");
        arrowView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.clear_linear, "method 'onViewClick'");
        clearLinearView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.desc_assistant_linear, "method 'onViewClick'");
        descAssistantLinearView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        // Bound under the id use_guide_text_not_vip. The reference stays private to this object,
        // and the activity only sees it as the argument to onViewClick.
        view = Utils.findRequiredView(source, R.id.use_guide_text_not_vip, "method 'onViewClick'");
        useGuideTextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        // The next views for guide steps one to five all route to onViewClick, so the activity
        // must branch on the tapped id.
        view = Utils.findRequiredView(source, R.id.guide_1_next_linear, "method 'onViewClick'");
        guideOneNextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.guide_2_next_linear, "method 'onViewClick'");
        guideTwoNextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.guide_3_next_linear, "method 'onViewClick'");
        guideThreeNextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.guide_4_next_linear, "method 'onViewClick'");
        guideFourNextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.guide_5_next_linear, "method 'onViewClick'");
        guideFiveNextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        // Skip views are looked up for steps one to four only, and guide step five gets a next
        // view but no skip view.
        view = Utils.findRequiredView(source, R.id.guide_1_skip_text, "method 'onViewClick'");
        guideOneSkipView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.guide_2_skip_text, "method 'onViewClick'");
        guideTwoSkipView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.guide_3_skip_text, "method 'onViewClick'");
        guideThreeSkipView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        // This is the last lookup. If any earlier one threw, the activity keeps the fields filled
        // so far, and no binding object is returned to call unbind on.
        view = Utils.findRequiredView(source, R.id.guide_4_skip_text, "method 'onViewClick'");
        guideFourSkipView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
    }

    /**
     * The annotation makes an override call this method. Clearing target first means a second call
     * throws instead of running on null references.
     */
    @Override
    @CallSuper
    public void unbind() {
        // Copied to a local so the activity's fields can still be cleared after this.target is
        // nulled.
        CreateActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls every activity field set in the constructor, so the activity no longer holds these
        // views after unbind.
        target.title = null;
        target.scrollView = null;
        target.addBtn = null;
        target.selectModeRecycler = null;
        target.imgScaleLayout = null;
        target.scaleOneLinear = null;
        target.scaleOneImg = null;
        target.scaleOneText = null;
        target.scaleThreeLinear = null;
        target.scaleThreeImg = null;
        target.scaleThreeText = null;
        target.scaleFourLinear = null;
        target.scaleFourImg = null;
        target.scaleFourText = null;
        target.modelRecyclerView = null;
        target.promptLayout = null;
        target.descEditText = null;
        target.spaceLinear = null;
        target.spaceLinearText = null;
        target.createStyleLinear = null;
        target.createSelectStyleText = null;
        target.bottomLayout = null;
        target.nonmemberScheduleLayout = null;
        target.nonmemberScheduleText = null;
        target.generateLinear = null;
        target.baseGuideLayout = null;
        target.guide1Layout = null;
        target.topGuideLayout = null;
        target.guideDescEditText = null;
        target.guide2Layout = null;
        target.guideScale1Linear = null;
        target.guide3Layout = null;
        target.guideSelectSpaceLayout = null;
        target.guideSelectModelRecycler = null;
        target.guide4Layout = null;
        target.guideSelectStyleText = null;
        target.guideModelRecyclerView = null;
        target.guide5Layout = null;
        target.lineGuide5Img = null;
        target.guideNonmemberScheduleText = null;
        target.guideNoMemberHintLayout = null;
        target.guideGenerateLinear = null;
        target.mRootViewGroup = null;
        target.mSparePopImg = null;
        // mTransparentMainLayout is the last activity field, and the rest of unbind works only on
        // this object's fields.
        target.mTransparentMainLayout = null;

        // Each of the nineteen tracked views loses its listener, which held the activity, and then
        // its reference is dropped, in the order of the field declarations.
        addBtnView.setOnClickListener(null);
        addBtnView = null;
        scaleOneLinearView.setOnClickListener(null);
        scaleOneLinearView = null;
        scaleThreeLinearView.setOnClickListener(null);
        scaleThreeLinearView = null;
        scaleFourLinearView.setOnClickListener(null);
        scaleFourLinearView = null;
        generateLinearView.setOnClickListener(null);
        generateLinearView = null;
        transparentMainLayoutView.setOnClickListener(null);
        transparentMainLayoutView = null;
        arrowView.setOnClickListener(null);
        arrowView = null;
        clearLinearView.setOnClickListener(null);
        clearLinearView = null;
        descAssistantLinearView.setOnClickListener(null);
        descAssistantLinearView = null;
        useGuideTextView.setOnClickListener(null);
        useGuideTextView = null;
        guideOneNextView.setOnClickListener(null);
        guideOneNextView = null;
        guideTwoNextView.setOnClickListener(null);
        guideTwoNextView = null;
        guideThreeNextView.setOnClickListener(null);
        guideThreeNextView = null;
        guideFourNextView.setOnClickListener(null);
        guideFourNextView = null;
        guideFiveNextView.setOnClickListener(null);
        guideFiveNextView = null;
        guideOneSkipView.setOnClickListener(null);
        guideOneSkipView = null;
        guideTwoSkipView.setOnClickListener(null);
        guideTwoSkipView = null;
        guideThreeSkipView.setOnClickListener(null);
        guideThreeSkipView = null;
        guideFourSkipView.setOnClickListener(null);
        // After this the binding holds no views and no activity, and any further unbind throws.
        guideFourSkipView = null;
    }
}
