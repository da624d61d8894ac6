/*
 * Screen for choosing a country calling code, started for a result by another activity. initData
 * sets up the indexed list, fills it from a built-in JSON list, and sends a tapped entry back to
 * the caller through finishWithCity, which closes the screen. The search field only switches the
 * clear button between shown and hidden, and the clear button empties that field. Views are
 * injected by ButterKnife through the matching _ViewBinding class, so they exist only after
 * binding.
 */
package com.belriria.animix.cn.ui.sign;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.belriria.animix.cn.R;
import com.belriria.animix.cn.base.activity.BaseActivity;
import com.belriria.animix.cn.model.bean.address.CityEntity;
import com.belriria.animix.cn.util.ViewUtils;
import com.belriria.animix.cn.util.LanguageUtils;
import com.belriria.animix.cn.util.LogUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import adapter.CityIndexAdapter;

import java.lang.reflect.Type;
import java.util.List;

import me.yokeyword.indexablerv.IndexableLayout;

import presenter.SwitchCityPresenter;

/**
 * 切换城市页面
 *
 */
public class SwitchCityActivity extends BaseActivity<SwitchCityPresenter> implements TextWatcher {

    private static final String TAG = SwitchCityActivity.class.getSimpleName();

    @BindView(R.id.main_content_layout)
    ViewGroup mMainContentLayout;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.right_text)
    TextView rightText;
    @BindView(R.id.indexableLayout)
    IndexableLayout indexableLayout;
    @BindView(R.id.et_search_edit)
    EditText mEditText;
    ///删除按钮
    @BindView(R.id.clear_text_image_view)
    ImageView mCancleImg;

    /**
     * Created in initData, so it is null before that runs.
     */
    private CityIndexAdapter adapter;
    /**
     * Holds the parsed list handed to the adapter; it is replaced each time initData runs.
     */
    private List<CityEntity> cities;

    /**
     * Builds the entry list from an embedded JSON array and parses it with Gson into CityEntity
     * objects. Both arrays hold the same five entries (Korea +82, America +1, Japan +81, Singapore
     * +65, China +86) and differ only in their "pinyin" letters.
     */
    private List<CityEntity> loadCities() {
        Type listType = new TypeToken<List<CityEntity>>() {}.getType();
        String mJson = "";
        // The first array is used only when LanguageUtils.c() returns exactly "zh"; any other
        // value, null included, selects the second, whose letters match the English initials, e.g.
        // America gets "A" here and "M" in the first.
        if (TextUtils.equals(LanguageUtils.c(), "zh")) {
            mJson = "[{\"name\":\"\\u97e9\\u56fd\",\"name_en\":\"Korea\",\"name_kr\":\"\ud55c\uad6d\",\"name_jp\":\"\\u97d3\\u56fd\",\"code\":\"+82\",\"pinyin\":\"H\",\"logName\":\"KR\"},{\"name\":\"\\u7f8e\\u56fd\",\"name_en\":\"America\",\"name_kr\":\"\ubbf8\uad6d\",\"name_jp\":\"\u30a2\u30e1\u30ea\u30ab\",\"code\":\"+1\",\"pinyin\":\"M\",\"logName\":\"US\"},{\"name\":\"\\u65e5\\u672c\",\"name_en\":\"Japan\",\"name_kr\":\"\uc77c\ubcf8\",\"name_jp\":\"\\u65e5\\u672c\",\"code\":\"+81\",\"pinyin\":\"R\",\"logName\":\"JP\"},{\"name\":\"\\u65b0\\u52a0\\u5761\",\"name_en\":\"Singapore\",\"name_kr\":\"\uc2f1\uac00\ud3ec\ub974\",\"name_jp\":\"\u30b7\u30f3\u30ac\u30dd\u30fc\u30eb\",\"code\":\"+65\",\"pinyin\":\"X\",\"logName\":\"SG\"},{\"name\":\"\\u4e2d\\u56fd\",\"name_en\":\"China\",\"name_kr\":\"\uc911\uad6d\",\"name_jp\":\"\\u4e2d\\u56fd\",\"code\":\"+86\",\"pinyin\":\"Z\",\"logName\":\"CN\"}]";
        } else {
            mJson = "[{\"name\":\"\\u97e9\\u56fd\",\"name_en\":\"Korea\",\"name_kr\":\"\ud55c\uad6d\",\"name_jp\":\"\\u97d3\\u56fd\",\"code\":\"+82\",\"pinyin\":\"K\",\"logName\":\"KR\"},{\"name\":\"\\u7f8e\\u56fd\",\"name_en\":\"America\",\"name_kr\":\"\ubbf8\uad6d\",\"name_jp\":\"\u30a2\u30e1\u30ea\u30ab\",\"code\":\"+1\",\"pinyin\":\"A\",\"logName\":\"US\"},{\"name\":\"\\u65e5\\u672c\",\"name_en\":\"Japan\",\"name_kr\":\"\uc77c\ubcf8\",\"name_jp\":\"\\u65e5\\u672c\",\"code\":\"+81\",\"pinyin\":\"J\",\"logName\":\"JP\"},{\"name\":\"\\u65b0\\u52a0\\u5761\",\"name_en\":\"Singapore\",\"name_kr\":\"\uc2f1\uac00\ud3ec\ub974\",\"name_jp\":\"\u30b7\u30f3\u30ac\u30dd\u30fc\u30eb\",\"code\":\"+65\",\"pinyin\":\"S\",\"logName\":\"SG\"},{\"name\":\"\\u4e2d\\u56fd\",\"name_en\":\"China\",\"name_kr\":\"\uc911\uad6d\",\"name_jp\":\"\\u4e2d\\u56fd\",\"code\":\"+86\",\"pinyin\":\"C\",\"logName\":\"CN\"}]";
        }
        // The TypeToken carries the generic element type, so Gson builds CityEntity objects rather
        // than untyped maps.
        List<CityEntity> list = new Gson().fromJson(mJson,listType);
        return list;
    }

    /**
     * Only an entry with a non-negative original position is returned to the caller; for a
     * negative one the click is ignored and the screen stays open.
     */
    private void onCityItemClicked(View anchorView, int originalPosition, int currentPosition, CityEntity entity) {
        if (originalPosition >= 0) {
            finishWithCity(entity);
        }
    }

    /**
     * The caller receives the chosen entry in its result callback under the given requestCode, as
     * the "city" extra with RESULT_OK.
     */
    public static void start(Activity activity, int requestCode) {
        Intent intent = new Intent();
        intent.setClass(activity, SwitchCityActivity.class);
        activity.startActivityForResult(intent,requestCode);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_switch_city;
    }

    /**
     * Calls run in order: the layout manager and adapter are attached before the data is handed to
     * the adapter, and the click listener is set last.
     */
    @Override
    protected void initData() {
        titleText.setText(getString(R.string.txt_address_select));

        indexableLayout.setLayoutManager(new LinearLayoutManager(this));

        indexableLayout.setCompareMode(0);
        indexableLayout.t();
        adapter = new CityIndexAdapter(this);
        indexableLayout.setAdapter(adapter);
        mEditText.addTextChangedListener(this);
        cities = loadCities();
        adapter.n(cities);
        // The lambda forwards all four arguments unchanged; the last one is the clicked
        // CityEntity, despite its name.
        adapter.setOnItemContentClickListener((view1, originalPosition, currentPosition, name) -> onCityItemClicked(view1, originalPosition, currentPosition, name));
    }

    @Override
    protected SwitchCityPresenter createPresenter() {
        return new SwitchCityPresenter();
    }
    /**
     * The caller reads the entry back from the "city" extra, and finish() returns control to it
     * right after the result is set.
     */
    public void finishWithCity(CityEntity cityEntity){
        Intent data = new Intent();
        // 需要序列化
        data.putExtra("city",cityEntity);
        setResult(RESULT_OK,data);
        finish();
    }

    /**
     * Covers two views: the back image, which closes the screen without setting a result, and the
     * clear button.
     */
    @OnClick({R.id.clear_text_image_view,R.id.imageView})
    @SuppressLint("NonConstantResourceId")
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imageView:
                finish();
                break;
            case R.id.clear_text_image_view:
                // Setting empty text fires afterTextChanged, which then hides the clear button.
                mEditText.setText("");
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) { }

    /**
     * Trimming means text of only spaces counts as empty: "  " trims to "" of length 0, so the
     * clear button is hidden.
     */
    @Override
    public void afterTextChanged(Editable s) {
        String keyWord = s.toString().trim();
        LogUtils.b(TAG,"afterTextChanged---keyword-->"+keyWord);
        if (keyWord.length()>0) {
            ViewUtils.a(View.VISIBLE,mCancleImg);
        } else {
            ViewUtils.a(View.GONE,mCancleImg);
            LogUtils.b(TAG,"edittext 无输入");
        }
    }


}
