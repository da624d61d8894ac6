/*
 * Ties each screen to an MVP presenter and to app-wide events. Before the activity attaches, its
 * context is rebuilt with the user's chosen locale, and text is held to a font scale of 1. The
 * presenter is created during onCreate and detached on destroy. EventBus handlers on the main
 * thread cancel requests, react to finished image tasks, and show the remote-login or
 * account-cancel dialog.
 */
package com.belriria.animix.base.activity;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.LocaleList;
import android.text.TextUtils;

import androidx.appcompat.view.ContextThemeWrapper;

import com.belriria.animix.cn.R;
import com.belriria.animix.model.bean.FirstImgListBean;
import com.belriria.animix.model.event.AccountCancelEvent;
import com.belriria.animix.model.event.CancleRetrofitQuestEvent;
import com.belriria.animix.model.event.RemoteLoginEvent;
import com.belriria.animix.model.event.SpareModelTaskEvent;
import com.belriria.animix.ui.spare.SpareCompleteActivity;
import com.belriria.animix.ui.spare.SpareWaitingActivity;
import com.belriria.animix.util.ClickUtil;
import com.belriria.animix.util.LanguageUtils;

import java.util.Locale;

import org.greenrobot.eventbus.ThreadMode;

import presenter.BasePresenter;

import view.MvpView;

import org.greenrobot.eventbus.Subscribe;

public abstract class RootActivity<T extends BasePresenter> extends AbstractActivity implements MvpView {
    protected T presenter;

    private boolean initialized = false;

    @Override
    protected void attachBaseContext(Context newBase) {
        // The locale comes from the saved language setting. It is made the process default and set
        // on the configuration used to build the base context.
        String languageSetting = LanguageUtils.getLanguage();
        Configuration configuration = newBase.getResources().getConfiguration();
        Locale sysLocale = LanguageUtils.getLocale(languageSetting);
        LocaleList localeList = new LocaleList(sysLocale);
        LocaleList.setDefault(localeList);
        configuration.setLocales(localeList);
        Context context = newBase.createConfigurationContext(configuration);
        // An override configuration applied to the base context is first overwritten with the
        // locale configuration, so the override cannot replace the chosen language.
        ContextThemeWrapper contextThemeWrapper = new ContextThemeWrapper(context, R.style.Theme_AppCompat_Empty) {
            @Override
            public void applyOverrideConfiguration(Configuration overrideConfiguration) {
                if (overrideConfiguration != null) {
                    overrideConfiguration.setTo(configuration);
                }
                super.applyOverrideConfiguration(overrideConfiguration);
            }
        };
        super.attachBaseContext(contextThemeWrapper);
    }

    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        // Checked on every call. With a system font scale of 1.3, the resources are updated from a
        // default configuration, so layouts are not enlarged by the system text size setting.
        if (resources.getConfiguration().fontScale != 1){//非默认值
            Configuration configuration = new Configuration();
            configuration.setToDefaults();//设置默认
            resources.updateConfiguration(configuration,resources.getDisplayMetrics());
        }
        return resources;
    }

    // 创建当前activity所需的presenter
    protected abstract T createPresenter();

    @Override
    protected void onDestroy() {
        // super runs first, which performs the AbstractActivity teardown including the EventBus
        // unregister. The null checks cover an instance restarted from saved state, which never
        // created a presenter or bound its views.
        super.onDestroy();
        if (null != presenter) {
            presenter.detachView();
        }
        if (null != unbinder) {
            unbinder.unbind();
        }
    }

    // 接收取消请求事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CancleRetrofitQuestEvent event) {
        // Cancels the presenter's subscriptions, then calls cancelRequests, which is empty here
        // and left for requests a subclass tracks itself.
        if (null != presenter) {
            // 取消请求
            presenter.unSubscription();
        }
        cancelRequests();
    }

    public void cancelRequests() {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SpareModelTaskEvent event) {
        // The hook runs for every event whatever its tag. Navigation happens only for the
        // img_task_ready tag, only on the top activity and only when data is present, so a single
        // screen opens the result page, and a waiting screen then closes itself.
        onSpareTaskEvent(event);
        final String tag = event.getTag();
        if (tag != null && TextUtils.equals(tag, "img_task_ready")) {
            if (ClickUtil.isTopActivity(activity)) {
                FirstImgListBean imgListBean = event.getData();
                if (null != imgListBean) {
                    SpareCompleteActivity.start(activity, imgListBean);
                    if (activity instanceof SpareWaitingActivity) {
                        activity.finish();
                    }
                }
            }
        }
    }

    // 接收异地登录事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RemoteLoginEvent event) {
        // Every registered screen receives this event, and only the one on top shows the dialog,
        // so the user sees a single copy.
        if (ClickUtil.isTopActivity(activity)) {
            showRemoteLoginDialog();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(AccountCancelEvent event) {
        if (ClickUtil.isTopActivity(activity)) {
            showAccountCancelDialog();
        }
    }

    /**
     * 动画图片任务事件回调
     * @param event {@link SpareModelTaskEvent}
     */
    public void onSpareTaskEvent(SpareModelTaskEvent event) {

    }

    @Override
    protected void initPresenter() {
        // createPresenter must return a non-null presenter, otherwise attachView throws during
        // onCreate.
        this.presenter = createPresenter();
        this.presenter.attachView(this);
    }
}
