/*
 * Shows a swipeable gallery of generated images, opened with a bundle that carries a list index, a
 * total count, a page index and a GenerationResponse. The presenter holds the state shared between
 * callbacks: current image, current index, total and page index. Pager callbacks update that
 * state, and the click handlers read it. initData seeds the presenter, builds the adapter and
 * starts a model query whose result decides whether the create-model entry shows. It also checks
 * cached home banners for an invite activity, which decides between the invite bubble and the VIP
 * entry. Swiping near the end of loaded data requests further 20-item pages. Saving goes through a
 * storage-permission request with a fallback to the app settings page.
 */
package com.belriria.animix.cn.ui.custom;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.PermissionUtils;
import com.belriria.animix.cn.R;
import com.belriria.animix.cn.base.activity.BaseActivity;
import com.belriria.animix.cn.contract.WorkPreviewContract;
import com.belriria.animix.cn.model.bean.SourceItemImages;
import com.belriria.animix.cn.model.bean.SpareModel;
import com.belriria.animix.cn.model.bean.req.MyWorksModel;
import com.belriria.animix.cn.model.bean.req.ShareImgModel;
import com.belriria.animix.cn.model.bean.res.ActivityRuleModel;
import com.belriria.animix.cn.model.bean.res.BannerActivityResponse;
import com.belriria.animix.cn.model.bean.res.BannerActivitySub;
import com.belriria.animix.cn.model.bean.res.GenerationResponse;
import com.belriria.animix.cn.model.bean.res.MyWorksResponse;
import com.belriria.animix.cn.model.event.ActivateVIPEvent;
import com.belriria.animix.cn.model.event.UpdatePageEvent;
import com.belriria.animix.cn.model.prefs.PreferenceHelperImpl;
import com.belriria.animix.cn.ui.active.ActiveDoubleTemplateActivity;
import com.belriria.animix.cn.ui.active.ActiveSingleTemplateActivity;
import com.belriria.animix.cn.ui.active.InviteNewUsersActivity;
import com.belriria.animix.cn.ui.custom.adapter.NewWorkGalleryAdapter;
import com.belriria.animix.cn.ui.spare.CreateSpareActivity;
import com.belriria.animix.cn.ui.vip.OpenVipActivity;
import com.belriria.animix.cn.util.AnalyticsUtils;
import com.belriria.animix.cn.util.AppSettingsUtils;
import com.belriria.animix.cn.util.ClickUtils;
import com.belriria.animix.cn.util.CollectionUtils;
import com.belriria.animix.cn.util.DialogUtils;
import com.belriria.animix.cn.util.HandlerUtils;
import com.belriria.animix.cn.util.ImageSaver;
import com.belriria.animix.cn.util.LogUtils;
import com.belriria.animix.cn.util.PermissionHelper;
import com.belriria.animix.cn.util.ToastUtils;
import com.belriria.animix.cn.util.ViewUtils;
import com.belriria.animix.cn.widget.InfiniteCirclePageIndicator;
import com.belriria.animix.cn.widget.flow.CoverFlowLayoutManger;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import base.BaseView;

import user.UserManager;

import presenter.WorkPreviewPresenter;

/**
 * @description : 大图预览界面实现
 */
public class WorkPreviewActivity extends BaseActivity<WorkPreviewPresenter> implements WorkPreviewContract.View, CoverFlowLayoutManger.OnSelected, BaseView {


    @BindView(R.id.title)
    TextView title;//标题
    @BindView(R.id.index_text)
    TextView indexText;//索引
    @BindView(R.id.view_pager)
    ViewPager2 viewPager;//滑动ViewPager
    @BindView(R.id.indicator)
    InfiniteCirclePageIndicator indicator;//滑动指示

    @BindView(R.id.create_model_linear)
    RelativeLayout createModelLinear;
    @BindView(R.id.share_linear)
    LinearLayout shareLinear;

    @BindView(R.id.share_img)
    ImageView shareImg;

    @BindView(R.id.bubble_image)
    ImageView bubbleImg;
    @BindView(R.id.bubble_rel_layout)
    RelativeLayout bubbleLayout;

    @BindView(R.id.top_bubble_rel)
    RelativeLayout topBubbleLayout;

    @BindView(R.id.open_vip)
    LinearLayout openVipLinear;

    private NewWorkGalleryAdapter galleryAdapter;

    /**
     * Built lazily on the first denial and reused afterwards; onResume also dismisses it when the
     * user comes back from settings with the permission granted.
     */
    private AlertDialog permissionDialog;
    /**
     * Set only when the user is sent to app settings, so onResume re-requests the permission only
     * on return from that trip; cancelling clears it.
     */
    private boolean waitingForSettings;
    /**
     * Explanatory message dialog shown while the permission request screen is up; it is dismissed
     * on grant, on denial and in onDestroy.
     */
    private Dialog progressDialog2;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_work_preview;
    }

    @Override
    protected WorkPreviewPresenter createPresenter() {
        return new WorkPreviewPresenter();
    }

    /**
     * ImageSaver.saveImage is given this activity as its listener, so this callback and
     * onSaveFailure close the progress that downloadImage opened.
     */
    @Override
    public void onSaveSuccess(File file) {
        //保存成功提示
        dismissProgress();
        ToastUtils.show(getString(R.string.save_success));
    }

    @Override
    public void onSaveFailure(File file) {

        dismissProgress();
        ToastUtils.show(getString(R.string.save_fail));
    }


    @Override
    protected void initData() {
        //设置标题
        title.setText(getString(R.string.generation_result));
        Bundle bundle = getIntent().getExtras();
        // Without extras there is nothing to show, so the screen closes before any presenter or
        // view setup.
        if (bundle == null) {
            finish();
            return;
        }
        //查询模型列表 然后过滤角色列表判断是否显示发放布局
        presenter.queryModel();
        // Bundle.getInt returns 0 for a missing key, so absent values fall back to the first item
        // and page 0.
        int listIndex = bundle.getInt("list_index");
        int total = bundle.getInt("total");
        int pageIndex = bundle.getInt("page_index");
        //总数
        presenter.setTotal(total);
        // Page and index must reach the presenter before showImages, which reads the current index
        // to choose the first image, while the page index later drives pagination.
        presenter.setPageIndex(pageIndex);
        //拿到当前选择的索引 然后找到对应的Image 列表拿到对应的那个数据
        presenter.setCurrentIndex(listIndex);
        //获取原始数据
        GenerationResponse responseSource = (GenerationResponse) bundle.getSerializable("model");
        // Returning here skips the gallery, the bubble positioning and the invite-banner check;
        // the toast is the only feedback.
        if (responseSource == null) {
            ToastUtils.show(getResources().getString(R.string.middle_error_str));
            return;
        }
        List<SourceItemImages> imagesList = responseSource.getGeneratedImages();
        // The indicator is sized from the overall total, not from the number of images loaded so
        // far.
        int size = total;
        indicator.init(size, 5, listIndex);
        showImages(imagesList);

        // The share icon's position and width are known only after layout; the listener removes
        // itself on its first call so the bubble is placed once.
        shareImg.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                shareImg.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // Get the coordinates of shareImg
                int[] location = new int[2];
                shareImg.getLocationInWindow(location);

                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT
                );
                // getWidth()/2 is integer division before conversion to float; with shareImg at x
                // 300 and width 80, itemX is 260, centring the bubble's left edge on the icon's
                // left half-width.
                float itemWidth = shareImg.getWidth()/2;
                float itemX = location[0]-itemWidth;

                params.leftMargin = (int) (itemX);
                params.addRule(RelativeLayout.BELOW, topBubbleLayout.getId()); // Place bubbleImg below topBubbleLayout
                // The negative margin pulls the bubble up by 2 px so it touches the bottom of
                // topBubbleLayout.
                params.topMargin = (int) -(2);

                // Apply the layout parameters to bubbleImg
                bubbleImg.setLayoutParams(params);
            }
        });

        //拿到对应的索引的数据判断 是不是自己需要的几个  再进行拼接对应的时间枚举
        List<BannerActivityResponse> bannerList = PreferenceHelperImpl.getPreferenceHelperImpl().getHomeBanner();
        // The result is the first cached banner whose type is INVITE, or null.
        BannerActivityResponse inviteActivityResponse = findInviteBanner(bannerList);
        //判断有没有返回数据  在主页 点击之后 开始判断数据  如果数据是空的就不请求
        if (inviteActivityResponse == null) {
            ViewUtils.setVisibility(View.GONE, bubbleLayout);
            updateVipVisibility();
        } else {
            presenter.prepareInviteActivity();
            //发起请求邀请中心数据
            presenter.loadInviteActivity(inviteActivityResponse.getActivityId());
        }
    }

    @Override
    protected void onDestroy() {

        // The permission explanation dialog is closed before super.onDestroy so it does not
        // outlive this window.
        DialogUtils.dismissDialog(progressDialog2);
        super.onDestroy();
    }

    /**
     * Cover-flow selection callback; the modulo maps any position back into the loaded list, e.g.
     * position 23 with 20 items gives index 3.
     */
    @Override
    public void onItemSelected(int itemPosition) {
        //滑动页面选中的回调
        List<SourceItemImages> itemsInfo = galleryAdapter.getItems();
        if (itemsInfo != null) {
            int size = itemsInfo.size();
            int index = itemPosition % size;//取余
            SourceItemImages sourceItemImage = itemsInfo.get(index);

            //拿到Image数据
            presenter.setCurrentImage(sourceItemImage);
            //当前的下标
            presenter.setCurrentIndex(index);
        }
    }


    /**
     * Delivered on the main thread; it repeats the banner check from initData so the bubble and
     * VIP entry are refreshed after a VIP activation event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ActivateVIPEvent activateVIPEvent) {
        //拿到对应的索引的数据判断 是不是自己需要的几个  再进行拼接对应的时间枚举
        List<BannerActivityResponse> bannerList = PreferenceHelperImpl.getPreferenceHelperImpl().getHomeBanner();
        BannerActivityResponse inviteActivityResponse = findInviteBanner(bannerList);
        //判断有没有返回数据  在主页 点击之后 开始判断数据  如果数据是空的就不请求
        if (inviteActivityResponse == null) {
            ViewUtils.setVisibility(View.GONE, bubbleLayout);
            updateVipVisibility();
        } else {
            presenter.prepareInviteActivity();
            //发起请求邀请中心数据
            presenter.loadInviteActivity(inviteActivityResponse.getActivityId());
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 100 is handled here; success needs exactly one granted result, and
        // anything else, including an empty array, opens the settings dialog.
        if (requestCode == 100) {
            if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                downloadImage();
            } else {
                showPermissionDialog();
            }
        }
    }

    @Override
    public void onResume() {
        //从设置页返回且已授权时重新请求
        if (waitingForSettings && PermissionHelper.hasStoragePermissions()) {
            waitingForSettings = false;
            DialogUtils.dismissAlertDialog(permissionDialog);
            requestStoragePermission();
        }
        super.onResume();
    }

    @OnClick({R.id.close, R.id.vip_btn, R.id.open_vip, R.id.create_model_linear, R.id.bubble_rel_layout, R.id.edit_btn, R.id.my_portfolio, R.id.permission_btn, R.id.share_linear})
    public void onViewClick(View view) {
        // Every case except close is additionally guarded by ClickUtils.isFastClick, on top of the
        // debouncing listener installed by the view binding.
        switch (view.getId()) {
            case R.id.open_vip:
            case R.id.vip_btn: {

                if (ClickUtils.isFastClick()) {
                    return;
                }
                OpenVipActivity.start(this);//开始打开页面
                AnalyticsUtils.onEvent(activity, "1010");

            }
            break;
            case R.id.close: {
                finish();
            }
            break;
            case R.id.create_model_linear: {

                if (ClickUtils.isFastClick()) {
                    return;
                }
                // The event is posted before CreateSpareActivity starts and this screen finishes;
                // subscribers can tell it apart by its tag.
                UpdatePageEvent updatePageEvent = new UpdatePageEvent();
                updatePageEvent.setTag("event_spare_tag");
                EventBus.getDefault().post(updatePageEvent);
                CreateSpareActivity.start(WorkPreviewActivity.this);
                finish();
            }
            break;

            case R.id.bubble_rel_layout: {
                if (ClickUtils.isFastClick()) {
                    return;
                }
                //跳转邀请新用户界面
                InviteNewUsersActivity.start(this, new Bundle());
                AnalyticsUtils.onEvent(activity, "1062");

            }
            break;
            case R.id.permission_btn: {

                if (ClickUtils.isFastClick()) {
                    return;
                }
                requestStoragePermission();

            }
            break;
            case R.id.edit_btn: {
                if (ClickUtils.isFastClick()) {
                    return;
                }
                Bundle bundle = new Bundle();
                SourceItemImages currentImg = presenter.getCurrentImage();//拿到当前的对象
                if (currentImg == null) {
                    LogUtils.debug("TAG", "image object is null ");
                    return;
                }
                //统计
                AnalyticsUtils.onEvent(activity, "1050");
                if (currentImg.getStatus().equals("GENERATING")) {
                    ToastUtils.show(getString(R.string.image_generating_agin));
                    return;
                }
                //获取那些数据
                String templateId = currentImg.getTemplateid();
                String groupType = currentImg.getGrouptype();
                // An empty template id means free-form generation, so the prompt and style are
                // passed on. Otherwise the template screen is chosen by group type. Any other
                // group type starts nothing, but the preview still finishes below.
                if (TextUtils.isEmpty(templateId)) {//参数不存在 则走非模板控制
                    String prompts = currentImg.getRawprompts();
                    String styleId = currentImg.getStyleid();
                    bundle.putString("prompt", prompts);
                    bundle.putString("styleId", styleId);
                    CustomGenerateActivity.launch(this, bundle);
                } else {
                    //拿到结构数据 判断
                    bundle.putString("templateid", templateId);
                    if ("SINGLE_PERSON".equals(groupType)) {
                        //单人模板
                        ActiveSingleTemplateActivity.start(this, bundle);
                    } else if ("TWO_PERSONS".equals(groupType)) {
                        //双人模板
                        ActiveDoubleTemplateActivity.start(this, bundle);
                    }
                }
                // Reached on every path that passes the null and generating checks, so this
                // preview closes once an edit screen is launched.
                finish();
            }
            break;
            case R.id.my_portfolio: {
                if (ClickUtils.isFastClick()) {
                    return;
                }
                MyPortfolioActivity.start(this, new Bundle());
                AnalyticsUtils.onEvent(activity, "1049");
                finish();
            }
            break;
            case R.id.share_linear: {
                if (ClickUtils.isFastClick()) {
                    return;
                }
                //拿到当前图片 然后展示进度对话框 发送请求获取分享图片地址
                shareCurrentImage();
            }
            break;
            default:
                break;

        }
    }

    /**
     * The VIP entry is visible only when a profile exists and the user is not VIP; with no
     * UserManager instance, the visibility is left as it is.
     */
    private void updateVipVisibility() {

        UserManager userManager = UserManager.getInstance();
        if (userManager == null){
            return;
        }
        if (userManager.getUserProfile() != null) {
            //是会员
            if (userManager.isVip()) {
                ViewUtils.setVisibility(View.GONE, openVipLinear);
            } else {
                //不是会员
                ViewUtils.setVisibility(View.VISIBLE, openVipLinear);
            }
        } else {
            //userprofile为空 则不显示
            ViewUtils.setVisibility(View.GONE, openVipLinear);
        }
    }

    @Override
    public void setQueryArtWork(MyWorksResponse myWorksResponse) {
        // Closes the progress opened by loadPage and appends the new page, leaving the positions
        // of already loaded items unchanged.
        dismissProgress();
        List<SourceItemImages> list = myWorksResponse.getImages();
        galleryAdapter.appendItems(list);
    }

    @Override
    public void setQueryResult(List<SpareModel> spareModels) {

        //在这里判断模型可用性
        List<SpareModel> spareModelList = filterCharacterSpares(spareModels);
        int size = spareModelList.size();
        if (size >= 1) {
            ViewUtils.setVisibility(View.GONE, createModelLinear);
        } else {
            ViewUtils.setVisibility(View.VISIBLE, createModelLinear);
        }
    }

    @Override
    public void shareImage(String url, ShareImgModel shareImgModel) {
        // An empty URL is treated as a failed share request: the progress closes and a toast
        // replaces navigation.
        if (TextUtils.isEmpty(url)) {
            dismissProgress();
            ToastUtils.show(getString(R.string.request_failure_tip));
            return;
        }
        //跳转分享界面
        dismissProgress();
        Bundle bundle = new Bundle();
        bundle.putString("img_url", url);
        bundle.putString("imageId", shareImgModel.getImageId());

        //跳转
        ShareImageActivity.start(this, bundle);
    }

    @Override
    public void showInviteActivityStatus(BannerActivityResponse bannerActivityResponse) {
        //拿到这些信息判断需要显示不需要显示


        if (bannerActivityResponse == null) {
            ViewUtils.setVisibility(View.GONE, bubbleLayout);
            updateVipVisibility();
        } else {

            List<BannerActivitySub> bannerActivitySubs = bannerActivityResponse.getSubList();
            if (CollectionUtils.isEmpty(bannerActivitySubs) || bannerActivitySubs.size() == 0) {
                ViewUtils.setVisibility(View.GONE, bubbleLayout);
                updateVipVisibility();
                return;
            }
            BannerActivitySub bannerActivitySub = bannerActivitySubs.get(0);
            ActivityRuleModel rule = bannerActivitySub.getSubRule();
            ActivityRuleModel userData = bannerActivitySub.getUserData();
            int limitCount = rule.getPullNewUserCount();
            int pullNewUserCount = userData.getPullNewUserCount();

            try {
                if (limitCount <= pullNewUserCount) {
                    ViewUtils.setVisibility(View.GONE, bubbleLayout);
                    updateVipVisibility();
                } else {
                    ViewUtils.setVisibility(View.VISIBLE, bubbleLayout);
                    ViewUtils.setVisibility(View.GONE, openVipLinear);

                }
            } catch (Exception e) {
                ViewUtils.setVisibility(View.GONE, bubbleLayout);
                updateVipVisibility();
            }
        }
    }

    //展示图片
    private void showImages(List<SourceItemImages> imagesList) {

        // A null list leaves galleryAdapter unset and the presenter's current image untouched.
        if (imagesList == null) {
            return;
        }
        galleryAdapter = new NewWorkGalleryAdapter(this);
        galleryAdapter.setItems(imagesList);
        // The index comes from the bundle's list_index and must fall inside the list carried in
        // the model.
        int currentIndex = presenter.getCurrentIndex();//获取当前打开 图片的下标 然后拿到下标对应的数据
        SourceItemImages sourceItemImages = imagesList.get(currentIndex);//拿到当前数据 然后保存引用
        presenter.setCurrentImage(sourceItemImages);

        viewPager.setAdapter(galleryAdapter);
        viewPager.setCurrentItem(currentIndex, true);
        int total = presenter.getTotal();//总数量 用于显示下标
        // Display is 1-based against the overall total, e.g. index 0 of 45 works shows "1/45".
        indexText.setText(String.format("%d/%d", currentIndex + 1, total));

        //viewpager选中回调
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {


                //拿到对应的数据
                List<SourceItemImages> sourceItemImagesList = galleryAdapter.getItems();
                int total = presenter.getTotal();
                //定位数字顺位
                indexText.setText(String.format("%d/%d", position + 1, total));
                indicator.setCurrentPosition(position);
                //拿到当前的Item数据
                if (sourceItemImagesList != null) {

                    int index = position % sourceItemImagesList.size();
                    SourceItemImages sourceItemImage = sourceItemImagesList.get(index);
                    //拿到Image数据
                    presenter.setCurrentImage(sourceItemImage);
                    //当前的下标
                    presenter.setCurrentIndex(index);
                }
                // Paging is attempted only when the total exceeds one page of 20.
                if (total > 20) {

                    //接近已加载数据末尾时 请求下一页数据
                    boolean loadData = shouldLoadMore(position);
                    if (loadData) {
                        LogUtils.debug("TAG", "-------loadData--->"+loadData);
                        //当前页码
                        int x = presenter.getPageIndex();
                        // loadPage also stores the new page index in the presenter, which moves
                        // the next load threshold 20 positions further.
                        loadPage(x + 1);
                    }
                }
            }
        });

    }

    /**
     * 判断滑动到的位置是否需要加载下一页
     *
     * @param position 当前位置
     * @return 是否加载下一页
     */
    private boolean shouldLoadMore(int position) {

        // The next page is requested once position reaches (page + 1) * 20 - 5, provided at least
        // 5 positions remain before total. With page 0 and total 45, position 15 triggers page 1
        // and position 35 triggers page 2. At position 41, 41 + 5 > 45, so no request is made.
        int total = presenter.getTotal();
        int threshold = 5;//阈值

        int x = presenter.getPageIndex();//当前页码

        boolean finish = position + threshold <= total;
        if (finish) {
            x = x + 1;
            LogUtils.debug("TAG", "-----index-->" + x);
            int i = x * 20 - threshold;//触发加载的下标
            boolean en = i <= position;

            return en;
        }

        return false;
    }

    //加载指定页
    private void loadPage(int s) {
        // The page index is saved in the presenter before the request so later swipes compare
        // against the new page. The progress shown here is closed in setQueryArtWork.
        MyWorksModel myWorksModel = new MyWorksModel();
        presenter.setPageIndex(s);
        myWorksModel.setPageIndex(s);
        myWorksModel.setPageSize(20);
        // Only enabled and still-generating works are requested, 20 per page, matching the 20 used
        // in shouldLoadMore.
        myWorksModel.setStatus(new String[]{"ENABLED", "GENERATING"});
        LogUtils.debug("TAG", "------request--->" + new Gson().s(myWorksModel));
        presenter.queryArtWork(this, myWorksModel);
        showProgress(null);
    }

    /**
     * 保存当前图片
     */
    private void downloadImage() {
        // Does nothing before the adapter exists. When no current image is set, it falls back to
        // the item at the presenter's current index.
        List<SourceItemImages> sourceItemImages = galleryAdapter.getItems();
        if (sourceItemImages != null) {
            //拿到当前的Image环境
            SourceItemImages images = presenter.getCurrentImage();
            if (images == null) {
                int index = presenter.getCurrentIndex();
                images = sourceItemImages.get(index);
            }
            //展示进度条
            showProgress(null);
            ImageSaver.saveImage(this, images.getImageurl(), this);
            //统计
            AnalyticsUtils.onImageEvent(activity, images.getImageid(), "1016");
        }
    }

    // 请求存储权限
    private void requestStoragePermission() {

        // PermissionUtils opens its own request activity. The theme callback fires when that
        // activity is created and, after 300 ms, shows the explanation dialog on this activity
        // unless the request activity is already finishing or destroyed.
        PermissionUtils.permission(PermissionHelper.getStoragePermissions()).callback(new PermissionUtils.SimpleCallback() {
            @Override
            public void onGranted() {
                DialogUtils.dismissDialog(progressDialog2);
                downloadImage();

            }

            @Override
            public void onDenied() {
                DialogUtils.dismissDialog(progressDialog2);
                showPermissionDialog();
            }
        }).theme(new PermissionUtils.ThemeCallback() {
            @Override
            public void onActivityCreate(@NonNull Activity activity) {

                HandlerUtils.getInstance().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (activity.isFinishing() || activity.isDestroyed()) {
                            return;
                        }
                        progressDialog2 = DialogUtils.createMessageDialog(WorkPreviewActivity.this.activity, getString(R.string.permission_authorization), getString(R.string.save_authorization_tip));
                    }
                }, 300);


            }
        }).request();
    }


    //显示权限请求对话框
    private void showPermissionDialog() {

        // The dialog and its button listeners are created once and reshown on later denials.
        if (permissionDialog == null) {
            View contentView = LayoutInflater.from(activity).inflate(R.layout.layout_phone_permission, null);
            contentView.findViewById(R.id.negative_btn).setOnClickListener(this::onPermissionCancel);
            contentView.findViewById(R.id.positive_btn).setOnClickListener(this::onPermissionConfirm);
            permissionDialog = DialogUtils.createSimpleDialog(activity, contentView);
        }
        DialogUtils.showAlertDialog(activity, permissionDialog);
    }

    //取消权限
    private void onPermissionCancel(View view) {
        // Clearing the flag keeps onResume from re-requesting after the user declined to visit
        // settings.
        waitingForSettings = false;
        DialogUtils.dismissAlertDialog(permissionDialog);
    }


    //前往设置授权
    private void onPermissionConfirm(View view) {
        // The dialog stays open so onResume can dismiss it once the user returns with access
        // granted.
        waitingForSettings = true;
        AppSettingsUtils.openAppSettings(activity);


    }

    /**
     * 获取邀请新人的活动邀请函
     */
    private BannerActivityResponse findInviteBanner(List<BannerActivityResponse> datas) {
        // A null or empty list yields null; otherwise the first INVITE entry wins and later ones
        // are ignored.
        boolean f = CollectionUtils.isEmpty(datas);


        if (f) {
            return null;
        }
        BannerActivityResponse bannerActivityResponse = null;
        for (int i = 0; i < datas.size(); i++) {
            BannerActivityResponse item = datas.get(i);
            if ("INVITE".equals(item.getActivityType())) {
                bannerActivityResponse = item;
                break;
            }
        }
        return bannerActivityResponse;
    }

    //筛选用户角色模型
    private List<SpareModel> filterCharacterSpares(List<SpareModel> datas) {
        // Keeps only USER_CHARACTER models, in their original order; the input list itself is left
        // unchanged.
        List<SpareModel> models = new ArrayList<>();
        for (int i = 0; i < datas.size(); i++) {
            SpareModel spareModel = datas.get(i);
            if (spareModel.getModel().getModeltype().equals("USER_CHARACTER")) {
                models.add(spareModel);
            }
        }
        return models;
    }

    //开始处理分享的事宜
    private void shareCurrentImage() {
        //拿到当前图片 然后展示进度对话框 发送请求获取分享图片地址
        SourceItemImages currentImg = presenter.getCurrentImage();//拿到当前的对象
        // Without a current image nothing is sent and no progress is shown. Otherwise the progress
        // stays up until shareImage is called back.
        if (currentImg == null) {
            LogUtils.debug("TAG", "image object is null ");
            return;
        }
        String imageId = currentImg.getImageid();
        //展示动画
        showProgress(null);
        ShareImgModel shareImgModel = new ShareImgModel();
        shareImgModel.setImageId(currentImg.getImageid());
        shareImgModel.setClientType("ANDROID");
        presenter.shareImage(shareImgModel);
        AnalyticsUtils.onImageEvent(activity, imageId, "1012");
    }

    /**
     * The bundle should carry list_index, total, page_index and a serializable GenerationResponse
     * under "model"; without extras, initData closes the screen.
     */
    public static void launch(Context context, Bundle bundle) {

        Intent intent = new Intent();
        intent.setClass(context, WorkPreviewActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }
}
