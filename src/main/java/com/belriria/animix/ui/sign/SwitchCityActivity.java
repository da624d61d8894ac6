/*
 * Screen for picking a country or area dialing code. start() launches it for a result, and
 * initData() fills an indexed list with five entries parsed from embedded JSON. Tapping an entry
 * sends that CityEntity back under the "city" extra with RESULT_OK and closes the screen. The
 * search field only shows or hides the clear icon as text appears or vanishes. The back arrow
 * finishes without setting a result.
 */
package com.belriria.animix.ui.sign;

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

import com.belriria.animix.base.activity.BaseActivity;
import com.belriria.animix.cn.R;
import com.belriria.animix.model.bean.address.CityEntity;
import com.belriria.animix.util.ViewUtils;
import com.belriria.animix.util.LanguageUtils;
import com.belriria.animix.util.LogUtils;
import com.google.gson.Gson;

import app.presenter.SwitchCityPresenter;

import adapter.CityListAdapter;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import me.yokeyword.indexablerv.IndexableLayout;

public class SwitchCityActivity extends BaseActivity<SwitchCityPresenter> implements TextWatcher {
  private static final String TAG = SwitchCityActivity.class.getSimpleName();
  @BindView(R.id.iv_cancle)
  ImageView mCancleImg;
  @BindView(R.id.et_address)
  EditText mEditText;
  @BindView(R.id.common_toolbar_title_tv)
  TextView titleText;
  @BindView(R.id.common_toolbar_title_right)
  TextView rightText;
  @BindView(R.id.indexableLayout)
  IndexableLayout indexableLayout;
  @BindView(R.id.contentView)
  ViewGroup mMainContentLayout;

  private CityListAdapter adapter;

  /**
   * Holds the list handed to the adapter in initData().
   */
  private List<CityEntity> cities;

  /**
   * The caller's onActivityResult receives this requestCode together with the chosen entity under
   * the "city" extra.
   */
  public static void start(Activity activity, int requestCode) {
    Intent starter = new Intent();
    starter.setClass(activity, SwitchCityActivity.class);
    activity.startActivityForResult(starter, requestCode);
  }

  @Override
  protected SwitchCityPresenter createPresenter() {
    return new SwitchCityPresenter();
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_switch_city;
  }

  public void returnCity(CityEntity city) {
    Intent data = new Intent();
    // This putExtra overload compiles only because CityEntity is Serializable or Parcelable.
    data.putExtra("city", city);
    // setResult must run before finish() for the caller to receive RESULT_OK and the data.
    setResult(RESULT_OK, data);
    finish();
  }

  private List<CityEntity> loadCities() {
    // The anonymous TypeToken subclass keeps the generic List<CityEntity> type, which Gson needs
    // to build CityEntity elements rather than maps.
    Type listType = new TypeToken<List<CityEntity>>() {
    }.getType();

    List<CityEntity> entities;
    // Both lists hold the same five entries and differ only in each entry's pinyin letter. For
    // example, China carries Z when the language is zh and C otherwise.
    if (TextUtils.equals(LanguageUtils.getLanguage(), "zh")) {
      entities = new Gson().fromJson("[{\"name\":\"韩国\",\"name_en\":\"Korea\",\"name_kr\":\"한국\",\"name_jp\":\"韓国\",\"code\":\"+82\",\"pinyin\":\"H\",\"logName\":\"KR\"},{\"name\":\"美国\",\"name_en\":\"America\",\"name_kr\":\"미국\",\"name_jp\":\"アメリカ\",\"code\":\"+1\",\"pinyin\":\"M\",\"logName\":\"US\"},{\"name\":\"日本\",\"name_en\":\"Japan\",\"name_kr\":\"일본\",\"name_jp\":\"日本\",\"code\":\"+81\",\"pinyin\":\"R\",\"logName\":\"JP\"},{\"name\":\"新加坡\",\"name_en\":\"Singapore\",\"name_kr\":\"싱가포르\",\"name_jp\":\"シンガポール\",\"code\":\"+65\",\"pinyin\":\"X\",\"logName\":\"SG\"},{\"name\":\"中国\",\"name_en\":\"China\",\"name_kr\":\"중국\",\"name_jp\":\"中国\",\"code\":\"+86\",\"pinyin\":\"Z\",\"logName\":\"CN\"}]", listType);
    } else {
      entities = new Gson().fromJson("[{\"name\":\"韩国\",\"name_en\":\"Korea\",\"name_kr\":\"한국\",\"name_jp\":\"韓国\",\"code\":\"+82\",\"pinyin\":\"K\",\"logName\":\"KR\"},{\"name\":\"美国\",\"name_en\":\"America\",\"name_kr\":\"미국\",\"name_jp\":\"アメリカ\",\"code\":\"+1\",\"pinyin\":\"A\",\"logName\":\"US\"},{\"name\":\"日本\",\"name_en\":\"Japan\",\"name_kr\":\"일본\",\"name_jp\":\"日本\",\"code\":\"+81\",\"pinyin\":\"J\",\"logName\":\"JP\"},{\"name\":\"新加坡\",\"name_en\":\"Singapore\",\"name_kr\":\"싱가포르\",\"name_jp\":\"シンガポール\",\"code\":\"+65\",\"pinyin\":\"S\",\"logName\":\"SG\"},{\"name\":\"中国\",\"name_en\":\"China\",\"name_kr\":\"중국\",\"name_jp\":\"中国\",\"code\":\"+86\",\"pinyin\":\"C\",\"logName\":\"CN\"}]", listType);
    }
    return entities;
  }

  @Override
  protected void initData() {
    titleText.setText(getString(R.string.select_area_text));

    indexableLayout.setLayoutManager(new LinearLayoutManager(this));
    indexableLayout.setCompareMode(0);
    indexableLayout.setOverlayStyle_Center();
    adapter = new CityListAdapter(this);
    indexableLayout.setAdapter(adapter);
    // The watcher only drives the clear icon through afterTextChanged; typing does not change the
    // list contents.
    mEditText.addTextChangedListener(this);

    cities = loadCities();

    adapter.setDatas(cities);

    // Item clicks go to onCityClicked with the entry's original and current positions.
    adapter.setOnItemContentClickListener(this::onCityClicked);

  }

  private void onCityClicked(View v, int originalPosition, int currentPosition, CityEntity city) {
    // Only a non-negative original position returns a city. A negative position is ignored and the
    // screen stays open.
    if (originalPosition >= 0) {
      returnCity(city);
    }
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {
  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {
  }

  @Override
  public void afterTextChanged(Editable s) {
    // The text is trimmed, so whitespace-only input counts as empty: "  " gives length 0 and hides
    // the clear icon.
    String keyword = s.toString().trim();
    LogUtils.d(TAG, "afterTextChanged---keyword-->" + keyword);
    if (keyword.length() > 0) {
      ViewUtils.setVisibility(View.VISIBLE, mCancleImg);
    } else {
      ViewUtils.setVisibility(View.GONE, mCancleImg);
      LogUtils.d(TAG, "edittext 无输入");
    }
  }

  @OnClick({R.id.tv_arrow, R.id.iv_cancle})
  @SuppressLint("NonConstantResourceId")
  public void onViewClicked(View view) {
    // The generated binding attaches exactly these two ids to this method, so the switch covers
    // every click it receives.
    switch (view.getId()) {
      case R.id.tv_arrow:
        finish();
        break;
      case R.id.iv_cancle:
        // Clearing the text fires afterTextChanged with empty input, which then hides the clear
        // icon.
        mEditText.setText("");
        break;
    }
  }
}
