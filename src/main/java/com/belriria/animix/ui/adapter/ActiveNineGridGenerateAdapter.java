/*
 * Lays out nine-grid photos as cells of equal width in three columns. Each cell's height is
 * derived from that width, and each item's cover URL is loaded into the cell image.
 */
package com.belriria.animix.ui.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.belriria.animix.base.adapter.CommonAdapter;
import com.belriria.animix.base.adapter.ViewHolder;
import com.belriria.animix.cn.R;
import com.belriria.animix.model.bean.res.NineGridPhotoModule;
import com.belriria.animix.util.DensityUtils;
import com.belriria.animix.util.DisplayUtils;
import com.belriria.animix.util.ImageLoader;
import com.belriria.animix.util.YuvUtil2;

import java.util.List;

public class ActiveNineGridGenerateAdapter extends CommonAdapter<NineGridPhotoModule> {

  private int itemWidth;


  public ActiveNineGridGenerateAdapter(Context context, List<NineGridPhotoModule> data) {
    super(context, data);
    // Computed once per adapter. For example, a 1080 px wide display at density 3 has 38 dp = 114
    // px, so (1080 - 114) / 3 = 322 px per cell.
    itemWidth = (DisplayUtils.getDisplayWidth(this.context) - DensityUtils.dp2px(this.context, 38.0F)) / 3;
  }

  @Override
  public void onBindItem(ViewHolder holder, int position, NineGridPhotoModule item) {
    RelativeLayout iv_img_main_layout = holder.findViewCached(R.id.iv_img_main_layout);
    ImageView item_img = holder.findViewCached(R.id.item_img);
    // The height is set on every bind from the same itemWidth with arguments 3 and 4, so all cells
    // share one height.
    iv_img_main_layout.getLayoutParams().height = YuvUtil2.scaleDown(itemWidth,3,4);
    ImageLoader.loadImageWithRefererPlaceholder(context, item.getCoverurl(), item_img,1);
  }

  @Override
  public int getLayoutRes() {
    return R.layout.item_active_nine_grid;
  }

}
