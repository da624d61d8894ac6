/*
 * Hosts the works screen: a radio-group tab strip drives a four-page pager of MyWorksFragment
 * lists, a manager mode lets the user select works for bulk delete or download, and a banner
 * offers VIP to logged-in users who are not VIP. Requests go through WorksPresenter, and results
 * come back through the contract callbacks setQueryArtWork, setQueryGeneratingWork, updateUserInfo
 * and requestDeleteImagesSuccess. The selection lives in the shared SelectedWorksManager
 * singleton. Manager-mode changes, deletes and refresh requests reach the child pages as
 * WorksManagerEvent posts on EventBus. While any work is generating, a repeating timer polls the
 * generating count every eight seconds.
 */
package com.belriria.animix.ui.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.PermissionUtils;
import com.belriria.animix.base.fragment.BaseFragment;
import com.belriria.animix.cn.R;
import com.belriria.animix.contract.WorksFragmentContract;
import com.belriria.animix.manager.AccountManager;
import com.belriria.animix.model.bean.SourceItemImages;
import com.belriria.animix.model.bean.res.MyWorksResponse;
import com.belriria.animix.model.bean.res.UserInfo;
import com.belriria.animix.model.event.ActivateVIPEvent;
import com.belriria.animix.model.event.ImgGenerateTaskEvent;
import com.belriria.animix.model.event.LoginEvent;
import com.belriria.animix.model.event.LogoutEvent;
import com.belriria.animix.model.event.SpareModelTaskEvent;
import com.belriria.animix.model.event.WorksManagerEvent;
import com.belriria.animix.ui.fragment.my.MyWorksFragment;
import com.belriria.animix.ui.vip.OpenVipActivity;
import com.belriria.animix.util.AnalyticsUtils;
import com.belriria.animix.util.ClickUtil;
import com.belriria.animix.util.CollectionUtils;
import com.belriria.animix.util.DialogUtils;
import com.belriria.animix.util.ImageDownloader;
import com.belriria.animix.util.ImageLoader;
import com.belriria.animix.util.LanguageUtils;
import com.belriria.animix.util.LogUtils;
import com.belriria.animix.util.MainHandler;
import com.belriria.animix.util.NetworkUtils;
import com.belriria.animix.util.PermissionHelper;
import com.belriria.animix.util.PermissionSettingsUtils;
import com.belriria.animix.util.ToastUtil;
import com.belriria.animix.util.VideoDownloader;
import com.belriria.animix.util.ViewUtils;
import com.belriria.animix.widget.banner.MyVipLocalBannerView;
import com.belriria.animix.widget.viewpager.NoScrollViewPager;
import com.belriria.animix.widget.viewpager.TabFragmentPagerAdapter;

import app.config.ExposureUploader;
import app.config.SelectedWorksManager;
import app.presenter.WorksPresenter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import callback.DownloadCallback;

public class WorksFragment extends BaseFragment<WorksPresenter> implements WorksFragmentContract.View {
    private static final String TAG = WorksFragment.class.getSimpleName();
    @BindView(R.id.radio_group)
    RadioGroup mRadioGroup;
    @BindView(R.id.view_pager)
    NoScrollViewPager mViewPager;
    @BindView(R.id.horizon_scroll_view)
    HorizontalScrollView mHorizontalScrollView;
    @BindView(R.id.bottom_sheet_linear)
    LinearLayout bottomSheetLinear;
    @BindView(R.id.ll_manager_bottom_layout)
    LinearLayout mManagerBottomLayout;
    @BindView(R.id.iv_delete_txt)
    TextView mDeleteTxt;
    @BindView(R.id.iv_delete_img)
    ImageView mDeleteImg;
    @BindView(R.id.iv_download_txt)
    TextView mDownloadTxt;
    @BindView(R.id.iv_download_img)
    ImageView mDownloadImg;
    @BindView(R.id.common_toolbar_title_tv)
    TextView titleText;
    @BindView(R.id.tv_manager_txt)
    TextView mManagerButton;
    @BindView(R.id.common_toolbar_title_linear)
    RelativeLayout mToolbarRight;
    @BindView(R.id.iv_loading_animated)
    ImageView mLoadingGif;
    @BindView(R.id.my_open_vip_linear)
    MyVipLocalBannerView openVipBannerView;

    @BindView(R.id.ll_works_generating_layout)
    LinearLayout mGeneratingLayout;
    @BindView(R.id.tv_generating_count)
    TextView mGeneratingTxt;
    /**
     * Non-null only while polling is active; startGeneratingTimer creates it at most once, and
     * stopGeneratingTimer cancels it and sets it back to null.
     */
    private Timer generatingTimer;

    private TabFragmentPagerAdapter pagerAdapter;
    /**
     * True while the bottom delete/download bar is shown; every change goes through
     * enterManagerMode or exitManagerMode, so the WorksManagerEvent status post always follows.
     */
    private boolean managerMode = false;

    private AlertDialog permissionDialog;
    private AlertDialog authorizationDialog;
    /**
     * Set when the user leaves for the system settings screen from the authorization dialog;
     * onResume checks it to resume the download once permission is granted.
     */
    private boolean waitingForStoragePermission;
    /**
     * Last generating total seen, or -1 when none has been recorded since polling stopped; -1
     * keeps the first response from posting a refresh.
     */
    private int lastGeneratingTotal = -1;
    /**
     * Set by download callbacks, which may run off the main thread; a single failure in a batch
     * makes the final toast report failure.
     */
    private volatile boolean downloadFailed;

    public static Fragment newInstance() {
        Fragment fragment = new WorksFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_works;
    }

    @Override
    protected WorksPresenter createPresenter() {
        return new WorksPresenter();
    }

    /**
     * Checking a button fires the radio group's listener set in setupViewPager, so this also
     * switches the page; position must be a valid child index, or getChildAt returns null and the
     * cast button call fails.
     */
    public void selectTab(int position) {
        if (mRadioGroup != null) {
            RadioButton childAt = (RadioButton) mRadioGroup.getChildAt(position);
            childAt.setChecked(true);
        }
    }

    @Override
    protected void initData() {
        // initLoadingState runs before setupViewPager so the selection is empty and the action
        // buttons are greyed before any page is created.
        titleText.setText(R.string.works_txt);
        initLoadingState();
        setupViewPager();
        updateOpenVipBanner();
        setupOpenVipBanner();

        // The three presenter calls load user info, art works and the generating count; their
        // results arrive later through the View callbacks.
        presenter.getUserInfo();
        presenter.refreshArtWork();
        presenter.queryArtWork(context);

        presenter.queryGeneratingWork();
    }

    /**
     * Called each time the fragment becomes visible: it leaves manager mode so a stale selection
     * is not kept, then reloads data if logged in. Otherwise it starts a default login; the
     * resulting LoginEvent calls this method again.
     */
    @Override
    protected void onVisible() {
        LogUtils.d(TAG, "----WorksFragment--visibleLazyLoad--->");
        ExposureUploader.getInstance().onVisibilityChanged(context, true);
        if (managerMode) {
            exitManagerMode();
        }
        updateOpenVipBanner();
        if (AccountManager.getInstance().isLoggedIn()) {
            presenter.getUserInfo();
            presenter.queryArtWork(context);
            presenter.queryGeneratingWork();
        } else {
            AccountManager.getInstance().loginDefault();
        }
    }

    @Override
    public void onSpareModelTask(SpareModelTaskEvent event) {
        LogUtils.d(TAG, "WorksFragment--receiveSpareModelTaskEvent---" + event.getTag());
        String tag = event.getTag();
        // Only non-null tags outside the three listed ones trigger a new query of the generating
        // count; a null tag or any of those three is ignored.
        if (tag != null && !TextUtils.equals(tag, "model_task_start") && !TextUtils.equals(tag, "model_task_error") && !TextUtils.equals(tag, "model_task_ready")) {
            presenter.queryGeneratingWork();
        }
    }

    @Override
    public void onDestroy() {
        DialogUtils.dismissAlertDialog(permissionDialog);
        DialogUtils.dismissAlertDialog(authorizationDialog);
        // Cancels the polling timer so its background task stops calling the presenter after the
        // fragment is gone.
        stopGeneratingTimer();
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ImgGenerateTaskEvent event) {
        presenter.queryGeneratingWork();
    }

    @Override
    public void onResume() {
        // Handles the return from system settings: once both video and image permissions are
        // granted, the authorization dialog is closed and the permission request runs again, which
        // now reaches onGranted and starts the download.
        if (waitingForStoragePermission && PermissionHelper.isVideoAndImageGranted()) {
            waitingForStoragePermission = false;
            DialogUtils.dismissAlertDialog(authorizationDialog);
            requestStoragePermission();
        }
        super.onResume();
        LogUtils.d(TAG, "------WorksFragment--onResume ----->");
        // Refreshes the generating count on every resume, so the banner is current even while no
        // timer is running.
        presenter.queryGeneratingWork();
    }

    private void stopGeneratingTimer() {
        // Resetting to -1 makes the next non-zero count count as a first reading, so it posts no
        // refresh event.
        lastGeneratingTotal = -1;
        if (generatingTimer != null) {
            generatingTimer.cancel();
            generatingTimer = null;
        }
    }

    private void initLoadingState() {
        // The right-hand toolbar area starts hidden; no code in this class shows it again.
        mToolbarRight.setVisibility(View.GONE);
        SelectedWorksManager.getInstance().clear();
        ImageLoader.loadGifResource(context, R.drawable.ic_generating_gif, mLoadingGif);
        updateManagerButtons();
    }

    private void setupViewPager() {
        List<Fragment> fragments = createTabFragments();
        // Swiping is disabled, so pages change only through the radio group listener.
        mViewPager.setScroll(false);
        pagerAdapter = new TabFragmentPagerAdapter(getChildFragmentManager(), fragments);
        // With four tabs the limit is 3, which keeps every other page alive and avoids rebuilding
        // a list when switching tabs.
        mViewPager.setOffscreenPageLimit(fragments.size() - 1);

        mRadioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            // Maps the checked button id to its position among the group's children, which must
            // match the pager order built in createTabFragments.
            int index = group.indexOfChild(group.findViewById(checkedId));
            updateTabStyle(index);
            mViewPager.setCurrentItem(index, false);

            // Re-selecting a tab scrolls its list back to the top.
            Fragment fragment = pagerAdapter.getItem(index);
            if (fragment instanceof MyWorksFragment) {
                ((MyWorksFragment) fragment).scrollToTop();
            }

            // Only tabs 1 and 2 report an analytics event; tabs 0 and 3 report none.
            if (index == 1) {
                AnalyticsUtils.trackEvent(context, "1096");
            } else if (index == 2) {
                AnalyticsUtils.trackEvent(context, "1097");
            }
        });
        mViewPager.setAdapter(pagerAdapter);
        mViewPager.setCurrentItem(0);
        // The listener does not fire for the initial page, so the first tab is styled and scrolled
        // here directly.
        updateTabStyle(0);
    }

    private List<Fragment> createTabFragments() {
        // The order fixes the tab positions: 0 all works, 1 generated, 2 video covers, 3 general
        // videos; each page is given its type string as a filter.
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(MyWorksFragment.newInstance("ALL"));
        fragments.add(MyWorksFragment.newInstance("GENERATED"));
        fragments.add(MyWorksFragment.newInstance("VIDEO_COVER"));
        fragments.add(MyWorksFragment.newInstance("GENERAL_VIDEOS"));
        return fragments;
    }

    private void updateOpenVipBanner() {
        // When logged out the banner keeps its current visibility; only a logged-in account
        // decides between hidden for VIP and shown for non-VIP.
        if (AccountManager.getInstance().isLoggedIn()) {
            if (AccountManager.getInstance().isVip()) {
                ViewUtils.setVisibility(View.GONE, openVipBannerView);
            } else {
                ViewUtils.setVisibility(View.VISIBLE, openVipBannerView);
            }
        }
    }

    private void setupOpenVipBanner() {
        List<Integer> list = new ArrayList<>();
        String language = LanguageUtils.getLanguage();
        // Both arguments are the same literal, so this branch is the one that runs; inside it, the
        // device language picks the image pair, and any language other than zh, ko or ja falls
        // back to the English pair.
        if (TextUtils.equals("Android_CN", "Android_CN")) {
            if (TextUtils.equals(language, "zh")) {
                list.add(R.mipmap.ic_my_vip_banner_cn_1);
                list.add(R.mipmap.ic_my_vip_banner_cn_cn_2);
            } else if (TextUtils.equals(language, "ko")) {
                list.add(R.mipmap.ic_my_vip_banner_kr_1);
                list.add(R.mipmap.ic_my_vip_banner_cn_kr_2);
            } else if (TextUtils.equals(language, "ja")) {
                list.add(R.mipmap.ic_my_vip_banner_jp_1);
                list.add(R.mipmap.ic_my_vip_banner_cn_jp_2);
            } else {
                list.add(R.mipmap.ic_my_vip_banner_en_1);
                list.add(R.mipmap.ic_my_vip_banner_cn_en_2);
            }
        } else if (TextUtils.equals("Android_CN", "Android_JP")) {
            if (TextUtils.equals(language, "zh")) {
                list.add(R.mipmap.ic_my_vip_banner_cn_1);
                list.add(R.mipmap.ic_my_vip_banner_jp_cn_2);
            } else if (TextUtils.equals(language, "ko")) {
                list.add(R.mipmap.ic_my_vip_banner_kr_1);
                list.add(R.mipmap.ic_my_vip_banner_jp_kr_2);
            } else if (TextUtils.equals(language, "ja")) {
                list.add(R.mipmap.ic_my_vip_banner_jp_1);
                list.add(R.mipmap.ic_my_vip_banner_jp_jp_2);
            } else {
                list.add(R.mipmap.ic_my_vip_banner_en_1);
                list.add(R.mipmap.ic_my_vip_banner_jp_en_2);
            }
        } else {
            if (TextUtils.equals(language, "zh")) {
                list.add(R.mipmap.ic_my_vip_banner_cn_1);
                list.add(R.mipmap.ic_my_vip_banner_en_cn_2);
            } else if (TextUtils.equals(language, "ko")) {
                list.add(R.mipmap.ic_my_vip_banner_kr_1);
                list.add(R.mipmap.ic_my_vip_banner_en_kr_2);
            } else if (TextUtils.equals(language, "ja")) {
                list.add(R.mipmap.ic_my_vip_banner_jp_1);
                list.add(R.mipmap.ic_my_vip_banner_en_jp_2);
            } else {
                list.add(R.mipmap.ic_my_vip_banner_en_1);
                list.add(R.mipmap.ic_my_vip_banner_en_en_2);
            }
        }
        openVipBannerView.setData(list);
        // Tapping any banner page opens the VIP purchase screen, whatever its position.
        openVipBannerView.setOnBannerPageAdapterListener(new MyVipLocalBannerView.BannerPageAdapterListener() {
            @Override
            public void onBannerItemClick(View view, int position) {
                OpenVipActivity.open(context);
            }
        });
    }

    @OnClick({
            R.id.tv_manager_txt,
            R.id.ll_download_layout,
            R.id.ll_delete_layout,
            R.id.my_open_vip_linear,
    })
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.tv_manager_txt:
                // The manager toggle uses a 500 ms debounce; the other buttons use ClickUtil's
                // default interval.
                if (ClickUtil.isFastClickWithin(500)) {
                    return;
                }
                // The selection is cleared and the buttons greyed before the toggle, so entering
                // or leaving manager mode never keeps an old selection.
                SelectedWorksManager.getInstance().clear();
                updateManagerButtons();
                if (managerMode) {
                    exitManagerMode();
                } else {
                    enterManagerMode();
                }
                break;
            case R.id.ll_delete_layout:
                if (ClickUtil.isFastClick()) {
                    return;
                }

                // Delete needs a connection and at least one selected work; if either is missing
                // it returns without a dialog.
                if (!NetworkUtils.isConnected(context)) {
                    ToastUtil.showToast(getResources().getString(R.string.network_error));
                    return;
                }

                if (CollectionUtils.isEmpty(SelectedWorksManager.getInstance().getSelectedList())) {
                    return;
                }
                showDeleteConfirmDialog();
                break;
            case R.id.ll_download_layout:
                if (ClickUtil.isFastClick()) {
                    return;
                }

                if (!NetworkUtils.isConnected(context)) {
                    ToastUtil.showToast(getResources().getString(R.string.network_error));
                    return;
                }
                // Download checks only the connection here; an empty selection is caught later in
                // downloadSelectedImages after the permission grant.
                requestStoragePermission();
                break;
            case R.id.my_open_vip_linear:
                if (ClickUtil.isFastClick()) {
                    return;
                }
                AnalyticsUtils.trackEvent(context, "1027");
                OpenVipActivity.open(context);
                break;
        }
    }

    private void enterManagerMode() {
        managerMode = true;
        mManagerButton.setText(R.string.cancel_text);
        ViewUtils.setVisibility(View.VISIBLE, mManagerBottomLayout);
        // Child pages get the new mode through this event; the selection is left as the caller set
        // it.
        EventBus.getDefault().post(new WorksManagerEvent("works_manager_status", managerMode));
    }

    private void exitManagerMode() {
        managerMode = false;
        mManagerButton.setText(R.string.manager_txt);
        ViewUtils.setVisibility(View.GONE, mManagerBottomLayout);
        // Exiting always empties the shared selection, including after a delete, after a finished
        // download, or on becoming visible again.
        SelectedWorksManager.getInstance().clear();
        EventBus.getDefault().post(new WorksManagerEvent("works_manager_status", managerMode));
    }

    private void showDeleteConfirmDialog() {
        View contentView = LayoutInflater.from(context).inflate(R.layout.use_up_dialog_window_layout, null);
        TextView titleText = contentView.findViewById(R.id.tv_title);
        titleText.setText(R.string.delete_img_tip_title);
        TextView confirmBtn = contentView.findViewById(R.id.tv_next_txt);
        confirmBtn.setText(R.string.confirm_txt);
        TextView cancelBtn = contentView.findViewById(R.id.tv_cancel);
        cancelBtn.setText(R.string.dialog_tips_cancle);

        // Created with all three boolean options false; the dialog is shown at the end only if the
        // activity is still active.
        AlertDialog dialog = DialogUtils.createCenterDialog((Activity) context, contentView, false, false, false);
        View subscribeBtn = contentView.findViewById(R.id.subscribe_btn);
        View lookBtn = contentView.findViewById(R.id.look_btn);
        // The subscribe_btn view acts as the confirm action and starts the delete; look_btn
        // cancels and also leaves manager mode.
        subscribeBtn.setOnClickListener(view -> {
            DialogUtils.dismissAlertDialog(dialog);
            deleteSelectedImages();
        });
        lookBtn.setOnClickListener(view -> {
            DialogUtils.dismissAlertDialog(dialog);
            exitManagerMode();
        });
        DialogUtils.showDialogIfActive((Activity) context, dialog);
    }

    private void deleteSelectedImages() {
        List<SourceItemImages> selectedList = SelectedWorksManager.getInstance().getSelectedList();
        if (CollectionUtils.isEmpty(selectedList)) {
            return;
        }
        showLoadingDialog(getString(R.string.delete_ing_txt));
        // Ids are gathered in selection order; the loading dialog stays up until
        // requestDeleteImagesSuccess dismisses it.
        List<String> imageIds = new ArrayList<>();
        for (int i = 0; i < selectedList.size(); i++) {
            imageIds.add(selectedList.get(i).getImageid());
        }
        presenter.requestDeleteImages(imageIds);
    }

    private void requestStoragePermission() {
        // Requests the video permission set; onGranted goes straight to the download, while
        // onDenied swaps the explanation dialog for the authorization dialog that leads to
        // settings.
        PermissionUtils.permission(PermissionHelper.getVideoPermissions())
                .callback(new PermissionUtils.SimpleCallback() {
                    @Override
                    public void onGranted() {
                        DialogUtils.dismissAlertDialog(permissionDialog);
                        downloadSelectedImages();
                    }

                    @Override
                    public void onDenied() {
                        DialogUtils.dismissAlertDialog(permissionDialog);
                        showAuthorizationDialog();
                    }
                })
                .theme(new PermissionUtils.ThemeCallback() {

                    @Override
                    public void onActivityCreate(@NonNull Activity activity) {
                        // The explanation dialog is posted 300 ms after the permission helper
                        // activity is created and skipped if that activity is already finishing or
                        // destroyed; it is built on this fragment's context and dismissed in both
                        // callbacks.
                        MainHandler.getInstance().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (activity.isFinishing() || activity.isDestroyed()) {
                                    return;
                                }
                                permissionDialog = DialogUtils.createPermissionAlertDialog((Activity) context,
                                        getString(R.string.permission_store_title),
                                        getString(R.string.permission_store_desc)
                                );
                            }
                        }, 300);
                    }
                })
                .request();
    }

    private void downloadSelectedImages() {
        List<SourceItemImages> selectedList = SelectedWorksManager.getInstance().getSelectedList();
        if (CollectionUtils.isEmpty(selectedList)) {
            return;
        }
        // Reset at the start of each batch so an earlier batch's failure is not reported again.
        downloadFailed = false;
        showLoadingDialog(getString(R.string.downloading));
        for (int i = 0; i < selectedList.size(); i++) {
            SourceItemImages imageInfo = selectedList.get(i);
            // VIDEO_COVER items download the video from their video DTO's URL; every other type
            // downloads the image URL.
            if (TextUtils.equals(imageInfo.getImagetype(), "VIDEO_COVER")) {
                downloadVideo(imageInfo);
            } else {
                downloadImage(imageInfo);
            }
        }
    }

    private void downloadImage(final SourceItemImages imageInfo) {
        // Success and failure both route to onImageDownloaded, so every item leaves the selection
        // and the batch can finish even when some downloads fail.
        ImageDownloader.downloadImage(context, imageInfo.getImageurl(), new DownloadCallback() {
            @Override
            public void onDownloadFailed(File file) {
                LogUtils.d(TAG, "图片下载失败");
                downloadFailed = true;
                onImageDownloaded(imageInfo);
            }

            @Override
            public void onDownloadSuccess(File file) {
                LogUtils.d(TAG, "图片下载成功");
                onImageDownloaded(imageInfo);
            }
        });
    }

    // Each finished or failed download leaves the selection; the batch ends when none remain.
    private synchronized void onImageDownloaded(SourceItemImages imageInfo) {
        // synchronized keeps the remove and the emptiness check together when callbacks arrive on
        // several threads. Example: with three items selected and one failing, the third callback
        // empties the list, dismisses the loading dialog, shows the failure toast and exits
        // manager mode.
        SelectedWorksManager.getInstance().remove(imageInfo);
        List<SourceItemImages> selectedList = SelectedWorksManager.getInstance().getSelectedList();
        if (CollectionUtils.isEmpty(selectedList)) {
            dismissLoading();
            SelectedWorksManager.getInstance().clear();
            if (downloadFailed) {
                ToastUtil.showToast(getString(R.string.download_fail));
            } else {
                ToastUtil.showToast(getString(R.string.download_success));
            }
            exitManagerMode();
        }
    }

    private void downloadVideo(SourceItemImages imageInfo) {
        // The boolean argument is passed as true to VideoDownloader; its effect is defined there.
        VideoDownloader.downloadVideo(context, imageInfo.getVideoDto().getUrl(), true, new DownloadCallback() {
            @Override
            public void onDownloadFailed(File file) {
                LogUtils.d(TAG, "视频下载失败");
                downloadFailed = true;
                // Failed videos are also removed from the selection, as failed images are, so the
                // batch still ends.
                onImageDownloaded(imageInfo);

            }

            @Override
            public void onDownloadSuccess(File file) {
                LogUtils.d(TAG, "视频下载成功");
                onImageDownloaded(imageInfo);
            }
        });
    }

    private void updateTabStyle(int checkedIndex) {
        // Exactly one button is bold and all others are normal, so the style follows the checked
        // index even when called before the listener exists.
        for (int i = 0; i < mRadioGroup.getChildCount(); i++) {
            RadioButton radioButton = (RadioButton) mRadioGroup.getChildAt(i);
            if (i == checkedIndex) {
                radioButton.setTypeface(null, Typeface.BOLD);

                // Center the selected tab once the scroll view has been laid out.
                if (mHorizontalScrollView.getWidth() > 0) {
                    // Scrolls so the button's centre sits at the middle of the strip. Example:
                    // left 300, strip width 400, button width 100 gives 300 - 200 + 50 = 150; a
                    // negative result scrolls to the start.
                    int scrollX = radioButton.getLeft()
                            - (mHorizontalScrollView.getWidth() / 2)
                            + (radioButton.getMeasuredWidth() / 2);

                    mHorizontalScrollView.smoothScrollTo(scrollX, mHorizontalScrollView.getScrollY());
                }
            } else {
                radioButton.setTypeface(null, Typeface.NORMAL);
            }
        }
    }

    private void showAuthorizationDialog() {
        // The dialog is inflated once and reused, so the listeners are attached only on the first
        // denial.
        if (authorizationDialog == null) {
            View view = LayoutInflater.from(context).inflate(R.layout.dialog_grant_authorization, null);
            view.findViewById(R.id.tv_cancle).setOnClickListener(view1 -> onCancelAuthorizationClick(view1));
            view.findViewById(R.id.tv_confirm).setOnClickListener(view1 -> onConfirmAuthorizationClick(view1));
            authorizationDialog = DialogUtils.showCenterDialog((Activity) context, view);
        }
        DialogUtils.showDialogIfActive((Activity) context, authorizationDialog);
    }

    private void onConfirmAuthorizationClick(View view) {
        // Leaves the dialog open; onResume closes it and retries only if the permissions were
        // granted in settings.
        waitingForStoragePermission = true;
        PermissionSettingsUtils.openSettings(context);
    }

    private void onCancelAuthorizationClick(View view) {
        // Clearing the flag stops onResume from retrying the download later.
        waitingForStoragePermission = false;
        DialogUtils.dismissAlertDialog(authorizationDialog);
    }

    /**
     * Public so the selection's enabled or disabled look can be refreshed whenever the shared
     * selection changes; both actions use the same rule, empty or not.
     */
    public void updateManagerButtons() {
        if (CollectionUtils.isEmpty(SelectedWorksManager.getInstance().getSelectedList())) {
            mDownloadImg.setImageResource(R.mipmap.ic_works_manager_download_unable);
            mDownloadTxt.setTextColor(context.getColor(R.color.alpha_white_45));
            mDeleteImg.setImageResource(R.mipmap.ic_works_manager_delete_unable);
            mDeleteTxt.setTextColor(context.getColor(R.color.alpha_white_45));
        } else {
            mDownloadImg.setImageResource(R.mipmap.ic_works_manager_download);
            mDownloadTxt.setTextColor(context.getColor(R.color.white));
            mDeleteImg.setImageResource(R.mipmap.ic_works_manager_delete);
            mDeleteTxt.setTextColor(context.getColor(R.color.white));
        }
    }

    @Override
    public void requestDeleteImagesSuccess() {
        dismissLoading();
        // The delete event is posted while the selection still holds the deleted items;
        // exitManagerMode then clears it and posts the status change, and the refresh event comes
        // last.
        EventBus.getDefault().post(new WorksManagerEvent("works_manager_delete"));
        SelectedWorksManager.getInstance().clear();
        ToastUtil.showToast(getString(R.string.deleted_txt));
        exitManagerMode();
        // 刷新页面数据
        EventBus.getDefault().post(new WorksManagerEvent("works_manager_refresh_data"));
    }

    @Override
    public synchronized void setQueryArtWork(MyWorksResponse response) {
        if (response != null) {
            // Only the first page decides whether the manager button is shown; responses for later
            // pages leave it as it is, and a null response hides it.
            if (response.getPageIndex() == 0) {
                if (!CollectionUtils.isEmpty(response.getImages())) {
                    ViewUtils.setVisibility(View.VISIBLE, mManagerButton);
                } else {
                    ViewUtils.setVisibility(View.GONE, mManagerButton);
                }
            }
        } else {
            ViewUtils.setVisibility(View.GONE, mManagerButton);
        }
    }

    @Override
    public void setQueryGeneratingWork(MyWorksResponse response) {
        if (response != null) {
            int total = response.getTotal();
            // A refresh is posted only when a previous total exists and differs. Example: totals
            // 3, 3, 2 post one refresh at 2; a drop from 1 to 0 also posts, and then
            // stopGeneratingTimer resets the record to -1.
            if (lastGeneratingTotal >= 0 && lastGeneratingTotal != total) {
                EventBus.getDefault().post(new WorksManagerEvent("works_manager_refresh_data"));
            }
            lastGeneratingTotal = total;
            if (total > 0) {
                ViewUtils.setVisibility(View.VISIBLE, mGeneratingLayout);
                // The count inside the formatted tip is found by its first matching digits, and
                // that span is coloured green.
                String tip = String.format(getString(R.string.generating_img_count_tip), total);
                String totalStr = String.valueOf(total);
                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(tip);
                int index = tip.indexOf(totalStr);
                spannableStringBuilder.setSpan(new ForegroundColorSpan(context.getColor(R.color.common_btn_green)), index, index + totalStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                mGeneratingTxt.setText(spannableStringBuilder);
                // Starting is a no-op while the timer exists, so repeated non-zero responses keep
                // a single polling timer.
                startGeneratingTimer();
            } else {
                ViewUtils.setVisibility(View.GONE, mGeneratingLayout);
                stopGeneratingTimer();
            }
        } else {
            // A null response hides the banner but leaves any running timer and the recorded total
            // as they are.
            ViewUtils.setVisibility(View.GONE, mGeneratingLayout);
        }
    }

    private synchronized void startGeneratingTimer() {
        if (generatingTimer == null) {
            generatingTimer = new Timer();
            // The task runs on the Timer's own thread, first after 8 s and then every 8 s, until
            // the count reaches zero or the fragment is destroyed.
            generatingTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    presenter.queryGeneratingWork();
                }
            }, 8000, 8000);
        }
    }

    @Override
    public void updateUserInfo(UserInfo data) {
        // Only the banner depends on the fetched user info, through AccountManager's VIP state.
        updateOpenVipBanner();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ActivateVIPEvent event) {
        updateOpenVipBanner();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LoginEvent login) {
        ((RadioButton) mRadioGroup.getChildAt(0)).setChecked(true);
        onVisible();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LogoutEvent logout) {
        // Closes any loading dialog left open by a download or delete; updateOpenVipBanner makes
        // no change while logged out.
        dismissLoading();
        updateOpenVipBanner();
    }

}
