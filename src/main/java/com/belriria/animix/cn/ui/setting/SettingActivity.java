/*
 * Settings screen: it shows the account, membership state, language and version, offers links plus
 * logout and update dialogs, and shows an invite entry only while the invite goal is not yet met.
 * initData fills the fixed labels and renders the cached user through updateUserInfo, then asks
 * the presenter for fresh user info and more data. Presenter answers come in through
 * getUserInfoResult, logoutStatus, showInviteActivityStatus, showUpdateDialog and
 * showNoUpateDialog. The dialog field is shared by the close, logout and tip dialogs, so each new
 * one replaces the reference to the one before. Update downloads are started with page code 2, and
 * the matching AppDownloadEvent objects drive a progress dialog.
 */
package com.belriria.animix.cn.ui.setting;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belriria.animix.cn.R;
import com.belriria.animix.cn.base.activity.BaseActivity;
import com.belriria.animix.cn.constants.Url;
import com.belriria.animix.cn.contract.SettingContract;
import com.belriria.animix.cn.model.bean.UpdateInfo;
import com.belriria.animix.cn.model.bean.User;
import com.belriria.animix.cn.model.bean.res.ActivityRuleModel;
import com.belriria.animix.cn.model.bean.res.BannerActivityResponse;
import com.belriria.animix.cn.model.bean.res.BannerActivitySub;
import com.belriria.animix.cn.model.bean.res.UserInfo;
import com.belriria.animix.cn.model.event.ActivateVIPEvent;
import com.belriria.animix.cn.model.event.AppDownloadEvent;
import com.belriria.animix.cn.model.event.LanguageSwitchEvent;
import com.belriria.animix.cn.model.event.LogoutEvent;
import com.belriria.animix.cn.model.prefs.PreferenceHelperImpl;
import com.belriria.animix.cn.service.AppDownloadService;
import com.belriria.animix.cn.ui.active.InviteNewUsersActivity;
import com.belriria.animix.cn.ui.language.LanguageActivity;
import com.belriria.animix.cn.ui.splash.WelcomeActivity;
import com.belriria.animix.cn.ui.vip.OpenVipActivity;
import com.belriria.animix.cn.ui.web.WebActivity;
import com.belriria.animix.cn.util.AnalyticsUtils;
import com.belriria.animix.cn.util.ApkInstallUtils;
import com.belriria.animix.cn.util.CollectionUtils;
import com.belriria.animix.cn.util.ClickUtils;
import com.belriria.animix.cn.util.DateFormatter;
import com.belriria.animix.cn.util.DialogUtils;
import com.belriria.animix.cn.util.HandlerUtils;
import com.belriria.animix.cn.util.LanguageUtils;
import com.belriria.animix.cn.util.LogUtils;
import com.belriria.animix.cn.util.ViewUtils;

import f5.c_2;
import f5.m_2;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import user.UserManager;

import presenter.SettingPresenter;

public class SettingActivity extends BaseActivity<SettingPresenter>

implements SettingContract.View
{
    private static final String logTag=SettingActivity.class.getSimpleName();
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.language_txt)
    TextView mLanguageTxt;
    @BindView(R.id.version_name)
    TextView mVersionName;
    @BindView(R.id.openVip_txt)
    TextView mOpenVipTxt;
    @BindView(R.id.vip_pro_txt)
    TextView mVipProTxt;
    @BindView(R.id.tv_user_account)
    TextView userAccountText;
    @BindView(R.id.validity_data_txt)
    TextView validityDataText;
    @BindView(R.id.invite_linear)
    LinearLayout inviteLinear;

    /**
     * Holds whichever of the close, logout or tip dialogs was built last; onCancelClick and
     * onLogoutClick dismiss through this field.
     */
    private AlertDialog dialog;
    /**
     * Set only by showTipDialog, so dismissTask always targets the newest tip dialog.
     */
    private AlertDialog tipDialog;
    /**
     * Built on the first call to showNoUpateDialog and reused after that.
     */
    private AlertDialog noUpdateDialog;

    private AlertDialog downloadDialog;
    private LinearLayout progressLayout;
    private LinearLayout completeLayout;
    private TextView statusText;
    private ProgressBar progressBar;
    private TextView progressText;

    /**
     * Kept as one instance so showTipDialog can cancel a pending run. It dismisses only the tip
     * dialog that was last shown.
     */
    private final Runnable dismissTask=new Runnable()
    {
        @Override
        public void run()
        {
            DialogUtils.dismissAlertDialog(tipDialog);
        }
    };

    @Override
    protected int getLayoutId()
    {
        return R.layout.activity_setting;
    }

    /**
     * Explicit intent with no extras; the screen loads everything it shows itself.
     */
    public static void start(Context context)
    {
        Intent intent=new Intent();
        intent.setClass(context,SettingActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initData()
    {
        title.setText(getString(R.string.setting_title));

        mLanguageTxt.setText(LanguageUtils.getLanguageName(LanguageUtils.getCurrentLanguage()));

        // Unlike the about screen, this puts "v" directly after the label with no space, for
        // example "<label>v1.0.0", with "-test" added when Url.isDebug is set.
        mVersionName.setText(String.format("%s%s%s%s",getString(R.string.about_version),"v","1.0.0",(Url.isDebug?"-test":"")));

        // Renders from the cached UserManager state before any network answer. If it calls finish,
        // initData still goes on and sends the presenter requests below.
        updateUserInfo();
        presenter.getUserInfo();
        presenter.loadData();

        // Either hides the invite row right away or asks the presenter about the invite activity,
        // whose answer arrives in showInviteActivityStatus.
        loadInviteBanner();
    }

    @OnClick({R.id.iv_close, R.id.tv_rule, R.id.help_btn,R.id.invite_linear,
            R.id.user_agreement_txt, R.id.set_btn, R.id.exit_btn,R.id.clear_btn,
            R.id.openVip_txt,R.id.about_btn})
    public void onViewClick(View view)
    {
        // A fast repeat tap is dropped before the switch, so none of the actions below run for it.
        if (ClickUtils.isFastClick())
        {
            return;
        }

        switch (view.getId())
        {
            case R.id.openVip_txt:
                OpenVipActivity.start(activity);
                AnalyticsUtils.onEvent(activity,"1027");
                break;
            case R.id.tv_rule:
                showTipDialog(getString(R.string.user_vip_rule));
                break;

            case R.id.iv_close:
                finish();
                break;

            case R.id.help_btn:
                showCloseDialog();
                break;
            case R.id.user_agreement_txt:
                WebActivity.start(activity,Url.getWebUserAgreement(),"");
                break;
            case R.id.set_btn:
                WebActivity.start(activity,Url.getWebPrivacyPolicy(),"");
                break;
            // The clear_btn id opens LanguageActivity.
            case R.id.clear_btn:
                LanguageActivity.start(activity);
                break;
            case R.id.exit_btn:
                showLogoutDialog();
                AnalyticsUtils.onEvent(activity,"1057");
                break;

            case R.id.about_btn:
                AboutActivity.start(activity);
                break;
            case R.id.invite_linear:
                InviteNewUsersActivity.start(this,new Bundle());

                // 统计行为
                AnalyticsUtils.onEvent(activity,"1023");
                break;
        }
    }

    @Override
    protected SettingPresenter createPresenter()
    {
        return new SettingPresenter();
    }

    @Override
    protected void onDestroy()
    {
        // tipDialog is not passed on its own; it is covered only while it is still the dialog
        // stored in dialog.
        DialogUtils.dismissAll(dialog,noUpdateDialog,downloadDialog);
        super.onDestroy();
    }

    private void showCloseDialog()
    {
        View view=LayoutInflater.from(activity).inflate(R.layout.dialog_close,null);
        dialog=DialogUtils.createCenterDialog(activity,view,true,false,false);
        ImageView dialogClose=view.findViewById(R.id.dialog_close);
        dialogClose.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                DialogUtils.dismissAlertDialog(dialog);
            }
        });
        DialogUtils.showAlertDialog(activity,dialog);
    }

    private void showLogoutDialog()
    {
        View view=LayoutInflater.from(activity).inflate(R.layout.dialog_logout,null);
        dialog=DialogUtils.createCenterDialog(activity,view,true,false,false);
        LinearLayout yesBtn=view.findViewById(R.id.yes_btn);
        LinearLayout cancelBtn=view.findViewById(R.id.cancel_btn);
        cancelBtn.setOnClickListener((v)->{
            onCancelClick(v);
        });
        yesBtn.setOnClickListener((v)->{
            onLogoutClick(v);
        });
        DialogUtils.showAlertDialog(activity,dialog);
    }

    private void showTipDialog(String msg)
    {
        // Cancels the pending auto-dismiss first. For example, with taps at 0 s and 2 s, the first
        // timer would otherwise fire at 2.5 s and close the second tip after only half a second.
        HandlerUtils.getInstance().removeCallbacks(dismissTask);
        View view=LayoutInflater.from(activity).inflate(R.layout.dialog_tip,null);
        TextView text=view.findViewById(R.id.text);
        text.setText(msg);
        dialog=DialogUtils.createCenterDialog(activity,view,true,true,false);
        // Stored separately because the shared dialog field may later be overwritten by the close
        // or logout dialog.
        tipDialog=dialog;
        DialogUtils.showAlertDialog(activity,dialog);
        // Auto-dismisses the tip after 2500 ms unless another tip restarts the timer.
        HandlerUtils.getInstance().postDelayed(dismissTask,2500L);
    }

    public void showDownloadDialog()
    {
        // Inflates a new dialog on every call and overwrites the view fields, so progress events
        // only reach the newest dialog.
        final View view=LayoutInflater.from(activity).inflate(R.layout.dialog_download,null);
        statusText=view.findViewById(R.id.status_text);
        progressBar=view.findViewById(R.id.progress_bar);
        progressText=view.findViewById(R.id.progress_text);
        progressLayout=view.findViewById(R.id.progress_layout);
        completeLayout=view.findViewById(R.id.complete_layout);
        downloadDialog=DialogUtils.createSimpleDialog(activity,view);

        DialogUtils.showAlertDialog(activity,downloadDialog);
    }

    /**
     * 点击取消时
     *
     * @param view - 视图对象
     */
    private void onCancelClick(View view)
    {
        DialogUtils.dismissAlertDialog(dialog);
    }

    private void onLogoutClick(View view)
    {
        // Closes the confirmation first, then shows progress until the presenter answers in
        // logoutStatus, which calls dismissProgress.
        DialogUtils.dismissAlertDialog(dialog);
        //执行登出操作
        showProgress(null);
        presenter.logout();
    }

    @Override
    public void logoutStatus(String result)
    {
        // The result string is not read; any answer is treated as a finished logout.
        dismissProgress();

        // The stored user is cleared before WelcomeActivity is started and before a new
        // LogoutEvent is passed to c_2.c().k.
        UserManager.getInstance().clearUser();
        c_2.c().k(new LogoutEvent());
        WelcomeActivity.start(this);
        finish();
    }

    @Override
    public void getUserInfoResult(UserInfo result)
    {
        // Re-renders from UserManager and ignores the result argument.
        updateUserInfo();
    }

    private void updateUserInfo()
    {
        UserManager userManager=UserManager.getInstance();
        // Without a logged-in user, or without a User record, the screen goes back to
        // WelcomeActivity and returns, because the lines below read fields from the user.
        if (!userManager.isLogin())
        {
            WelcomeActivity.restart(activity);
            finish();
            return;
        }

        UserInfo userInfo=userManager.getUserInfo();
        // 查找user
        User user=userInfo.getUser();
        if (user == null)
        {
            WelcomeActivity.restart(activity);
            finish();
            return;
        }
        String phone=user.getPhone();
        String email=user.getEmail();

        // The phone number takes priority over the email; with neither, the account text is
        // cleared.
        if (!TextUtils.isEmpty(phone))
        {
            userAccountText.setText(maskPhone(phone));
        }
        else if (!TextUtils.isEmpty(email))
        {
            userAccountText.setText(maskEmail(email));
        }
        else
        {
            userAccountText.setText("");
        }


        // Three states: an active VIP shows the badge, "renew" and the expiry date; a memberStatus
        // of "MEMBEREXPIRED" shows the expired badge and "renew"; anything else hides the badge
        // and offers activation.
        if (userManager.isVip())
        {
            ViewUtils.setVisibility(View.VISIBLE,mVipProTxt);
            mVipProTxt.setBackgroundResource(R.mipmap.bg_vip_normal);
            mOpenVipTxt.setText(R.string.renew);
            String expireTime=userInfo.getMembership().getExpireTime();
            validityDataText.setText(getString(R.string.membership_until) + " " +
                    DateFormatter.format(expireTime));
        }
        else
        {
            // 非VIP
            if (TextUtils.equals("MEMBEREXPIRED",user.getMemberStatus()))
            {
                ViewUtils.setVisibility(View.VISIBLE,mVipProTxt);
                mVipProTxt.setBackgroundResource(R.drawable.bg_vip_expired);
                mOpenVipTxt.setText(R.string.renew);
                validityDataText.setText(R.string.membership_expired);
            }
            else
            {
                ViewUtils.setVisibility(View.GONE,mVipProTxt);
                mOpenVipTxt.setText(R.string.user_vip_activate);
                validityDataText.setText(R.string.membership);
            }
        }
    }

    /**
     * 加载邀请新用户的入口
     */
    private void loadInviteBanner()
    {
        // The banners come from the list saved in preferences, not from a request made here.
        PreferenceHelperImpl preferenceHelperImpl=PreferenceHelperImpl.getPreferenceHelperImpl();
        List<BannerActivityResponse> homeBanner=preferenceHelperImpl.getHomeBanner();
        BannerActivityResponse banner=findInviteBanner(homeBanner);
        if (null == banner)
        {
            ViewUtils.setVisibility(View.GONE,inviteLinear);
            return;
        }
        // The answer to this call arrives in showInviteActivityStatus.
        presenter.loadInviteActivity(banner.getActivityId());

    }


    /**
     * 从首页活动配置中，查找出 新用户邀请的活动
     */
    private BannerActivityResponse findInviteBanner(List<BannerActivityResponse> homeBanner)
    {

        // A null or empty list returns null, so the caller hides the invite row.
        boolean empty=CollectionUtils.isEmpty(homeBanner);
        if (empty)
        {
            return null;
        }
        // Returns the first banner whose activity type is "INVITE"; any later matches are ignored.
        for (int i=0; i < homeBanner.size(); i++)
        {
            BannerActivityResponse bannerActivityResponse=homeBanner.get(i);
            if ("INVITE".equals(bannerActivityResponse.getActivityType()))
            {
                return bannerActivityResponse;
            }
        }
        return null;

    }

    @Override
    public void showInviteActivityStatus(BannerActivityResponse bannerActivityResponse)
    {
        if (null == bannerActivityResponse)
        {
            ViewUtils.setVisibility(View.GONE,inviteLinear);
            return;
        }
        // 查找
        List<BannerActivitySub> subList=bannerActivityResponse.getSubList();
        if (CollectionUtils.isEmpty(subList) || subList.size() == 0)
        {
            ViewUtils.setVisibility(View.GONE,inviteLinear);
            return;
        }
        // Only the first sub-activity is checked.
        BannerActivitySub bannerActivitySub=subList.get(0);
        ActivityRuleModel subRule=bannerActivitySub.getSubRule();
        ActivityRuleModel userData=bannerActivitySub.getUserData();

        // 比较
        try{
            // Any exception in this block, such as a null rule or user data, hides the row. With a
            // goal of 5 and 3 users invited the row is shown; at 5 or more it is hidden.
            int pullNewUserCount=subRule.getPullNewUserCount();
            int actualCount=userData.getPullNewUserCount();
            if (pullNewUserCount <= actualCount)
            {
                ViewUtils.setVisibility(View.GONE,inviteLinear);
            }
            else
            {
                ViewUtils.setVisibility(View.VISIBLE,inviteLinear);
            }
        }catch(Exception e){
            ViewUtils.setVisibility(View.GONE,inviteLinear);
        }
    }

    @m_2(threadMode=ThreadMode.MAIN)
    public void onMessageEvent(LanguageSwitchEvent event)
    {
        // A language change closes this screen instead of relabelling it in place.
        finish();
    }

    @m_2(threadMode=ThreadMode.MAIN)
    public void onMessageEvent(ActivateVIPEvent event)
    {
        // After VIP activation the membership row is rebuilt from UserManager.
        updateUserInfo();
    }
    /**
     * 检查更新的响应
     */
    @Override
    public void showUpdateDialog(final UpdateInfo info)
    {
        final View view=LayoutInflater.from(activity).inflate(R.layout.dialog_update,null);
        final AlertDialog updateDialog=DialogUtils.createSimpleDialog(activity,view);
        TextView versionText=view.findViewById(R.id.version_text);
        versionText.setText(String.format(getString(R.string.update_version),info.getVersionName()));
        final LinearLayout btnLayout=view.findViewById(R.id.btn_layout);
        final TextView updateBtn=view.findViewById(R.id.update_now_btn);
        final TextView titleText=view.findViewById(R.id.text);
        // A policy of 0 offers cancel and confirm buttons; any other value shows only the single
        // update button, with no cancel.
        if (info.getPolicy() == 0)
        {
            titleText.setText(getString(R.string.optional_security_updates));
            ViewUtils.setVisibility(View.GONE,updateBtn);
            ViewUtils.setVisibility(View.VISIBLE,btnLayout);
            view.findViewById(R.id.update_cancel_btn).setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    DialogUtils.dismissAlertDialog(updateDialog);
                }
            });
            view.findViewById(R.id.sure_btn).setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // Page code 2 is the value onMessageEvent filters on, so this download's
                    // progress reaches this screen.
                    info.setFromPage(2);
                    // 下载apk
                    AppDownloadService.start(info);

                    DialogUtils.dismissAlertDialog(updateDialog);
                }
            });
        }
        else
        {
            titleText.setText(getString(R.string.important_security_update));
            ViewUtils.setVisibility(View.GONE,btnLayout);
            ViewUtils.setVisibility(View.VISIBLE,updateBtn);
            updateBtn.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    info.setFromPage(2);
                    // 下载apk
                    AppDownloadService.start(info);

                    DialogUtils.dismissAlertDialog(updateDialog);
                }
            });
        }
        DialogUtils.showAlertDialog(activity,updateDialog);
    }

    /**
     * 显示暂无更新的对话框
     */
    @Override
    public void showNoUpateDialog()
    {

        // The dialog and its done listener are built only once; later calls show the same instance
        // again.
        if (noUpdateDialog == null)
        {
            View view=LayoutInflater.from(activity).inflate(R.layout.dialog_no_update,null);
            noUpdateDialog=DialogUtils.createSimpleDialog(activity,view);
            view.findViewById(R.id.done_btn).setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    DialogUtils.dismissAlertDialog(noUpdateDialog);
                }
            });
        }

        DialogUtils.showAlertDialog(activity,noUpdateDialog);
    }

    /**
     * ,- 手机号码屏蔽 这里会显示 号码前三和号码后四 中间显示****
     * */
    public static String maskPhone(String phone){
        // Strips one known country prefix and keeps the first three and last four characters
        // around "****"; for example "+8613812345678" becomes "13812345678" and then
        // "138****5678".
        if(phone==null) return "";
        try{

            if(phone.startsWith("+82")){
                phone=phone.replace("+82","");
            }

            else if(phone.startsWith("+1")){
                phone=phone.replace("+1","");
            }

            else if(phone.startsWith("+81")){
                phone=phone.replace("+81","");
            }

            else if(phone.startsWith("+65")){
                phone=phone.replace("+65","");
            }
            else if(phone.startsWith("+86")){
                phone=phone.replace("+86","");
            }

            // A number shorter than four characters makes substring throw, which the catch below
            // turns into "".
            String last4 = phone.substring(0, 3);
            String  result =  phone.substring(phone.length() - 4);
            return last4 + "****" +  result;
        }catch (Exception e){
            e.printStackTrace();
            return "";
        }
    }
    //- 邮箱地址屏蔽 @前四位显示为****
    public String maskEmail(String email) {
        // Replaces the last four characters of the part before '@' with "****": "abcdefgh@host"
        // becomes "abcd****@host", and a local part of four characters or fewer becomes
        // "****@host". Text without '@' is returned unchanged.
        if (email == null || email.isEmpty()) return "";
        if (email.indexOf('@') != -1) {
            String[] parts = email.split("@");
            int length = parts[0].length();
            if (length <= 4) return "****@" + parts[1];
            String result = parts[0].substring(0, length - 4)
                    + "****@" + parts[1];
            return result;
        }
        return email;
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
            // Progress can arrive before the dialog exists, and then the fields are still null, so
            // the update is skipped.
            if (progressBar != null && progressText != null)
            {
                // The data is an Integer percentage; 42 sets the bar and shows "42%".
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
            // Swaps the progress section for the completion section in the same dialog.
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
