/*
 * Runs the home screen: a vertical pager holds a top fragment and a bottom fragment, and presenter
 * results for banners, spare-model status, works, templates and styles are passed on to them.
 * EventBus handlers react to model and image task tags, logout, language switch, VIP activation
 * and app download progress. While any work in the list is generating, a timer asks the presenter
 * for works every 8 seconds. The screen also shows an update dialog, tracks the download it
 * starts, and needs two back presses within 2 seconds to exit.
 */
package com.belriria.animix.cn.ui.main;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.belriria.animix.cn.R;
import com.belriria.animix.cn.base.activity.BaseActivity;
import com.belriria.animix.cn.contract.main.MainContract;
import com.belriria.animix.cn.model.bean.FirstImgListBean;
import com.belriria.animix.cn.model.bean.SourceItemImages;
import com.belriria.animix.cn.model.bean.SpareModel;
import com.belriria.animix.cn.model.bean.StyleModelResponse;
import com.belriria.animix.cn.model.bean.UpdateInfo;
import com.belriria.animix.cn.model.bean.res.BannerActivityResponse;
import com.belriria.animix.cn.model.bean.res.UserSpareModel;
import com.belriria.animix.cn.model.bean.res.template.TemplateListResponse;
import com.belriria.animix.cn.model.event.ActivateVIPEvent;
import com.belriria.animix.cn.model.event.AppDownloadEvent;
import com.belriria.animix.cn.model.event.ImgGenerateTaskEvent;
import com.belriria.animix.cn.model.event.LanguageSwitchEvent;
import com.belriria.animix.cn.model.event.LogoutEvent;
import com.belriria.animix.cn.model.event.SpareModelTaskEvent;
import com.belriria.animix.cn.service.AppDownloadService;
import com.belriria.animix.cn.ui.fragment.MainBottomFragment;
import com.belriria.animix.cn.ui.fragment.MainTopFragment;
import com.belriria.animix.cn.ui.spare.CreateSpareActivity;
import com.belriria.animix.cn.ui.spare.FirstGenerateImgResultActivity;
import com.belriria.animix.cn.ui.splash.SplashActivity;
import com.belriria.animix.cn.ui.splash.WelcomeActivity;
import com.belriria.animix.cn.util.ApkInstallUtils;
import com.belriria.animix.cn.util.CollectionUtils;
import com.belriria.animix.cn.util.DialogUtils;
import com.belriria.animix.cn.util.HandlerUtils;
import com.belriria.animix.cn.util.LogUtils;
import com.belriria.animix.cn.util.StatusBarUtils;
import com.belriria.animix.cn.util.ViewUtils;
import com.belriria.animix.cn.widget.viewpager.TabFragmentPagerAdapter;
import com.belriria.animix.cn.widget.viewpager.VerticalViewPager;
import com.umeng.message.PushAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import manager.LocalDataManager;
import manager.UserManager;

import presenter.MainPresenter;

import api.ApiError;

public class MainActivity extends BaseActivity<MainPresenter> implements MainContract.View {

    private static final String TAG = MainActivity.class.getSimpleName();
    @BindView(R.id.viewpager_main_list)
    VerticalViewPager mViewPager;

    private TabFragmentPagerAdapter pagerAdapter;
    private Timer timer;
    private MainTopFragment topFragment;
    private MainBottomFragment bottomFragment;
    /**
     * Status passed to the top fragment after the first spare-model load. SpareModelTaskEvent tags
     * set it to "GENERATING", "FAILED" or "READY" before each refresh.
     */
    public String modelStatus = "READY";
    //标签，判断Activity是否活跃,
    private boolean paused;
    /**
     * Stays true until the first spare-model result or error arrives. Only that first result works
     * out its status from the server list; later results use modelStatus.
     */
    private boolean firstSpareModelLoad = true;
    /**
     * Time in ms of the last back press that showed the exit toast. Starting at 0 means the first
     * press always shows the toast, because the gap is far over 2000.
     */
    private long lastBackPressTime = 0;
    //下载标记
    private ProgressBar progressBar;
    private TextView progressText;
    private LinearLayout downloadProgressLayout;
    private LinearLayout downloadCompleteLayout;
    private TextView dialogTitleText;
    private AlertDialog downloadDialog;

    public static void start(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, MainActivity.class);
        context.startActivity(intent);
    }

    /**
     * The page tag is stored under "from_page". initData opens CreateSpareActivity when it equals
     * "login_spare".
     */
    public static void startWithPage(Context context, String fromPage) {
        Intent intent = new Intent();
        intent.setClass(context, MainActivity.class);
        intent.putExtra("from_page", fromPage);
        context.startActivity(intent);
    }

    /**
     * CLEAR_TOP with SINGLE_TOP finishes any activities above an existing MainActivity in the task
     * and reuses that instance instead of stacking a new one.
     */
    public static void startNewTask(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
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
     * Synchronized with startTimer because presenter results and onDestroy can both touch timer.
     * Nulling the field is needed because a cancelled Timer cannot be scheduled again, so
     * startTimer must make a new one.
     */
    private synchronized void stopTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * 每8秒轮询一次作品集
     */
    private synchronized void startTimer() {
        // Only one timer runs at a time; repeated calls while works are generating keep the
        // current schedule.
        if (timer != null) return;
        timer = new Timer();
        // The task runs on the Timer's own thread, first after 8000 ms and then every 8000 ms.
        // Login is checked on each tick, so after logout no request is made, though the timer
        // keeps running until stopTimer.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (UserManager.getInstance().isLoggedIn()) {
                    presenter.getMyWorks();
                }
            }
        }, 8000, 8000);
    }









    /**
     * Returns the first status in list order that is not "READY". For example, [READY, GENERATING,
     * FAILED] gives "GENERATING". A null or empty list, or one where every model is ready, gives
     * "READY".
     */
    private String getOverallModelStatus(List<SpareModel> data) {
        if (CollectionUtils.isEmpty(data)) {
            return "READY";
        }


        for (SpareModel model : data) {
            String status = model.getModel().getStatus();
            if (!TextUtils.equals(status, "READY")) {
                return status;
            }
        }
        return "READY";
    }

    /**
     * Stops at the first item whose status is "GENERATING". The caller rules out an empty list
     * first.
     */
    private boolean hasGeneratingImages(List<SourceItemImages> imagesList) {
        for (SourceItemImages item : imagesList) {
            if (item.getStatus().equals("GENERATING")) {
                return true;
            }
        }
        return false;
    }

    /**
     * 刷新模型数据
     */
    private void refreshSpareModel() {
        // Both requests are made only for a logged-in user; the model result comes back through
        // setSpareModelResult.
        if (UserManager.getInstance().isLoggedIn()) {
            presenter.getSpareModel();
            presenter.getUserInfo(activity);
        }
    }

    /**
     * The presenter decides whether a check is due. showUpdateDialog records the request time
     * through setReqUpdateTime only for optional updates.
     */
    private void checkUpdate() {
        if (presenter.isReqUpdate()) {
            presenter.getUpdate(activity);
        }
    }


    /**
     * Each call inflates a new view and overwrites the field references, so progress events always
     * update the most recent dialog.
     */
    public void showDownloadDialog() {
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_page_download, null);
        dialogTitleText = view.findViewById(R.id.tv_dialog_title);
        progressBar = view.findViewById(R.id.progressBar);
        progressText = view.findViewById(R.id.progress_text);
        downloadProgressLayout = view.findViewById(R.id.layout_download_progress);
        downloadCompleteLayout = view.findViewById(R.id.layout_download_complete);
        downloadDialog = DialogUtils.createSimpleDialog(activity, view);
        DialogUtils.showAlertDialog(activity, downloadDialog);
    }

    /**
     * 首页头部数据
     */
    @Override
    public void getHomeBannerResult(List<BannerActivityResponse> data) {
        topFragment.updateBanner(data);
    }

    /**
     * 用户作品数据
     */
    @Override
    public void getMyWorksResponse(List<SourceItemImages> samples) {
        // The fragment gets the list even when it is empty, before the early return below.
        bottomFragment.setMyWorks(samples);
        if (CollectionUtils.isEmpty(samples)) return;

        // The timer runs only while something is generating. For example, one GENERATING item
        // starts 8-second polling, and a later response with none generating stops it. An empty
        // list returns above and leaves the timer as it was.
        boolean ret = hasGeneratingImages(samples);
        if (ret) {
            startTimer();
        } else {
            stopTimer();
        }
    }

    @Override
    public void getTemplateListResult(List<TemplateListResponse> data) {
        bottomFragment.setTemplateList(data);
    }

    @Override
    protected void initData() {
        LogUtils.log(TAG, "MainActivity---initEventAndData--->");
        StatusBarUtils.setStatusBar(this);

        // The top fragment is page 0 and the bottom fragment page 1 of the vertical pager.
        ArrayList<Fragment> fragmentList = new ArrayList<>();
        topFragment = (MainTopFragment) MainTopFragment.newInstance();
        bottomFragment = (MainBottomFragment) MainBottomFragment.newInstance();
        fragmentList.add(topFragment);
        fragmentList.add(bottomFragment);

        pagerAdapter = new TabFragmentPagerAdapter(getSupportFragmentManager(), fragmentList);
        mViewPager.setAdapter(pagerAdapter);
        mViewPager.setPageMargin(0);
        mViewPager.setPageMarginDrawable(new ColorDrawable(getResources().getColor(android.R.color.holo_green_dark)));
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                LogUtils.log(TAG, "onPageScrolled--pos--->" + position);
            }

            @Override
            public void onPageSelected(int position) {
                LogUtils.log(TAG, "onPageSelected--pos--->" + position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                LogUtils.log(TAG, "onPageScrollStateChanged--state--->" + state);
            }
        });

        PushAgent.getInstance(activity).onAppStart();
        Intent intent = getIntent();
        String tag = intent.getStringExtra("from_page");
        // The isEmpty check also covers a missing extra, so equals is never called on null.
        if (!TextUtils.isEmpty(tag) && tag.equals("login_spare")) {
            CreateSpareActivity.start(activity);
        }

        //请求用户数据
        if (UserManager.getInstance().isLoggedIn()) {
            presenter.getMyWorks();
        }

        // Styles are requested whether or not the user is logged in; banner, model and templates
        // are loaded in onResume instead.
        checkUpdate();
        presenter.getStyles();
    }


    @Override
    public void loginError(int code) {

    }

    @Override
    public void setSpareModelResultError(ApiError error) {
        // An error still ends the first-load phase, so later results take their status from
        // modelStatus.
        firstSpareModelLoad=false;
    }

    @Override
    public void closeActivity() {
        WelcomeActivity.restart(activity);
        finish();
    }

    /**
     * 处理销毁
     */
    @Override
    protected void onDestroy() {
        // The timer is stopped before super so no later tick calls the presenter for a destroyed
        // screen.
        stopTimer();
        DialogUtils.dismissAlertDialog(downloadDialog);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        long currentTime = System.currentTimeMillis();
        // 判断用户是否点击了返回键
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Two presses less than 2000 ms apart finish the screen. For example, a press at
            // t=10000 shows the toast; a press at 11500 finishes (gap 1500); a press at 12500
            // instead shows the toast again and resets the time.
            if (currentTime - lastBackPressTime < 2000) {
                // 用户在2秒内再次点击了返回键，退出应用程序
                finish();
            } else {
                // 提示用户再次点击返回键退出应用程序
                Toast.makeText(this, getString(R.string.click_again_to_exit), Toast.LENGTH_SHORT).show();
                lastBackPressTime = System.currentTimeMillis();
            }
            // Returning true consumes the back key, so the default handling does not finish the
            // screen on the first press.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SpareModelTaskEvent event) {
        String tag = event.getTag();
        LogUtils.log(TAG, "MainActivity接收到分身事件--tag--->" + tag);
        if (tag == null) {
            return;
        }

        // modelStatus is set before refreshing, so the next setSpareModelResult, which comes after
        // the first load, shows this status rather than recomputing it.
        if (TextUtils.equals(tag, "model_task_start")) {
            modelStatus = "GENERATING";
            refreshSpareModel();
        } else if (TextUtils.equals(tag, "model_task_error")) {
            modelStatus = "FAILED";
            // A failure does not refresh from the server; the top fragment is told directly.
            topFragment.showGenerateFail();
        } else if (TextUtils.equals(tag, "model_task_ready")) {
            modelStatus = "READY";
            refreshSpareModel();
        } else if (TextUtils.equals(tag, "img_task_start") ||
                TextUtils.equals(tag, "img_task_ready")) {
            // Both image tags reload works. Only "img_task_ready" also opens the result screen,
            // and only when the event carries data.
            presenter.getMyWorks();
            if (TextUtils.equals(tag, "img_task_ready")) {
                FirstImgListBean imgListBean = event.getData();
                LogUtils.log(TAG, "MainActivity接收到分身事件图片全部成功--imgListBean--->" + imgListBean);
                if (imgListBean != null) {
                    FirstGenerateImgResultActivity.start(activity, imgListBean);
                }
            }
        }
    }

    @Override
    public void onPause() {
        paused = true;
        super.onPause();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LogoutEvent event) {
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ImgGenerateTaskEvent event) {
        LogUtils.log(TAG, "接收到轮询请求作品集接口！！！！！！");
        presenter.getMyWorks();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LanguageSwitchEvent event) {
        // The presenter is told first; the app then re-enters through the splash screen and this
        // screen finishes.
        presenter.onLanguageSwitched();
        // 启动启动页
        Intent intent = new Intent(this, SplashActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * 会员激活
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ActivateVIPEvent event) {

        // After VIP activation, model, user info and works are reloaded, but only when logged in.
        if (UserManager.getInstance().isLoggedIn()) {
            presenter.getSpareModel();
            presenter.getUserInfo(activity);
            presenter.getMyWorks();
        }
    }

    @Override
    public void onResume() {
        LogUtils.log(TAG, "MainActivity---onResume");
        // Cleared before the requests, so results arriving while the screen is in front are not
        // treated as paused. Banner, spare model, user info and templates reload on every return
        // to the screen.
        paused = false;
        presenter.getBannerActivity();
        refreshSpareModel();

        presenter.getTemplateList();
        super.onResume();
    }


    /**
     * 模型状态
     */
    @Override
    public synchronized void setSpareModelResult(List<SpareModel> items) {
        // First load: the status comes from the server list. For example, [READY, GENERATING]
        // gives "GENERATING", and the first GENERATING item's model is saved locally.
        if (firstSpareModelLoad) {
            firstSpareModelLoad = false;
            String overallStatus = getOverallModelStatus(items);
            topFragment.updateModelStatus(items, overallStatus);
            if (TextUtils.equals(overallStatus, "GENERATING")) {
                SpareModel targetItem = null;
                for (SpareModel item : items) {
                    if (TextUtils.equals(item.getModel().getStatus(), "GENERATING")) {
                        targetItem = item;
                        break;
                    }
                }
                if (targetItem != null) {
                    UserSpareModel model = targetItem.getModel();
                    // When the model has no source image ids, they are filled from the item's
                    // source images, in list order, before saving.
                    if (CollectionUtils.isEmpty(model.getSourceImgIds())) {
                        List<SourceItemImages> sourceItemImages = targetItem.getSourceImages();
                        List<String> imgIds = new ArrayList<>();
                        for (SourceItemImages item : sourceItemImages) {
                            imgIds.add(item.getImageid());
                        }
                        model.setSourceImgIds(imgIds);
                    }
                    LocalDataManager.getInstance().saveSpareModel(model);
                }
            }
        } else {
            // Later results show the status set by SpareModelTaskEvent tags.
            topFragment.updateModelStatus(items, modelStatus);
        }
        firstSpareModelLoad = false;
    }

    @Override
    public void showUpdateDialog(UpdateInfo info) {
        if (paused) return;

        View view = LayoutInflater.from(this.activity).inflate(R.layout.dialog_main_newversion, null);
        AlertDialog dialog = DialogUtils.createSimpleDialog(this.activity, view);
        TextView versionName = view.findViewById(R.id.tv_dialog_avdate_title);
        LinearLayout dialogLayout = view.findViewById(R.id.layout_buttom_dialog);
        TextView soloUpdate = view.findViewById(R.id.tv_dialog_solo_update);
        TextView titleText = view.findViewById(R.id.tv_dialog_avdate_msg);
        // Policy 0 is optional: it shows "later" and "update" buttons and records the request
        // time. Any other value is forced: it shows a single update button and no "later" button,
        // and the time is not recorded.
        int policy = info.getPolicy();
        if (policy == 0) {//选择升级
            titleText.setText(getString(R.string.main_update_inside_msg));
            ViewUtils.setVisibility(View.GONE, soloUpdate);
            ViewUtils.setVisibility(View.VISIBLE, dialogLayout);
            view.findViewById(R.id.tv_dialog_later).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DialogUtils.dismissAlertDialog(dialog);
                }
            });
            view.findViewById(R.id.tv_dialog_update).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // fromPage 1 marks the download as started here. The AppDownloadEvent handler
                    // ignores events carrying any other value.
                    info.setFromPage(1);
                    AppDownloadService.start(info);
                    DialogUtils.dismissAlertDialog(dialog);
                }
            });
            presenter.setReqUpdateTime();
        } else {
            titleText.setText(getString(R.string.main_update_force_msg));
            ViewUtils.setVisibility(View.GONE, dialogLayout);
            ViewUtils.setVisibility(View.VISIBLE, soloUpdate);
            soloUpdate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    info.setFromPage(1);
                    AppDownloadService.start(info);
                    DialogUtils.dismissAlertDialog(dialog);
                }
            });
        }
        versionName.setText(String.format(getString(R.string.main_update_version_name), info.getVersionName()));
        DialogUtils.showAlertDialog(this.activity, dialog);
    }

    @Override
    public void setStyles(List<StyleModelResponse> data) {
        bottomFragment.setStyles(data);
    }

    /**
     * 更新事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(final AppDownloadEvent event) {
        // Only downloads started from this screen's update dialog (fromPage 1) are handled.
        if (event.getFromPage() != 1) {
            return;
        }
        String tag = event.getTag();
        if (TextUtils.equals("appdownload_start", tag)) {
            LogUtils.log(TAG, "开始下载");
            showDownloadDialog();
        } else if (TextUtils.equals("appdownload_progress", tag)) {
            LogUtils.log(TAG, "下载中");
            if (progressBar != null && progressText != null) {
                // The data is read as an Integer percentage; 42 sets the bar to 42 and the text to
                // "42%".
                int progress = (Integer) event.getData();
                progressBar.setProgress(progress);
                progressText.setText(progress + "%");
            }
        } else if (TextUtils.equals("appdownload_complete", tag)) {
            LogUtils.log(TAG, "下载完成");
            if (dialogTitleText != null) {
                dialogTitleText.setText(R.string.main_download_success);
            }
            // Swaps the progress area for the completed area in the same dialog.
            ViewUtils.setVisibility(View.VISIBLE, downloadCompleteLayout);
            ViewUtils.setVisibility(View.GONE, downloadProgressLayout);
            HandlerUtils.getInstance().post(new Runnable() {
                @Override
                public void run() {
                    // The event data is read as the downloaded file's path. Installing and
                    // dismissing the dialog are posted through HandlerUtils rather than run
                    // inline.
                    ApkInstallUtils.install(activity, new File((String) event.getData()));
                    DialogUtils.dismissAlertDialog(downloadDialog);
                }
            });
        } else if (TextUtils.equals("appdownload_error", tag)) {
            LogUtils.log(TAG, "下载失败");
            // On error the dialog is simply closed; nothing is retried.
            DialogUtils.dismissAlertDialog(downloadDialog);
        }
    }
}
