/*
 * Fills each item_new_styles_two row with a style's name and small rect image. The margins mirror
 * on alternating positions, so position 0 sits at 18dp left and 8dp right and position 1 the
 * reverse.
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

public class NewStylesTwoAdapter extends CommonAdapter<StyleModelResponse> {

    public NewStylesTwoAdapter(Context context, List<StyleModelResponse> list) {
        super(context, list);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_new_styles_two;
    }

    @Override
    public void convert(ViewHolder holder, int position, StyleModelResponse itemInfo) {
        RelativeLayout mLayout = holder.findView(R.id.main_layout_new_style);
        TextView name = holder.findView(R.id.item_name);
        CshRoundImageView mImage = holder.findView(R.id.rel_image);
        // For position 3, (3 + 1) % 2 == 0 gives 8dp left and 18dp right. For position 2, the
        // result is 1 and the else branch gives 18dp left and 8dp right. Each branch writes both
        // margins because reused holders keep the last values set. The cast needs
        // MarginLayoutParams from the parent.
        if ((position + 1) % 2 == 0) {
            ((ViewGroup.MarginLayoutParams) mLayout.getLayoutParams()).leftMargin = DensityUtils.dpToPx(context, 8);
            ((ViewGroup.MarginLayoutParams) mLayout.getLayoutParams()).rightMargin = DensityUtils.dpToPx(context, 18);
        } else {
            ((ViewGroup.MarginLayoutParams) mLayout.getLayoutParams()).leftMargin = DensityUtils.dpToPx(context, 18);
            ((ViewGroup.MarginLayoutParams) mLayout.getLayoutParams()).rightMargin = DensityUtils.dpToPx(context, 8);
        }
        name.setText(itemInfo.getStylename());
        // The image comes from getSmallrectimgurl. No corner radius is set here, so the view keeps
        // whatever radius it already has.
        ImageLoader.load(context, itemInfo.getSmallrectimgurl(), mImage);
    }
}
