/*
 * Binds Template entries into cover tiles. Each bind sets the image container width from a fixed
 * 106 dp base passed through YuvUtil2.scaleUp with 3 and 4, loads the cover URL into the image,
 * and shows the check overlay only for checked templates.
 */
package com.belriria.animix.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.belriria.animix.base.adapter.CommonAdapter;
import com.belriria.animix.base.adapter.ViewHolder;
import com.belriria.animix.cn.R;
import com.belriria.animix.model.bean.res.template.Template;
import com.belriria.animix.util.DensityUtils;
import com.belriria.animix.util.ImageLoader;
import com.belriria.animix.util.ViewUtils;
import com.belriria.animix.util.YuvUtil2;

import java.util.List;

public class SingleTemplateAdapter extends CommonAdapter<Template> {

    /**
     * Converted to pixels once in the constructor; for example, 106 dp at density 3 is 318 px.
     */
    private int itemWidth;

    public SingleTemplateAdapter(Context context, List<Template> datas) {
        super(context, datas);
        itemWidth = DensityUtils.dpToPx(context, 106.0F);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_single_template;
    }

    @Override
    public void onBindItem(ViewHolder holder, int position, Template template) {

        RelativeLayout imgLayout = holder.findViewCached(R.id.iv_img_main_layout);
        ImageView imgIv = holder.findViewCached(R.id.item_img);
        RelativeLayout imgSelectStatusLayout = holder.findViewCached(R.id.check_status_layout);

        // Because itemWidth never changes after construction, every tile gets the same width.
        imgLayout.getLayoutParams().width = YuvUtil2.scaleUp(itemWidth, 3, 4);
        ImageLoader.loadPlaceholderImageWithReferer(context, template.getCoverImageUrl(), imgIv);

        // Unchecked templates set the overlay to GONE, so a recycled view never keeps the overlay
        // of an earlier checked item.
        if (template.isChecked()) {
            ViewUtils.setVisibility(View.VISIBLE, imgSelectStatusLayout);
        } else {
            ViewUtils.setVisibility(View.GONE, imgSelectStatusLayout);
        }

    }


}
