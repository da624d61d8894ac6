/*
 * Shows one template's cover, title, style name and prompt, lets the user browse related templates
 * in tabs, and starts a generation from the chosen template. initData reads the template from the
 * intent, stores it in the presenter and builds the layout. The tab list comes from the
 * presenter's local copy or, when that is empty, from a store request answered in
 * setTemplateStoreListResult. The generate button opens a creation screen, a photo upload screen
 * or a bottom dialog of character models, and picking a model there runs startGeneration.
 * Presenter callbacks close the progress indicator, and onDestroy releases the dialogs and the
 * delayed tip dismissal.
 */
package com.belriria.animix.ui.template;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.belriria.animix.base.activity.BaseActivity;
import com.belriria.animix.cn.R;
import com.belriria.animix.contract.SingleTemplateContract;
import com.belriria.animix.manager.AccountManager;
import com.belriria.animix.model.bean.SpareModel;
import com.belriria.animix.model.bean.User;
import com.belriria.animix.model.bean.generation.GenerationTask;
import com.belriria.animix.model.bean.req.InstantIdActiveTaskRequest;
import com.belriria.animix.model.bean.res.BannerActivityJumpData;
import com.belriria.animix.model.bean.res.BannerActivityResponse;
import com.belriria.animix.model.bean.res.GenerationResponse;
import com.belriria.animix.model.bean.res.UserInfo;
import com.belriria.animix.model.bean.res.UserSpareModel;
import com.belriria.animix.model.bean.res.template.NewTemplateListResponse;
import com.belriria.animix.model.bean.res.template.Template;
import com.belriria.animix.model.bean.res.template.TemplateTag;
import com.belriria.animix.model.prefs.PreferenceHelperImpl;
import com.belriria.animix.ui.active.ActiveGenerationResultActivity;
import com.belriria.animix.ui.active.ActiveUploadPhotoActivity;
import com.belriria.animix.ui.custom.CreateActivity;
import com.belriria.animix.ui.custom.adapter.ModelSelectAdapter;
import com.belriria.animix.ui.custom.adapter.ViewPager2FragmentAdapter;
import com.belriria.animix.ui.setting.ReportActivity;
import com.belriria.animix.ui.spare.CreateSpareActivity;
import com.belriria.animix.ui.template.fragment.SingleTemplateFragment;
import com.belriria.animix.ui.vip.OpenVipActivity;
import com.belriria.animix.util.DialogUtils;
import com.belriria.animix.util.JsonUtils;
import com.belriria.animix.util.AnalyticsUtils;
import com.belriria.animix.util.CollectionUtils;
import com.belriria.animix.util.DensityUtils;
import com.belriria.animix.util.DisplayUtils;
import com.belriria.animix.util.ImageLoader;
import com.belriria.animix.util.StatusBarUtil;
import com.belriria.animix.util.ToastUtil;
import com.belriria.animix.util.MainHandler;
import com.belriria.animix.util.ClickUtil;
import com.belriria.animix.util.YuvUtil2;
import com.belriria.animix.util.ViewUtils;
import com.belriria.animix.widget.textview.ExpandableTextView;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.ArrayList;
import java.util.List;

import app.config.SpareTaskManager;
import app.presenter.SingleTemplatePresenter;

import listener.ModelActionListener;
import listener.ModelSelectListener;

public class SingleTemplateActivity extends BaseActivity<SingleTemplatePresenter>
    implements SingleTemplateContract.View, ModelSelectListener, ModelActionListener {

  /**
   * Short-lived center tip, replaced on each showWaitingTips call and closed by dismissTipsTask or
   * onDestroy.
   */
  private AlertDialog tipsDialog;
  /**
   * Bottom dialog listing character models; it is dismissed before model creation starts and in
   * onDestroy.
   */
  private AlertDialog modelDialog;
  /**
   * Add-model row inside the model dialog; it stays null until showSpareModelDialog runs, and
   * until then setQueryResult ignores results.
   */
  private LinearLayout addLayout;
  /**
   * Class name of the launching activity, written by start and sent with the template-show
   * analytics event.
   */
  private String pageSource;
  private ModelSelectAdapter modelSelectAdapter;
  /**
   * Reads tipsDialog when it runs, not when it is posted, so it closes whichever tip was shown
   * last.
   */
  private final Runnable dismissTipsTask = new Runnable() {
    @Override
    public void run() {
      DialogUtils.dismissAlertDialog(tipsDialog);
    }
  };
  @BindView(R.id.rl_img_layout)
  RelativeLayout mImgMainLayout;
  @BindView(R.id.template_img)
  ImageView mBkgImg;
  @BindView(R.id.tv_template_title)
  TextView mTemplateTitle;
  @BindView(R.id.tv_template_prompt)
  ExpandableTextView mTemplatePrompt;
  @BindView(R.id.tv_style_name)
  TextView mStyleName;
  @BindView(R.id.view_pager)
  ViewPager2 mViewPager;
  @BindView(R.id.stv_scroll_tabview)
  TabLayout mTabLayout;
  @BindView(R.id.template_style_layout)
  LinearLayout mStyleLayout;
  private ViewPager2FragmentAdapter tabAdapter;

  /**
   * context must be an Activity because its class name becomes the page source; the caller's
   * bundle gets a "pageSource" entry before it is copied into the intent.
   */
  public static void start(Context context, Bundle bundle) {
    String name = ((Activity) context).getClass().getName();
    bundle.putString("pageSource", name);
    Intent starter = new Intent(context, SingleTemplateActivity.class);
    starter.putExtras(bundle);
    context.startActivity(starter);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_single_template_layout;
  }

  @Override
  protected SingleTemplatePresenter createPresenter() {
    return new SingleTemplatePresenter();
  }

  /**
   * Does nothing when no presenter is attached; otherwise the presenter template is swapped before
   * the views are refilled, so later clicks use the new one.
   */
  public void updateTemplate(Template template) {
    if (presenter != null) {
      presenter.setTemplate(template);
      showTemplate(template);
    }
  }

  /**
   * The gradient runs horizontally over a width equal to the text size in pixels, and CLAMP keeps
   * the end color past it; with a 42 px text size, glyphs beyond x = 42 are drawn in the second
   * color.
   */
  public void applyGradientText(TextView textView) {
    Shader textShader = new LinearGradient(0, 0, textView.getPaint().getTextSize(), 0, Color.parseColor("#E7FFB4"),
        Color.parseColor("#9BD322"), Shader.TileMode.CLAMP);
    textView.getPaint().setShader(textShader);
    textView.invalidate();
  }

  /**
   * Only the header views and the prompt change; the tabs are not rebuilt.
   */
  public void showTemplate(Template template) {
    ImageLoader.loadRoundedImage(context, template.getCoverImageUrl(), 10, mBkgImg);
    mTemplateTitle.setText(template.getName());
    String styleName = template.getStyleName();
    // An empty or null style name hides the style row, but the text is still set.
    if (!TextUtils.isEmpty(styleName)) {
      ViewUtils.setVisibility(View.VISIBLE, mStyleLayout);
    } else {
      ViewUtils.setVisibility(View.GONE, mStyleLayout);
    }
    mStyleName.setText(styleName);
    setupPrompt(template);
  }

  /**
   * Runs only when the presenter holds a template with an id and a model id has been saved; a
   * missing template id returns silently, and a missing model shows a toast. Progress is shown
   * before the account checks, and every branch that does not reach the presenter closes it again;
   * otherwise the presenter's result callback closes it.
   */
  private void startGeneration() {
    Template template = presenter.getTemplate();
    if (template == null) {
      return;
    }
    InstantIdActiveTaskRequest request = new InstantIdActiveTaskRequest();
    String templateId = template.getTemplateId();
    if (TextUtils.isEmpty(templateId)) {
      return;
    }
    request.setTemplateId(template.getTemplateId());
    String modelId = PreferenceHelperImpl.getPreferenceHelperImpl().getUsedModelId();
    if (TextUtils.isEmpty(modelId)) {
      ToastUtil.showToast(getResources().getString(R.string.please_select_spare));
      return;
    }
    List<TemplateTag> tagItems = template.getTagItems();
    request.setModelId(modelId);
    // The tag id sent is that of the template's first tag.
    request.setTagId(tagItems.get(0).getTagId());
    showLoading2(null);
    AccountManager account = AccountManager.getInstance();
    UserInfo userInfo = account.getUserInfo();
    if (userInfo != null) {
      // VIP requests are marked non-free and are sent without checking the monthly counter.
      if (AccountManager.getInstance().isVip()) {
        request.setFree(false);
        presenter.instantIdActiveTaskByModel(request);
      } else {
        int monthlyGenerationLimit = userInfo.getMonthlyGenerationLimit();
        int monthlyGenerationCount = userInfo.getMonthlyGenerationCount();
        // For example, a limit of 10 and a count of 10 leave 0, so the user goes to the VIP page
        // instead of generating; a limit of 10 and a count of 7 leave 3 and send a free request.
        int remaining = monthlyGenerationLimit - monthlyGenerationCount;
        if (remaining <= 0) {
          dismissProgress();
          OpenVipActivity.open(this);
        } else {
          request.setFree(true);
          presenter.instantIdActiveTaskByModel(request);
        }
      }
    } else {
      dismissProgress();
    }
  }

  // 将当前模板及其所在的分类移动到第一位
  private void moveCurrentTemplateToTop(List<NewTemplateListResponse> list) {
    // Looks for the presenter's template by id. On a match it marks that list item checked, moves
    // it to the front of its group, moves the group to the front of the list and copies the
    // group's tag id onto the presenter template for the upload path. For groups [A, B, C] with
    // the template at index 2 of C, the result is [C, A, B] with the template at C's index 0;
    // nothing changes when no id matches.
    if (CollectionUtils.isEmpty(list)) {
      return;
    }
    boolean find = false;
    for (int i = 0; i < list.size(); i++) {
      NewTemplateListResponse group = list.get(i);
      List<Template> templateList = group.getTemplateList();
      if (CollectionUtils.isEmpty(templateList)) {
        continue;
      }
      for (int j = 0; j < templateList.size(); j++) {
        Template template = templateList.get(j);
        if (TextUtils.equals(template.getTemplateId(), presenter.getTemplate().getTemplateId())) {
          find = true;
          presenter.getTemplate().setcTagId(group.getTagId());
          template.setChecked(true);
          templateList.remove(template);
          templateList.add(0, template);
          list.remove(group);
          list.add(0, group);
          // Both lists were just reordered, so the loops stop at once instead of indexing into the
          // changed lists.
          break;
        }
      }
      if (find) {
        break;
      }
    }
  }

  private void reportTemplateShown(Template template) {
    // Waits for the tab layout's next layout pass, then 150 ms more, before logging the show
    // event; the listener removes itself, so each call logs once.
    mTabLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
      @Override
      public void onGlobalLayout() {
        mTabLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        MainHandler.getInstance().postDelayed(new Runnable() {
          @Override
          public void run() {
            // The delayed task can outlive the activity, so the event is skipped once the activity
            // is no longer alive.
            if (!ActivityUtils.isActivityAlive(context)) {
              // The activity is destroyed
              return;
            }
            AnalyticsUtils.logTemplateShow(context, pageSource, template.getType(), template.getTemplateId(), "", "");
          }
        }, 150);
      }
    });
  }

  private void setupPrompt(Template template) {
    // Configures the expandable prompt once, after the next layout pass: four lines when
    // collapsed, no animation, and suffix colors from model_bg_select_color.
    mTemplatePrompt.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
      @Override
      public void onGlobalLayout() {
        mTemplatePrompt.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        mTemplatePrompt.setMaxLines(4);
        mTemplatePrompt.setHasAnimation(false);
        mTemplatePrompt.setCloseInNewLine(false);
        mTemplatePrompt.setOpenSuffixColor(getResources().getColor(R.color.model_bg_select_color));
        mTemplatePrompt.setCloseSuffixColor(getResources().getColor(R.color.model_bg_select_color));
        String prompt = template.getCustomPrompt();
        // A template without a custom prompt shows empty text instead of passing null.
        if (prompt == null) {
          prompt = "";
        }
        mTemplatePrompt.setOriginalText(prompt);
      }
    });
  }

  /**
   * One fragment per group in list order, so each fragment's position matches its title from
   * getTabTitles, which is built from the same list.
   */
  private List<Fragment> createTabFragments(List<NewTemplateListResponse> list) {
    List<Fragment> fragments = new ArrayList<Fragment>();
    if (CollectionUtils.isEmpty(list)) {
      return fragments;
    }
    for (int i = 0; i < list.size(); i++) {
      fragments.add(SingleTemplateFragment.newInstance(list.get(i)));
    }
    return fragments;
  }

  /**
   * An empty list starts a store request and returns. The answer comes back through
   * setTemplateStoreListResult, which calls this again only with a non-empty list, so the two
   * cannot loop. Otherwise only the child tags of the first group are used.
   */
  private void setupTemplateTabs(List<NewTemplateListResponse> list) {
    if (CollectionUtils.isEmpty(list)) {
      showLoading2("");
      presenter.getTemplateStoreList();
      return;
    }
    NewTemplateListResponse group0 = list.get(0);
    List<NewTemplateListResponse> childrenTags = group0.getChildrenTags();
    if (CollectionUtils.isEmpty(childrenTags)) {
      return;
    }
    List<NewTemplateListResponse> filteredList = new ArrayList<NewTemplateListResponse>();
    for (int i = 0; i < childrenTags.size(); i++) {
      NewTemplateListResponse grouped = childrenTags.get(i);
      String tagId = grouped.getTagId();
      // Only child tags whose id is in this fixed set become tabs, kept in their original order.
      if (TextUtils.equals("TAG20240312150209", tagId)
          || TextUtils.equals("TAG20240312150208", tagId)
          || TextUtils.equals("TAG20250122142001", tagId)
          || TextUtils.equals("TAG20240312150208", tagId)) {
        // Filter the tags
        filteredList.add(grouped);
      }
    }
    // Reordering must come before the titles and fragments are built, so that tab 0 is the current
    // template's group.
    moveCurrentTemplateToTop(filteredList);
    String[] tabTitles = getTabTitles(filteredList);
    List<Fragment> fragments = createTabFragments(filteredList);
    tabAdapter = new ViewPager2FragmentAdapter(this, fragments);
    // An offscreen limit equal to the tab count keeps every tab's fragment alive; the guard avoids
    // passing zero, which ViewPager2 rejects.
    if (!fragments.isEmpty()) {
      mViewPager.setOffscreenPageLimit(fragments.size());
    }
    mViewPager.setAdapter(tabAdapter);
    mViewPager.setCurrentItem(0);
    // Both callbacks cast the tab's custom view to TextView, which relies on setTabTitle having
    // installed one for every tab.
    mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
      @Override
      public void onTabSelected(TabLayout.Tab tab) {
        // Handle tab selection
        TextView tabView = (TextView) tab.getCustomView();
        applyGradientText(tabView);
      }

      @Override
      public void onTabUnselected(TabLayout.Tab tab) {
        // Handle tab un-selection
        TextView tabView = (TextView) tab.getCustomView();
        tabView.setTextColor(getColor(R.color.white));
        // Removing the shader returns the text to the plain white set just before.
        Shader textShader = null;
        tabView.getPaint().setShader(textShader);
        tabView.invalidate();
      }

      @Override
      public void onTabReselected(TabLayout.Tab tab) {
        // Handle tab re-selection
      }
    });
    // With autoRefresh true, the tabs are rebuilt if the adapter data changes; smooth scrolling on
    // tab taps is off, and each tab's view comes from setTabTitle.
    new TabLayoutMediator(
            mTabLayout,
            mViewPager,
            true,
            false,
            (tab, position) -> setTabTitle(tabTitles, tab, position)
    ).attach();
  }

  private void initTemplateLayout(Template template) {
    // Disable slide
    mViewPager.setUserInputEnabled(false);
    int width = DisplayUtils.getDisplayWidth(context);
    int margin = DensityUtils.dpToPx(context, 16);
    // Worked example: on a 1080 px wide display where 16 dp converts to 48 px, scaleDown receives
    // 984 with 3 and 4, and its result becomes the image area's height.
    width = YuvUtil2.scaleDown(width - margin * 2, 3, 4);
    mImgMainLayout.getLayoutParams().height = width;
    showTemplate(template);
    // Tabs are built from the presenter's cached list; presenter.setTemplate must already have
    // run, because the reordering reads presenter.getTemplate.
    setupTemplateTabs(presenter.getLocalTemplateList());
  }

  /**
   * Tabs start white with no shader; the gradient is applied only when the selection listener
   * fires.
   */
  private void setTabTitle(String[] tabTitles, TabLayout.Tab tab, int position) {
    TextView tabTextView = new TextView(context);
    tabTextView.setGravity(Gravity.CENTER);
    tabTextView.setText(tabTitles[position]);
    tabTextView.setTextColor(getColor(R.color.white));
    tabTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
    Shader textShader = null;
    tabTextView.getPaint().setShader(textShader);
    tab.setCustomView(tabTextView);
  }

  private void onAddSpareClicked(View view) {
    // Ignores rapid repeat taps and closes the model dialog first; while a model is already being
    // created, a 2.5 s tip is shown instead of the creation screen.
    if (ClickUtil.isFastClick()) {
      return;
    }
    DialogUtils.dismissAlertDialog(modelDialog);
    // to create new spare
    SpareTaskManager manager = SpareTaskManager.getInstance();
    if (manager.busy) {
      showWaitingTips(getString(R.string.wait_new_spare));
      return;
    }
    CreateSpareActivity.start(this);
  }

  /**
   * Keeps only models of type "USER_CHARACTER". It returns null rather than an empty list for null
   * or empty input, and an empty list when nothing matches.
   */
  private List<SpareModel> filterCharacterModels(List<SpareModel> list) {
    List<SpareModel> models = new ArrayList<SpareModel>();
    if (CollectionUtils.isEmpty(list)) {
      return null;
    }
    for (int i = 0; i < list.size(); i++) {
      SpareModel model = list.get(i);
      UserSpareModel userSpareModel = model.getModel();
      if (userSpareModel.getModeltype().equals("USER_CHARACTER")) {
        models.add(model);
      }
    }
    return models;
  }

  /**
   * Keeps models whose status is "READY" or "GENERATING", in input order.
   */
  private List<SpareModel> filterReadyModels(List<SpareModel> list) {
    List<SpareModel> models = new ArrayList<SpareModel>();
    for (int i = 0; i < list.size(); i++) {
      SpareModel model = list.get(i);
      UserSpareModel userSpareModel = model.getModel();
      if (userSpareModel.getStatus().equals("READY") ||
          userSpareModel.getStatus().equals("GENERATING")) {
        models.add(model);
      }
    }
    return models;
  }

  /**
   * Returns the titles by group position and also copies each group's tag id onto every template
   * in it, which the upload path reads later; an empty list gives an empty array.
   */
  private String[] getTabTitles(List<NewTemplateListResponse> list) {
    String[] titles = new String[list.size()];
    if (CollectionUtils.isEmpty(list)) {
      return titles;
    }
    for (int i = 0; i < list.size(); i++) {
      NewTemplateListResponse response = list.get(i);
      titles[i] = response.getTagName();
      List<Template> templateList = response.getTemplateList();
      if (CollectionUtils.isEmpty(templateList)) {
        continue;
      }
      for (int j = 0; j < templateList.size(); j++) {
        Template template = templateList.get(j);
        template.setcTagId(response.getTagId());
      }
    }
    return titles;
  }

  private void showSpareModelDialog() {
    // The adapter and the add row exist before refreshSpareModels is called, because
    // setQueryResult drops results while either is null; the list scrolls horizontally, and this
    // activity handles both selection and retry actions.
    View view = LayoutInflater.from(context).inflate(R.layout.window_select_space_model_layout, null);
    TextView tvTitle = view.findViewById(R.id.title_text);
    tvTitle.setText(getString(R.string.option_doppelganger_text));
    addLayout = view.findViewById(R.id.add_linear);
    addLayout.setOnClickListener(v -> onAddSpareClicked(v));
    RecyclerView recyclerView = view.findViewById(R.id.select_model_recycler);
    modelSelectAdapter = new ModelSelectAdapter(context, this, this);
    LinearLayoutManager layoutManager = new LinearLayoutManager(this);
    layoutManager.setOrientation(RecyclerView.HORIZONTAL);
    recyclerView.setLayoutManager(layoutManager);
    recyclerView.setHasFixedSize(true);
    recyclerView.setAdapter(modelSelectAdapter);
    presenter.refreshSpareModels();
    modelDialog = DialogUtils.showBottomDialog(context, view, true, true);
    DialogUtils.showDialogIfActive(context, modelDialog);
  }

  private void showWaitingTips(String text) {
    // Any pending dismissal is cancelled first, so the new tip stays for the full 2500 ms.
    MainHandler.getInstance().removeCallbacks(dismissTipsTask);
    View view = LayoutInflater.from(context).inflate(R.layout.dialog_common_img_tips, null);
    TextView tvTitle = view.findViewById(R.id.tv_dialog_title);
    tvTitle.setText(text);
    tipsDialog = DialogUtils.createCenterDialog(context, view, true, true, false);
    DialogUtils.showDialogIfActive(context, tipsDialog);
    MainHandler.getInstance().postDelayed(dismissTipsTask, 2500);
  }

  @Override
  protected void onDestroy() {
    // Closes both dialogs and removes the pending dismissal, so that nothing stays open or runs
    // after destruction.
    DialogUtils.dismissAlertDialog(tipsDialog);
    DialogUtils.dismissAlertDialog(modelDialog);
    MainHandler.getInstance().removeCallbacks(dismissTipsTask);
    super.onDestroy();
  }

  @OnClick({
      R.id.tv_arrow,
      R.id.common_toolbar_title_right,
      R.id.tv_generate_same
  })
  public void onViewClicked(View view) {
    // The back arrow finishes, and the report action opens ReportActivity with type "complain";
    // the generate button logs a click with source "1104" and branches on the template type.
    switch (view.getId()) {
      case R.id.tv_arrow:
        finish();
        break;
      case R.id.tv_generate_same:
        Template template = presenter.getTemplate();
        if (template != null) {
          AnalyticsUtils.logTemplateClick(context, template.getTemplateId(), "1104");
          // Face-swap templates need a character model: with none, the user goes to photo upload
          // with a jump entry that carries the template's category tag id; otherwise the model
          // dialog opens.
          if (TextUtils.equals(template.getType(), "INSTANT_ID_SWAP_FACE_TEMPLATE")) {
            List<SpareModel> models = PreferenceHelperImpl.getPreferenceHelperImpl().getSpareModels();
            // The presenter narrows the saved models to user characters; an empty result means the
            // user has none.
            models = presenter.filterUserCharacters(models);
            boolean hasDoppelganger = !CollectionUtils.isEmpty(models);
            if (!hasDoppelganger) {
              InstantIdActiveTaskRequest request = new InstantIdActiveTaskRequest();
              BannerActivityResponse bannerResponse = new BannerActivityResponse();
              BannerActivityJumpData jumpData = new BannerActivityJumpData();
              jumpData.setJumpType("INSTANT_ID_TEMPLATE_CATEGORY_TAG");
              jumpData.setJumpData(template.getcTagId());
              bannerResponse.setActivityData(JsonUtils.toJson(jumpData));
              request.setActivityItem(bannerResponse);
              request.setTemplateId(template.getTemplateId());
              ActiveUploadPhotoActivity.start(context, request);
            } else {
              // 弹出选择数字分身
              showSpareModelDialog();
            }
          } else {
            // 进入到Animix的任务流程
            Bundle bundle = new Bundle();
            // Other template types pass the shape, style, prompt and template id to the creation
            // screen as extras.
            bundle.putString("templateShape", template.getShape());
            bundle.putString("styleId", template.getStyleId());
            bundle.putString("prompt", template.getCustomPrompt());
            bundle.putString("caseId", template.getTemplateId());
            CreateActivity.start(context, bundle);
          }
        }
        break;
      case R.id.common_toolbar_title_right:
        // Report the issue
        Bundle bundle = new Bundle();
        bundle.putString("type", "complain");
        ReportActivity.start(this, bundle);
        break;
    }
  }

  @Override
  protected void initData() {
    StatusBarUtil.clearDarkStatusBarIcon(this);
    Bundle bundle = getIntent().getExtras();
    // The screen cannot work without a serialized "template" extra, so it closes when the bundle
    // or that entry is missing.
    if (bundle == null) {
      finish();
      return;
    }
    Object object = bundle.getSerializable("template");
    if (object == null) {
      finish();
      return;
    }
    pageSource = bundle.getString("pageSource");
    Template template = (Template) object;
    // The presenter must hold the template before initTemplateLayout runs, because that method
    // reads it when reordering the tabs.
    presenter.setTemplate(template);
    initTemplateLayout(template);
    reportTemplateShown(template);
  }

  @Override
  public void onItemBound(View view, int position) {

  }

  @Override
  public void onModelSelected(String modelId) {
    // Only a known model with status "READY" can be used; an unknown or still-generating model
    // shows the same toast.
    UserSpareModel userSpareModel = presenter.findUserSpareModel(modelId);
    if (userSpareModel == null) {
      ToastUtil.showToast(getResources().getString(R.string.please_select_spare));
      return;
    }
    if (!TextUtils.equals(userSpareModel.getStatus(), "READY")) {
      ToastUtil.showToast(getResources().getString(R.string.please_select_spare));
      return;
    }
    // The id is saved to preferences before startGeneration, because startGeneration reads it back
    // from there.
    presenter.setSelectedModelId(modelId);
    PreferenceHelperImpl.getPreferenceHelperImpl().setUsedModelId(modelId);
    startGeneration();
  }

  @Override
  public void setQueryResult(List<SpareModel> list) {
    // Progress closes on every result, even one ignored because the model dialog was never built
    // or the user is logged out.
    dismissProgress();
    if (modelSelectAdapter == null || addLayout == null) {
      return;
    }
    AccountManager account = AccountManager.getInstance();
    if (!account.isLoggedIn()) {
      return;
    }
    User user = account.getUserInfo().getUser();
    List<SpareModel> characters = filterCharacterModels(list);
    // Free users see the add row only when no character is READY or GENERATING; VIP users see it
    // while their character count is above zero. With no characters at all, the row keeps its
    // inflated visibility.
    if (!CollectionUtils.isEmpty(characters)) {
      boolean isVip = account.isVip();
      if (!isVip) {
        // Free user
        List<SpareModel> models = filterReadyModels(characters);
        if (models.size() >= 1) {
          ViewUtils.setVisibility(View.GONE, addLayout);
        } else {
          ViewUtils.setVisibility(View.VISIBLE, addLayout);
        }
      } else {
        // VIP user
        if (user.getUsercharactercnt() > 0) {
          ViewUtils.setVisibility(View.VISIBLE, addLayout);
        } else {
          ViewUtils.setVisibility(View.GONE, addLayout);
        }
      }
      // Characters move to the front and keep their order: [X, C1, Y, C2] becomes [C1, C2, X, Y].
      list.removeAll(characters);
      list.addAll(0, characters);
    }
    if (modelSelectAdapter != null) {
      modelSelectAdapter.setModels(list);
    }
  }

  @Override
  public void onRetry(SpareModel model) {
    // Restarts creation for the failed model, then asks the presenter to query the models again so
    // the list shows the new state.
    SpareTaskManager.getInstance().createSpareModel(model);
    presenter.queryModel();
  }

  @Override
  public void onGenerating(SpareModel model) {

  }

  @Override
  public void openVIPPager() {

  }

  @Override
  public void instantIdActiveTaskResult(InstantIdActiveTaskRequest request, GenerationResponse response) {
    // The result screen receives both the task and the original request, and this screen finishes
    // so that back does not return here.
    dismissProgress();
    GenerationTask task = response.getTask();
    Bundle bundle = new Bundle();
    bundle.putSerializable("task", task);
    bundle.putSerializable("request", request);
    ActiveGenerationResultActivity.start(this, bundle);
    finish();
  }

  @Override
  public void setTemplateStoreListResult(List<NewTemplateListResponse> list) {
    // An empty store response only closes progress; no tabs are built and no retry is made.
    dismissProgress();
    if (CollectionUtils.isEmpty(list)) {
      return;
    }
    setupTemplateTabs(list);
  }
}
