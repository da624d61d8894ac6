/*
 * Base Service that wraps its base context in the language returned by LanguageUtils and an
 * AppCompat theme, then in onCreate gives subclasses the application context, a
 * CompositeDisposable for their subscriptions, the ApiRepository instance and the preference
 * helper. onDestroy disposes that composite, ending every subscription added to it, and onBind
 * returns null, so binding yields no binder.
 */
package com.belriria.animix.base.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.IBinder;
import android.os.LocaleList;

import androidx.annotation.Nullable;
import androidx.appcompat.view.ContextThemeWrapper;

import com.belriria.animix.cn.R;
import com.belriria.animix.model.prefs.PreferenceHelper;
import com.belriria.animix.model.prefs.PreferenceHelperImpl;
import com.belriria.animix.util.LanguageUtils;

import java.util.Locale;

import app.network.ApiRepository;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Service基类
 */

public class BaseService extends Service {
    protected Context context;

    protected CompositeDisposable taskRunner;
    protected ApiRepository appManager;
    protected PreferenceHelper preferenceHelper;

    /**
     * Service销毁时调用，释放taskRunner中的任务
     */
    public void releaseTask() {
        // Does nothing when taskRunner is null.
        if (taskRunner != null) {
            taskRunner.dispose();
        }
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }




    @Override
    protected void attachBaseContext(Context newBase) {
        String language = LanguageUtils.getLanguage();

        Configuration configuration = newBase.getResources().getConfiguration();
        Locale locale = LanguageUtils.getLocale(language);
        // Sets a one-locale list both as the process default and on the configuration, so the
        // context created next resolves resources in that language.
        LocaleList localeList = new LocaleList(locale);
        LocaleList.setDefault(localeList);
        configuration.setLocales(localeList);
        Context context = newBase.createConfigurationContext(configuration);

        super.attachBaseContext(new ContextThemeWrapper(context, R.style.Theme_AppCompat_Empty) {
            // Copies the localized configuration into any override applied later, so an override
            // does not bring back another locale.
            @Override
            public void applyOverrideConfiguration(Configuration overrideConfiguration) {
                if (overrideConfiguration != null) {
                    overrideConfiguration.setTo(configuration);
                }
                super.applyOverrideConfiguration(overrideConfiguration);
            }
        });

    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = this.getApplicationContext();

        taskRunner = new CompositeDisposable();
        appManager = ApiRepository.getInstance();
        preferenceHelper = PreferenceHelperImpl.getPreferenceHelperImpl();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Once disposed, the RxJava composite disposes any disposable later added to it, so
        // subclasses must not add tasks after onDestroy.
        releaseTask();
    }

}
