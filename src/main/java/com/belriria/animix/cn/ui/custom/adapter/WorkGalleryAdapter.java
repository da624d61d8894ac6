/*
 * Feeds a RecyclerView with images that repeat without end. getItemCount reports Integer.MAX_VALUE
 * for any non-empty list, and onBindViewHolder maps each adapter position back into the list with
 * a modulo. Each row is inflated from item_custom_work_gallery. Its image view is then sized from
 * the item's template shape before ImageLoader fills it from the item's URL.
 */
package com.belriria.animix.cn.ui.custom.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belriria.animix.cn.R;
import com.belriria.animix.cn.model.bean.SourceItemImages;
import com.belriria.animix.cn.util.AspectRatioUtil;
import com.belriria.animix.cn.util.DensityUtils;
import com.belriria.animix.cn.util.ImageLoader;

import java.util.List;

public class WorkGalleryAdapter extends RecyclerView.Adapter<WorkGalleryAdapter.ViewHolder> {

  /**
   * Backing list shared with the caller; a null or empty list makes the adapter report no rows.
   */
  private List<SourceItemImages> images;
  private Context context;

  public WorkGalleryAdapter(Context context, List<SourceItemImages> images) {
    this.context = context;
    this.images = images;
  }

  public static class ViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.imageView)
    ImageView imageView;
    @BindView(R.id.galleryItemRelative)
    RelativeLayout galleryItemRelative;

    public ViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }


  @Override
  public void onBindViewHolder(ViewHolder holder, int position) {
    // Wraps the very large adapter position into the list; with 5 images, position 12 binds image
    // 2. The size is never zero here, because getItemCount returns 0 for an empty list and then no
    // row is bound.
    int index = position % images.size();
    SourceItemImages bean = images.get(index);
    String templateshape = bean.getTemplateshape();
    // A 4:3 item spans the parent's width, and its height is scaled from the screen width with the
    // ratio 3 to 4.
    if ("SHAPE_4x3".equals(templateshape)) {
      //宽高比为4:3
      int defaultHeight = AspectRatioUtil
          .getScaledSize(DensityUtils.getScreenWidth(context), 3, 4);
      RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
          RelativeLayout.LayoutParams.MATCH_PARENT, defaultHeight);

      holder.imageView.setLayoutParams(params);
    } else if ("SHAPE_3x4".equals(templateshape)) {
      //宽高比为3:4
      int defaultWidth = context.getResources().getDimensionPixelSize(R.dimen.x310);
      int defaultHeight = AspectRatioUtil.getScaledSize(defaultWidth, 4, 3);
      RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(defaultWidth,
          defaultHeight);
      params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);

      holder.imageView.setLayoutParams(params);
    }
    // Shapes other than these two skip both branches, so the image view keeps whatever layout
    // params it already had, including those from a recycled row.
    ImageLoader.load(context, bean.getImageurl(), holder.imageView);

  }

  @Override
  public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View v = LayoutInflater.from(context).inflate(R.layout.item_custom_work_gallery, parent, false);
    return new WorkGalleryAdapter.ViewHolder(v);
  }


  @Override
  public int getItemCount() {
    // A non-empty list reports Integer.MAX_VALUE rows, so the user can keep scrolling while
    // onBindViewHolder repeats the images.
    if (images == null || images.isEmpty()) {
      return 0;
    } else {
      // endless list, positions wrap around in onBindViewHolder
      int maxItemCount = Integer.MAX_VALUE;
      return maxItemCount;
    }
  }

}
