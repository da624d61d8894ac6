/*
 * Shows the about screen with a version line, an update button and a registration link, and runs
 * the in-app update download started from that button. initData fills the labels, puts the button
 * in its disabled state and asks the presenter for update info. showUpdate enables the button and
 * stores the UpdateInfo in its tag, and onViewClick reads that tag to start AppDownloadService
 * with page code 2. Download progress comes back as AppDownloadEvent objects; only those carrying
 * page code 2 are handled, and they drive one progress dialog whose views are kept in fields from
 * the start event through progress, completion or error.
 */
package com.belriria.animix.cn.ui.setting;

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

import com.belriria.animix.cn.R;
import com.belriria.animix.cn.base.activity.BaseActivity;
import com.belriria.animix.cn.constants.Url;
import com.belriria.animix.cn.contract.AboutContract;
import com.belriria.animix.cn.model.bean.UpdateInfo;
import com.belriria.animix.cn.model.event.AppDownloadEvent;
import com.belriria.animix.cn.service.AppDownloadService;
import com.belriria.animix.cn.ui.web.ThirdWebActivity;
import com.belriria.animix.cn.util.ApkInstallUtils;
import com.belriria.animix.cn.util.DialogUtils;
import com.belriria.animix.cn.util.HandlerUtils;
import com.belriria.animix.cn.util.LogUtils;
import com.belriria.animix.cn.util.StatusBarUtils;
import com.belriria.animix.cn.util.ViewUtils;

import f5.m_2;

import java.io.File;

import org.greenrobot.eventbus.ThreadMode;

import presenter.AboutPresenter;

public class AboutActivity extends BaseActivity<AboutPresenter>
implements AboutContract.View
{
    private static final String logTag=AboutActivity.class.getSimpleName();
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.version_name)
    TextView mVersionName;
    @BindView(R.id.update_btn)
    TextView mUpdateBtn;
    @BindView(R.id.icp)
    TextView mICP;

    private LinearLayout progressLayout;
    private LinearLayout completeLayout;
    private TextView statusText;
    private ProgressBar progressBar;
    private TextView progressText;
    private AlertDialog downloadDialog;

    /**
     * Builds an explicit intent with no extras, so the screen always opens in the same initial
     * state and fetches update info itself.
     */
    public static void start(Context context)
    {
        Intent intent=new Intent();
        intent.setClass(context,AboutActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.activity_about;
    }

    @Override
    protected void initData()
    {
        StatusBarUtils.setStatusBar(this);

        title.setText("");
        // Joins the version label, a space, the fixed "1.0.0" and a "-test" suffix only when
        // Url.isDebug is set, giving for example "<label> 1.0.0-test" on a debug build.
        mVersionName.setText(String.format("%s%s%s%s",getString(R.string.about_version)," ","1.0.0",(Url.isDebug?"-test":"")));
        // The middle argument is an empty string, so the text is just the ICP label followed by "
        // >".
        mICP.setText(String.format("%s%s%s",getString(R.string.main_icp),""," >"));
        // Starts the button disabled so that a tap before the presenter answers cannot start
        // anything; showUpdate and showNoUpate are the view methods that change it afterwards.
        showNoUpate();

        presenter.getUpdate(activity);
    }

    @OnClick({R.id.iv_close, R.id.update_btn,R.id.icp})
    public void onViewClick(View view)
    {
        switch (view.getId())
        {
            case R.id.iv_close:
                finish();
                break;
            case R.id.update_btn:
                // The tag is set only in showUpdate, so a null tag means no update has been
                // delivered and the tap is ignored.
                Object tag=mUpdateBtn.getTag();
                if (tag != null)
                {
                    UpdateInfo updateInfo=(UpdateInfo) tag;
                    // Page code 2 is the value onMessageEvent filters on, so the events for this
                    // download reach this screen's progress dialog.
                    updateInfo.setFromPage(2);
                    // 下载apk
                    AppDownloadService.start(updateInfo);
                }
                break;
            case R.id.icp:
                ThirdWebActivity.start(activity,"https://beian.miit.gov.cn","");
                break;
        }
    }

    @Override
    protected void onDestroy()
    {
        // downloadDialog stays null until showDownloadDialog runs, so this call gets null when no
        // download was ever started here.
        DialogUtils.dismissAlertDialog(downloadDialog);
        super.onDestroy();
    }

    @Override
    protected AboutPresenter createPresenter()
    {
        return new AboutPresenter();
    }

    /**
     * Inflates a new dialog on every call and overwrites the view fields, so later progress and
     * completion events only update the most recent dialog.
     */
    public void showDownloadDialog()
    {
        final View view=LayoutInflater.from(activity).inflate(R.layout.dialog_download,null);
        statusText=view.findViewById(R.id.status_text);
        progressBar=view.findViewById(R.id.progress_bar);
        progressText=view.findViewById(R.id.progress_text);
        progressLayout=view.findViewById(R.id.progress_layout);
        completeLayout=view.findViewById(R.id.complete_layout);
        downloadDialog=DialogUtils.createSimpleDialog(activity,view);

        DialogUtils.showAlertDialog(activity,downloadDialog);
    }

    @Override
    public void showNoUpate()
    {
        // Puts the button into its disabled state, matching the null tag that onViewClick checks.
        mUpdateBtn.setText(R.string.about_no_update);
        mUpdateBtn.setBackgroundResource(R.drawable.bg_no_update);
        mUpdateBtn.setEnabled(false);
    }

    @Override
    public void showUpdate(UpdateInfo update)
    {
        // The tag is the only place the UpdateInfo is kept; onViewClick reads it back when the
        // button is tapped.
        mUpdateBtn.setEnabled(true);
        mUpdateBtn.setTag(update);
        mUpdateBtn.setText(R.string.about_to_update);
        mUpdateBtn.setBackgroundResource(R.drawable.bg_update);
    }

    @m_2(threadMode=ThreadMode.MAIN)
    public void onMessageEvent(AppDownloadEvent event)
    {
        // Drops events that do not carry page code 2.
        if (event.getFromPage() != 2)
        {
            return;
        }

        String tag=event.getTag();
        if (TextUtils.equals("appdownload_start",tag))
        {
            LogUtils.log(logTag,"开始下载");
            // 开始下载,弹出一个dialog展示下载进度
            showDownloadDialog();
        }
        else if (TextUtils.equals("appdownload_progress",tag))
        {
            LogUtils.log(logTag,"下载中");
            // Progress can arrive before the start event has built the dialog, and then the fields
            // are still null, so the update is skipped.
            if (progressBar != null && progressText != null)
            {
                // For progress events the data is an Integer percentage; 42, for example, sets the
                // bar to 42 and shows "42%".
                int progress=(Integer) event.getData();

                progressBar.setProgress(progress);
                progressText.setText(progress + "%");
            }
        }
        else if (TextUtils.equals("appdownload_complete",tag))
        {
            LogUtils.log(logTag,"下载完成");
            // 下载完成，
            if (statusText != null)
            {
                statusText.setText(getString(R.string.download_completed));
            }
            // Swaps the progress section for the completion section inside the same dialog.
            ViewUtils.setVisibility(View.VISIBLE,completeLayout);
            ViewUtils.setVisibility(View.GONE,progressLayout);
            // 隐藏dialog 安装
            HandlerUtils.getInstance().post(new Runnable()
            {

                @Override
                public void run()
                {
                    ApkInstallUtils.installApk(activity,new File(
                            (String) event.getData()));
                    DialogUtils.dismissAlertDialog(downloadDialog);
                }
            });

        }
        else if (TextUtils.equals("appdownload_error",tag))
        {
            LogUtils.log(logTag,"下载失败");
            // 失败
            DialogUtils.dismissAlertDialog(downloadDialog);
        }
    }

}
