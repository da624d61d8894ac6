/*
 * Renders each banner activity as one image. onBindItem takes the cached image view from the
 * item_active_list layout and loads the item's banner image URL into it through the loader's
 * placeholder-and-referer path. No click handling is done here.
 */
package com.belriria.animix.ui.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.belriria.animix.base.adapter.CommonAdapter;
import com.belriria.animix.base.adapter.ViewHolder;
import com.belriria.animix.cn.R;
import com.belriria.animix.model.bean.res.BannerActivityResponse;
import com.belriria.animix.util.ImageLoader;

import java.util.List;

public class ActiveListAdapter extends CommonAdapter<BannerActivityResponse> {

  public ActiveListAdapter(Context context, List<BannerActivityResponse> data) {
    super(context, data);
  }

  @Override
  public void onBindItem(ViewHolder holder, int position, BannerActivityResponse item) {

    ImageView mivIcon =(ImageView)holder.findViewCached(R.id.iv_img);

    String imagUrl = item.getBannerImage();
    ImageLoader.loadPlaceholderImageWithReferer(context, imagUrl, mivIcon);
  }

  @Override
  public int getLayoutRes() {
    return R.layout.item_active_list;
  }
}
