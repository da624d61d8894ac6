/*
 * Displays one SpareModel record passed in through the launching Intent. initData reads the
 * Serializable "model" extra and closes the screen if it is absent; bindSpareInfo then styles the
 * header by model type, and setupRecyclerView lays the source images out in a three-column grid.
 * Tapping the modify row shows a short tip when LocalDataManager reports no login, or else a
 * dialog with the remaining modify count that can launch CreateSpareActivity. Both dialogs share
 * one dialog field, and a delayed task on the shared HandlerUtils handler closes the tip.
 */
package com.belriria.animix.cn.ui.sparemanager;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belriria.animix.cn.R;
import com.belriria.animix.cn.base.activity.BaseActivity;
import com.belriria.animix.cn.model.bean.SpareModel;
import com.belriria.animix.cn.model.bean.res.UserSpareModel;
import com.belriria.animix.cn.ui.spare.CreateSpareActivity;
import com.belriria.animix.cn.ui.sparemanager.adapter.SpareImgAdapter;
import com.belriria.animix.cn.util.AnalyticsUtils;
import com.belriria.animix.cn.util.ArrayUtils;
import com.belriria.animix.cn.util.DateFormatter;
import com.belriria.animix.cn.util.DialogUtils;
import com.belriria.animix.cn.util.HandlerUtils;
import com.belriria.animix.cn.util.ImageLoader;
import com.belriria.animix.cn.util.StatusBarUtils;
import com.belriria.animix.cn.util.ViewUtils;
import com.belriria.animix.cn.widget.recyclerview.ItemSpacingDecoration;

import u1.LocalDataManager;

import v1.SpareDetailPresenter;

/**
 * @desc 查看分身形象
 */
public class SpareManagerDetailActivity extends BaseActivity<SpareDetailPresenter> {

    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.user_img)
    ImageView userImg;
    @BindView(R.id.create_date)
    TextView createDate;
    @BindView(R.id.spare_name_text)
    TextView spareNameText;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.user_info_layout)
    LinearLayout mUserInfoLayout;
    @BindView(R.id.time_layout)
    LinearLayout mTimeLayout;
    @BindView(R.id.modify_layout)
    LinearLayout mModifyLayout;
    @BindView(R.id.modify_txt)
    TextView mModifyTxt;
    //适配器
    private SpareImgAdapter spareImgAdapter;
    //弹窗
    private AlertDialog dialog;
    //数据model
    private SpareModel spareModel;
    //关闭提示dialog
    private final Runnable dismissDialogTask = new Runnable() {
        @Override
        public void run() {
            // Dismisses whatever dialog the field holds when the task runs, which may be a dialog
            // shown after the tip that scheduled it.
            DialogUtils.dismissAlertDialog(dialog);
        }
    };

    /**
     * All extras of bundle are copied into the Intent, so bundle must carry a SpareModel under
     * "model" or initData closes the screen at once; context should be an Activity because no
     * new-task flag is added.
     */
    public static void start(Context context, Bundle bundle) {
        Intent intent = new Intent();
        intent.setClass(context, SpareManagerDetailActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_spare_manager_detail;
    }

    @Override
    protected void initData() {
        StatusBarUtils.setTransparentStatusBar(this);

        titleText.setText(getString(R.string.mine_6));

        //获取传递值
        Bundle bundle = getIntent().getExtras();
        // Without extras there is nothing to show, so the screen closes before any binding, and
        // the return keeps bindSpareInfo from running with a null spareModel.
        if (bundle == null) {
            finish();
            return;
        }

        spareModel = (SpareModel) bundle.getSerializable("model");

        // getSerializable returns null for an absent key, so a bundle without "model" also ends
        // here.
        if (spareModel == null) {
            finish();
            return;
        }

        bindSpareInfo();

        setupRecyclerView();

    }

    /**
     * 列表初始化
     */
    private void setupRecyclerView() {
        // The adapter keeps this list reference; a null list gives an empty grid because
        // getItemCount returns 0 for it.
        spareImgAdapter = new SpareImgAdapter(activity, spareModel.getSourceImages());
        // Three columns match the adapter, which sets each cell's height to one third of the
        // screen width minus a margin.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 3);
        recyclerView.setLayoutManager(gridLayoutManager);
        // The list is set once and its size never changes here, so RecyclerView can skip
        // re-measuring itself.
        recyclerView.setHasFixedSize(true);

        // Converts the dp_8 dimension to whole pixels for the spacing decoration.
        int spacingPx = getResources().getDimensionPixelSize(R.dimen.dp_8);
        recyclerView.addItemDecoration(new ItemSpacingDecoration(spacingPx));

        recyclerView.setAdapter(spareImgAdapter);
    }

    /**
     * 绑定分身数据
     */
    @SuppressLint("StringFormatInvalid")
    private void bindSpareInfo() {
        UserSpareModel model = spareModel.getModel();
        // getModel() must not return null. Only models typed USER_CHARACTER get the date row and
        // the modify row; any other type, a null type included, takes the else branch, because
        // TextUtils.equals treats null as unequal.
        if (TextUtils.equals("USER_CHARACTER", model.getModeltype())) {
            //用户分身

            ViewUtils.setVisibility(View.VISIBLE, mTimeLayout);
            //可修改次数
            if (model.getAvailablemodifycnt() > 0) {
                // With one or more modifies left, the row is enabled, shown and drawn in the
                // active colours. At zero or below it keeps its layout visibility but is disabled,
                // so its taps never reach onViewClick.
                mModifyLayout.setEnabled(true);
                ViewUtils.setVisibility(View.VISIBLE, mModifyLayout);
                mModifyTxt.setText(R.string.modify);
                mModifyLayout.setBackgroundResource(R.drawable.shape_32_f0001a_20);
                mModifyTxt.setTextColor(ContextCompat.getColor(activity, R.color.c_FFD0D0));

            } else {
                mModifyLayout.setBackgroundResource(R.drawable.shape_32_33232330);
                mModifyTxt.setText(R.string.modify_cannot);
                mModifyTxt.setTextColor(ContextCompat.getColor(activity, R.color.c_CCCCCC));
                mModifyLayout.setEnabled(false);
            }

            mUserInfoLayout.setBackgroundResource(R.drawable.publish_bg);
            spareNameText.setTextColor(ContextCompat.getColor(activity, R.color.c_FF2F2F));

            // create_date is a format string with three placeholders. They are filled in order
            // from the dash-separated parts of the formatted createtime, so formatDate must yield
            // at least three parts or split[2] throws.
            String replace = getString(R.string.create_date);
            String date = DateFormatter.formatDate(model.getCreatetime());
            String[] split = date.split("-");
            createDate.setText(String.format(replace, split[0], split[1], split[2]));
        } else {
            // Other model types hide both rows, so the modify tap path cannot be reached for them.
            ViewUtils.setVisibility(View.GONE, mTimeLayout, mModifyLayout);
            mUserInfoLayout.setBackgroundResource(R.drawable.bg_official_spabe_det);

            spareNameText.setTextColor(ContextCompat.getColor(activity, R.color.c_090B1C));
        }

        //给字体添加描边
        ArrayUtils.setTextStrokeWidth(3.0F, spareNameText);

        ImageLoader.loadImage(activity, model.getHeadImageUrl(), userImg);
        spareNameText.setText(model.getModelname());
    }

    @Override
    protected void onDestroy() {
        // Closes a dialog still open when the screen goes away, and removes the pending tip task
        // so it cannot run after destruction.
        DialogUtils.dismissAlertDialog(dialog);
        HandlerUtils.getInstance().removeCallbacks(dismissDialogTask);
        super.onDestroy();
    }

    @OnClick({R.id.back_img, R.id.modify_layout})
    public void onViewClick(View view) {
        int id = view.getId();
        if (id == R.id.back_img) {
            finish();
        } else if (id == R.id.modify_layout) {

            // Login is checked at tap time, so a change after the screen opened is seen; when
            // logged out, only a tip that closes itself appears.
            if (!LocalDataManager.getInstance().isLoggedIn) {
                showTipDialog(getString(R.string.token_overdue));
            } else {
                showModifyDialog();
            }
        }
    }

    /**
     * 显示修改
     */
    private void showModifyDialog() {
        // Each call inflates a fresh layout and replaces the dialog field, which is the dialog
        // that onCancelModifyClick and onEditSpareClick later dismiss.
        View inflate = LayoutInflater.from(activity).inflate(R.layout.dialog_spare_modify, null);
        dialog = DialogUtils.createCenterDialog(activity, inflate, false, false, false);
        LinearLayout continueLayout = inflate.findViewById(R.id.continue_layout);
        LinearLayout btnLayout = inflate.findViewById(R.id.btn_layout);
        TextView num = inflate.findViewById(R.id.num);
        UserSpareModel model = spareModel.getModel();
        //剩余修改次数
        num.setText(String.format(getString(R.string.modify_left_num), model.getAvailablemodifycnt()));
        // Both buttons act through the shared dialog field, so they close this dialog only while
        // no other dialog has replaced it.
        btnLayout.setOnClickListener(this::onCancelModifyClick);
        continueLayout.setOnClickListener(this::onEditSpareClick);

        DialogUtils.showAlertDialog(activity, dialog);
    }

    /**
     * 不再修改
     */
    private void onCancelModifyClick(View view) {
        DialogUtils.dismissAlertDialog(dialog);
    }

    /**
     * 继续修改分身
     */
    private void onEditSpareClick(View view) {
        // The dialog is closed before leaving. CreateSpareActivity receives the inner
        // UserSpareModel rather than the wrapper, and it is launched only while spareModel is set.
        DialogUtils.dismissAlertDialog(dialog);
        if (spareModel != null) {
            CreateSpareActivity.start(activity, spareModel.getModel());
            AnalyticsUtils.onEvent(activity, "1013");
        }
    }

    /**
     * 显示提示dialog
     *
     * @param content 提示内容
     */
    private void showTipDialog(String content) {
        //清除队列避免重叠问题
        HandlerUtils.getInstance().removeCallbacks(dismissDialogTask);

        // The earlier removeCallbacks cancels a pending dismissal, so a second tip shown within
        // 2.5 seconds stays open for its own full 2.5 seconds instead of being closed by the old
        // task.
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_share_message, null);
        TextView title = view.findViewById(R.id.title);
        title.setText(content);
        dialog = DialogUtils.createCenterDialog(activity, view, true, true, false);
        DialogUtils.showAlertDialog(activity, dialog);
        // Closes the tip 2500 ms later on the shared handler; onDestroy removes this task if the
        // screen closes first.
        HandlerUtils.getInstance().postDelayed(dismissDialogTask, 2500L);
    }

    @Override
    protected SpareDetailPresenter createPresenter() {
        return new SpareDetailPresenter();
    }
}
