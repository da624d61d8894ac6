/*
 * Shows a two-character template screen: the user picks a pose, fills slots A and B with saved
 * characters, and submits a generation request. The template arrives either serialized in the
 * launch extras or fetched by id through the presenter. Once bound, it fills the title, style name
 * and pose list, and previews the first pose. Selected pose, template and the two chosen models
 * live in the presenter under the keys "001" and "002", which generateTask reads back. A bottom
 * dialog lists stored characters, with the user's own characters moved to the front.
 */
package com.belriria.animix.cn.ui.active;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belriria.animix.cn.R;
import com.belriria.animix.cn.base.activity.BaseActivity;
import com.belriria.animix.cn.contract.ActiveDoubleTemplateContract;
import com.belriria.animix.cn.model.bean.SpareModel;
import com.belriria.animix.cn.model.bean.TemplateTaskModels;
import com.belriria.animix.cn.model.bean.TemplateTaskRequest;
import com.belriria.animix.cn.model.bean.User;
import com.belriria.animix.cn.model.bean.generation.GenerationTask;
import com.belriria.animix.cn.model.bean.res.GenerationResponse;
import com.belriria.animix.cn.model.bean.res.UserInfo;
import com.belriria.animix.cn.model.bean.res.UserSpareModel;
import com.belriria.animix.cn.model.bean.res.template.PoseList;
import com.belriria.animix.cn.model.bean.res.template.Template;
import com.belriria.animix.cn.model.event.ActiveEvent;
import com.belriria.animix.cn.model.event.SpareModelTaskEvent;
import com.belriria.animix.cn.model.prefs.PreferenceHelperImpl;
import com.belriria.animix.cn.ui.active.adapter.SceneAdapter;
import com.belriria.animix.cn.ui.active.adapter.SpaceAdapter;
import com.belriria.animix.cn.ui.custom.GenerationResultActivity;
import com.belriria.animix.cn.ui.spare.CreateSpareActivity;
import com.belriria.animix.cn.ui.vip.OpenVipActivity;
import com.belriria.animix.cn.util.AnalyticsUtils;
import com.belriria.animix.cn.util.AspectRatioUtil;
import com.belriria.animix.cn.util.ClickUtils;
import com.belriria.animix.cn.util.DensityUtils;
import com.belriria.animix.cn.util.DialogUtils;
import com.belriria.animix.cn.util.ImageLoader;
import com.belriria.animix.cn.util.ToastUtils;
import com.belriria.animix.cn.util.ViewUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.ThreadMode;

import listener.SpareSelectListener;

import account.UserManager;

import presenter.ActiveDoubleTemplatePresenter;

/**
 * Acts as the contract view for its presenter, as the pose list's check listener, and as the
 * character dialog's selection listener, so clicks in both lists are routed back into this
 * activity.
 */
public class ActiveDoubleTemplateActivity extends BaseActivity<ActiveDoubleTemplatePresenter>
        implements ActiveDoubleTemplateContract.View, SceneAdapter.OnItemCheckListener, SpareSelectListener {

    /**
     * Created in setupSceneList, so itemCheckListener can only run after bindTemplate has set up
     * the pose list.
     */
    private SceneAdapter sceneAdapter;

    /**
     * Holds the "form" extra read in initData.
     */
    private String entryForm;

    /**
     * At most one open character dialog; every path that closes it also nulls the field so a later
     * check sees no dialog.
     */
    private AlertDialog spareDialog;

    @BindView(R.id.horizontal_recycler_view)
    RecyclerView sceneRecycler;

    @BindView(R.id.placeholder_name)
    TextView titleTv;

    @BindView(R.id.object_a_add)
    ImageView objectAAdd;

    @BindView(R.id.object_a_show)
    RelativeLayout objectAShow;

    @BindView(R.id.object_a_img)
    ImageView objectAImg;

    @BindView(R.id.object_b_add)
    ImageView objectBAdd;

    @BindView(R.id.object_b_show)
    RelativeLayout objectBShow;

    @BindView(R.id.object_b_img)
    ImageView objectBImg;

    @BindView(R.id.style_img)
    ImageView styleImg;

    @BindView(R.id.style_name)
    TextView styleName;

    @BindView(R.id.upload_img_generate_linear)
    LinearLayout uploadImgGenerateLinear;

    @BindView(R.id.generate_same_linear)
    LinearLayout generateSameLinear;

    private static int compareByModelType(SpareModel spareModel1, SpareModel spareModel2) {
        UserSpareModel userSpareModel1 = spareModel1.getModel();
        UserSpareModel userSpareModel2 = spareModel2.getModel();
        if (userSpareModel1.getModeltype().equals(userSpareModel2.getModeltype())) {
            return 0;
        } else {
            return 0;
        }
    }

    @Override
    protected ActiveDoubleTemplatePresenter createPresenter() {
        return new ActiveDoubleTemplatePresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_double_objects_template;
    }

    /**
     * Keeps, in input order, only models whose type equals "USER_CHARACTER"; the input list is not
     * changed, and every model and type must be non-null or equals throws.
     */
    private List<SpareModel> filterUserCharacters(List<SpareModel> userSpareModels) {
        List<SpareModel> userCharacters = new ArrayList<>();
        for (int i = 0; i < userSpareModels.size(); i++) {
            SpareModel spareModel = userSpareModels.get(i);
            UserSpareModel userSpareModel = spareModel.getModel();
            if (userSpareModel.getModeltype().equals("USER_CHARACTER")) {
                userCharacters.add(spareModel);
            }
        }
        return userCharacters;
    }

    /**
     * Marks only the entry at position as checked and clears the rest; a position outside the list
     * leaves every entry unchecked.
     */
    private void setPoseChecked(List<PoseList> poseLists, int position) {
        // 重置选定状态
        for (int i = 0; i < poseLists.size(); i++) {
            PoseList poseList = poseLists.get(i);
            boolean pos = i == position;
            poseList.setCheck(pos);
        }
    }

    /**
     * Records the pose on the presenter before loading its image with 10 rounded corners, so
     * generateTask later sends this pose's ids.
     */
    private void showPosePreview(PoseList poseList) {

        presenter.setSelectedPose(poseList);

        String poseImageUrl = poseList.getPoseImageUrl();
        ImageLoader.loadRoundedImage(activity, poseImageUrl, 10, styleImg);

        presenter.onPoseSelected(poseList);

    }

    /**
     * The index (0 for slot A, 1 for slot B) is handed to SpaceAdapter and comes back through
     * onSpareSelected to pick which slot gets the model.
     */
    private void showSpareDialog(String title, int index) {

        View view = LayoutInflater.from(this).inflate(R.layout.dialog_my_animix, null);

        TextView title_tv = view.findViewById(R.id.title_tv);
        title_tv.setText(title);

        LinearLayout add_user_characters = view.findViewById(R.id.add_user_characters);
        add_user_characters.setOnClickListener(this::onCreateSpareClick);

        ImageView close_iv = view.findViewById(R.id.close_iv);
        close_iv.setOnClickListener(v -> {
            if (spareDialog != null) {
                spareDialog.dismiss();
                spareDialog = null;
            }
        });

        RelativeLayout custom_generation_buy = view.findViewById(R.id.custom_generation_buy);
        custom_generation_buy.setOnClickListener(this::onVipClick);

        RecyclerView spare_recycler = view.findViewById(R.id.spare_recycler);
        SpaceAdapter spaceAdapter = new SpaceAdapter(this, index, this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        spare_recycler.setLayoutManager(linearLayoutManager);
        spare_recycler.setAdapter(spaceAdapter);

        PreferenceHelperImpl preferenceHelper = PreferenceHelperImpl.getPreferenceHelperImpl();
        List<SpareModel> spareModelList = preferenceHelper.getSpareModels();
        bindSpareList(spareModelList, add_user_characters, custom_generation_buy, spare_recycler, spaceAdapter);

        // Assigned last, after all listeners are wired; the close, create and VIP handlers dismiss
        // whatever this field holds at click time.
        spareDialog = DialogUtils.createBottomDialog(this, view, true, true);
    }

    /**
     * The bundle should carry "form" and either "templateid" or a serialized "template", which
     * initData reads.
     */
    public static void start(Context context, Bundle bundle) {
        Intent intent = new Intent();
        intent.setClass(context, ActiveDoubleTemplateActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Without a template the screen closes. Otherwise it builds a request from the template id,
     * both chosen models and the optional pose, logs it, and sends it down a member or daily path.
     */
    private void generateTask() {
        Template template = presenter.getTemplate();
        if (template == null) {
            finish();
        } else {

            TemplateTaskRequest templateTaskRequest = new TemplateTaskRequest();
            templateTaskRequest.setTemplateId(template.getTemplateId());

            Map<String, UserSpareModel> userSpareModelMap = presenter.getSelectedModels();

            // This activity only stores the keys "001" and "002", so a size of 2 means both slots
            // are filled; anything else shows a hint and sends nothing.
            if (userSpareModelMap.size() != 2) {
                ToastUtils.show(getResources().getString(R.string.double_object_template_model_tips));
                return;
            }

            PoseList poseList = presenter.getSelectedPose();

            Set<Map.Entry<String, UserSpareModel>> modelEntries = userSpareModelMap.entrySet();
            Iterator<Map.Entry<String, UserSpareModel>> iteratorModel = modelEntries.iterator();

            List<TemplateTaskModels> templateTaskModels = new ArrayList<>();
            // Each map entry becomes one request model: the slot key is the model number and the
            // model's id is the model id.
            while (iteratorModel.hasNext()) {
                Map.Entry<String, UserSpareModel> userSpareModelEntry = iteratorModel.next();
                TemplateTaskModels discussTopic = new TemplateTaskModels();
                discussTopic.setModelId(userSpareModelEntry.getValue().getModelid());
                discussTopic.setModelNo(userSpareModelEntry.getKey());
                templateTaskModels.add(discussTopic);
            }

            templateTaskRequest.setModels(templateTaskModels);
            // The pose is optional; without one the request carries no pose ids.
            if (poseList != null) {
                templateTaskRequest.setPoseId(poseList.getPoseId());
                templateTaskRequest.setPoseViewId(poseList.getPoseViewId());
            }
            // Fixed count of 4 sent with every request.
            templateTaskRequest.setCount(4);


            // Slot ids default to empty strings so the analytics call receives a value even if a
            // slot lookup returns null.
            UserSpareModel userSpareModel01 = userSpareModelMap.get("001");
            UserSpareModel userSpareModel02 = userSpareModelMap.get("002");
            String usercharacterid01 = "";
            String usercharacterid02 = "";
            if (userSpareModel01 != null) {
                usercharacterid01 = userSpareModel01.getModelid();
            }
            if (userSpareModel02 != null) {
                usercharacterid02 = userSpareModel02.getModelid();
            }


            AnalyticsUtils.logDoubleTemplateGenerate(activity, template.getTemplateId(), usercharacterid01, usercharacterid02, template.getStyleId());


            UserManager userManager = UserManager.getInstance();
            if (userManager != null) {
                // Progress is shown before branching; the branch that opens the VIP page dismisses
                // it itself because no request follows.
                showProgress(null);
                UserInfo userInfo = userManager.getUserInfo();
                boolean member = userManager.isVip();
                // Members call templateTask; everyone else is checked against the daily counters
                // first.
                if (member) {
                    presenter.templateTask(templateTaskRequest);
                } else {
                    int dailyLimit = userInfo.getDailyGenerationLimit();
                    int dailyCnt = userInfo.getDailyGenerationCount();
                    if (dailyLimit - dailyCnt == dailyLimit) {
                        dismissProgress();
                        OpenVipActivity.start(this);
                    } else {
                        presenter.templateDailyTask(templateTaskRequest);
                    }
                }

            }
        }
    }

    //绑定备用角色列表
    private void bindSpareList(List<SpareModel> spareModelList, LinearLayout addUserCharactersLayout, RelativeLayout customGenerationBuyLayout,
                               RecyclerView spareRecycler, SpaceAdapter spaceAdapter) {

        // Any missing manager, list, user info or user returns early, leaving the adapter without
        // models.
        UserManager userManager = UserManager.getInstance();
        if (userManager == null) return;

        if (spareModelList == null) return;

        UserInfo userInfo = userManager.getUserInfo();
        if (userInfo == null) return;

        User user = userInfo.getUser();
        if (user == null) return;

        List<SpareModel> modelList = filterUserCharacters(spareModelList);

        // Non-members: with 0 own characters the add entry shows; with 1 the add entry hides and
        // the buy entry shows; with 2 or more both hide. Members see the add entry only when the
        // user's character count is above 0.
        if (!userManager.isVip()) {
            if (modelList.size() < 1) {
                ViewUtils.setVisibility(View.VISIBLE, addUserCharactersLayout);
            } else {
                ViewUtils.setVisibility(View.GONE, addUserCharactersLayout);
                if (modelList.size() < 2) {
                    ViewUtils.setVisibility(View.VISIBLE, customGenerationBuyLayout);
                } else {
                    ViewUtils.setVisibility(View.GONE, customGenerationBuyLayout);
                }


            }
        } else {
            if (user.getUsercharactercnt() > 0) {
                ViewUtils.setVisibility(View.VISIBLE, addUserCharactersLayout);
            } else {
                ViewUtils.setVisibility(View.GONE, addUserCharactersLayout);
            }
        }

        // Moves own characters to the front: for [A, B*, C, D*] with * marking user characters,
        // removeAll leaves [A, C] and addAll at 0 gives [B*, D*, A, C].
        spareModelList.removeAll(modelList);
        //        排序
        Collections.sort(modelList, (model1, model2) -> compareByModelType(model1, model2));

        spareModelList.addAll(0, modelList);

        // The reordered list is the one passed in, so the list returned by the preference helper
        // is what the adapter receives.
        spaceAdapter.setModels(spareModelList);

        spareRecycler.invalidate();
    }

    private void setupSceneList(List<PoseList> poseLists) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        sceneRecycler.setLayoutManager(linearLayoutManager);
        // Sets the pool size for view type 1 to 0, so views of that type are not kept for reuse.
        sceneRecycler.getRecycledViewPool().setMaxRecycledViews(1, 0);
        sceneAdapter = new SceneAdapter(this, poseLists);
        sceneAdapter.setListener(this);
        sceneRecycler.setAdapter(sceneAdapter);

        sceneAdapter.notifyDataSetChanged();
    }

    /**
     * The template is stored on the presenter even when null, and the screen then closes.
     * Otherwise the title, poses and style name are filled, with the first pose checked and
     * previewed.
     */
    private void bindTemplate(Template template) {

        presenter.setTemplate(template);
        if (template == null) {
            finish();
            return;
        }

        String name = template.getName();
        titleTv.setText(name);


        List<PoseList> poseLists = template.getPoseList();
        presenter.setPoseList(poseLists);

        // Checking index 0 before building the adapter makes the first pose appear selected; on an
        // empty list nothing is checked.
        setPoseChecked(poseLists, 0);

        setupSceneList(poseLists);

        // Guards the preview so an empty pose list leaves the style image unchanged.
        if (poseLists.size() > 0) {
            PoseList poseList = poseLists.get(0);
            showPosePreview(poseList);
        }

        String styleviewname = template.getStyleName();
        styleName.setText(styleviewname);
    }

    /**
     * The fast-click guard stops a double tap from opening two creation screens. The dialog closes
     * once creation starts, and the click is logged only when a template is set.
     */
    private void onCreateSpareClick(View view) {
        if (ClickUtils.isFastClick()) {
            return;
        }
        CreateSpareActivity.start(this);

        if (spareDialog != null) {
            spareDialog.dismiss();
            spareDialog = null;
        }

        Template template = presenter.getTemplate();

        if (template != null) {
            AnalyticsUtils.logCreateSpareClick(activity, template.getTemplateId(), template.getStyleId());
        }
    }


    /**
     * Same guard-and-close pattern as character creation, but opening the membership page instead.
     */
    private void onVipClick(View view) {
        if (ClickUtils.isFastClick()) {
            return;
        }
        OpenVipActivity.start(this);
        if (spareDialog != null) {
            spareDialog.dismiss();
            spareDialog = null;
        }
    }

    /**
     * Index 0 fills slot "001" (A) and index 1 fills slot "002" (B): the add button is swapped for
     * the head image. Any other index just closes the dialog.
     */
    @Override
    public void onSpareSelected(int index, UserSpareModel spareModel) {

        if (spareDialog != null) {
            spareDialog.dismiss();
            spareDialog = null;
        }
        if (index == 0) {
            presenter.putSelectedModel("001", spareModel);
            ViewUtils.setVisibility(View.VISIBLE, objectAShow);
            ViewUtils.setVisibility(View.GONE, objectAAdd);
            ImageLoader.loadImage(activity, spareModel.getHeadImageUrl(), objectAImg);
        } else if (index == 1) {
            presenter.putSelectedModel("002", spareModel);
            ViewUtils.setVisibility(View.VISIBLE, objectBShow);
            ViewUtils.setVisibility(View.GONE, objectBAdd);
            ImageLoader.loadImage(activity, spareModel.getHeadImageUrl(), objectBImg);
        }
    }

    @Override
    public void errorFinish() {
        finish();
    }

    /**
     * Previews the tapped pose, moves the checked flag to it and hands the updated list back to
     * the adapter; position must lie within the presenter's pose list.
     */
    @Override
    public void itemCheckListener(int position) {

        List<PoseList> poseLists = presenter.getPoseList();

        PoseList poseList = poseLists.get(position);
        showPosePreview(poseList);
        setPoseChecked(poseLists, position);
        sceneAdapter.setPoseList(poseLists);

    }

    @Override
    protected void initData() {

        // Usable width is the screen width minus a dp16 margin on each side; on a 1080 px screen
        // where dp16 is 48 px that gives 1080 - 96 = 984 px, from which the 3 and 4 ratio
        // arguments derive the style image height.
        int screenWidth = DensityUtils.getScreenWidth(this) - getResources().getDimensionPixelSize(R.dimen.dp16) * 2;
        int imgHeight = AspectRatioUtil.calculateHeight(screenWidth, 3, 4);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, imgHeight);
        styleImg.setLayoutParams(layoutParams);

        Bundle extras = getIntent().getExtras();
        entryForm = extras.getString("form");
        String templateid = extras.getString("templateid");

        // An empty or missing id means the template was passed whole and is bound at once.
        // Otherwise progress shows until setTemplateDetails returns the fetched template.
        if (TextUtils.isEmpty(templateid)) {
            //获取模版信息
            Template template = (Template) extras.getSerializable("template");
            bindTemplate(template);

        } else {
            showProgress(null);
            presenter.templateDetails(templateid);
        }

    }

    //定义处理接收的方法
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SpareModelTaskEvent event) {
        presenter.queryModel();
    }

    /**
     * Switching templates opens the template list with an empty bundle and closes this screen.
     * Deleting a slot removes its key so generateTask sees fewer than 2 models. Only upload and
     * generate add a fast-click guard.
     */
    @OnClick({R.id.switch_template, R.id.object_a_add, R.id.object_b_add, R.id.object_a_del_img,
            R.id.object_b_del_img, R.id.generate_same_linear, R.id.upload_img_generate_linear})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.switch_template:
                Bundle bundle = new Bundle();
                ActiveTemplateActivity.start(this, bundle);
                finish();
                break;
            case R.id.object_a_add:
                showSpareDialog(getResources().getString(R.string.my_animix_template_tips), 0);
                break;
            case R.id.object_a_del_img:
                presenter.removeSelectedModel("001");
                ViewUtils.setVisibility(View.VISIBLE, objectAAdd);
                ViewUtils.setVisibility(View.GONE, objectAShow);
                break;
            case R.id.object_b_add:
                showSpareDialog(getResources().getString(R.string.my_animix_template_tips01), 1);
                break;
            case R.id.object_b_del_img:
                presenter.removeSelectedModel("002");
                ViewUtils.setVisibility(View.VISIBLE, objectBAdd);
                ViewUtils.setVisibility(View.GONE, objectBShow);
                break;
            case R.id.upload_img_generate_linear:
                if (ClickUtils.isFastClick()) {
                    return;
                }
                CreateSpareActivity.start(this);
                break;
            case R.id.generate_same_linear:
                if (ClickUtils.isFastClick()) {
                    return;
                }
                generateTask();
                break;
            default:
                break;
        }
    }

    /**
     * ActiveEvent is posted before this screen closes. The generated task is passed under "task"
     * to the result screen, which replaces this one.
     */
    @Override
    public void setTemplateDailyResult(GenerationResponse generationResponse) {

        EventBus.getDefault().post(new ActiveEvent());

        dismissProgress();


        GenerationTask generationTask = generationResponse.getTask();
        Bundle bundle = new Bundle();
        bundle.putSerializable("task", generationTask);
        GenerationResultActivity.start(this, bundle);
        finish();
    }

    @Override
    public void setTemplateDetails(Template template) {
        dismissProgress();
        bindTemplate(template);
    }

    /**
     * Shows the upload entry when no stored model is a user character and the generate entry
     * otherwise, so exactly one of the two is visible.
     */
    @Override
    public void updateBtn() {

        PreferenceHelperImpl preferenceHelper = PreferenceHelperImpl.getPreferenceHelperImpl();
        List<SpareModel> spareModelList = preferenceHelper.getSpareModels();
        List<SpareModel> modelList = filterUserCharacters(spareModelList);
        if (modelList.size() == 0) {
            ViewUtils.setVisibility(View.VISIBLE, uploadImgGenerateLinear);
            ViewUtils.setVisibility(View.GONE, generateSameLinear);
        } else {
            ViewUtils.setVisibility(View.GONE, uploadImgGenerateLinear);
            ViewUtils.setVisibility(View.VISIBLE, generateSameLinear);
        }
    }
}
