/*
 * Shows the about screen and drives an in-app update. initData fills the version and registration
 * labels, puts the update button in its disabled state and asks the presenter for update data;
 * showUpdate then re-enables the button and stores the UpdateInfo in its tag. A click on that
 * button stamps the info with page 2 and hands it to AppDownloadService. onMessageEvent then
 * handles the matching download events on the main thread by opening, advancing, completing or
 * closing the progress dialog. The dialog's child views are fields filled only by
 * showDownloadDialog, so later events check them before use.
 */
package com.belriria.animix.ui.setting;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belriria.animix.base.activity.BaseActivity;
import com.belriria.animix.cn.R;
import com.belriria.animix.constants.Url;
import com.belriria.animix.contract.AboutContract;
import com.belriria.animix.model.bean.UpdateInfo;
import com.belriria.animix.model.event.AppDownloadEvent;
import com.belriria.animix.service.AppDownloadService;
import com.belriria.animix.ui.web.ThirdWebActivity;
import com.belriria.animix.util.ApkInstallUtils;
import com.belriria.animix.util.DeviceInfo;
import com.belriria.animix.util.DialogUtils;
import com.belriria.animix.util.LogUtils;
import com.belriria.animix.util.MainHandler;
import com.belriria.animix.util.StatusBarUtil;
import com.belriria.animix.util.ViewUtils;

import app.presenter.AboutPresenter;

import java.io.File;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.Subscribe;

public class AboutActivity extends BaseActivity<AboutPresenter> implements AboutContract.View {

    private static final String TAG = AboutActivity.class.getSimpleName();

    @BindView(R.id.common_toolbar_title_tv)
    TextView title;
    @BindView(R.id.tv_version_name)
    TextView mVersionName;
    @BindView(R.id.tv_update)
    TextView mUpdateBtn;

    @BindView(R.id.tv_icp_txt)
    TextView mICP;

    @BindView(R.id.tv_animix_title)
    TextView mAnimixTitle;

    /**
     * Views of the download dialog; they stay null until a start event calls showDownloadDialog.
     */
    private TextView tipsTitle;
    private AlertDialog downloadDialog;
    private ProgressBar progressBar;
    private TextView progressText;
    private LinearLayout startLayout;
    private LinearLayout completeLayout;

    public static void start(Context context){
        Intent intent=new Intent();
        intent.setClass(context,AboutActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected AboutPresenter createPresenter() {
        return new AboutPresenter();
    }

    /**
     * Inflates a new dialog layout on each call and rebinds every field to it, so a second start
     * event replaces the references to the earlier dialog.
     */
    public void showDownloadDialog(){

        View view = LayoutInflater.from(context).inflate(R.layout.dialog_downloading, null);
        tipsTitle=view.findViewById(R.id.tv_tips_title);
        progressBar =view.findViewById(R.id.progress_bar);
        progressText =view.findViewById(R.id.tv_progress);
        startLayout =view.findViewById(R.id.ll_start);
        completeLayout =view.findViewById(R.id.ll_complete);

        downloadDialog = DialogUtils.showCenterDialog(context,view);
        DialogUtils.showDialogIfActive(context,downloadDialog);

    }

    @Override
    protected void onDestroy() {
        // Dismisses any open download dialog before the window goes away, so it is not left
        // attached to a destroyed activity.
        DialogUtils.dismissAlertDialog(downloadDialog);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(AppDownloadEvent event) {
        // Only events whose page value is 2 are handled, matching the value onViewClick stamps on
        // the UpdateInfo before starting the download; events from other pages are ignored.
        if(event.getFromPage()==2) {
            String tag=event.getTag();
            if (TextUtils.equals("appdownload_start",tag)){
                LogUtils.log(TAG,"开始下载");
                showDownloadDialog();
            }else if (TextUtils.equals("appdownload_progress",tag)){
                LogUtils.log(TAG,"下载中");
                // Progress can arrive before the dialog exists, and the null check skips it then.
                // The data is an int percentage: 42 sets the bar to 42 and the text to "42%".
                if (progressBar!=null&&progressText!=null) {
                    int progress = (int) event.getData();
                    progressBar.setProgress(progress);
                    progressText.setText(progress + "%");
                }
            }else if (TextUtils.equals("appdownload_complete",tag)){
                LogUtils.log(TAG,"下载完成");
                if (tipsTitle!=null){
                    tipsTitle.setText(getString(R.string.download_success));
                }
                ViewUtils.setVisibility(View.VISIBLE,completeLayout);
                ViewUtils.setVisibility(View.GONE,startLayout);
                // The complete event carries the downloaded file path as its data; install and
                // dismissal are deferred to a later main-thread turn, after this handler has
                // finished swapping the layouts.
                MainHandler.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        ApkInstallUtils.installApk(context, new File((String) event.getData()));
                        DialogUtils.dismissAlertDialog(downloadDialog);
                    }
                });
            }else if (TextUtils.equals("appdownload_error",tag)){
                LogUtils.log(TAG,"下载失败");
                // A failed download simply closes the dialog, leaving the update button as it was
                // so the user can tap it again.
                DialogUtils.dismissAlertDialog(downloadDialog);
            }
        }
    }

    @OnClick({R.id.tv_arrow,R.id.tv_update,R.id.tv_icp_txt})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.tv_arrow:
                finish();
                break;
            case R.id.tv_update:
                // The tag is set only by showUpdate, so a null tag means no update info arrived
                // and the click does nothing.
                Object tag = mUpdateBtn.getTag();
                if (tag != null) {
                    UpdateInfo updateInfo = (UpdateInfo) tag;
                    updateInfo.setFromPage(2);
                    AppDownloadService.start(updateInfo);
                }
                break;
            case R.id.tv_icp_txt:
                ThirdWebActivity.start(context,"https://beian.miit.gov.cn","");
                break;
        }
    }

    @Override
    protected void initData() {
        StatusBarUtil.clearDarkStatusBarIcon(this);

        title.setText("");
        // Joins the version label, a space, the version string and, in debug builds, a "-test"
        // suffix.
        mVersionName.setText(String.format("%s%s%s%s", getString(R.string.version_txt), " ", "1.3.4.1",Url.isDebug?"-test":""));
        mICP.setText(String.format("%s%s", getString(R.string.icp_code), " >"));

        // One specific channel value gets a capitalised title; every other channel, including an
        // unknown one, gets the lowercase form.
        if(TextUtils.equals(DeviceInfo.getUmengChannel(context), "Android_oppo")){
            mAnimixTitle.setText("Animix");
        }else{
            mAnimixTitle.setText("animix");
        }

        // Starts from the disabled no-update state with a loading indicator; the presenter's
        // answer decides whether showUpdate enables the button.
        showNoUpate();
        showLoading2("");
        presenter.getUpdate(context);
    }

    @Override
    public void showNoUpate() {

        // Disabling the button keeps onViewClick from starting a download while no UpdateInfo is
        // stored.
        mUpdateBtn.setText(R.string.not_update);
        mUpdateBtn.setBackgroundResource(R.drawable.bg_not_update);
        mUpdateBtn.setEnabled(false);
    }

    @Override
    public void showUpdate(UpdateInfo updateInfo) {
        mUpdateBtn.setEnabled(true);
        // The tag is what onViewClick reads back to start the download.
        mUpdateBtn.setTag(updateInfo);
        mUpdateBtn.setText(R.string.version_update);

        mUpdateBtn.setBackgroundResource(R.drawable.gradient_common_green_8);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about;
    }
}
