/*
 * Binds StyleModelResponse items into a two-column grid cell. Each bind sets the cell's side
 * margins from the item's position, rounds the foreground and background images, shows the style
 * name and loads the item's image URL into the foreground image. Every value is written on each
 * bind, so a recycled cell carries nothing over from its previous item.
 */
package com.belriria.animix.ui.main.adapter;

import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belriria.animix.base.adapter.CommonAdapter;
import com.belriria.animix.base.adapter.ViewHolder;
import com.belriria.animix.cn.R;
import com.belriria.animix.model.bean.StyleModelResponse;
import com.belriria.animix.util.DensityUtils;
import com.belriria.animix.util.ImageLoader;
import com.belriria.animix.widget.CshRoundImageView;

public class AllStylesAdapter extends CommonAdapter<StyleModelResponse> {

    @Override
    public int getLayoutRes() {
        return R.layout.item_main_all_styles;
    }

    @Override
    public void onBindItem(ViewHolder holder, int position, StyleModelResponse item) {
        RelativeLayout layout = holder.findViewCached(R.id.rl_item_all_layout);
        TextView tvName = holder.findViewCached(R.id.tv_main_all_style_name);
        CshRoundImageView ivImg = holder.findViewCached(R.id.iv_main_all_style_img);
        // The margin branch below depends on position parity. Position 0 gives (0+1)%2 = 1, so 18
        // left and 8 right. Position 1 gives 0, so 8 left and 18 right. Both margins are written
        // in each branch, so a recycled cell never keeps the other column's values.
        CshRoundImageView ivBkgImg = holder.findViewCached(R.id.iv_main_all_style_img_bkg);
        // Alternate the side margins so the two columns get a wider outer edge
        if (((position+1) % 2) == 0){
            ((ViewGroup.MarginLayoutParams)layout.getLayoutParams()).leftMargin = DensityUtils.dp2px(context,8);
            ((ViewGroup.MarginLayoutParams)layout.getLayoutParams()).rightMargin = DensityUtils.dp2px(context,18);
        }else {
            ((ViewGroup.MarginLayoutParams)layout.getLayoutParams()).leftMargin = DensityUtils.dp2px(context,18);
            ((ViewGroup.MarginLayoutParams)layout.getLayoutParams()).rightMargin = DensityUtils.dp2px(context,8);
        }
        // Both images get the same rounding value, so the foreground and background corners line
        // up.
        ivBkgImg.setRound(DensityUtils.dp2px(context,10));
        ivImg.setRound(DensityUtils.dp2px(context,10));
        tvName.setText(item.getStylename());
        // Only the foreground image gets a URL here.
        ImageLoader.loadPlaceholderImageWithReferer(context, item.getImageurl(), ivImg);
        ivImg.setOnVisibilityListener(new CshRoundImageView.OnVisibilityListener() {
            @Override
            public void onViewVisibility() {

            }
        });
    }

    protected AllStylesAdapter() {
        super(null, null);
    }
}
