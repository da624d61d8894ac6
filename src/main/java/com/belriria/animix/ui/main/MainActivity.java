/*
 * Runs the app's three-tab main screen and reacts to account, update and spare-model events.
 * initData builds the pages, whose first tab depends on stored pop banners, and wires the radio
 * group to a pager that cannot be swiped. It also starts the update, style and gif requests
 * through the presenter, which answers through the MainContract.View callbacks. Each resume
 * requests the spare-model list again, and user info too when logged in. showUpdateDialog sets
 * updateRequested; the download service then posts AppDownloadEvents over EventBus, which drive a
 * progress dialog and the final APK install.
 */
package com.belriria.animix.ui.main;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.belriria.animix.base.activity.BaseActivity;
import com.belriria.animix.cn.R;
import com.belriria.animix.contract.main.MainContract;
import com.belriria.animix.manager.AccountManager;
import com.belriria.animix.model.bean.SourceItemImages;
import com.belriria.animix.model.bean.SpareModel;
import com.belriria.animix.model.bean.StyleModelResponse;
import com.belriria.animix.model.bean.UpdateInfo;
import com.belriria.animix.model.bean.res.BannerActivityResponse;
import com.belriria.animix.model.bean.res.UserSpareModel;
import com.belriria.animix.model.bean.res.template.Template;
import com.belriria.animix.model.event.ActivateVIPEvent;
import com.belriria.animix.model.event.AppDownloadEvent;
import com.belriria.animix.model.event.LanguageSwitchEvent;
import com.belriria.animix.model.event.TokenExpireEvent;
import com.belriria.animix.model.event.UpdateDialogShowEvent;
import com.belriria.animix.model.prefs.PreferenceHelperImpl;
import com.belriria.animix.service.AppDownloadService;
import com.belriria.animix.ui.fragment.HomeFragment;
import com.belriria.animix.ui.fragment.HomeNewYearFragment;
import com.belriria.animix.ui.fragment.MyFragment;
import com.belriria.animix.ui.fragment.WorksFragment;
import com.belriria.animix.ui.spare.CreateSpareActivity;
import com.belriria.animix.ui.splash.SplashActivity;
import com.belriria.animix.util.ApkInstallUtils;
import com.belriria.animix.util.ClickUtil;
import com.belriria.animix.util.CollectionUtils;
import com.belriria.animix.util.DialogUtils;
import com.belriria.animix.util.LogUtils;
import com.belriria.animix.util.MainHandler;
import com.belriria.animix.util.StatusBarUtil;
import com.belriria.animix.util.ViewUtils;
import com.belriria.animix.widget.viewpager.NoScrollViewPager;
import com.belriria.animix.widget.viewpager.TabFragmentPagerAdapter;
import com.umeng.message.PushAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.network.NetException;

import app.presenter.MainPresenter;

import app.config.SpareTaskManager;

/**
 * 主页
 */
public class MainActivity extends BaseActivity<MainPresenter> implements MainContract.View, RadioGroup.OnCheckedChangeListener {

    private static final String TAG = MainActivity.class.getSimpleName();

    @BindView(R.id.view_pager)
    NoScrollViewPager mViewPager;
    @BindView(R.id.radio_group)
    RadioGroup mRadioGroup;
    /**
     * Holds the page list built in initData; onNewIntent looks up the page at a tab index through
     * it.
     */
    private TabFragmentPagerAdapter pagerAdapter;
    /**
     * Only one of homeFragment and homeNewYearFragment is created, chosen by the stored pop
     * banners; the other stays null.
     */
    private HomeFragment homeFragment;
    private HomeNewYearFragment homeNewYearFragment;
    private WorksFragment worksFragment;
    private MyFragment myFragment;

    //备用模型状态
    public String spareStatus = "READY";
    /**
     * Stays true until the first spare-model result or error arrives. Only that first result can
     * hand a generating model to SpareTaskManager; results from later resumes are ignored.
     */
    private boolean awaitingSpareResult = true;
    /**
     * Time in milliseconds of the last back press that showed the exit toast; zero until the first
     * press.
     */
    private long lastBackPressTime = 0;
    /**
     * Set once an update dialog is due while this screen is on top; download events are ignored
     * until then.
     */
    private boolean updateRequested;
    private boolean paused;
    private AlertDialog downloadDialog;

    /**
     * The download dialog views below are reassigned each time showDownloadDialog inflates a new
     * layout, and stay null until the first download starts.
     */
    private ProgressBar progressBar;
    private TextView progressText;
    private LinearLayout startLayout;
    private LinearLayout completeLayout;
    private TextView tipsTitleView;

    private AlertDialog updateDialog;

    /**
     * Keeps only banners whose pop value equals "YES", in their original order. An input that
     * CollectionUtils treats as empty yields an empty list rather than null.
     */
    private List<BannerActivityResponse> filterPopBanners(List<BannerActivityResponse> banners) {

        List<BannerActivityResponse> list = new ArrayList<>();
        //只传pop为YES的banner
        if (!CollectionUtils.isEmpty(banners)) {
            for (int i = 0; i < banners.size(); i++) {
                BannerActivityResponse bannerActivityResponse = banners.get(i);
                if (TextUtils.equals(bannerActivityResponse.getPop(), "YES")) {
                    list.add(bannerActivityResponse);
                }
            }
        }
        return list;
    }


    /**
     * Builds pages in tab order. Index 0 is HomeNewYearFragment when at least one stored home
     * banner is marked pop, otherwise HomeFragment; index 1 is WorksFragment and index 2 is
     * MyFragment. The radio buttons must be in the same order, because a tab index is used
     * directly as a page index.
     */
    private List<Fragment> buildFragments() {

        List<Fragment> fragments = new ArrayList<>();
        List<BannerActivityResponse> banners = filterPopBanners(PreferenceHelperImpl.getPreferenceHelperImpl().getHomeBanner());
        if (!CollectionUtils.isEmpty(banners)) {
            homeNewYearFragment = (HomeNewYearFragment) HomeNewYearFragment.newInstance();
            fragments.add(homeNewYearFragment);
        } else {
            homeFragment = (HomeFragment) HomeFragment.newInstance();
            fragments.add(homeFragment);
        }
        worksFragment = (WorksFragment) WorksFragment.newInstance();
        myFragment = (MyFragment) MyFragment.newInstance();
        fragments.add(worksFragment);
        fragments.add(myFragment);
        return fragments;
    }

    /**
     * Returns the status of the first model that is not READY, or READY when all are ready or the
     * list is empty. Example: statuses READY, GENERATING, FAILED give GENERATING, while FAILED,
     * GENERATING give FAILED, so a generating model listed after a failed one is not reported.
     */
    private String getSpareStatus(List<SpareModel> models) {

        if (CollectionUtils.isEmpty(models)) {
            return "READY";
        } else {
            for (int i = 0; i < models.size(); i++) {
                SpareModel spareModel = models.get(i);
                String status = spareModel.getModel().getStatus();
                if (!TextUtils.equals(status, "READY")) {
                    return status;
                }
            }
        }

        return "READY";
    }

    /**
     * Called on every resume. The spare-model list is requested each time, and user info only for
     * a logged-in account.
     */
    private void refreshUserInfo() {
        presenter.getSpareModel();
        if (AccountManager.getInstance().isLoggedIn()) {
            presenter.getUserInfo(activity);
        }
    }

    private void checkAppUpdate() {
        // The second comparison is between two equal literals, so presenter.isReqUpdate alone
        // decides whether the update check runs.
        if (presenter.isReqUpdate() && TextUtils.equals("Android_CN", "Android_CN")) {
            presenter.getUpdate(activity);
        }
    }

    /**
     * Carries no flag extra, so initData selects tab 0.
     */
    public static void start(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, MainActivity.class);
        context.startActivity(intent);
    }

    /**
     * initData reads the from_page extra; the value create_spare opens CreateSpareActivity unless
     * a language switch is in progress.
     */
    public static void startFromPage(Context context, String fromPage) {
        Intent intent = new Intent();
        intent.setClass(context, MainActivity.class);
        intent.putExtra("from_page", fromPage);
        context.startActivity(intent);
    }

    public static void startDefault(Context context) {
        startWithFlag(context, 0);
    }

    /**
     * CLEAR_TOP together with SINGLE_TOP brings an existing MainActivity forward and delivers the
     * intent to onNewIntent instead of stacking another instance; flag is the tab index to select.
     */
    public static void startWithFlag(Context context, int flag) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        //传递参数
        intent.putExtra("flag", flag);
        context.startActivity(intent);
    }

    /**
     * Works like startWithFlag and also passes the sub-tab index that onNewIntent hands to
     * WorksFragment.selectTab when the selected page is WorksFragment.
     */
    public static void startWithFragmentIndex(Context context, int flag, int fragmentIndex) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        //传递参数
        intent.putExtra("flag", flag);
        intent.putExtra("MyFragmentIndex", fragmentIndex);
        context.startActivity(intent);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected MainPresenter createPresenter() {
        return new MainPresenter();
    }

    /**
     * Inflates a fresh progress layout and keeps its views in fields so later progress and
     * completion events can update them; runs on each appdownload_start event.
     */
    public void showDownloadDialog() {
        View downView = LayoutInflater.from(activity).inflate(R.layout.dialog_downloading, null);
        tipsTitleView = (TextView) downView.findViewById(R.id.tv_tips_title);
        progressBar = (ProgressBar) downView.findViewById(R.id.progress_bar);
        progressText = (TextView) downView.findViewById(R.id.tv_progress);
        startLayout = (LinearLayout) downView.findViewById(R.id.ll_start);
        completeLayout = (LinearLayout) downView.findViewById(R.id.ll_complete);
        downloadDialog = DialogUtils.showCenterDialog(activity, downView);
        DialogUtils.showDialogIfActive(activity, downloadDialog);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 3 is forwarded, and only once MyFragment exists.
        if (requestCode == 3 && myFragment != null) {
            myFragment.handleActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {

        // Turns the checked button id into its child position, which doubles as the page index.
        // Smooth scrolling is off, so a tab switch jumps straight to the page.
        int index = mRadioGroup.indexOfChild(mRadioGroup.findViewById(checkedId));
        mViewPager.setCurrentItem(index, false);
    }


    @Override
    protected void onDestroy() {
        // Both dialogs are dismissed before super.onDestroy so neither outlives the activity
        // window.
        DialogUtils.dismissAlertDialog(downloadDialog);
        DialogUtils.dismissAlertDialog(updateDialog);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        long currentTime = System.currentTimeMillis();
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Two presses within 2000 ms close the screen. Example: a press at 10000 ms shows the
            // toast and records 10000; a press at 11500 finishes. Had it come at 12500, the toast
            // shows again and 12500 is recorded. Returning true consumes the back key in both
            // cases.
            if (currentTime - lastBackPressTime < 2000) {
                finish();
            } else {
                Toast.makeText(this, getString(R.string.again_exit_app), Toast.LENGTH_SHORT).show();
                lastBackPressTime = System.currentTimeMillis();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(TokenExpireEvent tokenExpireEvent) {
        // Ends the expired session first, then calls loginDefault so a new session is requested.
        AccountManager.getInstance().logout(activity);
        //重新登录
        AccountManager.getInstance().loginDefault();
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A missing flag gives -1 and leaves the current tab as it is. Checking the radio button
        // fires onCheckedChanged, which is registered by now, and that moves the pager. The flag
        // must be a valid child index, or getChildAt returns null.
        int flag = intent.getIntExtra("flag", -1);
        if (flag >= 0) {
            //根据传递参数选择对应的fragment
            Fragment fragment = pagerAdapter.getItem(flag);
            ((RadioButton) mRadioGroup.getChildAt(flag)).setChecked(true);
            if (fragment instanceof WorksFragment) {
                // On the works page, a missing sub-tab index falls back to tab 0.
                int fragmentFlag = intent.getIntExtra("MyFragmentIndex", -1);
                if (fragmentFlag >= 0) {
                    ((WorksFragment) fragment).selectTab(fragmentFlag);
                } else {
                    ((WorksFragment) fragment).selectTab(0);
                }
            }
        }
    }

    @Override
    public void onPause() {
        // showUpdateDialog reads this flag so that no dialog is built while the activity is in the
        // background.
        paused = true;
        super.onPause();
    }

    @Override
    public void onResume() {
        paused = false;
        // Runs before super.onResume, so returning from any screen requests the spare models and
        // user info again.
        refreshUserInfo();
        super.onResume();
    }

    @Override
    protected void initData() {
        LogUtils.debug(TAG, "MainActivity---initEventAndData");
        String fromPage = getIntent().getStringExtra("from_page");
        if (!TextUtils.isEmpty(fromPage)) {
            // The create_spare redirect is skipped right after a language switch, so the restarted
            // screen does not open CreateSpareActivity again. The switch marker is cleared just
            // below, so only the first start after a switch is affected.
            if (fromPage.equals("create_spare") && !presenter.isSwitchLanguage()) {
                CreateSpareActivity.start(activity);
            }
        }
        StatusBarUtil.clearDarkStatusBarIcon(this);
        presenter.setSwitchLanguage(false);
        mViewPager.setScroll(false);
        List<Fragment> fragments = buildFragments();
        pagerAdapter = new TabFragmentPagerAdapter(getSupportFragmentManager(), fragments);
        // A limit of page count minus one keeps every page alive, so switching tabs never
        // recreates a fragment; with three pages the limit is 2.
        mViewPager.setOffscreenPageLimit(fragments.size() - 1);
        mViewPager.setAdapter(pagerAdapter);
        mViewPager.setPageMargin(0);
        // Without a flag extra the value is -1 and is clamped to tab 0. The radio button is
        // checked before the listener is attached, so the pager is positioned directly rather than
        // through onCheckedChanged.
        int flag = getIntent().getIntExtra("flag", -1);
        mViewPager.setCurrentItem(Math.max(flag, 0));
        ((RadioButton) mRadioGroup.getChildAt(Math.max(flag, 0))).setChecked(true);
        mRadioGroup.setOnCheckedChangeListener(this);
        PushAgent.getInstance(activity).onAppStart();
        //检查更新
        checkAppUpdate();
        presenter.getStyles();
        presenter.getGifList();
    }

    @Override
    public void getHomeBannerResult(List<BannerActivityResponse> bannerResponses) {

    }


    @Override
    public void setStyles(List<StyleModelResponse> styles) {

    }

    @Override
    public void setSpareModelResult(List<SpareModel> spareModels) {
        //为false则已经检测处理过
        if (awaitingSpareResult) {
            awaitingSpareResult = false;
            //按照备用模型状态传递参数
            String spareModelStatus = getSpareStatus(spareModels);
            // This branch runs only when the first model that is not READY is generating. It finds
            // the first GENERATING model and, if that model has no source image ids, rebuilds them
            // from its source images before SpareTaskManager takes it over.
            if (TextUtils.equals(spareModelStatus, "GENERATING")) {
                SpareModel spareModel = null;
                for (int i = 0; i < spareModels.size(); i++) {
                    if (TextUtils.equals(spareModels.get(i).getModel().getStatus(), "GENERATING")) {
                        spareModel = spareModels.get(i);
                        break;
                    }
                }
                if (spareModel != null) {
                    UserSpareModel userSpareModel = spareModel.getModel();
                    if (CollectionUtils.isEmpty(userSpareModel.getSourceImgIds())) {
                        List<SourceItemImages> sourceItemImages = spareModel.getSourceImages();
                        List<String> sourceImgIds = new ArrayList<>();
                        for (SourceItemImages itemImage : sourceItemImages) {
                            sourceImgIds.add(itemImage.getImageid());
                        }
                        userSpareModel.setSourceImgIds(sourceImgIds);
                    }
                    SpareTaskManager.getInstance().applySpareModel(userSpareModel);
                }
            }
        }
        // Any result, ready or not, ends the waiting state.
        awaitingSpareResult = false;
    }

    @Override
    public void setSpareModelResultError(NetException exception) {
        // An error also ends the waiting state, so a later success on resume is not acted on.
        awaitingSpareResult = false;
    }

    @Override
    public void showUpdateDialog(final UpdateInfo updateInfo) {
        //判断activity是否在前台
        if (ClickUtil.isTopActivity(activity)) {
            // Set even when paused, so download events are still accepted, but the dialog itself
            // is skipped while paused.
            updateRequested = true;
            if (paused) {
                return;
            }
            View view = LayoutInflater.from(activity).inflate(R.layout.dialog_update, null);
            final AlertDialog dialog = DialogUtils.showCenterDialog(activity, view);
            updateDialog = dialog;
            TextView tipsText = (TextView) view.findViewById(R.id.tv_tips);
            LinearLayout llBottom = (LinearLayout) view.findViewById(R.id.dialog_ll_bottom_layout);
            TextView updateText = (TextView) view.findViewById(R.id.tv_confirm_full);
            TextView titleText = (TextView) view.findViewById(R.id.tv_dialog_title);
            // Policy 0 is an optional update with cancel and confirm buttons, and it records the
            // request time through the presenter. Any other policy shows a single update button
            // with no way to cancel.
            if (updateInfo.getPolicy() == 0) {
                titleText.setText(getString(R.string.update_title));
                ViewUtils.setVisibility(View.GONE, updateText);
                ViewUtils.setVisibility(View.VISIBLE, llBottom);
                view.findViewById(R.id.tv_cancle).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DialogUtils.dismissAlertDialog(dialog);
                    }
                });
                view.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // fromPage 1 marks downloads started from this screen; the
                        // AppDownloadEvent handler ignores every other value.
                        updateInfo.setFromPage(1);
                        AppDownloadService.start(updateInfo);
                        DialogUtils.dismissAlertDialog(dialog);
                    }
                });
                presenter.setReqUpdateTime();
            } else {
                titleText.setText(getString(R.string.update_force_title));
                ViewUtils.setVisibility(View.GONE, llBottom);
                ViewUtils.setVisibility(View.VISIBLE, updateText);
                updateText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        updateInfo.setFromPage(1);
                        AppDownloadService.start(updateInfo);
                        DialogUtils.dismissAlertDialog(dialog);
                    }
                });
            }

            // Fills the tips text with the new version name.
            tipsText.setText(String.format(getString(R.string.update_tips), updateInfo.getVersionName()));
            DialogUtils.showDialogIfActive(activity, dialog);
        } else {
            EventBus.getDefault().post(new UpdateDialogShowEvent(updateInfo));
        }
    }

    @Override
    public void cancelRequests() {
        // Disposes every task held by SpareTaskManager.
        SpareTaskManager.getInstance().disposeAll();
    }

    @Override
    public void getTemplateListResult(List<Template> templates) {

    }

    @Override
    public void loginError(int retCode) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LanguageSwitchEvent languageSwitchEvent) {
        // Clears the stored data and marks the language switch so the next initData skips the
        // create_spare redirect. It then restarts the app from SplashActivity and closes this
        // screen.
        presenter.clearSpData();
        presenter.setSwitchLanguage(true);
        startActivity(new Intent(this, SplashActivity.class));
        finish();
    }

    //激活VIP重新备用模型和拉取用户信息
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ActivateVIPEvent activateVIPEvent) {
        // Does the same refresh as refreshUserInfo so the new VIP state shows up in the spare
        // models and user info.
        presenter.getSpareModel();
        if (AccountManager.getInstance().isLoggedIn()) {
            presenter.getUserInfo(activity);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(final AppDownloadEvent event) {
        // Download events are ignored until an update dialog was requested here, and only events
        // tagged with fromPage 1 are handled.
        if (!updateRequested) {
            return;
        }
        if (event.getFromPage() == 1) {
            String tag = event.getTag();
            if (TextUtils.equals("appdownload_start", tag)) {
                LogUtils.debug(TAG, "开始下载");
                showDownloadDialog();
            } else if (TextUtils.equals("appdownload_progress", tag)) {
                LogUtils.debug(TAG, "下载中");
                if (progressBar != null && progressText != null) {
                    // Progress events carry an Integer percentage.
                    int progress = (Integer) event.getData();
                    progressBar.setProgress(progress);
                    progressText.setText(progress + "%");
                }
            } else if (TextUtils.equals("appdownload_complete", tag)) {
                LogUtils.debug(TAG, "下载完成");
                if (tipsTitleView != null) {
                    tipsTitleView.setText(R.string.download_success);
                }
                ViewUtils.setVisibility(View.VISIBLE, completeLayout);
                ViewUtils.setVisibility(View.GONE, startLayout);
                // Completion data is the downloaded file path. The install and the dismissal are
                // posted to the main handler, so they run after the completion views have been
                // updated.
                MainHandler.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        ApkInstallUtils.installApk(activity, new File((String) event.getData()));
                        DialogUtils.dismissAlertDialog(downloadDialog);
                    }
                });
            } else if (TextUtils.equals("appdownload_error", tag)) {
                LogUtils.debug(TAG, "下载失败");
                // A failed download just closes the progress dialog.
                DialogUtils.dismissAlertDialog(downloadDialog);
            }
        }
    }
}
