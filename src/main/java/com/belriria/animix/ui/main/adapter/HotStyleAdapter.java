/*
 * Binds a StyleModelResponse into a hot-style cell with two images, loading the item's main image
 * URL and its subtitle image URL each into its own ImageView on every bind.
 */
package com.belriria.animix.ui.main.adapter;

import android.widget.ImageView;

import com.belriria.animix.base.adapter.CommonAdapter;
import com.belriria.animix.base.adapter.ViewHolder;
import com.belriria.animix.cn.R;
import com.belriria.animix.model.bean.StyleModelResponse;
import com.belriria.animix.util.ImageLoader;

public class HotStyleAdapter extends CommonAdapter<StyleModelResponse> {

    @Override
    public int getLayoutRes() {
        return R.layout.item_hot_style;
    }

    @Override
    public void onBindItem(ViewHolder holder, int position, StyleModelResponse item) {
        ImageView ivImg = holder.findViewCached(R.id.iv_main_hot_style_img);
        ImageView ivSecondImg = holder.findViewCached(R.id.iv_main_hot_style_second_img);
        // The two images go through different ImageLoader methods, so keep that pairing when
        // changing which URL goes where.
        ImageLoader.loadImageWithReferer(context, item.getImageurl(), ivImg);
        ImageLoader.loadPlaceholderImageWithReferer(context,item.getSubtitleimgurl(),ivSecondImg);
    }

    protected HotStyleAdapter() {
        super(null, null);
    }
}
