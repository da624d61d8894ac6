/*
 * Binds each style into an item_hot_style row by loading the item's main image and its subtitle
 * image. Nothing in the row depends on position.
 */
package com.belriria.animix.cn.ui.main.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.belriria.animix.cn.R;
import com.belriria.animix.cn.base.adapter.CommonAdapter;
import com.belriria.animix.cn.base.adapter.ViewHolder;
import com.belriria.animix.cn.model.bean.StyleModelResponse;
import com.belriria.animix.cn.util.ImageLoader;

import java.util.List;

public class HotStyleAdapter extends CommonAdapter<StyleModelResponse> {

    public HotStyleAdapter(Context context, List<StyleModelResponse> list) {
        super(context, list);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_hot_style;
    }

    @Override
    public void convert(ViewHolder holder, int position, StyleModelResponse itemInfo) {
        ImageView topicImg = holder.findView(R.id.topic_img);
        ImageView subtitleImg = holder.findView(R.id.subtitle_img);
        // The main image goes through ImageLoader.loadImage and the subtitle image through
        // ImageLoader.load, using the item's two different URL getters.
        ImageLoader.loadImage(context, itemInfo.getImageurl(), topicImg);
        ImageLoader.load(context, itemInfo.getSubtitleimgurl(), subtitleImg);
    }
}
