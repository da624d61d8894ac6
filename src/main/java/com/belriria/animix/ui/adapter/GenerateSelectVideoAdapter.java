/*
 * Shows video covers for selection. Each GifResponse cell gets a fixed width, a cover with or
 * without text depending on showText, and a checked overlay that follows isChecked.
 */
package com.belriria.animix.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.belriria.animix.base.adapter.CommonAdapter;
import com.belriria.animix.base.adapter.ViewHolder;
import com.belriria.animix.cn.R;
import com.belriria.animix.model.bean.res.GifResponse;
import com.belriria.animix.util.DensityUtils;
import com.belriria.animix.util.ImageLoader;
import com.belriria.animix.util.ViewUtils;
import com.belriria.animix.util.YuvUtil2;

import java.util.List;

public class GenerateSelectVideoAdapter extends CommonAdapter<GifResponse> {
    /**
     * Defaults to true. setShowText does not refresh the list, so a change appears only when cells
     * are rebound, for example after the caller calls notifyDataSetChanged.
     */
    private boolean showText = true;
    private int coverWidth;

    public GenerateSelectVideoAdapter(Context context, List<GifResponse> list) {
        super(context, list);
        // A fixed 96 dp converted to pixels, independent of screen width.
        coverWidth = DensityUtils.dpToPx(context, 96.0F);
    }

    /**
     * 是否显示Cover封面文字
     */
    public void setShowText(boolean showText) {
        this.showText = showText;
    }

    @Override
    public void onBindItem(ViewHolder holder, final int position, final GifResponse item) {

        //其余用ViewHolder
        RelativeLayout itemLayout = holder.findViewCached(R.id.iv_img_main_layout);
        ImageView itemImg = holder.findViewCached(R.id.item_img);
        RelativeLayout checkLayout = holder.findViewCached(R.id.check_status_layout);

        // The cell's width, not its height, is set from coverWidth with the 1 and 1 pair.
        itemLayout.getLayoutParams().width = YuvUtil2.scaleUp(coverWidth, 1, 1);
        String coverUrl = showText ? item.getCoverUrl() : item.getCoverUrlNoText();
        ImageLoader.loadPlaceholderImageWithReferer(context, coverUrl, itemImg);

        // Both branches set the overlay, so a reused cell never keeps the checked state of its
        // previous item.
        if (item.isChecked()) {
            //显示被选中的效果
            ViewUtils.setVisibility(View.VISIBLE, checkLayout);
        } else {
            //隐藏被选中的效果
            ViewUtils.setVisibility(View.GONE, checkLayout);
        }
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_generate_select_video;
    }
}
