/*
 * Shows templates as two-column cells, each with a cover image and a check overlay. The overlay is
 * visible only while the item reports isChecked() as true, so a change in selection appears once
 * the item is bound again.
 */
package com.belriria.animix.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.belriria.animix.base.adapter.CommonAdapter;
import com.belriria.animix.base.adapter.ViewHolder;
import com.belriria.animix.cn.R;
import com.belriria.animix.model.bean.res.template.Template;
import com.belriria.animix.util.DensityUtils;
import com.belriria.animix.util.DisplayUtils;
import com.belriria.animix.util.ImageLoader;
import com.belriria.animix.util.ViewUtils;
import com.belriria.animix.util.YuvUtil2;

import java.util.List;

public class ActiveTemplateAdapter extends CommonAdapter<Template> {

  private int itemWidth;


  public ActiveTemplateAdapter(Context context, List<Template> data) {
    super(context, data);
    // Two columns with 48 dp taken off the width. For example, 1080 px at density 3 gives (1080 -
    // 144) / 2 = 468 px per cell.
    itemWidth = (DisplayUtils.getDisplayWidth(this.context) - DensityUtils.dp2px(this.context, 48.0F)) / 2;
  }

  @Override
  public void onBindItem(ViewHolder holder, int position, Template item) {
    RelativeLayout iv_img_main_layout = holder.findViewCached(R.id.iv_img_main_layout);
    ImageView item_img = holder.findViewCached(R.id.item_img);
    RelativeLayout check_status_layout = holder.findViewCached(R.id.check_status_layout);

    // Every template cell uses the 3,4 arguments, with no check of shape as in the result adapter.
    iv_img_main_layout.getLayoutParams().height = YuvUtil2.scaleDown(itemWidth,3,4);
    ImageLoader.loadPlaceholderImageWithReferer(context, item.getCoverImageUrl(), item_img);
    // Both branches set the overlay's visibility, because a recycled holder may still show the
    // check left over from an earlier item.
    if (item.isChecked()){
      ViewUtils.setVisibility(View.VISIBLE,check_status_layout);
    }else {
      ViewUtils.setVisibility(View.GONE,check_status_layout);
    }
  }

  @Override
  public int getLayoutRes() {
    return R.layout.item_active_template_layout;
  }

}
