/*
 * Shows a home panel of five feature entries plus a head image for the user's USER_CHARACTER spare
 * models, and sends taps on the entries to other screens. After binding, initEventAndData sizes
 * the five labels by language, adds a stroke to them and, unless setSpareModelResult has already
 * shown a result, fills the head area from presenter.getLocalSpareModels(). setSpareModelResult
 * keeps the USER_CHARACTER subset in spareModels and switches between the head image and the
 * default head; onClick reads that list to choose between the create and manager screens. The
 * video entry instead rereads saved models from preferences and picks a screen from the used model
 * id and that model's status.
 */
package com.belriria.animix.ui.fragment.my;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.belriria.animix.base.fragment.BaseFragment;
import com.belriria.animix.cn.R;
import com.belriria.animix.contract.HomeNewYearFuctionFragmentContract;
import com.belriria.animix.manager.AccountManager;
import com.belriria.animix.model.bean.SourceItemImages;
import com.belriria.animix.model.bean.SpareModel;
import com.belriria.animix.model.bean.res.UserSpareModel;
import com.belriria.animix.model.prefs.PreferenceHelperImpl;
import com.belriria.animix.ui.active.ActiveListActivity;
import com.belriria.animix.ui.custom.CreateActivity;
import com.belriria.animix.ui.gif.GifGenerateActivity;
import com.belriria.animix.ui.spare.CreateSpareActivity;
import com.belriria.animix.ui.spare.SpareWaitingActivity;
import com.belriria.animix.ui.sparemanager.SpareManagerActivity;
import com.belriria.animix.ui.video.VideoGenerateActivity;
import com.belriria.animix.ui.video.VideoImageActivity;
import com.belriria.animix.util.ViewUtils;
import com.belriria.animix.util.AnalyticsUtils;
import com.belriria.animix.util.LanguageUtils;
import com.belriria.animix.util.CollectionUtils;
import com.belriria.animix.util.LogUtils;
import com.belriria.animix.util.DeviceInfo;
import com.belriria.animix.util.ImageLoader;
import com.belriria.animix.util.StringViewUtil;

import java.util.ArrayList;
import java.util.List;

import app.presenter.HomeNewYearFunctionPresenter;

public class HomeNewYearFuctionFragment extends BaseFragment<HomeNewYearFunctionPresenter> implements HomeNewYearFuctionFragmentContract.View {

    @BindView(R.id.tv_fun_spare_manager)
    TextView mSpareManagerText;
    @BindView(R.id.tv_fun_ip_active)
    TextView mIpActiveText;
    @BindView(R.id.tv_fun_genarate_img)
    TextView mGenarateImgText;
    @BindView(R.id.tv_fun_genarate_gif)
    TextView mGenarateGifText;
    @BindView(R.id.tv_fun_genarate_video)
    TextView mGenarateVideoText;
    @BindView(R.id.iv_fun_spare_head)
    ImageView mHeadImg;
    @BindView(R.id.iv_fun_spare_default_head)
    ImageView mDefaultHeadImg;
    @BindView(R.id.iv_fun_spare_head_layout)
    RelativeLayout mHeadLayout;

    private static final String TAG = HomeNewYearFuctionFragment.class.getSimpleName();
    //自定义的分身
    private List<SpareModel> spareModels;
    /**
     * Becomes true only after a call to setSpareModelResult that found the views bound; while it
     * is false, initEventAndData fills the head area from local models.
     */
    private boolean resultReceived = false; // 标志位，用于指示是否收到结果

    /**
     * Returns a new list of the entries whose model type equals USER_CHARACTER, in their original
     * order; for types [USER_CHARACTER, X, USER_CHARACTER] it keeps the first and third entries.
     * The input list and each entry's model must be non-null, as both are dereferenced without a
     * check.
     */
    private List<SpareModel> filterUserSpareModels(List<SpareModel> spareModels) {
        List<SpareModel> filterList = new ArrayList<>();
        for (SpareModel spareModel: spareModels) {
            UserSpareModel userSpareModel = spareModel.getModel();
            String modeltype = userSpareModel.getModeltype();
            String status = userSpareModel.getStatus();
            if (TextUtils.equals("USER_CHARACTER", modeltype)) {
                filterList.add(spareModel);
            }
        }
        return filterList;
    }

    public HomeNewYearFuctionFragment() {
    }

    /**
     * create the fragment object
     * @return HomeNewYearFuctionFragment
     */
    public static Fragment newInstance() {
        HomeNewYearFuctionFragment fragment = new HomeNewYearFuctionFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_view_home_function_new_year_layout;
    }

    @Override
    protected void initWidget() {
    }

    @Override
    protected void initEventAndData() {
        LogUtils.debug(TAG, "initEventAndData----mSpareManagerText--->" + mSpareManagerText);
        // Chinese and Korean get 20sp labels, every other language 16sp; the same size is set on
        // all five labels.
        String language = LanguageUtils.getLanguage();
        if (TextUtils.equals(language, "zh") || TextUtils.equals(language, "ko")) {
            mSpareManagerText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            mIpActiveText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            mGenarateImgText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            mGenarateGifText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            mGenarateVideoText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        } else {
            mSpareManagerText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            mIpActiveText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            mGenarateImgText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            mGenarateGifText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            mGenarateVideoText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        }
        StringViewUtil.applyStrokeToViews(0.3f, mSpareManagerText, mIpActiveText, mGenarateImgText,
                mGenarateGifText, mGenarateVideoText);
        // Skipped once a result has been shown, so local data does not replace a result that
        // arrived earlier.
        if (!resultReceived) {
            List<SpareModel> headSpareModels = presenter.getLocalSpareModels();
            setSpareModelResult(headSpareModels);
        }
    }

    @Override
    protected HomeNewYearFunctionPresenter createPresenter() {
        return new HomeNewYearFunctionPresenter();
    }

    /**
     * All five layouts share this handler and are told apart by view id; each case except the
     * video one logs an analytics event before starting its screen.
     */
    @OnClick({R.id.ll_ip_active_layout,
            R.id.ll_spare_manager_layout,
            R.id.ll_genarate_img_layout,
            R.id.ll_genarate_gif_layout,
            R.id.ll_genarate_video_layout
    })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_ip_active_layout:
                AnalyticsUtils.onEvent(activity, "1120");
                ActiveListActivity.start(activity);
                break;
            case R.id.ll_spare_manager_layout:
                AnalyticsUtils.onEvent(activity, "1119");
                // Uses the list kept by setSpareModelResult rather than rereading preferences:
                // with no USER_CHARACTER model the create screen opens, otherwise the manager
                // screen.
                if (CollectionUtils.isEmpty(spareModels)) {
                    CreateSpareActivity.start(activity);
                } else {
                    SpareManagerActivity.start(activity);
                }
                break;
            case R.id.ll_genarate_img_layout:
                AnalyticsUtils.onEvent(activity, "1007");
                CreateActivity.start(activity, new Bundle());
                break;
            case R.id.ll_genarate_gif_layout:
                AnalyticsUtils.onEvent(activity, "1114");
                GifGenerateActivity.start(activity, new Bundle());
                break;
            case R.id.ll_genarate_video_layout:
                // On the Android_hw channel, a true result from checkGoogleBinding ends the tap
                // without opening any screen.
                if (TextUtils.equals(DeviceInfo.getUmengChannel(activity), "Android_hw") &&
                        AccountManager.getInstance().checkGoogleBinding((Activity) activity)) {
                    return;
                }
                // Rereads the saved models from preferences and filters them through the presenter
                // instead of using the spareModels field, so this branch does not depend on
                // setSpareModelResult having run.
                List<SpareModel> spareModels1 = PreferenceHelperImpl.getPreferenceHelperImpl().getSpareModels();
                List<SpareModel> headSpareModels1 = presenter.filterUserCharacterModels(spareModels1);
                if (CollectionUtils.isEmpty(headSpareModels1)) {
                    CreateSpareActivity.start(activity);
                } else {
                    String usedModelId = PreferenceHelperImpl.getPreferenceHelperImpl().getUsedModelId();
                    // With no used model id, the choice depends on whether any model passes
                    // filterReadyUserModels: none sends the first model to the waiting screen,
                    // otherwise VideoImageActivity opens.
                    if (TextUtils.isEmpty(usedModelId)) {
                        List<SpareModel> spareModels = presenter.filterReadyUserModels(headSpareModels1);
                        if (CollectionUtils.isEmpty(spareModels)) {
                            // The empty case was handled above, so the list has at least one
                            // element for get(0).
                            SpareWaitingActivity.start(activity, headSpareModels1.get(0).getModel(), "home_fragment");
                        } else {
                            VideoImageActivity.start(activity, new Bundle());
                        }
                    } else {
                        // When the used id matches a model, GENERATING opens the waiting screen
                        // for it, and READY opens VideoGenerateActivity with the id and images if
                        // getVideoImages2 returns some, else VideoImageActivity; any other status
                        // opens nothing.
                        UserSpareModel userSpareModel = presenter.findUserModelById(usedModelId, headSpareModels1);
                        if (userSpareModel != null) {
                            if (TextUtils.equals(userSpareModel.getStatus(), "GENERATING")) {
                                SpareWaitingActivity.start(activity, userSpareModel, "home_fragment");
                            } else if (TextUtils.equals(userSpareModel.getStatus(), "READY")){
                                SourceItemImages itemImages = presenter.getVideoImages2(usedModelId);
                                if (itemImages != null) {
                                    Bundle bundle = new Bundle();
                                    bundle.putString("modelId", usedModelId);
                                    bundle.putSerializable("itemImages", itemImages);
                                    VideoGenerateActivity.start(activity, bundle);
                                } else {
                                    VideoImageActivity.start(activity, new Bundle());
                                }
                            }
                        } else {
                            // An id that matches no model falls back to the same ready check as
                            // the case with no id.
                            List<SpareModel> spareModels = presenter.filterReadyUserModels(headSpareModels1);
                            if (CollectionUtils.isEmpty(spareModels)) {
                                SpareWaitingActivity.start(activity,headSpareModels1.get(0).getModel(), "home_fragment");
                            } else {
                                VideoImageActivity.start(activity, new Bundle());
                            }
                        }
                    }
                }
                break;
        }
    }

    /**
     * Synchronized on the fragment, and returns without setting resultReceived while the views are
     * unbound (mSpareManagerText null). For example, one USER_CHARACTER model plus one other model
     * shows the head layout with the first kept model's image; a list holding only other types, or
     * an empty one, shows the default head and the create text.
     */
    public synchronized void setSpareModelResult(List<SpareModel> spareModels) {
        LogUtils.debug(TAG, "setSpareModelResult----mSpareManagerText--->" + mSpareManagerText);
        if (mSpareManagerText == null) {
            return;
        }
        resultReceived = true; // 设置标志位为 true，表示收到结果
        if (CollectionUtils.isEmpty(spareModels)) {
            ViewUtils.setVisibility(View.GONE, mHeadLayout);
            ViewUtils.setVisibility(View.VISIBLE, mDefaultHeadImg);
            mSpareManagerText.setText(activity.getString(R.string.create_spare_txt));
        } else {
            this.spareModels = filterUserSpareModels(spareModels);
            if (this.spareModels.size() > 0) {
                LogUtils.debug(TAG, "setSpareModelResult---有自定义分身--->");
                ViewUtils.setVisibility(View.GONE, mDefaultHeadImg);
                ViewUtils.setVisibility(View.VISIBLE, mHeadLayout);
                mSpareManagerText.setText(getString(R.string.spare_manager));
                // Only the first kept model's head image is loaded into the head view.
                ImageLoader.loadImageWithRefererRetry(activity, this.spareModels.get(0).getModel().getHeadImageUrl(), mHeadImg, 1);
            } else {
                ViewUtils.setVisibility(View.GONE, mHeadLayout);
                ViewUtils.setVisibility(View.VISIBLE, mDefaultHeadImg);
                mSpareManagerText.setText(activity.getString(R.string.create_spare_txt));
            }
        }
    }

}
