/*
 * Drives the top panel of the home screen. initViews sizes and positions views, applies a
 * language-dependent label layout, then reads the stored models and banners from the presenter and
 * renders them. updateModelStatus picks which one of four model panels is shown, using the first
 * non-READY status from resolveStatus and the user-character models from filterUserModels, and
 * loads head images into the visible panel. updateBanner switches between the banner carousel and
 * a default background. Panel taps open other screens or retry generation through onClick, and
 * banner taps arrive through onBannerItemClick.
 */
package com.belriria.animix.cn.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.belriria.animix.cn.R;
import com.belriria.animix.cn.base.fragment.BaseFragment;
import com.belriria.animix.cn.constants.Url;
import com.belriria.animix.cn.contract.MainTopContract;
import com.belriria.animix.cn.model.bean.SpareModel;
import com.belriria.animix.cn.model.bean.res.BannerActivityResponse;
import com.belriria.animix.cn.ui.active.ActiveTemplateActivity;
import com.belriria.animix.cn.ui.active.InviteNewUsersActivity;
import com.belriria.animix.cn.ui.custom.CustomGenerateActivity;
import com.belriria.animix.cn.ui.custom.MyPortfolioActivity;
import com.belriria.animix.cn.ui.setting.SettingActivity;
import com.belriria.animix.cn.ui.spare.CreateSpareActivity;
import com.belriria.animix.cn.ui.sparemanager.SpareManagerActivity;
import com.belriria.animix.cn.ui.web.WebActivity;
import com.belriria.animix.cn.util.AnalyticsUtils;
import com.belriria.animix.cn.util.CollectionUtils;
import com.belriria.animix.cn.util.ScreenUtils;
import com.belriria.animix.cn.util.ArrayUtils;
import com.belriria.animix.cn.util.DensityUtils;
import com.belriria.animix.cn.util.ClickUtils;
import com.belriria.animix.cn.util.ViewUtils;
import com.belriria.animix.cn.util.ImageLoader;
import com.belriria.animix.cn.util.LanguageUtils;
import com.belriria.animix.cn.widget.banner.HomeBannerView;

import java.util.ArrayList;
import java.util.List;

import manager.LocalDataManager;
import manager.UserManager;

import presenter.MainTopPresenter;

public class MainTopFragment extends BaseFragment<MainTopPresenter> implements
		MainTopContract.View , HomeBannerView.HomeBannerPageAdapterListener {

	private static final String TAG = MainTopFragment.class.getSimpleName();

	/**
	 * Returns a new instance with an empty argument bundle; nothing in this class reads the
	 * arguments.
	 */
	public static Fragment newInstance() {
		Fragment fragment = new MainTopFragment();
		Bundle bundle = new Bundle();
		fragment.setArguments(bundle);
		return fragment;
	}
	/**
	 * These fields are assigned by Butter Knife view binding from the id in each annotation, so
	 * they are null until binding has run.
	 */
	@BindView(R.id.ivManagerVipTip)
	public ImageView mManagerVipTipImg;
	@BindView(R.id.ivDefaultBkg)
	public ImageView mDefaultBkgImg;
	@BindView(R.id.ivDefaultLogo)
	public ImageView mDefaultLogo;
	@BindView(R.id.tvClone)
	public TextView mCloneTxt;
	@BindView(R.id.tvGenerateImg)
	public TextView mGenerateImgTxt;
	@BindView(R.id.tvModelManager)
	public TextView mModelManagerTxt;
	@BindView(R.id.tvMyZuopin)
	public TextView mMyZuopinTxt;
	@BindView(R.id.tvUseStrategy)
	public TextView mUseStrategyTxt;
	@BindView(R.id.imgModelManager1)
	public ImageView mModelManagerImg1;
	@BindView(R.id.imgModelManager2)
	public ImageView mModelManagerImg2;
	@BindView(R.id.imgModelManager3)
	public ImageView mModelManagerImg3;
	@BindView(R.id.tvGeneratingTip)
	public TextView mGeneratingTxt;
	@BindView(R.id.imgGenerateFailHead)
	public ImageView mGenerateFailHeadImg;
	@BindView(R.id.tvGenerateFailTip)
	public TextView mGenerateFailTxt;
	@BindView(R.id.rlNoModelMain)
	public RelativeLayout mNoModelMainLayout;
	@BindView(R.id.rlModelGenerate)
	public RelativeLayout mModelGeneratingMainLayout;
	@BindView(R.id.rlModelGenerateFailMain)
	public RelativeLayout mModelGenerateFailMainLayout;
	@BindView(R.id.rlModelManager3)
	public RelativeLayout mModelManagerLayout3;
	@BindView(R.id.rlModelManager)
	public RelativeLayout mModelManagerLayoutMainLayout;
	@BindView(R.id.rlTop)
	public RelativeLayout mTopLayout;
	@BindView(R.id.homeBanner)
	public HomeBannerView mHomeBannerView;


	@Override
	protected int getLayoutId() {
		return R.layout.fragment_top_fragment;
	}

	@Override
	protected void initViews() {
		// Stretches the top container to fill its parent, overriding whatever height the layout
		// file gives it.
		mTopLayout.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
		// Waits for a layout pass so the tip image has a measured width before it is positioned.
		mManagerVipTipImg.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				// Removed straight away so the positioning runs once. If the image still has width
				// 0 at that point, for example while it is GONE, its margin keeps the value from
				// the layout.
				mManagerVipTipImg.getViewTreeObserver().removeOnGlobalLayoutListener(this);
				if(mManagerVipTipImg.getWidth() > 0){
					// Puts the tip's right edge at 56% of (screen width minus 43dp), then shifts
					// it 16dp right. Example: a 1080px screen at density 3 gives (1080 - 129) *
					// 0.56 = 532.56; with a 90px-wide tip the left margin is (int)442.56 + 48 =
					// 490px.
					float itemWith = (ScreenUtils.getScreenWidth(context) - DensityUtils.dp2px(context, 43f)) * 0.56f;
					RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mManagerVipTipImg.getLayoutParams();
					layoutParams.leftMargin = (int)(itemWith - mManagerVipTipImg.getWidth()) + DensityUtils.dp2px(context, 16f);
					mManagerVipTipImg.requestLayout();
				}
			}
		});

		mHomeBannerView.setOnBannerPageAdapterListener(this);
		// Chinese gets vertically centred labels and larger text sizes. Any other language anchors
		// the three main labels to the bottom or top edge with small margins and uses smaller
		// sizes.
		if(TextUtils.equals(LanguageUtils.getLanguage(), "zh")){
			((RelativeLayout.LayoutParams) mCloneTxt.getLayoutParams()).addRule(RelativeLayout.CENTER_VERTICAL);
			((RelativeLayout.LayoutParams) mGenerateImgTxt.getLayoutParams()).addRule(RelativeLayout.CENTER_VERTICAL);
			((RelativeLayout.LayoutParams) mModelManagerTxt.getLayoutParams()).addRule(RelativeLayout.CENTER_VERTICAL);
			ArrayUtils.setTextSizeAll(5.8f, mCloneTxt, mGenerateImgTxt, mModelManagerTxt);
			ArrayUtils.setTextSize(2.5f, mUseStrategyTxt);
			ArrayUtils.setTextSize(3f, mMyZuopinTxt);
			ArrayUtils.setTextSizeAll(4.5f, mGeneratingTxt, mGenerateFailTxt);
		}else{
			((RelativeLayout.LayoutParams) mCloneTxt.getLayoutParams()).addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			((RelativeLayout.LayoutParams) mGenerateImgTxt.getLayoutParams()).addRule(RelativeLayout.ALIGN_PARENT_TOP);
			((RelativeLayout.LayoutParams) mModelManagerTxt.getLayoutParams()).addRule(RelativeLayout.ALIGN_PARENT_TOP);
			((RelativeLayout.LayoutParams) mCloneTxt.getLayoutParams()).bottomMargin = DensityUtils.dp2px(context, 5f);
			((RelativeLayout.LayoutParams) mGenerateImgTxt.getLayoutParams()).topMargin = DensityUtils.dp2px(context, 7f);
			((RelativeLayout.LayoutParams) mModelManagerTxt.getLayoutParams()).topMargin = DensityUtils.dp2px(context, 7f);
			ArrayUtils.setTextSizeAll(4f, mCloneTxt, mGenerateImgTxt, mModelManagerTxt);
			ArrayUtils.setTextSize(2.5f, mUseStrategyTxt);
			ArrayUtils.setTextSize(3f, mMyZuopinTxt);
			ArrayUtils.setTextSizeAll(3f, mGeneratingTxt, mGenerateFailTxt);
		}

		// The same models list is passed to both calls, so the status and the chosen panel come
		// from one snapshot.
		List<SpareModel> localSpareModels = presenter.getSpareModels();
		String status = resolveStatus(localSpareModels);
		updateModelStatus(localSpareModels, status);

		List<BannerActivityResponse> bannerList = presenter.getHomeBanner();
		updateBanner(bannerList);
	}

	@Override
	protected MainTopPresenter createPresenter() {
		return new MainTopPresenter();
	}

	@Override
	protected void loadData() {

	}

	/**
	 * Returns the first status in list order that is not READY, or READY when the list is empty or
	 * every model is READY. Example: statuses READY, GENERATING, FAILED give GENERATING. A null
	 * status does not equal READY, so it is returned as null, and updateModelStatus then treats it
	 * like READY.
	 */
	private String resolveStatus(List<SpareModel> models) {
		if(CollectionUtils.isEmpty(models)){
			return "READY";
		}
		for(SpareModel localSpareModel : models){
			String status = localSpareModel.getModel().getStatus();
			if(!TextUtils.equals(status, "READY")){
				return status;
			}
		}
		return "READY";
	}

	/**
	 * Keeps the models whose type is USER_CHARACTER, in their original order. It iterates models
	 * directly and is called only after updateModelStatus has ruled out an empty list.
	 */
	private List<SpareModel> filterUserModels(List<SpareModel> models){
		List<SpareModel> modelList = new ArrayList<>();
		for(SpareModel localSpareModel : models){
			if(TextUtils.equals("USER_CHARACTER", localSpareModel.getModel().getModeltype())){
				modelList.add(localSpareModel);
			}
		}
		return modelList;
	}

	/**
	 * Every id in the annotation has a case below; an id added to the list without a case would
	 * fall to default and be ignored.
	 */
	@OnClick({R.id.ivSetting, R.id.tvVipSubscribe, R.id.rlNoModelMain, R.id.rlUseStrategy, R.id.rlMyZuopin, R.id.tvRetryGenerate, R.id.rlModelGenerate, R.id.rlModelManager})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.tvVipSubscribe:
				CustomGenerateActivity.launch(context, new Bundle());
				AnalyticsUtils.onEvent(context, "1007");
				break;
			case R.id.rlNoModelMain:
				AnalyticsUtils.onEvent(context, "1004");
				CreateSpareActivity.start(context);
				break;
			case R.id.ivSetting:
				SettingActivity.start(context);
				break;
			case R.id.rlMyZuopin:
				MyPortfolioActivity.start(context, new Bundle());
				break;
			case R.id.rlUseStrategy:
				WebActivity.start(context, Url.getWebUseStrategy(), "");
				AnalyticsUtils.onEvent(context, "1042");
				break;
			case R.id.rlModelGenerate:
				SpareManagerActivity.start(context);
				break;
			case R.id.tvRetryGenerate:
				// Shows the generating panel before asking LocalDataManager to retry, so the panel
				// changes at once instead of waiting on the retry.
				ViewUtils.setVisibility(View.VISIBLE, mModelGeneratingMainLayout);
				ViewUtils.setVisibility(View.GONE, mNoModelMainLayout, mModelGenerateFailMainLayout, mModelManagerLayoutMainLayout);
				LocalDataManager.getInstance().retryGenerate();
				break;
			case R.id.rlModelManager:
				SpareManagerActivity.start(context);
				AnalyticsUtils.onEvent(context, "1045");
				break;
			default:
				break;
		}
	}

	/**
	 * Makes exactly one of the no-model, generating, failed and manager panels visible. The last
	 * three need more than one model with at least one USER_CHARACTER among them; anything else
	 * falls back to the no-model panel. Example: models [user, preset] with status READY and a
	 * non-VIP user show the manager panel, put model 0's head in image 2 and model 1's head in
	 * image 1, and show the VIP tip because there is only one user model.
	 */
	public void updateModelStatus(List<SpareModel> models, String status){
		if(CollectionUtils.isEmpty(models)){
			ViewUtils.setVisibility(View.VISIBLE, mNoModelMainLayout);
			ViewUtils.setVisibility(View.GONE, mModelGeneratingMainLayout, mModelGenerateFailMainLayout, mModelManagerLayoutMainLayout, mManagerVipTipImg);
			return;
		}

		int modelSize = models.size();
		List<SpareModel> userModels = filterUserModels(models);
		// Requiring modelSize > 1 also keeps models.get(1) in the last branch within range.
		if(modelSize > 1 && userModels.size() > 0){
			if(TextUtils.equals(status, "GENERATING")){
				ViewUtils.setVisibility(View.VISIBLE, mModelGeneratingMainLayout);
				ViewUtils.setVisibility(View.GONE, mNoModelMainLayout, mModelGenerateFailMainLayout, mModelManagerLayoutMainLayout, mManagerVipTipImg);
			}else if(TextUtils.equals(status, "FAILED")){
				//生成失败以后，提示界面
				ViewUtils.setVisibility(View.VISIBLE, mModelGenerateFailMainLayout);
				ViewUtils.setVisibility(View.GONE, mNoModelMainLayout, mModelGeneratingMainLayout, mModelManagerLayoutMainLayout, mManagerVipTipImg);
				ImageLoader.load(context, models.get(0).getModel().getHeadImageUrl(), mGenerateFailHeadImg);
			}else{
				//其它情况，展示图片
				ViewUtils.setVisibility(View.VISIBLE, mModelManagerLayoutMainLayout);
				ViewUtils.setVisibility(View.GONE, mNoModelMainLayout, mModelGeneratingMainLayout, mModelGenerateFailMainLayout);

				// The VIP tip appears only for a non-VIP user with a single user-character model;
				// VIP users never see it.
				if(!UserManager.getInstance().isVip()){
					if(userModels.size() <= 1){
						ViewUtils.setVisibility(View.VISIBLE,mManagerVipTipImg);
					}else{
						ViewUtils.setVisibility(View.GONE,mManagerVipTipImg);
					}
				}else{
					ViewUtils.setVisibility(View.GONE,mManagerVipTipImg);
				}
				// The first model's head goes into the second image and the second model's into
				// the first; mModelManagerImg3 is not loaded here.
				ImageLoader.load(context, models.get(0).getModel().getHeadImageUrl(), mModelManagerImg2);
				ImageLoader.load(context, models.get(1).getModel().getHeadImageUrl(), mModelManagerImg1);
			}
		}else{
			ViewUtils.setVisibility(View.VISIBLE, mNoModelMainLayout);
			ViewUtils.setVisibility(View.GONE, mModelGeneratingMainLayout, mModelGenerateFailMainLayout, mModelManagerLayoutMainLayout, mManagerVipTipImg);
		}
	}

	/**
	 * Switches to the failed panel without loading the head image or changing the VIP tip, unlike
	 * the FAILED branch of updateModelStatus.
	 */
	public void showGenerateFail(){
		ViewUtils.setVisibility(View.VISIBLE, mModelGenerateFailMainLayout);
		ViewUtils.setVisibility(View.GONE, mNoModelMainLayout, mModelGeneratingMainLayout, mModelManagerLayoutMainLayout);
	}

	/**
	 * An empty list hides the carousel and shows the default background and logo. Otherwise the
	 * background is removed with GONE, while the logo is only made INVISIBLE, so it still takes up
	 * its space in the layout.
	 */
	public void updateBanner(List<BannerActivityResponse> bannerList) {
		if (CollectionUtils.isEmpty(bannerList)) {
			ViewUtils.setVisibility(View.GONE, mHomeBannerView);
			ViewUtils.setVisibility(View.VISIBLE, mDefaultBkgImg, mDefaultLogo);
			return;
		}
		ViewUtils.setVisibility(View.VISIBLE, mHomeBannerView);
		ViewUtils.setVisibility(View.GONE, mDefaultBkgImg);
		ViewUtils.setVisibility(View.INVISIBLE, mDefaultLogo);
		mHomeBannerView.setData(bannerList);
	}

	@Override
	public void onBannerItemClick(BannerActivityResponse item, int position) {
		// Ignores a tap that ClickUtils reports as too soon after the previous one, so a quick
		// double tap opens only one screen.
		if (ClickUtils.isFastClick()) {
			return;
		}

		// Only the TEMPLATE and INVITE activity types are handled; any other type does nothing.
		if (item.getActivityType().equals("TEMPLATE")) {
			ActiveTemplateActivity.start(context, new Bundle());
			AnalyticsUtils.onEvent(context, "1021");
		} else if (item.getActivityType().equals("INVITE")) {
			InviteNewUsersActivity.start(context, new Bundle());
			AnalyticsUtils.onEvent(context, "1019");
		}

	}
}
