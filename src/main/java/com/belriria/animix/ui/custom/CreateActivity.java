/*
 * Builds the screen where a user composes an image-generation request: comma-separated prompt
 * text, one of three aspect shapes, a character model and a style, then submits it to the
 * presenter. initData copies the launch extras into the presenter and preferences, wires layout
 * listeners and adapters, and asks the presenter to load models, styles and prompts. Results come
 * back through the overridden view callbacks (setQueryResult, setStyles, getPromptsResult,
 * taskResult, updateUserInfo). State is shared in three places: the presenter holds the selected
 * style, style id and shape token; preferences hold the used model id; and the text in
 * descEditText is mirrored into guideDescEditText. A five-step guide overlay and a one-time bubble
 * hint over the add button are driven by visibility toggles and one-shot global-layout listeners.
 */
package com.belriria.animix.ui.custom;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.belriria.animix.base.activity.BaseActivity;
import com.belriria.animix.cn.R;
import com.belriria.animix.contract.CreateContract;
import com.belriria.animix.manager.AccountManager;
import com.belriria.animix.model.bean.ImgTaskRequest;
import com.belriria.animix.model.bean.PromptListModel;
import com.belriria.animix.model.bean.PromptModel;
import com.belriria.animix.model.bean.SpareModel;
import com.belriria.animix.model.bean.StyleModelResponse;
import com.belriria.animix.model.bean.User;
import com.belriria.animix.model.bean.generation.GenerationTask;
import com.belriria.animix.model.bean.res.GenerationResponse;
import com.belriria.animix.model.bean.res.UserInfo;
import com.belriria.animix.model.bean.res.UserSpareModel;
import com.belriria.animix.model.event.ActivateVIPEvent;
import com.belriria.animix.model.event.LoginEvent;
import com.belriria.animix.model.event.SpareModelTaskEvent;
import com.belriria.animix.model.prefs.PreferenceHelperImpl;
import com.belriria.animix.ui.custom.adapter.GalleryAdapter;
import com.belriria.animix.ui.custom.adapter.GuideStyleAdapter;
import com.belriria.animix.ui.custom.adapter.ModelSelectAdapter;
import com.belriria.animix.ui.custom.adapter.PromptFragmentAdapter;
import com.belriria.animix.ui.custom.fragment.PromptFragment;
import com.belriria.animix.ui.main.MainActivity;
import com.belriria.animix.ui.spare.CreateSpareActivity;
import com.belriria.animix.ui.vip.OpenVipActivity;
import com.belriria.animix.util.AnalyticsUtils;
import com.belriria.animix.util.ClickUtil;
import com.belriria.animix.util.CollectionUtils;
import com.belriria.animix.util.DensityUtils;
import com.belriria.animix.util.DeviceInfo;
import com.belriria.animix.util.DialogUtils;
import com.belriria.animix.util.KeyboardUtils;
import com.belriria.animix.util.LanguageUtils;
import com.belriria.animix.util.LogUtils;
import com.belriria.animix.util.MainHandler;
import com.belriria.animix.util.NetworkUtils;
import com.belriria.animix.util.ToastUtil;
import com.belriria.animix.util.ViewUtils;
import com.belriria.animix.widget.recyclerview.ItemSpacingDecoration;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import app.config.SpareTaskManager;
import app.presenter.CreatePresenter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.ThreadMode;

import keyboard.KeyboardVisibilityListener;
import keyboard.KeyboardVisibilityObserver;

import listener.ModelActionListener;
import listener.ModelSelectListener;
import listener.OnStyleSelectedListener;
import listener.SparePopPositionListener;

import org.greenrobot.eventbus.Subscribe;

/**
 * The activity is also the listener for its own adapters and prompt fragments. The main model
 * adapter, the style gallery, the prompt pages and the bubble positioning all report back through
 * the interface methods overridden below.
 */
public class CreateActivity extends BaseActivity<CreatePresenter> implements
        CreateContract.View, ModelSelectListener, OnStyleSelectedListener, SparePopPositionListener, ModelActionListener {

    private static final String TAG = "CreateActivity";

    @BindView(R.id.common_toolbar_title_tv)
    TextView title;
    @BindView(R.id.add_btn)
    ImageView addBtn;
    @BindView(R.id.space_linear)
    LinearLayout spaceLinear;
    @BindView(R.id.select_model_recycler)
    RecyclerView selectModeRecycler;
    /**
     * Horizontal picker for character models. guideModelSelectAdapter receives the same list in
     * setQueryResult, so the guide overlay shows the same items.
     */
    private ModelSelectAdapter selectModeAdapter;
    @BindView(R.id.scroll_view)
    NestedScrollView scrollView;

    // 提示语 布局
    @BindView(R.id.prompt_layout)
    LinearLayout promptLayout;
    /**
     * Holds the prompt list as plain comma-separated text and is the only source read when a
     * request is built. Every write to it is paired with a write to guideDescEditText so the guide
     * copy stays identical.
     */
    @BindView(R.id.desc_edit_text)
    EditText descEditText;

    @BindView(R.id.img_scale_layout)
    LinearLayout imgScaleLayout;
    /**
     * The three shape options map to selectShape indexes 0, 1 and 2, which store the tokens
     * SHAPE_1x1, SHAPE_3x4 and SHAPE_4x3.
     */
    @BindView(R.id.scale_1_linear)
    LinearLayout scaleOneLinear;
    @BindView(R.id.scale_1_img)
    ImageView scaleOneImg;
    @BindView(R.id.scale_1_text)
    TextView scaleOneText;
    @BindView(R.id.scale_3_linear)
    LinearLayout scaleThreeLinear;
    @BindView(R.id.scale_3_img)
    ImageView scaleThreeImg;
    @BindView(R.id.scale_3_text)
    TextView scaleThreeText;
    @BindView(R.id.scale_4_linear)
    LinearLayout scaleFourLinear;
    @BindView(R.id.scale_4_img)
    ImageView scaleFourImg;
    @BindView(R.id.scale_4_text)
    TextView scaleFourText;

    @BindView(R.id.space_text_linear)
    TextView spaceLinearText;

    /**
     * updateScheduleText makes this row visible for every account state and fills it with a
     * remaining/total count.
     */
    @BindView(R.id.nonmember_schedule_layout)
    RelativeLayout nonmemberScheduleLayout;
    @BindView(R.id.schedule_text)
    TextView nonmemberScheduleText;

    @BindView(R.id.model_recyclerview)
    RecyclerView modelRecyclerView;
    /**
     * Stays null until the first non-empty style list arrives. setupStyleGallery uses it as a
     * guard so the gallery and its decorations are built only once.
     */
    private GalleryAdapter galleryAdapter;
    @BindView(R.id.create_select_style_text)
    TextView createSelectStyleText;
    @BindView(R.id.create_style_linear)
    LinearLayout createStyleLinear;
    @BindView(R.id.bottom_layout)
    RelativeLayout bottomLayout;
    @BindView(R.id.generate_linear)
    LinearLayout generateLinear;

    /**
     * Container for the guide overlay. guide1Layout to guide5Layout are its steps, and onViewClick
     * shows one step at a time.
     */
    @BindView(R.id.base_guide_layout)
    RelativeLayout baseGuideLayout;
    @BindView(R.id.guide_1_layout)
    RelativeLayout guide1Layout;
    @BindView(R.id.top_guide_linear)
    LinearLayout topGuideLayout;
    @BindView(R.id.guide_desc_edit_text)
    EditText guideDescEditText;
    @BindView(R.id.guide_member_hint_layout)
    LinearLayout guideNoMemberHintLayout;
    @BindView(R.id.guide_schedule_text)
    TextView guideNonmemberScheduleText;
    @BindView(R.id.guide_select_model_recycler)
    RecyclerView guideSelectModelRecycler;
    private ModelSelectAdapter guideModelSelectAdapter;
    @BindView(R.id.guide_2_layout)
    RelativeLayout guide2Layout;
    @BindView(R.id.guide_img_scale_layout)
    LinearLayout guideScale1Linear;
    @BindView(R.id.guide_3_layout)
    RelativeLayout guide3Layout;
    @BindView(R.id.guide_select_space_text)
    TextView guideSelectSpaceLayout;
    @BindView(R.id.guide_4_select_style_text)
    TextView guideSelectStyleText;
    @BindView(R.id.guide_4_layout)
    RelativeLayout guide4Layout;
    @BindView(R.id.guide_4_model_recyclerview)
    RecyclerView guideModelRecyclerView;
    private GuideStyleAdapter guideStyleAdapter;
    @BindView(R.id.guide_generate_linear)
    LinearLayout guideGenerateLinear;
    @BindView(R.id.line_guide_5_img)
    ImageView lineGuide5Img;
    @BindView(R.id.guide_5_layout)
    RelativeLayout guide5Layout;


    /**
     * Read from the launch extras. The value "home" makes onBackPressed open the main screen
     * before finishing.
     */
    private String backToPage;

    @BindView(R.id.rl_root_view)
    ViewGroup mRootViewGroup;

    // 首帧泡泡
    @BindView(R.id.iv_create_activity_spare_pop_img)
    ImageView mSparePopImg;

    //首帧透明遮罩
    @BindView(R.id.rl_transparent_main_layout)
    RelativeLayout mTransparentMainLayout;

    /**
     * Only the most recent tip dialog is kept. showTipDialog replaces it, and it is dismissed by
     * dismissTipRunnable or onDestroy.
     */
    private AlertDialog tipDialog;
    /**
     * Kept as a single field instance so removeCallbacks in showTipDialog and onDestroy can cancel
     * exactly the pending auto-dismiss.
     */
    private final Runnable dismissTipRunnable = new Runnable() {
        @Override
        public void run() {
            DialogUtils.dismissAlertDialog(tipDialog);
        }
    };

    @OnClick({
            R.id.tv_arrow, R.id.add_btn,
            R.id.scale_1_linear, R.id.scale_3_linear, R.id.scale_4_linear,
            R.id.generate_linear, R.id.desc_assistant_linear,
            R.id.guide_1_skip_text, R.id.guide_2_skip_text, R.id.guide_3_skip_text, R.id.guide_4_skip_text, R.id.guide_1_next_linear,
            R.id.guide_2_next_linear, R.id.guide_3_next_linear, R.id.guide_4_next_linear, R.id.guide_5_next_linear, R.id.use_guide_text_not_vip,
            R.id.rl_transparent_main_layout,
            R.id.clear_linear
    })
    public void onViewClick(View view) {
        // The keyboard is hidden before any branch runs, so each handled click also closes the
        // soft keyboard.
        KeyboardUtils.hideKeyboardFromActivity(CreateActivity.this);
        switch (view.getId()) {
            case R.id.add_btn:
                if (ClickUtil.isFastClick()) {
                    return;
                }
                // While SpareTaskManager reports busy, a timed tip dialog appears instead of the
                // model-creation screen.
                if (SpareTaskManager.getInstance().busy) {
                    showTipDialog(getString(R.string.wait_new_spare));
                    return;
                }
                AnalyticsUtils.trackEvent(activity, "1059");
                CreateSpareActivity.start(CreateActivity.this);
                break;
            case R.id.guide_1_skip_text:
            case R.id.guide_2_skip_text:
            case R.id.guide_3_skip_text:
            case R.id.guide_4_skip_text:
            case R.id.guide_5_next_linear:
                // The skip buttons and the final step's button end the guide. Every real section
                // becomes visible again and the overlay with all five steps is removed.
                ViewUtils.setVisibility(View.VISIBLE, promptLayout, imgScaleLayout, spaceLinear, createStyleLinear, bottomLayout);
                ViewUtils.setVisibility(View.GONE, baseGuideLayout, guide1Layout, guide2Layout, guide3Layout, guide4Layout, guide5Layout);
                break;
            case R.id.guide_1_next_linear:
                // Each next step shows the following guide step and restores the section explained
                // by the previous one. It then makes the section now being explained INVISIBLE
                // rather than GONE, so that section keeps its space. The guide margins measured in
                // setupGuideListeners depend on that layout staying in place.
                ViewUtils.setVisibility(View.VISIBLE, baseGuideLayout, guide2Layout, promptLayout);
                ViewUtils.setVisibility(View.GONE, guide1Layout, guide3Layout, guide4Layout, guide5Layout);
                imgScaleLayout.setVisibility(View.INVISIBLE);
                break;
            case R.id.guide_2_next_linear:
                ViewUtils.setVisibility(View.VISIBLE, baseGuideLayout, guide3Layout, imgScaleLayout);
                ViewUtils.setVisibility(View.GONE, guide1Layout, guide2Layout, guide4Layout, guide5Layout);
                spaceLinear.setVisibility(View.INVISIBLE);
                break;
            case R.id.guide_3_next_linear:
                ViewUtils.setVisibility(View.VISIBLE, baseGuideLayout, guide4Layout, spaceLinear);
                ViewUtils.setVisibility(View.GONE, guide1Layout, guide2Layout, guide3Layout, guide5Layout);
                createStyleLinear.setVisibility(View.INVISIBLE);
                break;
            case R.id.guide_4_next_linear:
                ViewUtils.setVisibility(View.VISIBLE, baseGuideLayout, guide5Layout, createStyleLinear);
                ViewUtils.setVisibility(View.GONE, guide1Layout, guide2Layout, guide3Layout, guide4Layout);
                bottomLayout.setVisibility(View.INVISIBLE);
                break;
            case R.id.use_guide_text_not_vip:
                showFirstGuide();
                AnalyticsUtils.trackEvent(activity, "1042");
                break;
            case R.id.desc_assistant_linear:
                if (ClickUtil.isFastClick()) {
                    return;
                }
                // Prompt groups are cached on the presenter. When they are not loaded yet, a
                // loading indicator is shown and getPrompts(true) fetches them, and
                // getPromptsResult then opens the dialog.
                List<PromptModel> promptModels = presenter.getPromptModel().getGroups();
                if(promptModels == null) {
                    showLoading2(null);
                    presenter.getPrompts(true);
                } else {
                    showPromptDialog(promptModels);
                }
                break;
            case R.id.scale_1_linear:
                selectShape(0);
                break;
            case R.id.scale_3_linear:
                selectShape(1);
                break;
            case R.id.scale_4_linear:
                selectShape(2);
                break;
            case R.id.generate_linear:
                if (ClickUtil.isFastClick()) {
                    return;
                }
                // Checks run in order: fast-click, network, then login. Only a logged-in user
                // reaches submitGenerate directly.
                if (!NetworkUtils.isNetworkAvailable(CreateActivity.this)) {
                    ToastUtil.showToast(getResources().getString(R.string.network_error));
                    return;
                }

                if (!AccountManager.getInstance().isLoggedIn()) {
                    showLoading2("");
                    // Progress is dismissed in both login outcomes. Success continues straight
                    // into submitGenerate, which shows its own progress again.
                    AccountManager.getInstance().login(new AccountManager.OnAccountLoginListener() {
                        @Override
                        public void onLoginSuccess() {
                            dismissProgress();
                            submitGenerate();
                        }

                        @Override
                        public void onLoginError(String errorMsg) {
                            ToastUtil.showToast(errorMsg);
                            dismissProgress();
                        }
                    });
                    return;
                }

                submitGenerate();
                break;
            case R.id.rl_transparent_main_layout:
                // Tapping the transparent mask cancels the pending 8-second auto-hide and hides
                // the bubble immediately.
                MainHandler.getInstance().removeCallbacks(sparePopRunnable);
                ViewUtils.setVisibility(View.GONE, mSparePopImg, mTransparentMainLayout);
                break;
            case R.id.clear_linear:
                // Both prompt fields are cleared together to keep the guide copy in step with the
                // real field.
                descEditText.setText("");
                guideDescEditText.setText("");
                AnalyticsUtils.trackEvent(activity, "1100");
                break;
            case R.id.tv_arrow:
                onBackPressed();
                break;
            default:
                break;
        }
    }

    /**
     * Builds an ImgTaskRequest from the current screen state and routes it by account type.
     * Several early returns happen before any progress is shown: the channel binding check, a
     * missing style and a missing model id. Non-VIP users with no remaining monthly quota are sent
     * to the VIP page instead of submitting.
     */
    private void submitGenerate() {
        String channel = DeviceInfo.getUmengChannel(activity);
        // Stops only when the channel string equals "Android_hw" and checkGoogleBinding returns
        // true. Every other channel goes straight on.
        if (TextUtils.equals(channel, "Android_hw") && AccountManager.getInstance().checkGoogleBinding(activity)) {
            return;
        }

        StyleModelResponse styleModel = presenter.getSelectedStyle();
        // With no selected style yet, styles are requested and the method returns. Nothing is
        // submitted, so the user has to tap generate again after setStyles has run.
        if (styleModel == null) {
            presenter.getStyles();
            return;
        }
        String promptText = descEditText.getText().toString();
        ImgTaskRequest request = new ImgTaskRequest();
        // The text is split on commas, so "cat,dog" gives ["cat","dog"]. Java's split drops
        // trailing empty strings, so "cat,dog," gives the same two items. Empty text becomes a
        // single empty string, so the prompts array always has at least one element.
        if (!TextUtils.isEmpty(promptText)) {
            String[] strings = promptText.split(",");
            request.setPrompts(strings);
        } else {
            String[] strings = new String[1];
            strings[0] = "";
            request.setPrompts(strings);
        }
        request.setPrompt(promptText);
        request.setStyleId(styleModel.getStyleid());
        // The model id comes from preferences. It is written by onModelSelected, or in initData
        // from the "modelId" extra.
        String modelId = PreferenceHelperImpl.getPreferenceHelperImpl().getUsedModelId();
        if (TextUtils.isEmpty(modelId)) {
            ToastUtil.showToast(getResources().getString(R.string.please_select_spare));
            return;
        }
        request.setModelId(modelId);
        // Progress starts here. The quota-exhausted branch dismisses it, while the vipTask and
        // nonMemberImgTask branches leave it showing.
        showLoading2(null);

        // The shape field takes the token selectShape stored on the presenter, such as
        // "SHAPE_3x4".
        request.setShape(presenter.getPromptText());

        String imagePath = presenter.getImagePath();
        // The "caseId" extra saved in initData marks the request as built from a template case.
        if (!TextUtils.isEmpty(imagePath)) {
            request.setCaseId(imagePath);
            request.setCaseType("TEMPLATE");
        }

        AccountManager accountManager = AccountManager.getInstance();
        if(accountManager != null) {
            UserInfo userInfo = accountManager.getUserInfo();
            if (accountManager.isVip()) {
                presenter.vipTask(request);
            } else {
                int totalCount = userInfo.getMonthlyGenerationLimit();
                int useCount = userInfo.getMonthlyGenerationCount();
                // Remaining quota is the limit minus the count used. With a limit of 20 and 20
                // used, 0 remains, so the progress is dismissed and OpenVipActivity opens.
                if (totalCount - useCount <= 0) {
                    dismissProgress();
                    OpenVipActivity.open(CreateActivity.this);
                } else {
                    presenter.nonMemberImgTask(request);
                }
            }
        }
        // This event is recorded on every path past the model-id check, including the redirect to
        // the VIP page.
        AnalyticsUtils.trackEvent(activity, "1017");
    }

    /**
     * Joins with a bare comma and no spaces, so ["cat","dog"] gives "cat,dog" and an empty list
     * gives "". The result goes to both fields, and the cursor moves to the end of the main one.
     */
    private void setDescPrompts(List<String> newPromptList) {
        StringBuilder newPrompts = new StringBuilder();
        for (int i = 0; i < newPromptList.size(); i++) {
            String prompt = newPromptList.get(i);
            newPrompts.append(prompt);
            if (i != newPromptList.size() - 1) {
                newPrompts.append(",");
            }
        }
        descEditText.setText(newPrompts.toString());
        guideDescEditText.setText(newPrompts.toString());
        descEditText.setSelection(newPrompts.length());
    }

    /**
     * Called when a prompt chip in the dialog is checked or unchecked. It edits the current field
     * text as a list. Unchecking removes every entry exactly equal to the prompt, so "cat,dog"
     * minus "dog" gives "cat".
     */
    private void updatePrompt(String prompt, boolean isSelect) {
        String desc = descEditText.getText().toString();
        if (!TextUtils.isEmpty(desc)) {
            String[] promptTest = desc.split(",");
            List<String> promptList = Arrays.asList(promptTest);
            // Arrays.asList returns a fixed-size list, so it is copied into an ArrayList before
            // add or removeIf can change it.
            List<String> newPromptList = new ArrayList<>(promptList);

            if (isSelect) {
                newPromptList.add(prompt);
            } else {
                newPromptList.removeIf(p -> CreateActivity.isSamePrompt(prompt, p));
            }
            setDescPrompts(newPromptList);
        } else {
            // When the field is empty, the prompt becomes the whole text and no comma is added.
            descEditText.setText(prompt);
            guideDescEditText.setText(prompt);
            descEditText.setSelection(prompt.length());
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_create_layout;
    }

    @Override
    protected void initData() {

        // Only non-empty extras override existing state. "templateShape" becomes the presenter's
        // shape token, "styleId" the style id, "prompt" both the field text and the presenter
        // request id, "modelId" the saved model id, and "caseId" the image path.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            String promptText = bundle.getString("templateShape");
            String modelName = bundle.getString("styleId");
            String prompts = bundle.getString("prompt");
            String modelId = bundle.getString("modelId");
            String imagePath = bundle.getString("caseId");
            backToPage = bundle.getString("backToPage");
            String cardId = bundle.getString("imageid");
            String pageSource = bundle.getString("pageSource");

            if (!TextUtils.isEmpty(modelId)) {
                PreferenceHelperImpl.getPreferenceHelperImpl().setUsedModelId(modelId);
            }

            if (!TextUtils.isEmpty(promptText)) {
                presenter.setPromptText(promptText);
            }
            if (!TextUtils.isEmpty(prompts)) {
                descEditText.setText(prompts);
                guideDescEditText.setText(prompts);
                presenter.setRequestId(prompts);
            }
            if (!TextUtils.isEmpty(modelName)) {
                presenter.setModelName(modelName);
            }
            if (!TextUtils.isEmpty(imagePath)) {
                presenter.setImagePath(imagePath);
            }
            // Registered only when extras exist. After the first layout pass it posts the delayed
            // analytics task carrying the page source, style id and image id.
            mRootViewGroup.getViewTreeObserver().addOnGlobalLayoutListener(new SparePopLayoutListener(this , pageSource, modelName, cardId));
        }

        // The mask starts hidden. showSparePop is the only method here that turns it back on.
        mTransparentMainLayout.setVisibility(View.GONE);

        setupGuideListeners();
        setupModelSelectors();

        updateScheduleText();

        // The loading indicator shown next is dismissed by the callbacks that receive these
        // results, such as setQueryResult and setStyles.
        presenter.loadSpareModels();
        presenter.loadStyles();

        showLoading2(null);
        presenter.getPrompts(false);
        presenter.queryModel();
        // Restores the shape from the token. An empty or unrecognised token falls back to index 0
        // (1:1). selectShape then writes the token back, so the presenter always ends up holding
        // one of the three tokens.
        if (TextUtils.isEmpty(presenter.getPromptText())) {
            selectShape(0);
        } else {
            String promptText = presenter.getPromptText();
            int scaleIndex = 0;
            if (promptText.equals("SHAPE_1x1")) {
                scaleIndex = 0;
            }else if (promptText.equals("SHAPE_3x4")) {
                scaleIndex = 1;
            }else if (promptText.equals("SHAPE_4x3")) {
                scaleIndex = 2;
            }
            selectShape(scaleIndex);
        }
    }

    /**
     * Each listener runs once on the first layout pass and removes itself. It reads a real
     * section's window y position and moves the matching guide copy to the same height, so each
     * overlay step sits over the section it explains.
     */
    private void setupGuideListeners() {
        promptLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                promptLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                int[] location = new int[2];
                promptLayout.getLocationInWindow(location);
                int yy = location[1];

                setGuideTopMargin(yy, guide1Layout);
            }
        });

        imgScaleLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                imgScaleLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                int[] location = new int[2];
                imgScaleLayout.getLocationInWindow(location);
                int yy = location[1];

                setGuideTopMargin(yy, guideScale1Linear);
            }
        });

        spaceLinearText.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                spaceLinearText.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                int[] location = new int[2];
                spaceLinearText.getLocationInWindow(location);
                int yy = location[1];

                setGuideTopMargin(yy, guideSelectSpaceLayout);
            }
        });

        createSelectStyleText.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                createSelectStyleText.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                int[] location = new int[2];
                createSelectStyleText.getLocationInWindow(location);
                int yy = location[1];

                setGuideTopMargin(yy, guideSelectStyleText);
            }
        });

        // Places the pointer image of the last guide step relative to the generate button by
        // giving it a negative bottom margin.
        generateLinear.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                generateLinear.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                int[] location = new int[2];
                int phoneHeight = DensityUtils.getScreenHeight(activity);
                generateLinear.getLocationInWindow(location);
                int generateBtnTop = location[1];

                Rect rect = new Rect();
                getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
                int statusBarHeight = rect.top;

                RelativeLayout.LayoutParams btnParams = (RelativeLayout.LayoutParams) generateLinear.getLayoutParams();
                RelativeLayout.LayoutParams imgParams = (RelativeLayout.LayoutParams) lineGuide5Img.getLayoutParams();

                String current_language = LanguageUtils.getLanguage();
                if(current_language.equals("ja")) {
                    // For Japanese the status bar is not subtracted and the button height is
                    // added. With screen 2000, button top 1800 and height 100, the margin is
                    // -(2000-1900)+5 = -95.
                    imgParams.bottomMargin = 0 - (phoneHeight - (generateBtnTop + btnParams.height)) + 5;
                }else{
                    // For other languages, with screen 2000, button top 1800, status bar 60 and
                    // button top margin 20, the margin is -(2000-1800-60+20)+5 = -155.
                    imgParams.bottomMargin = 0 - (phoneHeight - generateBtnTop - statusBarHeight + btnParams.topMargin) + 5 ;
                }
                lineGuide5Img.setLayoutParams(imgParams);

            }
        });
    }

    @SuppressLint("StringFormatMatches")
    private void updateScheduleText() {
        AccountManager accountManager = AccountManager.getInstance();
        if (accountManager == null) {
            return;
        }
        UserInfo userInfo = accountManager.getUserInfo();
        ViewUtils.setVisibility(View.VISIBLE, nonmemberScheduleLayout, guideNoMemberHintLayout);
        if (accountManager.isVip()) {
            User user = userInfo.getUser();
            int totalCount = user.getMemberTimes();
            int useCount = user.getMemberUse();
            // VIP counts are shown in units of four. With memberTimes 10 and memberUse 3, the
            // total is ceil(2.5) = 3 and the remaining is ceil(2.5 - 0.75) = 2.
            double totalScheduleCount = totalCount / 4.0;
            double useScheduleCount = useCount > 0 ? useCount / 4.0 : 0;

            int totalIntCount = (int) Math.ceil(totalScheduleCount);
            int useIntCount = (int) Math.ceil(totalScheduleCount - useScheduleCount);
            nonmemberScheduleText.setText(String.format(getString(R.string.use_count_text), useIntCount, totalIntCount));
            guideNonmemberScheduleText.setText(String.format(getString(R.string.use_count_text), useIntCount, totalIntCount));
        } else if (accountManager.isLoggedIn()) {
            int totalCount = userInfo.getMonthlyGenerationLimit();
            int useCount = userInfo.getMonthlyGenerationCount();
            // Logged-in non-VIP users see the monthly limit minus the count used, against the
            // limit.
            nonmemberScheduleText.setText(String.format(getString(R.string.use_count_text), totalCount - useCount, totalCount));
            guideNonmemberScheduleText.setText(String.format(getString(R.string.use_count_text), totalCount - useCount, totalCount));
        } else {
            // Logged-out users see a fixed 0 of 50, because no account data is available.
            nonmemberScheduleText.setText(String.format(getString(R.string.use_count_text), 0, 50));
            guideNonmemberScheduleText.setText(String.format(getString(R.string.use_count_text), 0, 50));
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private void setupModelSelectors() {
        // The main adapter receives this activity for all three listener arguments, so model
        // selection, retry and bubble positioning come back here.
        selectModeAdapter = new ModelSelectAdapter(this, this, this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        selectModeRecycler.setLayoutManager(layoutManager);
        selectModeRecycler.setAdapter(selectModeAdapter);


        // While the edit text can scroll its own content, the parent is asked not to intercept
        // touches, so dragging scrolls the text instead of the NestedScrollView. The request is
        // released on ACTION_UP. Returning false keeps the edit text's normal touch handling.
        descEditText.setOnTouchListener((v, event) -> {
            if (descEditText.canScrollVertically(1) || descEditText.canScrollVertically(-1)) {
                v.getParent().requestDisallowInterceptTouchEvent(true);
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                }
            }
            return false;
        });
        KeyboardVisibilityObserver.observe(this.activity, new KeyboardVisibilityListener() {
            @Override
            public void onVisibilityChanged(boolean isOpen) {
                if (isOpen) {
                    LogUtils.debug(TAG, "keyboard opened--->");
                } else {
                    LogUtils.debug(TAG, "keyboard hidden--->");
                    // Each time the keyboard closes, the trimmed prompt text is recorded as an
                    // input event.
                    AnalyticsUtils.trackInput(CreateActivity.this.activity, descEditText.getText().toString().trim(), "1083");
                }
            }
        });

        // The guide adapter gets null listeners and a layout manager that refuses horizontal
        // scrolling, so the guide copy is display-only.
        guideModelSelectAdapter = new ModelSelectAdapter(this, null, null);
        LinearLayoutManager guideLayoutManager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollHorizontally() {
                // 禁止水平滚动
                return false;
            }
        };
        guideLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        guideSelectModelRecycler.setLayoutManager(guideLayoutManager);
        guideSelectModelRecycler.setAdapter(guideModelSelectAdapter);
    }

    /**
     * Builds the style gallery and its guide copy from the first non-empty list, then settles
     * which style is checked and selected.
     */
    private void setupStyleGallery(List<StyleModelResponse> models) {
        if (galleryAdapter != null) {
            return;
        }
        // GridLayoutManager extends LinearLayoutManager. Two spans in horizontal orientation give
        // two rows that scroll sideways.
        LinearLayoutManager layoutManager = new GridLayoutManager(this, 2);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        modelRecyclerView.setLayoutManager(layoutManager);

        int itemSpacing = getResources().getDimensionPixelSize(R.dimen.dp_8);
        modelRecyclerView.addItemDecoration(new ItemSpacingDecoration(itemSpacing));
        galleryAdapter = new GalleryAdapter(this);
        galleryAdapter.setOnStyleSelectedListener(this);
        modelRecyclerView.setAdapter(galleryAdapter);

        String styleId = presenter.getModelName();
        if (!TextUtils.isEmpty(styleId)) {
            // If the stored style id exists in the list, only that style is checked. Otherwise
            // index 0 is checked and becomes the stored id. For example, with id "s9" and styles
            // [s1,s2], s1 is checked and stored.
            boolean has = models.stream().anyMatch(model -> CreateActivity.isSameStyle(styleId, model));
            if (has) {
                for (int i = 0; i < models.size(); i++) {
                    StyleModelResponse model = models.get(i);
                    if (model != null) {
                        if (styleId.equals(model.getStyleid())) {
                            model.setChecked(true);
                        } else {
                            model.setChecked(false);
                        }
                    }
                }

            } else {
                selectStyleAt(models, 0);
            }
        } else {
            selectStyleAt(models, 0);
        }

        galleryAdapter.setStyles(models);
        galleryAdapter.notifyDataSetChanged();

        guideStyleAdapter = new GuideStyleAdapter(this);
        LinearLayoutManager guideLayoutManager = new GridLayoutManager(this, 2) {
            @Override
            public boolean canScrollHorizontally() {
                // 禁止水平滚动
                return false;
            }
        };
        guideLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        guideModelRecyclerView.setLayoutManager(guideLayoutManager);
        guideModelRecyclerView.addItemDecoration(new ItemSpacingDecoration(itemSpacing));
        guideStyleAdapter.setModels(models);
        guideModelRecyclerView.setAdapter(guideStyleAdapter);

        // Sets the selected style from the stored id. After the fallback above, that id always
        // names a style in the list whenever the list is non-empty.
        selectStyleById(models, presenter.getModelName());
    }

    @Override
    protected CreatePresenter createPresenter() {
        return new CreatePresenter();
    }

    @Override
    public void onStyleSelected(StyleModelResponse model) {
        LogUtils.debug("TAG", "--------" + model.getStylename());
        // Both values are needed: submitGenerate reads the selected style, and taskResult and
        // setupStyleGallery read the id.
        presenter.setModelName(model.getStyleid());
        presenter.setSelectedStyle(model);

    }

    @Override
    public void onCheckChanged(String prompt, boolean isSelect) {
        LogUtils.debug("TAG", "---->" + prompt);
        // Prompt fragments report chip changes here. The field text is updated for both checking
        // and unchecking, but only additions are recorded.
        updatePrompt(prompt, isSelect);
        if (isSelect) {
            AnalyticsUtils.trackPromptAdd(activity, prompt, "1084");
        }
    }

    @Override
    public void onModelSelected(String modelId) {
        // The choice is persisted so submitGenerate can read it through preferences.
        PreferenceHelperImpl.getPreferenceHelperImpl().setUsedModelId(modelId);
    }

    /**
     * Runs only for logged-in users. It decides whether the add button and the one-time bubble
     * appear, from the user's character models and their statuses. It then hands the reordered
     * list to both model adapters.
     */
    @Override
    public void setQueryResult(List<SpareModel> spareModels) {
        dismissProgress();
        AccountManager accountManager = AccountManager.getInstance();
        if (accountManager.isLoggedIn()) {
            User user = accountManager.getUserInfo().getUser();
            List<SpareModel> spareList = filterCharacterSpares(spareModels);
            if (!CollectionUtils.isEmpty(spareList)) {//有定制模特

                //筛选可使用定制模特数量，进行新建模特按钮展示
                List<SpareModel> filterSpareList = filterUsableSpares(spareList);

                // Non-VIP rules: with no usable character model, the add button and bubble appear.
                // With one usable model that is still GENERATING, only the bubble appears. With
                // two or more usable models, both stay hidden.
                if (!accountManager.isVip()) {//判断是否会员
                    if (filterSpareList.size() < 1) {  //没有可用模特
                        ViewUtils.setVisibility(View.VISIBLE, addBtn);

                        showSparePop();
                    } else {  //有可用模特
                        ViewUtils.setVisibility(View.GONE, addBtn);
                        if (filterSpareList.size() < 2) {  //可用模特小于2个
                            List<SpareModel> filterGeneratingSpares = filterGeneratingSpares(filterSpareList);
                            if (!CollectionUtils.isEmpty(filterGeneratingSpares)) {  //有生成中的定制模特
                                showSparePop();

                            } else {
                                ViewUtils.setVisibility(View.GONE, mSparePopImg, mTransparentMainLayout);
                            }
                        } else {
                            ViewUtils.setVisibility(View.GONE, mSparePopImg, mTransparentMainLayout);
                        }
                    }
                } else {
                    // VIP rules: the add button depends on the remaining character count being
                    // positive. The bubble appears only when exactly one usable model exists and
                    // it is GENERATING. With a count of 0, the button and bubble are hidden.
                    if (user.getUsercharactercnt() > 0) {//会员可以创建
                        ViewUtils.setVisibility(View.VISIBLE, addBtn);
                        if (filterSpareList.size() == 1) {//可用模特为1
                            List<SpareModel> filterGeneratingSpares = filterGeneratingSpares(filterSpareList);
                            if (CollectionUtils.isEmpty(filterGeneratingSpares)) {
                                ViewUtils.setVisibility(View.GONE, mSparePopImg, mTransparentMainLayout);
                            } else {
                                showSparePop();
                            }
                        } else {
                            ViewUtils.setVisibility(View.GONE, mSparePopImg, mTransparentMainLayout);
                        }
                    } else {
                        ViewUtils.setVisibility(View.GONE, addBtn, mSparePopImg, mTransparentMainLayout);
                    }
                }
                // Moves the character models to the front while keeping their order. [A,c1,B,c2]
                // becomes [c1,c2,A,B].
                spareModels.removeAll(spareList);
                spareModels.addAll(0, spareList);
            } else {//没有定制模特
                showSparePop();
            }
            selectModeAdapter.setModels(spareModels);
            guideModelSelectAdapter.setModels(spareModels);
        }
    }

    /**
     * 展示新建提示泡泡
     * 首帧Pop泡泡展示后清除
     */
    private void showSparePop() {
        // Shows the bubble only while presenter.isSparePopShown() returns true. It then calls
        // setFirstSparePopShown(false) and schedules an automatic hide after 8000 ms.
        if (!presenter.isSparePopShown()) {
            return;
        }
        ViewUtils.setVisibility(View.VISIBLE, mSparePopImg, mTransparentMainLayout);
        presenter.setFirstSparePopShown(false);
        MainHandler.getInstance().postDelayed(sparePopRunnable, 8000);
    }


    private final Random random = new Random();

    /**
     * Highlights one of the three shape options and stores its token on the presenter. The chosen
     * option gets the highlight background, the checked icon and gradient text, and the other two
     * are reset. Any index other than 0, 1 or 2 changes nothing and stores no token.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    private void selectShape(int index) {
        Drawable selectDrawable = getResources().getDrawable(R.drawable.create_btn_2_bg);
        Drawable defaultDrawable = getResources().getDrawable(R.drawable.default_2_bg);
        switch (index) {
            case 0:
                scaleOneLinear.setBackgroundDrawable(selectDrawable);
                scaleOneImg.setBackgroundResource(R.mipmap.box_1_1_checked);
                applyGradientText(scaleOneText);

                scaleThreeLinear.setBackgroundDrawable(defaultDrawable);
                scaleThreeImg.setBackgroundResource(R.mipmap.box_3_4_default);
                resetTextStyle(scaleThreeText);

                scaleFourLinear.setBackgroundDrawable(defaultDrawable);
                scaleFourImg.setBackgroundResource(R.mipmap.box_4_3_default);
                resetTextStyle(scaleFourText);
                presenter.setPromptText("SHAPE_1x1");
                break;
            case 1:
                scaleOneLinear.setBackgroundDrawable(defaultDrawable);
                scaleOneImg.setBackgroundResource(R.mipmap.box_1_1_default);
                resetTextStyle(scaleOneText);

                scaleThreeLinear.setBackgroundDrawable(selectDrawable);
                scaleThreeImg.setBackgroundResource(R.mipmap.box_3_4_checked);
                applyGradientText(scaleThreeText);

                scaleFourLinear.setBackgroundDrawable(defaultDrawable);
                scaleFourImg.setBackgroundResource(R.mipmap.box_4_3_default);
                resetTextStyle(scaleFourText);
                presenter.setPromptText("SHAPE_3x4");
                break;
            case 2:
                scaleOneLinear.setBackgroundDrawable(defaultDrawable);
                scaleOneImg.setBackgroundResource(R.mipmap.box_1_1_default);
                resetTextStyle(scaleOneText);

                scaleThreeLinear.setBackgroundDrawable(defaultDrawable);
                scaleThreeImg.setBackgroundResource(R.mipmap.box_3_4_default);
                resetTextStyle(scaleThreeText);

                scaleFourLinear.setBackgroundDrawable(selectDrawable);
                scaleFourImg.setBackgroundResource(R.mipmap.box_4_3_checked);
                applyGradientText(scaleFourText);
                presenter.setPromptText("SHAPE_4x3");
                break;
            default:
                break;
        }
    }

    @Override
    public void onRetry(SpareModel spareModel) {
        // Resubmits creation of the model, then queries the list again so the adapters show its
        // new status.
        SpareTaskManager.getInstance().createSpareModel(spareModel);
        presenter.queryModel();
    }

    @Override
    public void openVIPPager() {
        OpenVipActivity.open(this);
    }

    @Override
    public void setStyles(List<StyleModelResponse> models) {
        // Progress is dismissed even for an empty list. In that case galleryAdapter stays null, so
        // a later non-empty list can still build the gallery.
        dismissProgress();
        if (CollectionUtils.isEmpty(models)) {
            return;
        }
        setupStyleGallery(models);
    }

    @Override
    public void taskResult(ImgTaskRequest request, GenerationResponse response) {
        GenerationTask task = response.getTask();
        Bundle bundle = new Bundle();
        // The "prompt" value is the presenter's request id, which initData set from the incoming
        // "prompt" extra. "styleId" is the stored style id.
        String prompts = presenter.getRequestId();
        String modelId = presenter.getModelName();
        bundle.putString("prompt", prompts);
        bundle.putString("styleId", modelId);
        bundle.putSerializable("task", task);
        bundle.putSerializable("request", request);
        bundle.putSerializable("styleModel", presenter.getSelectedStyle());
        if (response.getModel() != null) {
            request.setcModelUrl(response.getModel().getHeadImageUrl());
        }
        GenerationResultActivity.start(this, bundle);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ActivateVIPEvent activateVIPEvent) {
        // After VIP activation, the counts are redrawn and models are queried again, because the
        // add-button and bubble rules differ for VIP users.
        showLoading2(null);
        updateScheduleText();
        presenter.queryModel();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LoginEvent loginEvent) {
        // A login changes the account data that setQueryResult depends on, so the counts are
        // redrawn and models are queried again under a loading indicator.
        updateScheduleText();
        showLoading2("");
        presenter.queryModel();
    }

    @Override
    public void onSpareTaskEvent(SpareModelTaskEvent spareModelTaskEvent) {
        // A model task update triggers a fresh model query so statuses and the add button are
        // recomputed.
        presenter.queryModel();
    }

    @Override
    public void updateUserInfo(UserInfo userInfo) {
        updateScheduleText();
    }

    @Override
    protected void onResume() {
        // User info is refreshed on every resume, such as returning from the VIP page. The counts
        // are redrawn through updateUserInfo.
        presenter.getUserInfo();
        super.onResume();
    }

    /**
     * With an empty id, the first style is selected. Otherwise every style whose id matches is set
     * in turn, so the last match wins. No match leaves the previous selection in place.
     */
    private void selectStyleById(List<StyleModelResponse> styleModels, String id) {
        if (TextUtils.isEmpty(id)) {
            if (styleModels != null && styleModels.size() > 0) {
                StyleModelResponse model = styleModels.get(0);
                presenter.setSelectedStyle(model);
            }
        } else {
            for (int i = 0; i < styleModels.size(); i++) {
                StyleModelResponse model = styleModels.get(i);
                if (model.getStyleid().equals(id)) {
                    presenter.setSelectedStyle(model);
                }
            }
        }
    }

    /**
     * Checks only the item at the given index and stores its id and model on the presenter. Null
     * entries are skipped. An out-of-range index unchecks everything and leaves the presenter
     * unchanged.
     */
    private void selectStyleAt(List<StyleModelResponse> styleModels, int index) {
        for (int i = 0; i < styleModels.size(); i++) {
            StyleModelResponse model = styleModels.get(i);
            if (model != null) {
                if (index == i) {
                    presenter.setModelName(model.getStyleid());
                    presenter.setSelectedStyle(model);
                    model.setChecked(true);
                } else {
                    model.setChecked(false);
                }
            }
        }
    }

    private static boolean isSameStyle(String id, StyleModelResponse model) {
        return model.getStyleid().equals(id);
    }

    /**
     * The context is cast to Activity, so callers must pass one. Its class name is added to the
     * caller's bundle as "pageSource", which initData forwards to the bubble analytics.
     */
    public static void start(Context context, Bundle bundle) {
        Activity activity = (Activity) context;
        String pageSource = activity.getClass().getName();
        bundle.putString("pageSource", pageSource);
        Intent intent = new Intent();
        intent.setClass(context, CreateActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * The gradient spans only the first text-size pixels horizontally. CLAMP continues the end
     * colour beyond that width, so with a 42 px text size, characters past 42 px are drawn in the
     * end colour. The shader overrides the text colour until it is cleared.
     */
    public void applyGradientText(TextView textView) {
        LinearGradient linearGradient = new LinearGradient(0, 0, textView.getPaint().getTextSize(), 0,
                Color.parseColor("#E7FFB4"),   // 起始颜色
                Color.parseColor("#9BD322"),   // 结束颜色
                Shader.TileMode.CLAMP);    // 重复模式
        textView.getPaint().setShader(linearGradient);
        textView.invalidate();
    }

    private void resetTextStyle(TextView textView) {
        // The shader must be cleared as well as the colour set, because a remaining shader would
        // keep drawing the gradient.
        textView.setTextColor(getResources().getColor(R.color.alpha_white_85));
        textView.getPaint().setShader(null);
        textView.invalidate();
    }

    @Override
    public void onBackPressed() {
        // Only a "home" value from the extras opens the main screen first. In every case the
        // activity finishes without calling the superclass method.
        if (backToPage != null && TextUtils.equals(backToPage, "home")) {
            MainActivity.startDefault(activity);
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        // Pending runnables and the tip dialog are cleared so nothing touches this activity's
        // views after it is destroyed.
        DialogUtils.dismissAlertDialog(tipDialog);
        MainHandler.getInstance().removeCallbacks(sparePopRunnable);
        MainHandler.getInstance().removeCallbacks(dismissTipRunnable);
        super.onDestroy();
    }


    /**
     * Kept as a field so the mask tap and onDestroy can cancel the same posted instance. The alive
     * check covers a run that happens after the activity is gone.
     */
    private final Runnable sparePopRunnable = new Runnable() {
        @Override
        public void run() {
            if (!ActivityUtils.isActivityAlive(activity)) {
                return;
            }
            ViewUtils.setVisibility(View.GONE, mSparePopImg, mTransparentMainLayout);
        }
    };

    private void setPopImageViewMargin(int left) {
        ViewGroup.MarginLayoutParams imgParams = (ViewGroup.MarginLayoutParams) mSparePopImg.getLayoutParams();
        // The bubble's start margin is set to the anchor's x position in the window, and
        // requestLayout applies it.
        imgParams.setMarginStart(left);
        mSparePopImg.requestLayout();
    }

    /**
     * Keeps models whose status is READY or GENERATING, in input order. Both setQueryResult
     * branches rely on this count.
     */
    private List<SpareModel> filterUsableSpares(List<SpareModel> spareList) {
        List<SpareModel> filterList = new ArrayList<>();
        for (int i = 0; i < spareList.size(); i++) {
            SpareModel spareModel = spareList.get(i);
            UserSpareModel userSpareModel = spareModel.getModel();
            if (userSpareModel.getStatus().equals("READY") || userSpareModel.getStatus().equals("GENERATING")) {
                filterList.add(spareModel);
            }
        }
        return filterList;
    }

    /**
     * 筛选生成中状态的定制模特
     */
    private List<SpareModel> filterGeneratingSpares(List<SpareModel> spareList) {
        List<SpareModel> filterList = new ArrayList<>();
        for (int i = 0; i < spareList.size(); i++) {
            SpareModel spareModel = spareList.get(i);
            UserSpareModel userSpareModel = spareModel.getModel();
            String status = userSpareModel.getStatus();
            if (status.equals("GENERATING")) {
                filterList.add(spareModel);
            }
        }
        return filterList;
    }

    /**
     * Keeps only models whose type is USER_CHARACTER. It returns null, not an empty list, when
     * CollectionUtils reports the input empty, and the caller checks the result with
     * CollectionUtils.isEmpty.
     */
    private List<SpareModel> filterCharacterSpares(List<SpareModel> spareModels) {
        List<SpareModel> spareModelList = new ArrayList<>();
        if (CollectionUtils.isEmpty(spareModels)) {
            return null;
        }
        for (int i = 0; i < spareModels.size(); i++) {
            SpareModel spareModel = spareModels.get(i);
            if (spareModel.getModel().getModeltype().equals("USER_CHARACTER")) {
                spareModelList.add(spareModel);
            }
        }
        return spareModelList;
    }

    /**
     * 显示生图新手引导
     */
    private void showFirstGuide() {
        // Step one of the guide: the real prompt section is made INVISIBLE so it keeps its space
        // under the guide copy.
        promptLayout.setVisibility(View.INVISIBLE);
        ViewUtils.setVisibility(View.VISIBLE, baseGuideLayout, guide1Layout);
        ViewUtils.setVisibility(View.GONE, guide2Layout, guide3Layout, guide4Layout, guide5Layout);
    }

    /**
     * 获取描述文本框中以逗号分隔的提示词，文本为空时返回null
     */
    private List<String> getDescPrompts() {
        String desc = descEditText.getText().toString();
        if (TextUtils.isEmpty(desc)) {
            return null;
        }
        // "cat,dog" gives ["cat","dog"]. The list is copied so callers get a mutable list.
        String[] text = desc.split(",");
        List<String> promptList = new ArrayList<>(Arrays.asList(text));
        return promptList;
    }

    /**
     * 显示按分组分页的提示词选择对话框
     */
    private void showPromptDialog(List<PromptModel> promptModels) {
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_window_prompt_layout, null);
        RelativeLayout baseRelativeLayout = dialogView.findViewById(R.id.base_relative);
        TabLayout localtabView = dialogView.findViewById(R.id.stv_scroll_tabview);

        // Tab titles and fragments are built from the same list in the same order, so tab i labels
        // page i.
        String[] tabList = extractGroupNames(promptModels);

        ViewPager2 localviewPager = dialogView.findViewById(R.id.view_pager);
        List<String> selectPrompts = getDescPrompts();
        // Each group becomes one PromptFragment. It receives the prompts already in the field so
        // it can pre-check them, and it receives this activity to report changes to
        // onCheckChanged.
        List<Fragment> styles = createPromptFragments(selectPrompts, promptModels);
        PromptFragmentAdapter pagerAdapter = new PromptFragmentAdapter(this);
        pagerAdapter.setFragments(styles);
        localviewPager.setAdapter(pagerAdapter);
        // ViewPager2 不接受 0，至少保留 1 页
        localviewPager.setOffscreenPageLimit(Math.max(1, styles.size() - 1));
        localviewPager.setCurrentItem(0);
        // Tabs use custom TextViews from createTabView. Selecting a tab gives it the gradient, and
        // unselecting restores white text and removes the shader.
        localtabView.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                TextView customView = (TextView) tab.getCustomView();
                applyGradientText(customView);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                TextView customView = (TextView) tab.getCustomView();
                customView.setTextColor(getResources().getColor(R.color.white));
                customView.getPaint().setShader(null);
                customView.invalidate();
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        TabLayoutMediator tabLayoutMediator = new TabLayoutMediator(localtabView, localviewPager,
                (tab, tabPosition) -> {
                    createTabView(tabList, tab, tabPosition);
                });
        // Attaching the mediator creates one tab per page and calls createTabView with each
        // position.
        tabLayoutMediator.attach();
        AlertDialog alertDialog = DialogUtils.showBottomDialog(this, dialogView, true, true);
        // Tapping the dialog's base layout detaches the mediator and then dismisses the dialog.
        baseRelativeLayout.setOnClickListener(v -> {
            closePromptDialog(tabLayoutMediator, alertDialog, v);
        });

    }

    /**
     * Returns group names in list order, with one entry per group.
     */
    private String[] extractGroupNames(List<PromptModel> promptModels) {
        String[] groupName = new String[promptModels.size()];
        for (int i = 0; i < promptModels.size(); i++) {
            PromptModel promptModel = promptModels.get(i);
            groupName[i] = promptModel.getGroup();
        }
        return groupName;
    }

    private List<Fragment> createPromptFragments(List<String> selectPrompts, List<PromptModel> promptModels) {
        List<Fragment> styles = new ArrayList<>();
        for (int i = 0; i < promptModels.size(); i++) {
            styles.add(PromptFragment.newInstance(promptModels.get(i).getPrompts(), selectPrompts, this));
        }
        return styles;
    }

    private static void closePromptDialog(TabLayoutMediator tabLayoutMediator, AlertDialog alertDialog, View v) {
        // The mediator is detached before the dialog is dismissed, unlinking the tabs from the
        // pager.
        tabLayoutMediator.detach();
        alertDialog.dismiss();
    }

    /**
     * Exact, case-sensitive match with no trimming, so " dog" does not match "dog".
     */
    private static boolean isSamePrompt(String prompt, String p) {
        return p.equals(prompt);
    }

    private void createTabView(String[] tabList, TabLayout.Tab tab, int tabPosition) {
        // Every tab starts with the unselected look. The selection listener applies the gradient
        // later.
        TextView tabTextView = new TextView(this);
        tabTextView.setGravity(Gravity.CENTER_HORIZONTAL);
        tabTextView.setText(tabList[tabPosition]);
        tabTextView.setTextColor(getResources().getColor(R.color.white));
        tabTextView.getPaint().setShader(null);
        tabTextView.invalidate();
        tab.setCustomView(tabTextView);
    }


    @Override
    public void getPromptsResult() {
        // Opens the dialog only when the presenter has a prompt model with non-null groups.
        // Otherwise nothing happens.
        PromptListModel promptListModel = presenter.getPromptModel();
        if(promptListModel != null) {
            List<PromptModel> promptModels = promptListModel.getGroups();
            if (promptModels == null){
                return;
            }
            showPromptDialog(promptModels);
        }
    }

    private void showTipDialog(String msg) {
        // Any pending dismissal from an earlier tip is cancelled before the new dialog replaces
        // tipDialog. The new dialog is then closed automatically after 2500 ms.
        MainHandler.getInstance().removeCallbacks(dismissTipRunnable);
        View dialogView = LayoutInflater.from(activity)
                .inflate(R.layout.dialog_common_img_tips, null);
        ((TextView) dialogView.findViewById(R.id.tv_dialog_title)).setText(msg);
        tipDialog = DialogUtils.createCenterDialog(activity, dialogView, true, true, false);
        DialogUtils.showDialogIfActive(activity, tipDialog);
        MainHandler.getInstance().postDelayed(dismissTipRunnable, 2500);
    }

    @Override
    public void onItemBound(View anchorView, int position) {
        // Waits for the anchor's next layout pass, reads its x position in the window once, and
        // aligns the bubble to it.
        if (anchorView != null) {
            anchorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    anchorView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    int[] locations = new int[2];
                    anchorView.getLocationInWindow(locations);
                    int anchorLeft = locations[0];
                    setPopImageViewMargin(anchorLeft);
                }
            });
        }
    }

    @Override
    public void onGenerating(SpareModel spareModel) {

    }

    /**
     * 设置引导布局顶部间距，扣除状态栏高度
     */
    private void setGuideTopMargin(int margin, View guideLayout) {
        // Subtracts the top of the visible display frame from the window y position. For example,
        // a section at 480 px with a 72 px status bar gives a top margin of 408. Only
        // RelativeLayout and LinearLayout params are updated; other layout params are left
        // unchanged.
        Rect rect = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        int statusBarHeight = rect.top;

        margin -= statusBarHeight;
        // 获取引导布局的LayoutParams
        ViewGroup.LayoutParams params = guideLayout.getLayoutParams();
        if (params instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams relativeLayoutParams = (RelativeLayout.LayoutParams) params;
            relativeLayoutParams.topMargin = margin;
            guideLayout.setLayoutParams(relativeLayoutParams);
        } else if (params instanceof LinearLayout.LayoutParams) {
            LinearLayout.LayoutParams linearLayoutParams = (LinearLayout.LayoutParams) params;
            linearLayoutParams.topMargin = margin;
            guideLayout.setLayoutParams(linearLayoutParams);
        }
        guideLayout.invalidate();
    }
}
