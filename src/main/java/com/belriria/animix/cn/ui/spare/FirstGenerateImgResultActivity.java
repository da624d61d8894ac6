/*
 * Shows up to twelve generated result images for one task, laid out in four row layouts, with only
 * the items whose status is "ENABLED" shown. initData reads a FirstImgListBean from the intent. If
 * the bean already carries images they are shown at once; if not, a progress indicator appears and
 * the presenter fetches the task, and its result comes back through setResultImages. Because the
 * launch flags reuse an existing instance, a later launch arrives in onNewIntent, which reloads
 * only when the task id differs. Tapping an image opens WorkPreviewActivity at that index. Back
 * and skip both lead to MainActivity before this screen finishes.
 */
package com.belriria.animix.cn.ui.spare;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belriria.animix.cn.R;
import com.belriria.animix.cn.base.activity.BaseActivity;
import com.belriria.animix.cn.contract.FirstGenerateImgContract;
import com.belriria.animix.cn.model.bean.FirstImgListBean;
import com.belriria.animix.cn.model.bean.SourceItemImages;
import com.belriria.animix.cn.model.bean.res.GenerationResponse;
import com.belriria.animix.cn.ui.custom.CustomGenerateActivity;
import com.belriria.animix.cn.ui.custom.WorkPreviewActivity;
import com.belriria.animix.cn.ui.main.MainActivity;
import com.belriria.animix.cn.util.AnalyticsUtils;
import com.belriria.animix.cn.util.CollectionUtils;
import com.belriria.animix.cn.util.DensityUtils;
import com.belriria.animix.cn.util.ImageLoader;
import com.belriria.animix.cn.util.LogUtils;
import com.belriria.animix.cn.util.ScreenUtils;
import com.belriria.animix.cn.util.StatusBarUtils;
import com.belriria.animix.cn.util.ViewUtils;

import java.util.ArrayList;
import java.util.List;

import v1.FirstGenerateImgPresenter;

public class FirstGenerateImgResultActivity extends BaseActivity<FirstGenerateImgPresenter>
  implements FirstGenerateImgContract.View {
  @BindView(R.id.title) TextView title;

  @BindView(R.id.layout_spare_skip_preview_1) LinearLayout mOneLayout;
  @BindView(R.id.layout_spare_skip_preview_2) LinearLayout mSecondLayout;
  @BindView(R.id.layout_spare_skip_preview_3) LinearLayout mThreeLayout;
  @BindView(R.id.layout_spare_skip_preview_4) LinearLayout mFourLayout;

  @BindView(R.id.imageview_spare_skip_preview_1) ImageView mImageView1;
  @BindView(R.id.imageview_spare_skip_preview_2) ImageView mImageView2;
  @BindView(R.id.imageview_spare_skip_preview_3) ImageView mImageView3;
  @BindView(R.id.imageview_spare_skip_preview_4) ImageView mImageView4;
  @BindView(R.id.imageview_spare_skip_preview_5) ImageView mImageView5;
  @BindView(R.id.imageview_spare_skip_preview_6) ImageView mImageView6;
  @BindView(R.id.imageview_spare_skip_preview_7) ImageView mImageView7;
  @BindView(R.id.imageview_spare_skip_preview_8) ImageView mImageView8;
  @BindView(R.id.imageview_spare_skip_preview_9) ImageView mImageView9;
  @BindView(R.id.imageview_spare_skip_preview_10) ImageView mImageView10;
  @BindView(R.id.imageview_spare_skip_preview_11) ImageView mImageView11;
  @BindView(R.id.imageview_spare_skip_preview_12) ImageView mImageView12;
  /**
   * Holds the twelve image views in order, so position i shows the i-th shown image;
   * collectImageViews fills it.
   */
  private List<ImageView> imageViews = new ArrayList<>();

  /**
   * The bean now on screen; onNewIntent compares its task id with the incoming one to decide
   * whether to reload.
   */
  private FirstImgListBean imgListBean;

  private static final String TAG = FirstGenerateImgResultActivity.class.getSimpleName();

  /**
   * With CLEAR_TOP and SINGLE_TOP, an existing instance is brought forward and receives the bean
   * in onNewIntent instead of a new activity being created. The extra key must match the one read
   * in initData and onNewIntent.
   */
  public static void startWithBean(Context context, FirstImgListBean bean) {
    Intent intent = new Intent(context, FirstGenerateImgResultActivity.class);
    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
    intent.putExtra("key_waiting_to_first_result", bean);
    context.startActivity(intent);
  }

  @Override protected FirstGenerateImgPresenter createPresenter() {
    return new FirstGenerateImgPresenter();
  }

  @Override protected int getLayoutId() {
    return R.layout.activity_first_generate_img_result;
  }

  @Override protected void initData() {
    StatusBarUtils.setStatusBar(this);
    imgListBean =
      (FirstImgListBean) getIntent().getSerializableExtra("key_waiting_to_first_result");
    LogUtils.log(TAG, "FirstGenerateImgResultActivity--initEventAndData--bean-->" + imgListBean);
    // Without a bean there is no task to show, so the screen closes before any layout work.
    if (imgListBean == null) {
      finish();
      return;
    }
    title.setText(R.string.first_generate_result_title);
    // Sizes are set before the images load, so every image is fitted to its final bounds.
    adjustLayoutSizes();
    collectImageViews();
    if (!CollectionUtils.isEmpty(imgListBean.getImgs())) {
      // Filtering can still leave an empty list, and in that case showResultImages hides every
      // row.
      showResultImages(filterEnabledImages(imgListBean.getImgs()));
    } else {
      showProgress("");
      // The progress indicator stays until the presenter calls setResultImages, which dismisses
      // it.
      presenter.getSpareTask(imgListBean.getTaskId());
    }
  }

  /**
   * Back does not return to the previous screen; it starts MainActivity as a new task and closes
   * this one, and the skip button follows the same path.
   */
  @Override public void onBackPressed() {
    MainActivity.startNewTask(activity);
    finish();
  }

  private void collectImageViews() {
    // Clearing first means a repeat call from onNewIntent keeps the list at twelve, with index i
    // still matching mImageView(i+1).
    imageViews.clear();
    imageViews.add(mImageView1);
    imageViews.add(mImageView2);
    imageViews.add(mImageView3);
    imageViews.add(mImageView4);
    imageViews.add(mImageView5);
    imageViews.add(mImageView6);
    imageViews.add(mImageView7);
    imageViews.add(mImageView8);
    imageViews.add(mImageView9);
    imageViews.add(mImageView10);
    imageViews.add(mImageView11);
    imageViews.add(mImageView12);
  }

  /**
   * Keeps, in their original order, only the items whose status equals "ENABLED"; an item with a
   * null status is left out. A null or empty list is returned unchanged.
   */
  private List<SourceItemImages> filterEnabledImages(List<SourceItemImages> srcImgs) {
    if (CollectionUtils.isEmpty(srcImgs)) {
      return srcImgs;
    }
    List<SourceItemImages> result = new ArrayList<>();
    for (int i = 0; i < srcImgs.size(); i++) {
      SourceItemImages item = srcImgs.get(i);
      if (TextUtils.equals("ENABLED", item.getStatus())) {
        result.add(item);
      }
    }
    return result;
  }

  /**
   * Row visibility follows the count: 1–3 images show row one, 4–6 show rows one and two, 7–9 show
   * three rows, and 10 or more show all four. For example, 5 images show rows one and two, load
   * image views 1–5, and clear views 6–12.
   */
  private void showResultImages(List<SourceItemImages> imgs) {
    if (CollectionUtils.isEmpty(imgs)) {
      ViewUtils.setVisibility(View.GONE, mOneLayout, mSecondLayout, mThreeLayout, mFourLayout);
      return;
    }
    int size = imgs.size();
    if (size <= 3) {
      ViewUtils.setVisibility(View.GONE, mFourLayout, mThreeLayout, mSecondLayout);
      ViewUtils.setVisibility(View.VISIBLE, mOneLayout);
    } else if (size <= 6) {
      ViewUtils.setVisibility(View.GONE, mFourLayout, mThreeLayout);
      ViewUtils.setVisibility(View.VISIBLE, mOneLayout, mSecondLayout);
    } else if (size <= 9) {
      ViewUtils.setVisibility(View.GONE, mFourLayout);
      ViewUtils.setVisibility(View.VISIBLE, mOneLayout, mSecondLayout, mThreeLayout);
    } else {
      ViewUtils.setVisibility(View.VISIBLE, mOneLayout, mSecondLayout, mThreeLayout, mFourLayout);
    }
    List<SourceItemImages> shown = new ArrayList<>();
    // Only twelve image views exist, so any images past the twelfth are dropped, both here and
    // from the preview list.
    for (int i = 0; i < Math.min(imgs.size(), 12); i++) {
      shown.add(imgs.get(i));
    }
    for (int i = 0; i < shown.size(); i++) {
      ImageLoader.loadRoundedImage(activity, shown.get(i).getImageurl(), 10, imageViews.get(i));
      // A final copy of the index is needed for the listener to capture; each view then opens the
      // preview at its own position.
      final int index = i;
      imageViews.get(i).setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View v) {
          GenerationResponse response = new GenerationResponse();
          // The preview gets only the shown list, at most twelve filtered items, so "total" and
          // "list_index" match what the user sees.
          response.setGeneratedImages(shown);
          Bundle bundle = new Bundle();
          bundle.putInt("total", shown.size());
          bundle.putInt("list_index", index);
          bundle.putSerializable("model", response);
          WorkPreviewActivity.launch(activity, bundle);
          AnalyticsUtils.onImageEvent(activity, shown.get(index).getImageid(), "1054");
        }
      });
    }
    // Views past the shown count lose their image and listener, so a longer earlier result, for
    // example one shown before onNewIntent, does not stay visible or clickable.
    for (int i = shown.size(); i < imageViews.size(); i++) {
      imageViews.get(i).setImageDrawable(null);
      imageViews.get(i).setOnClickListener(null);
    }
  }

  private void adjustLayoutSizes() {
    // width is a third of the screen minus 48dp, and height is two widths plus 6dp. On a 1080px
    // screen at density 3, width = (1080 − 144) / 3 = 312 and height = 624 + 18 = 642. Rows one
    // and four, and image views 1 and 12, take that taller size.
    int width = (ScreenUtils.getScreenWidth(activity) - DensityUtils.dp2px(activity, 48f)) / 3;
    int height = 2 * width + DensityUtils.dp2px(activity, 6f);
    mOneLayout.getLayoutParams().height = height;
    mImageView1.getLayoutParams().width = height;
    mSecondLayout.getLayoutParams().height = width;
    mThreeLayout.getLayoutParams().height = width;
    mFourLayout.getLayoutParams().height = height;
    mImageView12.getLayoutParams().width = height;
  }

  /**
   * Go-generate opens CustomGenerateActivity with an empty bundle and leaves this screen open;
   * skip closes it through onBackPressed.
   */
  @OnClick({ R.id.tv_spare_skip, R.id.tv_spare_go_generate })
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.tv_spare_go_generate:
        CustomGenerateActivity.launch(activity, new Bundle());
        AnalyticsUtils.onEvent(activity, "1046");
        break;
      case R.id.tv_spare_skip:
        onBackPressed();
        break;
    }
  }

  /**
   * The presenter's callback after getSpareTask; it dismisses the progress indicator shown by
   * initData or onNewIntent before it draws anything.
   */
  @Override public void setResultImages(List<SourceItemImages> imgs) {
    dismissProgress();
    if (!CollectionUtils.isEmpty(imgs)) {
      showResultImages(filterEnabledImages(imgs));
    } else {
      ViewUtils.setVisibility(View.GONE, mOneLayout, mSecondLayout, mThreeLayout, mFourLayout);
    }
  }

  @Override protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    FirstImgListBean imgListBean =
      (FirstImgListBean) intent.getSerializableExtra("key_waiting_to_first_result");
    // A bean without a task id, or with the same task id as the one on screen, is ignored, so
    // re-delivering the current task does not reload it. Layout sizes are not recomputed here
    // because they depend only on the screen width.
    if (imgListBean != null && !TextUtils.isEmpty(imgListBean.getTaskId())) {
      String taskId = imgListBean.getTaskId();
      if (!TextUtils.equals(this.imgListBean.getTaskId(), taskId)) {
        this.imgListBean = imgListBean;
        collectImageViews();
        if (!CollectionUtils.isEmpty(this.imgListBean.getImgs())) {
          showResultImages(filterEnabledImages(this.imgListBean.getImgs()));
        } else {
          showProgress("");
          presenter.getSpareTask(this.imgListBean.getTaskId());
        }
      }
    }
  }
}
