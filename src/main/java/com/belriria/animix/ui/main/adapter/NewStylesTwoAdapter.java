/*
 * Binds StyleModelResponse items into a two-column cell that shows the style name and loads the
 * item's small rect image. The outer layout's side margins are set from the item's position, so
 * cells alternate between the two columns' spacing.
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

public class NewStylesTwoAdapter extends CommonAdapter<StyleModelResponse> {

    @Override
    public int getLayoutRes() {
        return R.layout.item_main_new_styles_two;
    }

    @Override
    public void onBindItem(ViewHolder holder, int position, StyleModelResponse item) {
        // The margins below are set by parity. Position 2 gives (2+1)%2 = 1, so 18 left and 8
        // right. Position 3 gives 0, so 8 left and 18 right. Both margins are always written, so a
        // recycled cell never keeps the other column's values.
        RelativeLayout layout = holder.findViewCached(R.id.rl_two_layout);
        TextView tvName = holder.findViewCached(R.id.tv_main_all_style_name);
        CshRoundImageView ivImg = holder.findViewCached(R.id.iv_main_all_style_img);
        // Alternate the side margins so the two columns get a wider outer edge
        if (((position+1) % 2) == 0){
            ((ViewGroup.MarginLayoutParams)layout.getLayoutParams()).leftMargin = DensityUtils.dp2px(context,8);
            ((ViewGroup.MarginLayoutParams)layout.getLayoutParams()).rightMargin = DensityUtils.dp2px(context,18);
        }else {
            ((ViewGroup.MarginLayoutParams)layout.getLayoutParams()).leftMargin = DensityUtils.dp2px(context,18);
            ((ViewGroup.MarginLayoutParams)layout.getLayoutParams()).rightMargin = DensityUtils.dp2px(context,8);
        }
        tvName.setText(item.getStylename());
        ImageLoader.loadPlaceholderImageWithReferer(context, item.getSmallrectimgurl(), ivImg);
    }

    protected NewStylesTwoAdapter() {
        super(null, null);
    }
}
