/*
 * Shows template covers in fixed-size cells, marking checked templates with an overlay. Each bind
 * sets the cell width from a fixed 106 dp base, loads the cover URL, and toggles the check layout
 * from isChecked.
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

public class VideoTemplateListAdapter extends CommonAdapter<GifResponse> {

    private int itemWidth;

    public VideoTemplateListAdapter(Context context, List<GifResponse> datas) {
        super(context, datas);
        // The base does not depend on screen size; where 1 dp is 3 px it is 318 px.
        itemWidth = DensityUtils.dp2px(context, 106);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_single_template;
    }

    @Override
    public void onBindItem(ViewHolder viewHolder, int position, GifResponse data) {
        RelativeLayout mainLayout = viewHolder.findViewCached(R.id.iv_img_main_layout);
        ImageView itemImg = viewHolder.findViewCached(R.id.item_img);
        RelativeLayout checkLayout = viewHolder.findViewCached(R.id.check_status_layout);

        // Width is scaled up from the base with the arguments 3 and 4 and is set again on every
        // bind, along with the check state.
        mainLayout.getLayoutParams().width = YuvUtil2.scaleUp(itemWidth, 3, 4);
        ImageLoader.loadPlaceholderImageWithReferer(context, data.getCoverUrl(), itemImg);
        if (data.isChecked()) {
            ViewUtils.setVisibility(View.VISIBLE, checkLayout);
        } else {
            ViewUtils.setVisibility(View.GONE, checkLayout);
        }
    }

}
