/*
 * Fills each item_all_styles row with a style's name and image, and sets margins that mirror on
 * alternating positions. CommonAdapter provides the row layout through getLayoutId and calls
 * convert once per row with the reused holder, the position and that position's item.
 */
package com.belriria.animix.cn.ui.main.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belriria.animix.cn.R;
import com.belriria.animix.cn.base.adapter.CommonAdapter;
import com.belriria.animix.cn.base.adapter.ViewHolder;
import com.belriria.animix.cn.model.bean.StyleModelResponse;
import com.belriria.animix.cn.util.DensityUtils;
import com.belriria.animix.cn.util.ImageLoader;
import com.belriria.animix.cn.widget.CshRoundImageView;

import java.util.List;

public class AllStylesAdapter extends CommonAdapter<StyleModelResponse> {

    public AllStylesAdapter(Context context, List<StyleModelResponse> list) {
        super(context, list);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_all_styles;
    }

    @Override
    public void convert(ViewHolder holder, int position, StyleModelResponse itemInfo) {
        RelativeLayout mLayout = holder.findView(R.id.main_layout);
        TextView name = holder.findView(R.id.item_name);
        CshRoundImageView relImage = holder.findView(R.id.rel_image);

        CshRoundImageView rectImage = holder.findView(R.id.rect_image);
        // (position + 1) % 2 == 0 holds for odd positions: position 1 gives 2 % 2 = 0, so it gets
        // 8dp left and 18dp right, while position 0 gives 1 and gets 18dp left and 8dp right. Each
        // branch sets both margins because holders are reused across positions. The cast needs the
        // parent to supply MarginLayoutParams, or it throws ClassCastException.
        if ((position + 1) % 2 == 0) {
            ((ViewGroup.MarginLayoutParams) mLayout.getLayoutParams()).leftMargin = DensityUtils.dpToPx(context, 8);
            ((ViewGroup.MarginLayoutParams) mLayout.getLayoutParams()).rightMargin = DensityUtils.dpToPx(context, 18);
        } else {
            ((ViewGroup.MarginLayoutParams) mLayout.getLayoutParams()).leftMargin = DensityUtils.dpToPx(context, 18);
            ((ViewGroup.MarginLayoutParams) mLayout.getLayoutParams()).rightMargin = DensityUtils.dpToPx(context, 8);
        }
        // Each bind gives both image views a 10dp corner radius, converted to pixels.
        rectImage.setRound(DensityUtils.dpToPx(context, 10));
        relImage.setRound(DensityUtils.dpToPx(context, 10));
        name.setText(itemInfo.getStylename());
        // Only relImage gets a picture, from getImageurl.
        ImageLoader.load(context, itemInfo.getImageurl(), relImage);
    }
}
