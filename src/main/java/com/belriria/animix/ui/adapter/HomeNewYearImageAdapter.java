/*
 * Shows banner images in wide cells. Each BannerActivityResponse supplies a thumbnail URL and a
 * full flat banner URL. Every cell's height comes from one width computed at construction.
 */
package com.belriria.animix.ui.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.belriria.animix.base.adapter.CommonAdapter;
import com.belriria.animix.base.adapter.ViewHolder;
import com.belriria.animix.cn.R;
import com.belriria.animix.model.bean.res.BannerActivityResponse;
import com.belriria.animix.util.DensityUtils;
import com.belriria.animix.util.DisplayUtils;
import com.belriria.animix.util.ImageLoader;
import com.belriria.animix.util.YuvUtil2;

import java.util.List;

public class HomeNewYearImageAdapter extends CommonAdapter<BannerActivityResponse> {
    /**
     * Pixel width: the display width minus 32 dp, computed once.
     */
    private int imageWidth;

    public HomeNewYearImageAdapter(Context context, List<BannerActivityResponse> list) {
        super(context, list);
        int displayWidth = DisplayUtils.getDisplayWidth(context);
        imageWidth = displayWidth - DensityUtils.dpToPx(context,32.0F);
    }


    @Override
    public void onBindItem(ViewHolder holder, int position, final BannerActivityResponse imageModel) {

        //其余用ViewHolder
        RelativeLayout itemLayout = holder.findViewCached(R.id.iv_img_main_layout);
        ImageView itemImg = holder.findViewCached(R.id.item_img);
        //根据尺寸设置高度
        itemLayout.getLayoutParams().height = YuvUtil2.scaleDown(imageWidth,343,120);
        // Both the thumbnail URL and the full URL are passed, with new_year_red_default_img as the
        // colour resource. The cell height set just above comes from imageWidth with the 343 and
        // 120 pair.
        ImageLoader.loadImageWithThumbnail(context, imageModel.getFlatBannerImageThumb(), imageModel.getFlatBannerImage(), itemImg, 1, R.color.new_year_red_default_img);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_home_new_year_image;
    }
}
