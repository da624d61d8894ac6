/*
 * Shows one spare model passed in the launching Intent, with its head image and a three-column
 * grid of its source images. Self-created models also show a creation date and a modify button
 * that is enabled only while modifications remain. initData reads the "model" extra and finishes
 * the activity when the extras or the model are missing. Otherwise it fills the header through
 * bindSpareInfo and then builds the image grid.
 */
package com.belriria.animix.ui.sparemanager;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belriria.animix.base.activity.BaseActivity;
import com.belriria.animix.cn.R;
import com.belriria.animix.model.bean.SpareModel;
import com.belriria.animix.model.bean.res.UserSpareModel;
import com.belriria.animix.ui.sparemanager.adapter.SpareImgAdapter;
import com.belriria.animix.util.DialogUtils;
import com.belriria.animix.util.ViewUtils;
import com.belriria.animix.util.TimeUtils;
import com.belriria.animix.util.ImageLoader;
import com.belriria.animix.util.StatusBarUtil;
import com.belriria.animix.util.MainHandler;
import com.belriria.animix.widget.recyclerview.ItemSpacingDecoration;

import app.presenter.SpareManagerDetailPresenter;

public class SpareManagerDetailActivity extends BaseActivity<SpareManagerDetailPresenter> {

    @BindView(R.id.common_toolbar_title_tv)
    TextView titleText;
    @BindView(R.id.user_img)
    ImageView userImg;
    @BindView(R.id.create_date_text)
    TextView createDate;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.user_info_linear)
    LinearLayout mUserInfoLayout;
    @BindView(R.id.ll_time_layout)
    LinearLayout mTimeLayout;
    @BindView(R.id.modify_linear)
    LinearLayout mModifyLayout;
    @BindView(R.id.tv_modify_txt)
    TextView mModifyTxt;

    private SpareImgAdapter mImgAdapter;
    /**
     * Set once in initData, and both bindSpareInfo and initImageList read it, so they must run
     * after it is assigned.
     */
    private SpareModel mSpareModel;
    private AlertDialog mDialog;

    private final Runnable mDismissDialogRunnable = new Runnable() {
        @Override
        public void run() {
            DialogUtils.dismissAlertDialog(mDialog);
        }
    };

    /**
     * Uses three columns with dp_12 spacing, and the adapter takes the model's source image list
     * as it is.
     */
    private void initImageList() {
        mImgAdapter = new SpareImgAdapter(activity, mSpareModel.getSourceImages());
        GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 3);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setHasFixedSize(true);
        int pixelSize = getResources().getDimensionPixelSize(R.dimen.dp_12);
        recyclerView.addItemDecoration(new ItemSpacingDecoration(pixelSize));
        recyclerView.setAdapter(mImgAdapter);
    }

    @SuppressLint("StringFormatInvalid")
    private void bindSpareInfo() {
        UserSpareModel userSpareModel = mSpareModel.getModel();
        if (TextUtils.equals("USER_CHARACTER", userSpareModel.getModeltype())) {
            //自建分身
            ViewUtils.setVisibility(View.VISIBLE, mTimeLayout);
            int modifyCount = userSpareModel.getAvailablemodifycnt();
            // With a count of 1 the button is enabled with a green background and black text. With
            // a count of 0 it is disabled, its text is faded, and it shows the run-out label.
            if (modifyCount > 0) {
                mModifyLayout.setEnabled(true);
                ViewUtils.setVisibility(View.VISIBLE, mModifyLayout);
                mModifyTxt.setText(R.string.update_spare_text);
                mModifyLayout.setBackgroundResource(R.drawable.gradient_common_green_10);
                mModifyTxt.setTextColor(ContextCompat.getColor(activity, R.color.black));
            } else {
                mModifyLayout.setBackgroundResource(R.drawable.general_btn_bg_disable);
                mModifyTxt.setText(R.string.modify_run_out);
                mModifyTxt.setTextColor(ContextCompat.getColor(activity, R.color.alpha_white_35));
                mModifyLayout.setEnabled(false);
            }
            mUserInfoLayout.setBackgroundResource(R.drawable.gradient_common_yellow_10);
            String createDateTxt = getString(R.string.create_date_txt);
            String newDate = TimeUtils.formatDate(userSpareModel.getCreatetime());
            // The formatted date must split on "-" into at least three parts, which fill the three
            // placeholders of create_date_txt. Fewer parts would throw
            // ArrayIndexOutOfBoundsException.
            String[] dates = newDate.split("-");
            createDate.setText(String.format(createDateTxt, dates[0], dates[1], dates[2]));
        } else {
            //官方分身
            ViewUtils.setVisibility(View.GONE, mTimeLayout, mModifyLayout);
            mUserInfoLayout.setBackgroundResource(R.mipmap.ic_gangtiexia_spare_big_bkg);
        }

        // The head image loads for both model types.
        ImageLoader.loadImageWithReferer(activity,
                userSpareModel.getHeadImageUrl(), userImg);
    }

    /**
     * The bundle must carry a Serializable SpareModel under "model", as SpareManagerActivity
     * supplies. Without it, initData finishes right away.
     */
    public static void start(Context context, Bundle bundle) {
        Intent intent = new Intent();
        intent.setClass(context, SpareManagerDetailActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_spare_manager_desc_layout;
    }

    @Override
    protected SpareManagerDetailPresenter createPresenter() {
        return new SpareManagerDetailPresenter();
    }

    @Override
    protected void onDestroy() {
        DialogUtils.dismissAlertDialog(mDialog);
        MainHandler.getInstance().removeCallbacks(mDismissDialogRunnable);
        super.onDestroy();
    }

    @OnClick({R.id.tv_arrow})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.tv_arrow:
                finish();
                break;
        }
    }

    @Override
    protected void initData() {
        StatusBarUtil.clearDarkStatusBarIcon(this);
        titleText.setText(getString(R.string.spare_manager));
        Bundle bundle = getIntent().getExtras();
        // finish() does not stop this method, so each check returns right after calling it.
        if (bundle == null) {
            finish();
            return;
        }

        mSpareModel = (SpareModel) bundle.getSerializable("model");
        if (mSpareModel == null) {
            finish();
            return;
        }
        bindSpareInfo();
        initImageList();
    }
}
