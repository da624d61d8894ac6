/*
 * Binds a StyleModelResponse into a single rounded image cell. Each bind applies the corner
 * rounding and loads the item's rect image URL.
 */
package com.belriria.animix.ui.main.adapter;

import com.belriria.animix.base.adapter.CommonAdapter;
import com.belriria.animix.base.adapter.ViewHolder;
import com.belriria.animix.cn.R;
import com.belriria.animix.model.bean.StyleModelResponse;
import com.belriria.animix.util.DensityUtils;
import com.belriria.animix.util.ImageLoader;
import com.belriria.animix.widget.CshRoundImageView;

public class NewStylesOneAdapter extends CommonAdapter<StyleModelResponse> {

    @Override
    public int getLayoutRes() {
        return R.layout.item_main_new_styles_one;
    }

    @Override
    public void onBindItem(ViewHolder holder, int position, StyleModelResponse item) {
        CshRoundImageView imgView = holder.findViewCached(R.id.iv_new_style_top);
        imgView.setRound(DensityUtils.dp2px(context,10));
        // Reads getRectimgurl, while NewStylesTwoAdapter loads the small rect URL.
        ImageLoader.loadPlaceholderImageWithReferer(context,item.getRectimgurl(),imgView);
    }

    protected NewStylesOneAdapter() {
        super(null, null);
    }
}
