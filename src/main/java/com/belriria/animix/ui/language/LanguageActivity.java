/*
 * Shows a list of four languages (English, Chinese, Japanese and Korean) and marks the one
 * matching the current app language as selected. Tapping a different language marks that row
 * instead, passes its code to the presenter, posts a LanguageSwitchEvent on the default EventBus
 * and closes the screen. Tapping the language already in use does nothing. The back arrow also
 * closes the screen.
 */
package com.belriria.animix.ui.language;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belriria.animix.base.activity.BaseActivity;
import com.belriria.animix.base.adapter.BaseAdapter;
import com.belriria.animix.cn.R;
import com.belriria.animix.contract.LanguageContract;
import com.belriria.animix.model.bean.language.LanguageBean;
import com.belriria.animix.model.event.LanguageSwitchEvent;
import com.belriria.animix.ui.adapter.LanguageAdapter;
import com.belriria.animix.util.LanguageUtils;
import com.belriria.animix.util.LogUtils;
import com.belriria.animix.util.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

import app.presenter.LanguagePresenter;

/**
 * 语言切换
 * */
public class LanguageActivity extends BaseActivity<LanguagePresenter> implements LanguageContract.View, BaseAdapter.OnItemClickListener {
    private static final String TAG = "LanguageActivity";
    @BindView(R.id.common_toolbar_title_tv)
    TextView title;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    /**
     * Holds the language rows. onItemClick reads and changes its items, so initData must set it
     * before any click arrives.
     */
    private LanguageAdapter adapter;

    /**
     * Starts the screen with an explicit intent and no extras, because initData reads the current
     * language itself.
     */
    public static void start(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, LanguageActivity.class);
        context.startActivity(intent);
    }
    @OnClick(R.id.tv_arrow)
    public void backOnclick() {
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_multi_language;
    }

    @Override
    protected void initData() {
        StatusBarUtil.clearDarkStatusBarIcon(activity);
        title.setText(R.string.choose_language_title_text);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        mRecyclerView.setHasFixedSize(true);
        List<LanguageBean> languageList = new ArrayList<>();
        // Each row is marked selected by comparing this code with the locale's language code, so
        // only the language part counts, not the region. For example, Locale.CHINA gives "zh", so
        // a current value of "zh" selects only the second row. A value matching none of the four
        // leaves every row unselected.
        String language = LanguageUtils.getCurrentLanguage();
        languageList.add(new LanguageBean(TextUtils.equals(language, Locale.ENGLISH.getLanguage()), Locale.ENGLISH.getLanguage()));
        languageList.add(new LanguageBean(TextUtils.equals(language, Locale.CHINA.getLanguage()), Locale.CHINA.getLanguage()));
        languageList.add(new LanguageBean(TextUtils.equals(language, Locale.JAPAN.getLanguage()), Locale.JAPAN.getLanguage()));
        languageList.add(new LanguageBean(TextUtils.equals(language, Locale.KOREA.getLanguage()), Locale.KOREA.getLanguage()));
        adapter = new LanguageAdapter(activity,languageList);
        adapter.setOnItemClickListener(this);
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    protected LanguagePresenter createPresenter() {
        return new LanguagePresenter();
    }

    @Override
    public void reload() {

    }


    @Override
    public void onItemClick(View itemView, int position) {
        LanguageBean languageBean = adapter.getItem(position);
        LogUtils.log(TAG, "onItemClick---item--->" + languageBean.getLanguage());
        // This compares against the stored current language, not the isSelected flags. Choosing
        // the active language returns early, sends no event and leaves the screen open.
        if (TextUtils.equals(LanguageUtils.getCurrentLanguage(), languageBean.getLanguage())) return;
        // Every flag is cleared before the tapped row is set, so exactly one row ends up selected.
        for (LanguageBean languageBea : adapter.getItems()) {
            languageBea.isSelected = false;
        }
        languageBean.isSelected = true;
        adapter.notifyDataSetChanged();
        // setLanguage runs before the event is posted, so any subscriber handling
        // LanguageSwitchEvent runs after the presenter has already been given the new code.
        presenter.setLanguage(languageBean.getLanguage());
        EventBus.getDefault().post(new LanguageSwitchEvent());
        finish();
    }
}
