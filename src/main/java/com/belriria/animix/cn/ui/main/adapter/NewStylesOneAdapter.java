/*
 * Binds each style into an item_new_styles_one row as a single rounded image from the item's rect
 * image URL, with no text and no position-based layout.
 */
package com.belriria.animix.cn.ui.main.adapter;

import android.content.Context;

import com.belriria.animix.cn.R;
import com.belriria.animix.cn.base.adapter.CommonAdapter;
import com.belriria.animix.cn.base.adapter.ViewHolder;
import com.belriria.animix.cn.model.bean.StyleModelResponse;
import com.belriria.animix.cn.util.DensityUtils;
import com.belriria.animix.cn.util.ImageLoader;
import com.belriria.animix.cn.widget.CshRoundImageView;

import java.util.List;

public class NewStylesOneAdapter extends CommonAdapter<StyleModelResponse> {

    public NewStylesOneAdapter(Context context, List<StyleModelResponse> list) {
        super(context, list);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_new_styles_one;
    }

    @Override
    public void convert(ViewHolder holder, int position, StyleModelResponse itemInfo) {
        CshRoundImageView topicImg = holder.findView(R.id.new_style_img);
        // The 10dp radius is converted to pixels and set on every bind, before the image is
        // loaded.
        topicImg.setRound(DensityUtils.dpToPx(context, 10));
        ImageLoader.load(context, itemInfo.getRectimgurl(), topicImg);
    }
}
