/*
 * Shows generated nine-grid results. Each cell switches between the finished image, a generating
 * animation and a failure panel according to the item's status string, and its height follows the
 * item's template shape. Item taps, retry taps and image-load outcomes all go to one optional
 * OnGeneratedListener, set through setmListener. Every notification checks that listener for null,
 * so the adapter also works with no listener set.
 */
package com.belriria.animix.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belriria.animix.base.adapter.CommonAdapter;
import com.belriria.animix.base.adapter.ViewHolder;
import com.belriria.animix.cn.R;
import com.belriria.animix.model.bean.SourceItemImages;
import com.belriria.animix.util.DensityUtils;
import com.belriria.animix.util.DisplayUtils;
import com.belriria.animix.util.ImageLoader;
import com.belriria.animix.util.ViewUtils;
import com.belriria.animix.util.YuvUtil2;

import java.util.List;

import listener.ImageLoadListener;

public class ActiveNineGridGenerateResultAdapter extends CommonAdapter<SourceItemImages> {

  private int itemWidth;

  /**
   * The single receiver of all callbacks. It stays null until setmListener is called, and while it
   * is null the events are dropped.
   */
  private OnGeneratedListener generatedListener;


  public ActiveNineGridGenerateResultAdapter(Context context, List<SourceItemImages> data) {
    super(context, data);
    // Uses the same formula as the photo grid adapter: the display width less 38 dp, split into
    // three columns.
    itemWidth = (DisplayUtils.getDisplayWidth(this.context) - DensityUtils.dp2px(this.context, 38.0F)) / 3;
  }

  /**
   * Forwards a cell tap with the item and position that were captured when the cell was bound.
   */
  private void notifyItemClick(SourceItemImages item, int position, View view) {
    if (generatedListener != null) {
      generatedListener.OnItemClickListener(item, position);
    }
  }
  private void notifyFailTryClick(SourceItemImages item, int position, View view) {
    if (generatedListener != null) {
      generatedListener.OnItemFailTryClick(item, position);
    }
  }


  @Override
  public void onBindItem(ViewHolder holder, int position, SourceItemImages item) {
    RelativeLayout iv_img_main_layout = holder.findViewCached(R.id.iv_img_main_layout);
    ImageView item_img = holder.findViewCached(R.id.item_img);
    RelativeLayout misc_fail_result_layout = holder.findViewCached(R.id.rl_generate_fail_layout);
    RelativeLayout generating_gif_layout = holder.findViewCached(R.id.rl_generating_layout);
    TextView tv_click_retry = holder.findViewCached(R.id.tv_click_retry);
    ImageView iv_loading_img = holder.findViewCached(R.id.iv_loading_img);

    String templateshape = item.getTemplateshape();

    // The constant is compared against the shape, so a null shape falls through safely.
    // "SHAPE_4x3" uses the 4,3 ratio, while "SHAPE_3x4", any other value and null all use 3,4.
    if ("SHAPE_4x3".equals(templateshape)){
      iv_img_main_layout.getLayoutParams().height = YuvUtil2.scaleDown(itemWidth,4,3);
    }else if ("SHAPE_3x4".equals(templateshape)){
      iv_img_main_layout.getLayoutParams().height = YuvUtil2.scaleDown(itemWidth,3,4);
    }else {
      iv_img_main_layout.getLayoutParams().height = YuvUtil2.scaleDown(itemWidth,3,4);
    }
    String status = item.getStatus();
    // A null or empty status is treated as a plain finished image. It is loaded from getImageurl
    // through the retry loader, not from the thumbnail.
    if (!TextUtils.isEmpty(status)) {
      // Every branch sets all three state views, because holders are recycled and a view hidden
      // for one item must be shown again for the next.
      if (status.equals("ENABLED")) {
        ViewUtils.setVisibility(View.VISIBLE, item_img);
        ViewUtils.setVisibility(View.GONE, misc_fail_result_layout, generating_gif_layout);
        //设置图片
        ImageLoader.loadImageWithListener(context, item.getThumbnail(), item_img, 0, new ImageLoadListener() {
          @Override
          public void onLoadingComplete() {
            if (generatedListener != null){
              generatedListener.onLoadingComplete();
            }
          }
          @Override
          public void onLoadingError() {
            if (generatedListener != null){
              generatedListener.onLoadingError();
            }
          }
        });

      } else if (status.equals("GENERATING")) {
        ViewUtils.setVisibility(View.GONE, item_img, misc_fail_result_layout);
        ViewUtils.setVisibility(View.VISIBLE, generating_gif_layout);
        ImageLoader.loadGifResource(context, R.mipmap.gif_nine_grid_generating, iv_loading_img);
      } else {
        ViewUtils.setVisibility(View.GONE, item_img, generating_gif_layout);
        ViewUtils.setVisibility(View.VISIBLE, misc_fail_result_layout);
      }
    }else {
      ViewUtils.setVisibility(View.VISIBLE, item_img);
      ViewUtils.setVisibility(View.GONE, misc_fail_result_layout, generating_gif_layout);
      ImageLoader.loadImageWithRetry(context,item.getImageurl(), item_img,1);
    }

    //设置点击事件
    item_img.setOnClickListener((view)->notifyItemClick(item, position, view));
    // Clearing the panel's own listener leaves the retry text as the only way to trigger a retry
    // from a failed cell.
    misc_fail_result_layout.setOnClickListener(null);
    tv_click_retry.setOnClickListener((view)->notifyFailTryClick(item, position, view));

  }

  @Override
  public int getLayoutRes() {
    return R.layout.item_active_nine_grid;
  }


  public void setmListener(OnGeneratedListener listener) {
    this.generatedListener = listener;
  }

  /**
   * The receiver for cell taps, retry taps and the outcome of thumbnail loads for ENABLED items.
   */
  public interface OnGeneratedListener {
    void OnItemClickListener(SourceItemImages generatorHis, int position);
    void OnItemFailTryClick(SourceItemImages generatorHis, int position);
    void onLoadingComplete();
    void onLoadingError();
  }

}
