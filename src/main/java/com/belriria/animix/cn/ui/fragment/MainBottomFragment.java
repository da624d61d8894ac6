/*
 * Builds the home screen's lower sections from data supplied by MainBottomPresenter: style lists,
 * the user's works and a block of template cards. initViews reads styles, portfolio items and
 * templates from the presenter, splits the styles by tag into hot, same, new-one and new-two
 * lists, and hands each list to its show method. setStyles, setMyWorks and setTemplateList refresh
 * the same sections later. The list methods create their adapter and layout manager on the first
 * call and only replace data afterwards, so click listeners are attached once. Style taps launch
 * CustomGenerateActivity with a "styleId" extra, and the "generate same" button carries the style
 * currently selected in the cover flow in its view tag.
 */
package com.belriria.animix.cn.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belriria.animix.cn.R;
import com.belriria.animix.cn.base.adapter.BaseAdapter;
import com.belriria.animix.cn.base.fragment.BaseFragment;
import com.belriria.animix.cn.contract.MainBottomContract$View;
import com.belriria.animix.cn.model.bean.SourceItemImages;
import com.belriria.animix.cn.model.bean.StyleModelResponse;
import com.belriria.animix.cn.model.bean.res.template.Template;
import com.belriria.animix.cn.model.bean.res.template.TemplateListResponse;
import com.belriria.animix.cn.ui.active.ActiveDoubleTemplateActivity;
import com.belriria.animix.cn.ui.active.ActiveSingleTemplateActivity;
import com.belriria.animix.cn.ui.active.ActiveTemplateActivity;
import com.belriria.animix.cn.ui.custom.CustomGenerateActivity;
import com.belriria.animix.cn.ui.custom.MyPortfolioActivity;
import com.belriria.animix.cn.ui.main.adapter.AllStylesAdapter;
import com.belriria.animix.cn.ui.main.adapter.HotStyleAdapter;
import com.belriria.animix.cn.ui.main.adapter.MainGalleryAdapter;
import com.belriria.animix.cn.ui.main.adapter.MyWorksAdapter;
import com.belriria.animix.cn.ui.main.adapter.NewStylesOneAdapter;
import com.belriria.animix.cn.ui.main.adapter.NewStylesTwoAdapter;
import com.belriria.animix.cn.ui.setting.SettingActivity;
import com.belriria.animix.cn.util.AnalyticsUtils;
import com.belriria.animix.cn.util.CollectionUtils;
import com.belriria.animix.cn.util.DensityUtils;
import com.belriria.animix.cn.util.ImageLoader;
import com.belriria.animix.cn.util.LogUtils;
import com.belriria.animix.cn.util.ViewUtils;
import com.belriria.animix.cn.widget.CshRoundImageView;
import com.belriria.animix.cn.widget.flow.CoverFlowLayoutManger;
import com.belriria.animix.cn.widget.flow.RecyclerCoverFlowNotTouch;
import com.belriria.animix.cn.widget.scrollview.ScrollViewAtViewPager2;

import java.util.ArrayList;
import java.util.List;

import v1.MainBottomPresenter;

public class MainBottomFragment extends BaseFragment<MainBottomPresenter> implements
    MainBottomContract$View {

  private final static String TAG = MainBottomFragment.class.getSimpleName();

  @BindView(R.id.rv_all)
  RecyclerView mAllRecyclerView;
  @BindView(R.id.rv_newOne)
  RecyclerView mNewOneRecyclerView;
  @BindView(R.id.rv_newTwo)
  RecyclerView mNewTwoRecyclerView;
  @BindView(R.id.rv_same_style)
  RecyclerCoverFlowNotTouch mSameStyleRecyclerView;
  @BindView(R.id.rv_hot_style)
  RecyclerView mHotStyleRecyclerView;
  @BindView(R.id.tv_all_style)
  TextView mAllStyleTxt;
  @BindView(R.id.tv_templateName)
  TextView mTemplateName;
  @BindView(R.id.tv_templateBottom)
  TextView mTemplateBottomTxt;
  @BindView(R.id.iv_templateBottom)
  CshRoundImageView mTemplateBottomImg;
  @BindView(R.id.rl_templateBottom)
  RelativeLayout mTemplateBottomLayout;
  @BindView(R.id.ll_templateTop)
  LinearLayout mTemplateTopLayout;
  @BindView(R.id.ll_templateStyleBottom)
  LinearLayout mTemplateStyleBottomLayout;
  @BindView(R.id.tv_templateStyleBottom)
  TextView mTemplateStyleBottomTxt;
  @BindView(R.id.ll_templateStyleLeft)
  LinearLayout mTemplateStyleLeftLayout;
  @BindView(R.id.tv_templateStyleLeft)
  TextView mTemplateStyleLeftTxt;
  @BindView(R.id.ll_templateStyleRight)
  LinearLayout mTemplateStyleRightLayout;
  @BindView(R.id.tv_templateStyleRight)
  TextView mTemplateStyleRightTxt;
  @BindView(R.id.tv_templateLeft)
  TextView mTemplateLeftTxt;
  @BindView(R.id.iv_templateLeft)
  ImageView mTemplateLeftImg;
  @BindView(R.id.rl_template_main)
  RelativeLayout mTemplateMainLayout;
  @BindView(R.id.tv_templateRight)
  TextView mTemplateRightTxt;
  @BindView(R.id.iv_templateRight)
  ImageView mTemplateRightImg;
  @BindView(R.id.rl_once_generate_same)
  RelativeLayout mOnceGenerateSameLayout;
  @BindView(R.id.rv_my_works)
  RecyclerView mMyWorksRecyclerView;
  @BindView(R.id.rl_no_works)
  RelativeLayout mNoWorksLayout;
  @BindView(R.id.sv_scrollView)
  ScrollViewAtViewPager2 mScrollView;
  @BindView(R.id.tv_add_new)
  TextView mHotStyleLookAll;

  private HotStyleAdapter hotStyleAdapter;
  private AllStylesAdapter allStylesAdapter;
  private NewStylesOneAdapter newStylesOneAdapter;
  private NewStylesTwoAdapter newStylesTwoAdapter;
  private MainGalleryAdapter mainGalleryAdapter;
  private MyWorksAdapter myWorksAdapter;
  /**
   * Holds the list from the most recent showSameStyles call. The cover-flow selection listener
   * uses its size to wrap positions, so it is replaced before the adapter gets new items.
   */
  private List<StyleModelResponse> currentSameStyles = new ArrayList<>();

  /**
   * Shared handler for the six ids listed above; any other id falls to the default branch and does
   * nothing. Some branches also log an analytics event after starting their screen.
   */
  @OnClick({R.id.iv_active, R.id.tv_blue_custom, R.id.tv_my_portfolio, R.id.tv_add_new, R.id.rl_once_generate_same, R.id.tv_imageTemplateBanner})
  public void onViewClick(View view) {
    switch (view.getId()) {
      case R.id.iv_active:
        SettingActivity.start(context);
        break;
      case R.id.tv_blue_custom:
        CustomGenerateActivity.launch(context, new Bundle());
        break;
      case R.id.tv_my_portfolio:
        //my portfolio
        MyPortfolioActivity.start(context, new Bundle());
        AnalyticsUtils.onEvent(context, "1044");
        break;
      case R.id.tv_add_new:
        //scroll to all styles
        mScrollView.smoothScrollTo(0,
            mAllRecyclerView.getTop() - DensityUtils.dp2px(context, 68.0F));
        AnalyticsUtils.onEvent(context, "1043");
        break;

      case R.id.rl_once_generate_same:
        //generate same styles
        Object selectedStyle = mOnceGenerateSameLayout.getTag();
        if (selectedStyle != null) {
          StyleModelResponse styleModel = (StyleModelResponse) selectedStyle;
          Bundle b = new Bundle();
          b.putString("styleId", styleModel.getStyleid());
          CustomGenerateActivity.launch(context, b);
        }
        break;

      case R.id.tv_imageTemplateBanner:
        //template
        ActiveTemplateActivity.start(context, new Bundle());
        AnalyticsUtils.onEvent(context, "1022");
        break;
      default:
        break;
    }
  }

  /**
   * hot styles
   */
  private void showHotStyles(List<StyleModelResponse> hotStyles) {
    // First call: builds a horizontal list with a listener. Later calls only swap data, and the
    // listener still reads items from this same adapter by position.
    if (hotStyleAdapter == null) {
      LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
      linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
      mHotStyleRecyclerView.setLayoutManager(linearLayoutManager);
      mHotStyleRecyclerView.setHasFixedSize(true);
      hotStyleAdapter = new HotStyleAdapter(context, hotStyles);
      mHotStyleRecyclerView.setAdapter(hotStyleAdapter);
      hotStyleAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
          StyleModelResponse styleModel = hotStyleAdapter.getItem(position);
          Bundle b = new Bundle();
          b.putString("styleId", styleModel.getStyleid());
          CustomGenerateActivity.launch(context, b);
        }
      });
    } else {
      hotStyleAdapter.replaceData(hotStyles);
    }
  }

  /**
   * all styles
   */
  private void showAllStyles(List<StyleModelResponse> styles) {
    if (allStylesAdapter == null) {
      // Two-column grid for the full style list.
      GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 2);
      mAllRecyclerView.setLayoutManager(gridLayoutManager);
      mAllRecyclerView.setHasFixedSize(true);
      allStylesAdapter = new AllStylesAdapter(context, styles);
      mAllRecyclerView.setAdapter(allStylesAdapter);
      allStylesAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
          StyleModelResponse styleModel = allStylesAdapter.getItem(position);
          Bundle b = new Bundle();
          b.putString("styleId", styleModel.getStyleid());
          CustomGenerateActivity.launch(context, b);
        }
      });
    } else {
      allStylesAdapter.replaceData(styles);
    }
  }

  /**
   * new styles
   */
  private void showNewStylesOne(List<StyleModelResponse> newStylesOne) {
    if (newStylesOneAdapter == null) {
      // Uses the default vertical orientation, unlike the horizontal hot and works lists.
      LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
      mNewOneRecyclerView.setLayoutManager(linearLayoutManager);
      mNewOneRecyclerView.setHasFixedSize(true);
      newStylesOneAdapter = new NewStylesOneAdapter(context, newStylesOne);
      mNewOneRecyclerView.setAdapter(newStylesOneAdapter);
      newStylesOneAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
          StyleModelResponse styleModel = newStylesOneAdapter.getItem(position);
          Bundle b = new Bundle();
          b.putString("styleId", styleModel.getStyleid());
          CustomGenerateActivity.launch(context, b);
        }
      });
    } else {
      newStylesOneAdapter.replaceData(newStylesOne);
    }
  }

  /**
   * Same create-once, replace-later pattern as the other style lists, laid out as a two-column
   * grid.
   */
  private void showNewStylesTwo(List<StyleModelResponse> newStylesTwo) {
    if (newStylesTwoAdapter == null) {
      GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 2);
      mNewTwoRecyclerView.setLayoutManager(gridLayoutManager);
      mNewTwoRecyclerView.setHasFixedSize(true);
      newStylesTwoAdapter = new NewStylesTwoAdapter(context, newStylesTwo);
      mNewTwoRecyclerView.setAdapter(newStylesTwoAdapter);
      newStylesTwoAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
          StyleModelResponse styleModel = newStylesTwoAdapter.getItem(position);
          Bundle b = new Bundle();
          b.putString("styleId", styleModel.getStyleid());
          CustomGenerateActivity.launch(context, b);
        }
      });
    } else {
      newStylesTwoAdapter.replaceData(newStylesTwo);
    }
  }

  /**
   * same style
   */
  private void showSameStyles(final List<StyleModelResponse> sameStyles) {
    // The selection listener reads the list from the latest call. Later calls only swap the
    // adapter's items.
    if (mainGalleryAdapter == null) {
      mainGalleryAdapter = new MainGalleryAdapter(context);

      mSameStyleRecyclerView.setAdapter(mainGalleryAdapter);
      // refresh is called on the cover-flow view once the adapter is attached, before any items
      // are set.
      mSameStyleRecyclerView.refresh();
      // default
      if (sameStyles.size() > 0) {
        mOnceGenerateSameLayout.setTag(sameStyles.get(0));
      }
      mSameStyleRecyclerView.setOnItemSelectedListener(new CoverFlowLayoutManger.OnSelected() {
        @Override
        public void onItemSelected(int position) {
          // The size check avoids a modulo by zero when the latest list is empty. With 4 styles,
          // position 4003 gives index 3.
          if (currentSameStyles.size() > 0) {
            int count = currentSameStyles.size();
            int index = position % count;
            LogUtils.debug(TAG, "onItemSelected---position-->" + position
                + "--sameStyles.size--->" + currentSameStyles.size()
                + "--index-->" + index);
            // Reads from the adapter, whose items are the same list stored in currentSameStyles,
            // so index and item stay in step.
            StyleModelResponse styleModel = mainGalleryAdapter.getItem(index);
            mOnceGenerateSameLayout.setTag(styleModel);
          }
        }
      });

      mainGalleryAdapter.setClickListener(new MainGalleryAdapter.GalleryClickListener() {
        @Override
        public void onGalleryClick(StyleModelResponse item, int pos) {
          LogUtils.debug(TAG, "onGalleryClick---pos--->" + pos);
          Bundle b = new Bundle();
          b.putString("styleId", item.getStyleid());
          CustomGenerateActivity.launch(context, b);
        }
      });
    }
    // The field is set before the adapter is refreshed so that selection callbacks already wrap
    // with the new size.
    currentSameStyles = sameStyles;
    mainGalleryAdapter.setItems(sameStyles);
    mainGalleryAdapter.notifyDataSetChanged();

    // The target is a multiple of the list size, so it wraps to index 0. With 6 styles, the scroll
    // goes to position 6000, which shows the first style. An empty list gives position 0.
    int smoothPos = sameStyles.size() * 1000;
    // smooth scroll to a position far into the endless list
    RecyclerView.LayoutManager linearLayoutManager = mSameStyleRecyclerView.getLayoutManager();

    RecyclerView.SmoothScroller smoothScroller = new LinearSmoothScroller(getContext()) {
      @Override
      protected int getHorizontalSnapPreference() {
        // Aligns the target item with the start edge when scrolling horizontally, rather than the
        // nearest edge.
        return SNAP_TO_START;
      }
    };
    smoothScroller.setTargetPosition(smoothPos);
    linearLayoutManager.startSmoothScroll(smoothScroller);

  }

  /**
   * my works and portfolio
   */
  private void showMyWorks(List<SourceItemImages> items) {
    // Returns without doing anything while the view fields are not bound.
    if (mMyWorksRecyclerView == null) {
      return;
    }
    // An empty or null list swaps the list for the no-works placeholder; otherwise the list is
    // shown and the placeholder hidden.
    if (CollectionUtils.isEmpty(items)) {
      ViewUtils.setVisibility(View.GONE, mMyWorksRecyclerView);
      ViewUtils.setVisibility(View.VISIBLE, mNoWorksLayout);
    } else {
      ViewUtils.setVisibility(View.GONE, mNoWorksLayout);
      ViewUtils.setVisibility(View.VISIBLE, mMyWorksRecyclerView);
    }

    // The adapter is created even for an empty list, so a later call with works only needs
    // replaceData.
    if (myWorksAdapter == null) {
      LinearLayoutManager manager = new LinearLayoutManager(context);
      manager.setOrientation(LinearLayoutManager.HORIZONTAL);
      mMyWorksRecyclerView.setLayoutManager(manager);
      mMyWorksRecyclerView.setHasFixedSize(true);
      myWorksAdapter = new MyWorksAdapter(context, items);
      mMyWorksRecyclerView.setAdapter(myWorksAdapter);

      myWorksAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
          SourceItemImages item = myWorksAdapter.getItem(position);
          // Only items whose status is exactly "ENABLED" respond to a tap; any other status,
          // including null, is ignored.
          if (item.getStatus() != null && item.getStatus().equals("ENABLED")) {
            MyPortfolioActivity.start(context, new Bundle());
            AnalyticsUtils.onEventWithId(context, item.getImageid(), "1053");
          }
        }
      });
    } else {
      myWorksAdapter.replaceData(items);
    }
  }

  /**
   * templates
   */
  private synchronized void showTemplates(List<TemplateListResponse> templateItem) {
    // Only the first series is shown. setTemplateList calls this only after filtering leaves a
    // non-empty list, so get(0) has an element.
    TemplateListResponse templateResponse = templateItem.get(0);
    List<Template> templates = templateResponse.getHomeTemplates();

    mTemplateName.setText(templateResponse.getSeriesName());

    // Both card areas are hidden first, and only the shapes found in this series turn them back
    // on; a series with no 3:4 template leaves the top row hidden.
    ViewUtils.setVisibility(View.GONE, mTemplateBottomLayout, mTemplateTopLayout);

    for (int i = 0; i < templates.size(); i++) {
      final Template template = templates.get(i);
      String shape = template.getShape();
      String styleName = template.getStyleName();

      // There is a single 4:3 slot, so if several 4:3 templates come in, the last one in the list
      // fills it.
      if (TextUtils.equals(shape, "SHAPE_4x3")) {
        ViewUtils.setVisibility(View.VISIBLE, mTemplateBottomLayout);

        if (!TextUtils.isEmpty(styleName)) {
          ViewUtils.setVisibility(View.VISIBLE, mTemplateStyleBottomLayout);
          // The text is the style label resource followed directly by the style name.
          mTemplateStyleBottomTxt.setText(String.format("%s%s", context.getResources().getString(R.string.style), styleName));
        } else {
          ViewUtils.setVisibility(View.GONE, mTemplateStyleBottomLayout);
        }

        mTemplateBottomTxt.setText(template.getName());
        ImageLoader.load(context, template.getCoverImageUrl(), mTemplateBottomImg);
        mTemplateBottomImg.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            openTemplate(template);
          }
        });
      } else if (TextUtils.equals(shape, "SHAPE_3x4")) {
        ViewUtils.setVisibility(View.VISIBLE, mTemplateTopLayout);

        // homeSeq decides the 3:4 slot: 1 or less goes left, above 1 goes right. Two templates on
        // the same side overwrite each other, and the later one wins.
        if (template.getHomeSeq() > 1) {
          // right
          if (!TextUtils.isEmpty(styleName)) {
            ViewUtils.setVisibility(View.VISIBLE, mTemplateStyleRightLayout);
            mTemplateStyleRightTxt
                .setText(String.format("%s%s", context.getResources().getString(R.string.style), styleName));
          } else {
            ViewUtils.setVisibility(View.GONE, mTemplateStyleRightLayout);
          }
          mTemplateRightTxt.setText(template.getName());
          ImageLoader.load(context, template.getCoverImageUrl(), mTemplateRightImg);
          mTemplateRightImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              openTemplate(template);
            }
          });
        } else {
          // left
          if (!TextUtils.isEmpty(styleName)) {
            ViewUtils.setVisibility(View.VISIBLE, mTemplateStyleLeftLayout);
            mTemplateStyleLeftTxt
                .setText(String.format("%s%s", context.getResources().getString(R.string.style), styleName));
          } else {
            ViewUtils.setVisibility(View.GONE, mTemplateStyleLeftLayout);
          }
          mTemplateLeftTxt.setText(template.getName());
          ImageLoader.load(context, template.getCoverImageUrl(), mTemplateLeftImg);
          mTemplateLeftImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              openTemplate(template);
            }
          });
        }
      }

    }
  }

  /**
   * Chooses the screen by a substring of the type and passes the whole template as a serializable
   * extra. "TWO_PERSONS" is checked first, and a type containing neither marker opens nothing.
   */
  private void openTemplate(Template template) {
    String templateType = template.getType();
    Bundle b = new Bundle();
    b.putSerializable("template", template);

    if (templateType.contains("TWO_PERSONS")) {
      ActiveDoubleTemplateActivity.start(context, b);
    } else if (templateType.contains("SINGLE_PERSON")) {
      ActiveSingleTemplateActivity.start(context, b);
    }
  }

  /**
   * Returns the fragment with an empty arguments bundle; no options are passed in.
   */
  public static Fragment newInstance() {
    Bundle bundle = new Bundle();
    Fragment fragment = new MainBottomFragment();
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override
  protected int getLayoutId() {
    return R.layout.main_fragment_bottom;
  }

  @Override
  protected MainBottomPresenter createPresenter() {
    return new MainBottomPresenter();
  }

  /**
   * Nothing is fetched here; initViews takes its lists directly from the presenter.
   */
  @Override
  protected void loadData() {
  }

  @Override
  protected void initViews() {

    List<StyleModelResponse> loadStyles = presenter.getStyles();
    List<SourceItemImages> portfolios = presenter.getMainMyWorks();
    final List<StyleModelResponse> hotStyles = new ArrayList<>();
    final List<StyleModelResponse> sameStyles = new ArrayList<>();
    final List<StyleModelResponse> newStylesOne = new ArrayList<>();
    final List<StyleModelResponse> newStylesTwo = new ArrayList<>();
    //split by Tag: HOT, NEW, OTHER.
    splitStylesByTag(loadStyles, hotStyles, sameStyles, newStylesOne, newStylesTwo);
    List<TemplateListResponse> templates = presenter.getTemplateList();
    // Templates are applied before the mAllRecyclerView check below, so this part runs even when
    // that check returns early.
    setTemplateList(templates);

    // Stops when the views are not bound; none of the list sections below are filled then.
    if (mAllRecyclerView == null) {
      return;
    }
    //all styles
    showAllStyles(loadStyles);

    //my works
    showMyWorks(portfolios);

    //hot styles
    showHotStyles(hotStyles);
    //new styles
    showNewStylesOne(newStylesOne);
    showNewStylesTwo(newStylesTwo);
    //one click generate
    showSameStyles(sameStyles);

  }

  /**
   * Walks the full list once and, as a side effect, stores each style's position in it through
   * setIndex. Tags are matched by substring, so one style can land in several lists; a tag like
   * "HOT,NEW" adds it to the hot list and to one new list. A null or empty input leaves every
   * output list empty.
   */
  private static void splitStylesByTag(List<StyleModelResponse> data, List<StyleModelResponse> hotStyles,
      List<StyleModelResponse> newStyles,
      List<StyleModelResponse> newStylesOne, List<StyleModelResponse> newStylesTwo) {

    if (!CollectionUtils.isEmpty(data)) {
      int styleCount = data.size();
      for (int i = 0; i < styleCount; i++) {
        StyleModelResponse styleModel = data.get(i);
        styleModel.setIndex(i);
        String tag = styleModel.getTag();

        if (!TextUtils.isEmpty(tag)) {
          if (tag.contains("HOT")) {
            hotStyles.add(styleModel);
          }
          if (tag.contains("NEW")) {
            // Among new styles, only recttype "ONE" goes to the first list; any other value,
            // including null, goes to the second.
            if (TextUtils.equals("ONE", styleModel.getRecttype())) {
              newStylesOne.add(styleModel);
            } else {
              newStylesTwo.add(styleModel);
            }
          }
          if (tag.contains("OTHER")) {
            newStyles.add(styleModel);
          }
        }
      }
    }
  }

  /**
   * Refreshes the style sections the same way initViews does, without touching works or templates.
   */
  public void setStyles(List<StyleModelResponse> styles) {
    final List<StyleModelResponse> hotStyles = new ArrayList<>();
    final List<StyleModelResponse> sameStyles = new ArrayList<>();
    final List<StyleModelResponse> newStylesOne = new ArrayList<>();
    final List<StyleModelResponse> newStylesTwo = new ArrayList<>();

    splitStylesByTag(styles, hotStyles, sameStyles, newStylesOne, newStylesTwo);

    // The split has already run, so the setIndex values are written even when this check returns
    // early.
    if (mAllRecyclerView == null) {
      return;
    }
    //get all styles
    showAllStyles(styles);
    //hot styles
    showHotStyles(hotStyles);
    //new styles
    showNewStylesOne(newStylesOne);
    showNewStylesTwo(newStylesTwo);
    //one click generate
    showSameStyles(sameStyles);
  }

  /**
   * Entry point for updated portfolio items; showMyWorks handles the empty and unbound cases.
   */
  public void setMyWorks(List<SourceItemImages> items) {

    showMyWorks(items);
  }

  /**
   * Hides the whole template block when the input is empty or when the presenter's filter leaves
   * nothing; otherwise shows it and fills the cards from the filtered list.
   */
  public void setTemplateList(List<TemplateListResponse> templateList) {
    if (!CollectionUtils.isEmpty(templateList)) {
      List<TemplateListResponse> templateResponses = presenter.filterTemplates(templateList);

      if (!CollectionUtils.isEmpty(templateResponses)) {
        ViewUtils.setVisibility(View.VISIBLE, mTemplateMainLayout);
        showTemplates(templateResponses);
      } else {
        ViewUtils.setVisibility(View.GONE, mTemplateMainLayout);
      }
    } else {
      ViewUtils.setVisibility(View.GONE, mTemplateMainLayout);
    }
  }
}
