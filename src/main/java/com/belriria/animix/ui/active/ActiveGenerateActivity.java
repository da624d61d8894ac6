/*
 * Runs the screen where a user picks a template for an activity and starts an image generation
 * task. initData copies the launch extras into the presenter and sizes the layout. It then asks
 * the presenter for user info and the template list, and the presenter answers through the
 * ActiveGenerateContract.View callbacks, which fill the horizontal template strip and the quota
 * text. The chosen template id is held in the presenter and read through getTitle; both the list
 * reply and item taps update it. Tapping generate logs in if needed, then sends either a
 * model-based or an image-based request, and a successful reply opens
 * ActiveGenerationResultActivity and closes this screen.
 */
package com.belriria.animix.ui.active;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belriria.animix.base.activity.BaseActivity;
import com.belriria.animix.base.adapter.BaseAdapter;
import com.belriria.animix.cn.R;
import com.belriria.animix.contract.ActiveGenerateContract;
import com.belriria.animix.manager.AccountManager;
import com.belriria.animix.model.bean.User;
import com.belriria.animix.model.bean.generation.GenerationTask;
import com.belriria.animix.model.bean.req.InstantIdActiveTaskRequest;
import com.belriria.animix.model.bean.res.BannerActivityResponse;
import com.belriria.animix.model.bean.res.GenerationResponse;
import com.belriria.animix.model.bean.res.UserInfo;
import com.belriria.animix.model.bean.res.template.NewTemplateListResponse;
import com.belriria.animix.model.bean.res.template.Template;
import com.belriria.animix.model.event.ActivateVIPEvent;
import com.belriria.animix.model.event.ImgGenerateTaskEvent;
import com.belriria.animix.model.event.LoginEvent;
import com.belriria.animix.model.prefs.PreferenceHelperImpl;
import com.belriria.animix.ui.adapter.SingleTemplateAdapter;
import com.belriria.animix.ui.spare.CreateSpareActivity;
import com.belriria.animix.ui.vip.OpenVipActivity;
import com.belriria.animix.util.AnalyticsUtils;
import com.belriria.animix.util.CollectionUtils;
import com.belriria.animix.util.DensityUtils;
import com.belriria.animix.util.DialogUtils;
import com.belriria.animix.util.DisplayUtils;
import com.belriria.animix.util.ImageLoader;
import com.belriria.animix.util.MainHandler;
import com.belriria.animix.util.ClickUtil;
import com.belriria.animix.util.ToastUtil;
import com.belriria.animix.util.YuvUtil2;

import java.io.Serializable;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.config.SpareTaskManager;
import app.presenter.ActiveGeneratePresenter;

public class ActiveGenerateActivity extends BaseActivity<ActiveGeneratePresenter> implements ActiveGenerateContract.View {
    @BindView(R.id.common_toolbar_title_tv)
    TextView title;
    @BindView(R.id.scroll_view)
    NestedScrollView scrollView;
    @BindView(R.id.bottom_layout)
    RelativeLayout bottomLayout;
    @BindView(R.id.schedule_text)
    TextView nonmemberScheduleText;
    @BindView(R.id.rl_video_recycler_view)
    RecyclerView mTemplateRecyclerView;
    @BindView(R.id.iv_top_img)
    ImageView mTopImg;
    /**
     * Created empty in initTemplateList; getTemplateStoreListResult supplies its items.
     */
    private SingleTemplateAdapter templateAdapter;
    /**
     * Holds the most recent tip dialog; showTipDialog replaces it, and dismissTipTask and
     * onDestroy close it.
     */
    private AlertDialog tipDialog;
    /**
     * One shared instance, so the delayed post in showTipDialog and the removeCallbacks calls
     * there and in onDestroy all refer to the same task.
     */
    private final Runnable dismissTipTask = new Runnable() {
        @Override
        public void run() {
            DialogUtils.dismissAlertDialog(tipDialog);
        }
    };

    /**
     * Builds a request from the selected template and the presenter's source image, tag and
     * activity values, then picks the billing path. With no template selected it returns before
     * any loading indicator appears. VIP users send with setFree(false). Other users need monthly
     * quota left: limit 5 and count 3 leaves 2 and sends with setFree(true), while limit 5 and
     * count 5 leaves 0, hides the loading indicator and opens OpenVipActivity instead.
     */
    private void generateByImage() {
        InstantIdActiveTaskRequest request = new InstantIdActiveTaskRequest();
        String templateId = presenter.getTitle();
        if (TextUtils.isEmpty(templateId)) {
            return;
        }
        request.setTemplateId(templateId);
        request.setSourceImageId(presenter.getModelName());
        request.setTagId(presenter.getStyle());
        String fromActivityId = presenter.getImageUrl();
        request.setFromActivityId(fromActivityId);
        showLoading2(null);
        UserInfo userInfo = AccountManager.getInstance().getUserInfo();
        if (userInfo != null) {
            if (AccountManager.getInstance().isVip()) {
                request.setFree(false);
                presenter.instantIdActiveTaskByImg(request);
            } else {
                int count = userInfo.getMonthlyGenerationLimit();
                int useCount = userInfo.getMonthlyGenerationCount();
                boolean free = (count - useCount <= 0);
                if (free) {
                    dismissProgress();
                    OpenVipActivity.open(this);
                } else {
                    request.setFree(true);
                    presenter.instantIdActiveTaskByImg(request);
                }
            }
        }
    }

    /**
     * Follows the same flow as generateByImage, but the request carries a model id instead of a
     * source image id. The model id is read from preferences, which initData fills from the
     * "modelId" extra when present. If it is empty, a toast asks the user to pick one and the
     * method returns before loading is shown.
     */
    private void generateByModel() {
        InstantIdActiveTaskRequest request = new InstantIdActiveTaskRequest();
        String templateId = presenter.getTitle();
        if (TextUtils.isEmpty(templateId)) {
            return;
        }
        request.setTemplateId(templateId);
        //模型
        String modelId = PreferenceHelperImpl.getPreferenceHelperImpl().getUsedModelId();
        if (TextUtils.isEmpty(modelId)) {
            ToastUtil.showToast(getResources().getString(R.string.please_select_spare));
            return;
        }
        request.setModelId(modelId);
        request.setTagId(presenter.getStyle());
        String fromActivityId = presenter.getImageUrl();
        request.setFromActivityId(fromActivityId);
        showLoading2(null);
        UserInfo userInfo = AccountManager.getInstance().getUserInfo();
        if (userInfo != null) {
            if (AccountManager.getInstance().isVip()) {
                request.setFree(false);
                presenter.instantIdActiveTaskByModel(request);
            } else {
                int count = userInfo.getMonthlyGenerationLimit();
                int useCount = userInfo.getMonthlyGenerationCount();
                boolean free = (count - useCount <= 0);
                if (free) {
                    dismissProgress();
                    OpenVipActivity.open(this);
                } else {
                    request.setFree(true);
                    presenter.instantIdActiveTaskByModel(request);
                }
            }
        }
    }

    /**
     * Marks and returns the first template whose id matches the presenter's current template id.
     * It returns null when none match or the id is unset. The checked flags of the other items are
     * left as they are.
     */
    private Template findCheckedTemplate(List<Template> beans) {
        String tId = presenter.getTitle();
        Template template = null;
        for (int i = 0; i < beans.size(); i++) {
            Template t = beans.get(i);
            if (TextUtils.equals(t.getTemplateId(), tId)) {
                t.setChecked(true);
                template = t;
                break;
            }
        }
        return template;
    }

    /**
     * Writes the remaining and total counts into use_count_text, based on the account state. For
     * VIP users both member counters are divided by 4 and rounded up: memberTimes 10 and memberUse
     * 3 give a total of 2.5 and a used value of 0.75, shown as ceil(1.75)=2 of ceil(2.5)=3.
     * Logged-in non-VIP users see the monthly limit minus the monthly count, out of the limit.
     * Logged-out users get fixed numbers.
     */
    @SuppressLint("StringFormatMatches")
    private void refreshQuotaText() {
        AccountManager accountManager = AccountManager.getInstance();
        if (accountManager == null) {
            return;
        }
        final UserInfo userInfo = accountManager.getUserInfo();
        if (accountManager.isVip()) {
            User user = userInfo.getUser();
            int totalCount = user.getMemberTimes();
            int use = user.getMemberUse();
            double total = (double) totalCount / 4.0;
            // A zero or negative use counts as nothing used, so the shown remainder equals the
            // rounded-up total.
            double used = use > 0 ? (double) use / 4.0 : 0;
            int totalQuatoCount = (int) (Math.ceil(total));
            int useCount = (int) (Math.ceil(total - used));
            nonmemberScheduleText.setText(String.format(getString(R.string.use_count_text), useCount, totalQuatoCount));
        } else if (accountManager.isLoggedIn()) {
            int totalCount = userInfo.getMonthlyGenerationLimit();
            int userCount = userInfo.getMonthlyGenerationCount();
            nonmemberScheduleText.setText(String.format(getString(R.string.use_count_text), totalCount - userCount, totalCount));
        } else {
            nonmemberScheduleText.setText(String.format(getString(R.string.use_count_text), 0, 50));
        }
    }

    /**
     * Sets up the horizontal template strip. A tap clears every item's checked flag and checks the
     * tapped one. It stores that template's id in the presenter so the next generate uses it,
     * redraws the list, shows the template's cover in the top image, and logs the values held by
     * getImageUrl and getTitle.
     */
    private void initTemplateList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mTemplateRecyclerView.setLayoutManager(layoutManager);
        mTemplateRecyclerView.setHasFixedSize(true);
        templateAdapter = new SingleTemplateAdapter(activity, null);
        mTemplateRecyclerView.setAdapter(templateAdapter);
        templateAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View bean, int position) {
                Template bean1 = templateAdapter.getItem(position);
                List<Template> items = templateAdapter.getItems();
                for (int j = 0; j < items.size(); j++) {
                    Template temp = items.get(j);
                    temp.setChecked(false);
                }
                bean1.setChecked(true);
                presenter.setTitle(bean1.getTemplateId());
                // A full refresh is needed because the item that was checked before may be
                // anywhere in the list.
                templateAdapter.notifyDataSetChanged();
                String imgUrl = bean1.getCoverImageUrl();
                ImageLoader.loadRoundedImage(activity, imgUrl, 10, mTopImg);
                AnalyticsUtils.logEvent(activity, presenter.getImageUrl(), presenter.getTitle(), "", "");
            }
        });
    }

    /**
     * Sizes the top image from the screen width minus 38dp on each side, passed to
     * YuvUtil2.scaleDown with 3 and 4. On a 1080px-wide screen where 38dp is 114px, that input is
     * 1080 - 228 = 852. It then builds the template strip and the quota text.
     */
    private void initLayout() {
        int displayWidth = DisplayUtils.getDisplayWidth(activity);
        int convertWidth = displayWidth - DensityUtils.dp2px(activity, 38.0F) * 2;
        int height = YuvUtil2.scaleDown(convertWidth, 3, 4);
        mTopImg.getLayoutParams().height = height;
        initTemplateList();
        refreshQuotaText();
    }

    /**
     * Chooses the generation path from the presenter's prompt, which initData takes from the
     * "modelId" extra. A non-empty value means model-based generation; otherwise the image-based
     * path runs. A second analytics event that includes the prompt is logged only on the model
     * path.
     */
    private void startGenerate() {
        AnalyticsUtils.logEvent(activity, presenter.getImageUrl(), presenter.getTitle(), "", "");
        //模型生图
        String prompt = presenter.getPrompt();
        if (!TextUtils.isEmpty(prompt)) {
            AnalyticsUtils.logEvent(activity, presenter.getImageUrl(), presenter.getTitle(), prompt, "");
            generateByModel();
        } else {
            generateByImage();
        }
    }

    /**
     * Shows a title-only dialog that closes itself after 2.5 seconds. The pending dismiss is
     * removed first so that an earlier timer cannot close this new dialog early.
     */
    private void showTipDialog(String title) {
        MainHandler.getInstance().removeCallbacks(dismissTipTask);
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_common_img_tips, null);
        TextView titleTextView = view.findViewById(R.id.tv_dialog_title);
        titleTextView.setText(title);
        tipDialog = DialogUtils.createCenterDialog(activity, view, true, true, false);
        DialogUtils.showDialogIfActive(activity, tipDialog);
        MainHandler.getInstance().postDelayed(dismissTipTask, 2500L);
    }

    /**
     * Launches this screen with the given extras. initData reads the keys modelId, templateId,
     * tagId, fromActivityId, imageId, gender and activityItem from them.
     */
    public static void start(Context context, Bundle bundle) {
        Intent intent = new Intent();
        intent.setClass(context, ActiveGenerateActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected ActiveGeneratePresenter createPresenter() {
        return new ActiveGeneratePresenter();
    }

    /**
     * Handles the template list reply and clears the loading indicator shown in initData. Only the
     * first group is used. The template matching the preselected id is checked, or the first one
     * if none match, and its id is written back to the presenter so generation targets a template
     * that is on screen. An empty reply leaves the strip empty and the selection unchanged.
     */
    @Override
    public void getTemplateStoreListResult(List<NewTemplateListResponse> beans) {
        dismissProgress();
        if (CollectionUtils.isEmpty(beans)) {
            return;
        }
        NewTemplateListResponse resp = beans.get(0);
        List<Template> items = resp.getTemplateList();
        if (CollectionUtils.isEmpty(items)) {
            return;
        }
        Template checkedT = findCheckedTemplate(items);
        if (checkedT == null) {
            items.get(0).setChecked(true);
            checkedT = items.get(0);
        }
        if (checkedT != null) {
            presenter.setTitle(checkedT.getTemplateId());
            ImageLoader.loadRoundedImage(activity, checkedT.getCoverImageUrl(), 10, mTopImg);
        }
        if (templateAdapter != null) {
            templateAdapter.updateItems(items);
        }
    }

    @Override
    public void updateUserInfo(UserInfo userInfo) {
        refreshQuotaText();
    }

    /**
     * Attaches the presenter's activity item to the request, then passes the task and the request
     * as serializable extras "task" and "request" to ActiveGenerationResultActivity. This screen
     * then finishes, so pressing back does not return to it.
     */
    @Override
    public void instantIdActiveTaskResult(InstantIdActiveTaskRequest request, GenerationResponse response) {
        dismissProgress();
        GenerationTask task = response.getTask();
        request.setActivityItem(presenter.getActivity());
        Bundle bundle = new Bundle();
        bundle.putSerializable("task", task);
        bundle.putSerializable("request", request);
        ActiveGenerationResultActivity.start(this, bundle);
        finish();
    }

    /**
     * Generate taps ignore rapid repeats through ClickUtil. For a logged-out user, a tap shows
     * loading and logs in first, and generation starts only in onLoginSuccess. A login error shows
     * its message and stops there.
     */
    @OnClick({R.id.tv_arrow, R.id.generate_next_linear})
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.tv_arrow:
                onBackPressed();
                break;
            case R.id.add_btn: {
                if (ClickUtil.isFastClick()) {
                    return;
                }
                if (SpareTaskManager.getInstance().busy) {
                    showTipDialog(getString(R.string.wait_new_spare));
                    return;
                }
                CreateSpareActivity.start(this);
            }
            break;
            case R.id.generate_next_linear:
                if (ClickUtil.isFastClick()) {
                    return;
                }
                if (!AccountManager.getInstance().isLoggedIn()) {
                    showLoading2("");
                    AccountManager.getInstance().login(new AccountManager.OnAccountLoginListener() {
                        @Override
                        public void onLoginSuccess() {
                            dismissProgress();
                            startGenerate();
                        }

                        @Override
                        public void onLoginError(String msg) {
                            ToastUtil.showToast(msg);
                            dismissProgress();
                        }
                    });
                    return;
                }
                startGenerate();
                break;
        }
    }

    /**
     * A login changes which branch refreshQuotaText takes, so the text is redrawn from the account
     * state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LoginEvent event) {
        refreshQuotaText();
    }

    /**
     * Instead of redrawing from cached counts, this fetches user info again; the reply arrives in
     * updateUserInfo, which redraws the quota text.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ImgGenerateTaskEvent event) {
        presenter.getUserInfo();
    }

    /**
     * Becoming VIP switches refreshQuotaText to the member counters.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ActivateVIPEvent event) {
        refreshQuotaText();
    }

    @Override
    public void openVIPPager() {
        OpenVipActivity.open(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_active_generate;
    }

    /**
     * Copies the launch extras into the presenter, then lays out the screen and requests user info
     * and templates. Each value is stored only when it is non-empty, so earlier presenter values
     * otherwise stay. The prompt is the exception: it is always set, even to null.
     */
    @Override
    protected void initData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            String prompt = bundle.getString("modelId");
            presenter.setPrompt(prompt);
            // Also saved as the used model id, so generateByModel, which reads preferences, sends
            // this model.
            if (!TextUtils.isEmpty(prompt)) {
                PreferenceHelperImpl.getPreferenceHelperImpl().setUsedModelId(prompt);
            }

            String templateId = bundle.getString("templateId");
            if (!TextUtils.isEmpty(templateId)) {
                presenter.setTitle(templateId);
            }

            String style = bundle.getString("tagId");
            if (!TextUtils.isEmpty(style)) {
                presenter.setStyle(style);
            }

            String imageUrl = bundle.getString("fromActivityId");
            if (!TextUtils.isEmpty(imageUrl)) {
                presenter.setImageUrl(imageUrl);
            }

            String modelName = bundle.getString("imageId");
            if (!TextUtils.isEmpty(modelName)) {
                presenter.setModelName(modelName);
            }

            // The "gender" extra is stored as the thumb url and later passed to
            // getTemplateStoreList. It is blanked when the "fromActivityId" extra is present but
            // empty.
            String thumbUrl = bundle.getString("gender");
            if (!TextUtils.isEmpty(thumbUrl)) {
                if (TextUtils.equals(imageUrl, "")) {
                    presenter.setThumbUrl("");
                } else {
                    presenter.setThumbUrl(thumbUrl);
                }
            }

            Serializable serializable = bundle.getSerializable("activityItem");
            // Only a BannerActivityResponse is accepted; instantIdActiveTaskResult later attaches
            // it to the request.
            if (serializable != null && (serializable instanceof BannerActivityResponse)) {
                presenter.setActivity((BannerActivityResponse) serializable);
            }
        }
        // Layout comes first so the adapter exists before the template reply arrives. The loading
        // shown here is dismissed in getTemplateStoreListResult.
        initLayout();
        showLoading2(null);
        presenter.getUserInfo();
        presenter.getTemplateStoreList(presenter.getStyle(), presenter.getThumbUrl());
    }

    /**
     * Closes any open tip and cancels the pending dismiss, so the delayed task does not run
     * against a destroyed screen.
     */
    @Override
    protected void onDestroy() {
        DialogUtils.dismissAlertDialog(tipDialog);
        MainHandler.getInstance().removeCallbacks(dismissTipTask);
        super.onDestroy();
    }

    /**
     * Back only finishes this screen, with no other handling.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

}
