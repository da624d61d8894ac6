/*
 * A FrameLayout holding a horizontal RecyclerView of language entries. initView inflates the
 * layout and has ButterKnife fill the RecyclerView field. It then fills the list with a single
 * "en" entry whose flag is true only when the current language is "en".
 */
package com.belriria.animix.ui.main.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belriria.animix.cn.R;
import com.belriria.animix.model.bean.language.LanguageBean;
import com.belriria.animix.ui.adapter.LanguageAdapter;
import com.belriria.animix.util.LanguageUtils;

import java.util.ArrayList;
import java.util.List;

public class VideoSnapshopTopView extends FrameLayout {

    private static final String TAG = VideoSnapshopTopView.class.getSimpleName();
    private Context context;
    /**
     * Assigned by VideoSnapshopTopView_ViewBinding when ButterKnife.bind runs, and null before
     * that.
     */
    @BindView(R.id.item_recyce_top)
    RecyclerView mRecyclerView;

    public VideoSnapshopTopView(@NonNull Context context) {
        this(context, null);
    }

    public VideoSnapshopTopView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoSnapshopTopView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    private void initView() {
        View rootView = LayoutInflater.from(context).inflate(R.layout.item_recycler_top, this);
        // Must run before mRecyclerView is used below, because the binding is the only thing that
        // assigns the field.
        ButterKnife.bind(this, rootView);

        String language = LanguageUtils.getLanguage();
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(layoutManager);
        // Tells the RecyclerView that changes to its items do not change its own size.
        mRecyclerView.setHasFixedSize(true);
        List<LanguageBean> data = new ArrayList<>();
        // The boolean passed is true only when the language read above is "en"; "zh", for example,
        // gives false.
        LanguageBean languageBeanEn = new LanguageBean(TextUtils.equals(language, "en"), "en");
        data.add(languageBeanEn);
        LanguageAdapter adapter = new LanguageAdapter(context, data);
        mRecyclerView.setAdapter(adapter);
    }
}
