/*
 * Shows one template's cover, style and prompt, and lets the user pick one of their own character
 * models to generate an image with that template. The launching bundle carries either a
 * "templateid", in which case the content stays hidden until the presenter returns the details
 * through setTemplateDetails, or a serialized "template" that is bound at once. Both paths bind
 * the template, build the model strip, then call presenter.init and queryModel, whose answer
 * arrives in setQueryResult. The chosen model id is kept in PreferenceHelperImpl, where
 * onModelSelected and setQueryResult write it and generate reads it. A daily generation result
 * posts ActiveEvent and opens the result screen.
 */
package com.belriria.animix.cn.ui.active;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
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
import com.belriria.animix.cn.contract.ActiveSingleTemplateContract;
import com.belriria.animix.cn.model.bean.SpareModel;
import com.belriria.animix.cn.model.bean.TemplateTaskModels;
import com.belriria.animix.cn.model.bean.TemplateTaskRequest;
import com.belriria.animix.cn.model.bean.User;
import com.belriria.animix.cn.model.bean.generation.GenerationTask;
import com.belriria.animix.cn.model.bean.res.GenerationResponse;
import com.belriria.animix.cn.model.bean.res.UserInfo;
import com.belriria.animix.cn.model.bean.res.UserSpareModel;
import com.belriria.animix.cn.model.bean.res.template.Template;
import com.belriria.animix.cn.model.event.ActiveEvent;
import com.belriria.animix.cn.model.prefs.PreferenceHelperImpl;
import com.belriria.animix.cn.ui.custom.GenerationResultActivity;
import com.belriria.animix.cn.ui.custom.adapter.ModelSelectAdapter;
import com.belriria.animix.cn.ui.spare.CreateSpareActivity;
import com.belriria.animix.cn.ui.vip.OpenVipActivity;
import com.belriria.animix.cn.util.AnalyticsUtils;
import com.belriria.animix.cn.util.AspectRatioUtil;
import com.belriria.animix.cn.util.ClickUtils;
import com.belriria.animix.cn.util.DensityUtils;
import com.belriria.animix.cn.util.ImageLoader;
import com.belriria.animix.cn.util.ToastUtils;
import com.belriria.animix.cn.util.ViewUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import listener.ModelSelectListener;

import manager.UserManager;

import org.greenrobot.eventbus.EventBus;

import presenter.ActiveSingleTemplatePresenter;

/**
 * Acts as the model adapter's ModelSelectListener, so taps in the model strip come back through
 * onModelSelected.
 */
public class ActiveSingleTemplateActivity extends BaseActivity<ActiveSingleTemplatePresenter> implements ActiveSingleTemplateContract.View, ModelSelectListener {
  @BindView(R.id.title_tv)
  TextView titleTv;

  @BindView(R.id.base_content)
  LinearLayout baseContent;

  @BindView(R.id.style_img)
  ImageView styleImg;

  @BindView(R.id.style_name)
  TextView styleName;

  @BindView(R.id.prompt_name)
  TextView promptName;

  @BindView(R.id.add_btn)
  ImageView addBtn;

  @BindView(R.id.unlock_layout)
  RelativeLayout unlockLayout;

  @BindView(R.id.select_mode_recycler)
  RecyclerView selectModeRecycler;

  @BindView(R.id.upload_img_generate_linear)
  LinearLayout uploadImgGenerateLinear;

  @BindView(R.id.generate_same_linear)
  LinearLayout generateSameLinear;

  /**
   * Stays null until setupRecycler runs; both initData paths build it before queryModel, so
   * setQueryResult can rely on it.
   */
  private ModelSelectAdapter modelAdapter;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_active_single_template;
  }

  @Override
  protected ActiveSingleTemplatePresenter createPresenter() {
    return new ActiveSingleTemplatePresenter();
  }

  @Override
  protected void initData() {
    Bundle bundle = getIntent().getExtras();
    // A non-empty id wins over a serialized template; the bundle is expected from start().
    String templateid = bundle.getString("templateid");
    if (!TextUtils.isEmpty(templateid)) {
      // Hidden until the details request returns; setTemplateDetails makes it visible again.
      ViewUtils.setVisibility(View.GONE, baseContent);

      presenter.templateDetails(templateid);
      showProgress(null);
    } else {
      // Must be non-null, since bindTemplate reads its fields straight away.
      Template template = (Template) bundle.getSerializable("template");

      bindTemplate(template);

      setupRecycler();

      presenter.init();
      presenter.queryModel();
    }
  }

  /**
   * Fills the header views from the template and sizes the cover image; the template must not be
   * null.
   */
  private void bindTemplate(Template template) {
    //将模板传入P层
    presenter.setTemplate(template);

    String templateName = template.getName();
    titleTv.setText(templateName);

    // Width is the screen width less an x64 margin on each side, e.g. 1080 px less 2 × 64 px gives
    // 952 px; AspectRatioUtil then derives the height from that width with the pair 4, 3.
    int width = DensityUtils.getScreenWidth(this) - getResources().getDimensionPixelSize(R.dimen.x64) * 2;
    int height = AspectRatioUtil.calculateHeight(width, 4, 3);
    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
    styleImg.setLayoutParams(params);

    ImageLoader.loadRoundImage(activity, template.getCoverImageUrl(), 10, styleImg);

    String styleNameStr = template.getStyleName();
    styleName.setText(styleNameStr);

    String prompt = template.getPrompt();
    promptName.setText(prompt);
  }

  private void setupRecycler() {
    modelAdapter = new ModelSelectAdapter(this, this);
    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
    // Models are shown as a single horizontal row.
    linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
    selectModeRecycler.setLayoutManager(linearLayoutManager);
    selectModeRecycler.setAdapter(modelAdapter);
  }

  /**
   * The bundle must hold either "templateid" or "template", as initData reads one of them.
   */
  public static void start(Context context, Bundle bundle) {
    Intent starter = new Intent();
    starter.setClass(context, ActiveSingleTemplateActivity.class);
    starter.putExtras(bundle);

    context.startActivity(starter);
  }

  @OnClick({R.id.back_view, R.id.add_btn, R.id.unlock_layout, R.id.generate_same_linear, R.id.upload_img_generate_linear})
  public void onViewClick(View view) {
    switch (view.getId()) {
      case R.id.back_view:
        // Back reopens the template list and closes this screen, rather than only popping back.
        ActiveTemplateActivity.start(this, new Bundle());
        finish();
        break;
      case R.id.add_btn:
      case R.id.upload_img_generate_linear:
        // Repeated quick taps are dropped, so only one upload screen is opened.
        if (ClickUtils.isFastClick()) {
          return;
        }

        CreateSpareActivity.start(this);

        Template template = presenter.getTemplate();
        // Analytics are sent only when a template is known.
        if (null != template) {
          AnalyticsUtils.trackUploadClick(activity, template.getTemplateId(), template.getStyleId());
        }
        break;
      case R.id.unlock_layout:
        if (ClickUtils.isFastClick()) {
          return;
        }

        OpenVipActivity.start(this);
        break;
      case R.id.generate_same_linear:
        generate();
        break;

      default:
        break;
    }
  }

  /**
   * Builds a one-model template task from the stored model id and sends it, choosing the VIP or
   * daily request, or opening the VIP screen instead.
   */
  private void generate() {
    Template template = presenter.getTemplate();
    // Without a template there is nothing to generate, so the screen closes.
    if (null == template) {
      finish();
      return;
    }

    TemplateTaskRequest request = new TemplateTaskRequest();
    request.setTemplateId(template.getTemplateId());

    TemplateTaskModels templateTaskModels = new TemplateTaskModels();

    // Written by onModelSelected or defaulted by setQueryResult; empty means no model has been
    // chosen yet.
    String usedModelId = PreferenceHelperImpl.getPreferenceHelperImpl().getUsedModelId();
    if (TextUtils.isEmpty(usedModelId)) {
      ToastUtils.show(getResources().getString(R.string.select_cartoon));
      return;
    }

    // Checks against the spare models saved in preferences, not the adapter's list, and requires
    // the READY status.
    if (!hasReadyModel(PreferenceHelperImpl.getPreferenceHelperImpl().getSpareModels(), usedModelId)) {
      ToastUtils.show(getResources().getString(R.string.model_not_ready));
      return;
    }

    templateTaskModels.setModelId(usedModelId);

    List<TemplateTaskModels> list = new ArrayList<>();
    list.add(templateTaskModels);

    request.setModels(list);

    //数据埋点
    AnalyticsUtils.trackTemplateGenerate(activity, template.getTemplateId(), usedModelId, template.getStyleId());

    UserManager userManager = UserManager.getInstance();
    if (null != userManager) {
      // Shown before the branch; the path that opens the VIP screen dismisses it itself.
      showProgress(null);

      UserInfo userInfo = userManager.getUserInfo();

      if (userManager.isVip()) {
        presenter.templateTask(request);
      } else {
        int maxGenerationCount = userInfo.getDailyGenerationLimit();

        if ((maxGenerationCount - userInfo.getDailyGenerationCount()) == maxGenerationCount) {
          dismissProgress();
          OpenVipActivity.start(this);
        } else {
          presenter.templateDailyTask(request);
        }
      }
    }
  }

  @Override
  public void errorFinish() {
    finish();
  }

  /**
   * Linear scan that returns true only when one entry has both the given id and the exact status
   * "READY"; an empty list returns false.
   */
  private boolean hasReadyModel(List<SpareModel> spareModels, String modelId) {
    for (SpareModel spareModel : spareModels) {
      String selectModelId = spareModel.getModel().getModelid();
      String status = spareModel.getModel().getStatus();
      if (TextUtils.equals(selectModelId, modelId) && TextUtils.equals(status, "READY")) {
        return true;
      }
    }

    return false;
  }

  @Override
  public void setQueryResult(List<SpareModel> spareModels) {
    // Dismissed first so every early return below still hides the progress.
    dismissProgress();

    UserManager userManager = UserManager.getInstance();

    // On any missing piece the controls and adapter are left as they were.
    if (null == userManager || null == spareModels) {
      return;
    }

    UserInfo userInfo = userManager.getUserInfo();
    if (null == userInfo) {
      return;
    }

    User user = userInfo.getUser();
    if (null == user) {
      return;
    }

    List<SpareModel> showModels = filterUserCharacters(spareModels);

    // Non-VIP: no models shows the add button; one model hides add and shows unlock; two or more
    // hide both.
    if (!userManager.isVip()) {
      if (showModels.size() < 1) {
        ViewUtils.setVisibility(View.VISIBLE, addBtn);
      } else {
        ViewUtils.setVisibility(View.GONE, addBtn);

        if (showModels.size() < 2) {
          ViewUtils.setVisibility(View.VISIBLE, unlockLayout);
        } else {
          ViewUtils.setVisibility(View.GONE, unlockLayout);
        }
      }
    } else {
      // VIP: the add button shows only while usercharactercnt is above zero.
      if (user.getUsercharactercnt() > 0) {
        ViewUtils.setVisibility(View.VISIBLE, addBtn);
      } else {
        ViewUtils.setVisibility(View.GONE, addBtn);
      }
    }

    // With no models the upload entry replaces the generate entry, and the stored id is left
    // unchanged.
    if (showModels.size() == 0) {
      ViewUtils.setVisibility(View.VISIBLE, uploadImgGenerateLinear);
      ViewUtils.setVisibility(View.GONE, generateSameLinear);
    } else {
      ViewUtils.setVisibility(View.GONE, uploadImgGenerateLinear);
      ViewUtils.setVisibility(View.VISIBLE, generateSameLinear);

      // Keeps the stored id if it is still in the list, otherwise stores the first model's id;
      // e.g. stored "b" with models [a, c] saves "a".
      String usedModelId = PreferenceHelperImpl.getPreferenceHelperImpl().getUsedModelId();
      boolean findUsedId = false;
      if (!TextUtils.isEmpty(usedModelId)) {
        for (int i=0; i<showModels.size(); i++) {
          if (usedModelId.equals(showModels.get(i).getModel().getModelid())) {
            findUsedId = true;
            break;
          }
        }
      }

      if (!findUsedId) {
        try {
          usedModelId = showModels.get(0).getModel().getModelid();
          PreferenceHelperImpl.getPreferenceHelperImpl().setUsedModelId(usedModelId);

        }catch (Exception e){
          // If the first model's id cannot be read, the stored id is cleared.
          PreferenceHelperImpl.getPreferenceHelperImpl().setUsedModelId(null);
        }
      }
    }

    Collections.sort(showModels, (o1, o2) -> compareModelType(o1, o2));

    modelAdapter.setModels(showModels);
    selectModeRecycler.invalidate();
  }

  @Override
  public void onModelSelected(String modelId) {
    PreferenceHelperImpl.getPreferenceHelperImpl().setUsedModelId(modelId);

    presenter.refreshModels(presenter.getModels());
    modelAdapter.notifyDataSetChanged();
  }

  private static int compareModelType(SpareModel o1, SpareModel o2) {
    UserSpareModel model_o1 = o1.getModel();
    UserSpareModel model_o2 = o2.getModel();

    if (model_o1.getModeltype().equals(model_o2.getModeltype())) {
      return 0;
    } else {
      return 0;
    }
  }

  /**
   * Returns a new list holding only models of type "USER_CHARACTER", in input order; the input
   * list is not changed.
   */
  private List<SpareModel> filterUserCharacters(List<SpareModel> models) {
    List<SpareModel> showModels = new ArrayList<>();
    for (int i = 0; i < models.size(); i++) {
      SpareModel spareModel = models.get(i);

      UserSpareModel userSpareModel = spareModel.getModel();
      if (userSpareModel.getModeltype().equals("USER_CHARACTER")) {
        showModels.add(spareModel);
      }
    }

    return showModels;
  }

  @Override
  public void setTemplateDetails(Template template) {
    ViewUtils.setVisibility(View.VISIBLE, baseContent);

    bindTemplate(template);

    setupRecycler();

    presenter.init();
    presenter.queryModel();
  }

  @Override
  public void setTemplateDailyResult(GenerationResponse generationResponse) {
    // Posted before finishing; ActiveTemplateActivity finishes on this event, so the list closes
    // along with this screen.
    EventBus.getDefault().post(new ActiveEvent());

    dismissProgress();

    GenerationTask generationTask = generationResponse.getTask();
    Bundle bundle = new Bundle();
    // The task is passed to the result screen under the key "task".
    bundle.putSerializable("task", generationTask);

    GenerationResultActivity.start(this, bundle);
    finish();
  }
}
