/*
 * Presents a list of four language codes, with the one returned by LanguageUtils.getLanguage()
 * marked, and lets the user switch. initData builds the rows and installs the adapter with this
 * activity as its item listener. onItemClick then updates the row flags, asks the
 * LanguagePresenter to store the chosen code, hands a LanguageSwitchEvent to EventBus and closes
 * the screen. Picking the language already in use does nothing.
 */
package com.belriria.animix.cn.ui.language;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belriria.animix.cn.R;
import com.belriria.animix.cn.base.activity.BaseActivity;
import com.belriria.animix.cn.base.adapter.BaseAdapter;
import com.belriria.animix.cn.contract.LanguageContract;
import com.belriria.animix.cn.model.bean.language.LanguageBean;
import com.belriria.animix.cn.model.event.LanguageSwitchEvent;
import com.belriria.animix.cn.ui.adapter.LanguageAdapter;
import com.belriria.animix.cn.util.StatusBarUtils;
import com.belriria.animix.cn.util.LanguageUtils;
import com.belriria.animix.cn.util.LogUtils;

import f5.EventBus;

import java.util.ArrayList;
import java.util.List;

import v1.LanguagePresenter;

public class LanguageActivity extends BaseActivity<LanguagePresenter> implements LanguageContract.View, BaseAdapter.OnItemClickListener {

    private static final String TAG = "LanguageActivity";

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    private LanguageAdapter languageAdapter;

    /**
     * Launches with an explicit intent and no extras; the screen reads the current language
     * itself.
     */
    public static void start(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, LanguageActivity.class);
        context.startActivity(intent);
    }

    @OnClick(R.id.backView)
    public void backOnclick() {
        finish();
    }

    @Override
    public void reload() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_language;
    }

    @Override
    protected void initData() {
        StatusBarUtils.setStatusBar(activity);
        title.setText(R.string.language);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        mRecyclerView.setHasFixedSize(true);
        // Rows are fixed in the order zh, en, ja, ko, and a row's flag is set only when its code
        // equals the current one. With "ja", the third row alone is selected, while a code outside
        // these four leaves none selected.
        List<LanguageBean> mData = new ArrayList<>();
        String language = LanguageUtils.getLanguage();
        mData.add(new LanguageBean(TextUtils.equals(language, "zh"), "zh"));
        mData.add(new LanguageBean(TextUtils.equals(language, "en"), "en"));
        mData.add(new LanguageBean(TextUtils.equals(language, "ja"), "ja"));
        mData.add(new LanguageBean(TextUtils.equals(language, "ko"), "ko"));
        languageAdapter = new LanguageAdapter(activity, mData);
        languageAdapter.setOnItemClickListener(this);
        mRecyclerView.setAdapter(languageAdapter);
    }

    @Override
    protected LanguagePresenter createPresenter() {
        return new LanguagePresenter();
    }

    @Override
    public void onItemClick(View view, int position) {
        // position is the adapter index, so it maps straight onto the rows built in initData.
        LanguageBean item = languageAdapter.getItem(position);
        LogUtils.log(TAG, "onItemClick---item--->" + item.getLanguage());
        // 位置不变，还是原来的那个语言就不处理
        if (TextUtils.equals(LanguageUtils.getLanguage(), item.getLanguage())) {
            return;
        }
        // Clearing every flag before setting the tapped one keeps exactly one row selected.
        // notifyDataSetChanged then redraws all rows, because two flags may have changed.
        List<LanguageBean> mData = languageAdapter.getData();
        for (LanguageBean bean : mData) {
            bean.isSelected = false;
        }
        item.isSelected = true;
        languageAdapter.notifyDataSetChanged();
        presenter.setLanguage(item.getLanguage());
        // 发送事件,提示语言改变
        EventBus.c().k(new LanguageSwitchEvent());
        finish();
    }
}
