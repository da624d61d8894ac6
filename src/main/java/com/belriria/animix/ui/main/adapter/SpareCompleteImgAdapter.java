/*
 * Binds SourceItemImages into image cells sized for three columns. The constructor fixes itemSize
 * from the screen width, and each bind sets the image height from itemSize with the 3,4 ratio
 * arguments and loads the item's image URL.
 */
package com.belriria.animix.ui.main.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.belriria.animix.base.adapter.CommonAdapter;
import com.belriria.animix.base.adapter.ViewHolder;
import com.belriria.animix.cn.R;
import com.belriria.animix.model.bean.SourceItemImages;
import com.belriria.animix.util.DensityUtils;
import com.belriria.animix.util.ImageLoader;
import com.belriria.animix.util.ScreenUtils;
import com.belriria.animix.util.YuvUtil2;

import java.util.List;

public class SpareCompleteImgAdapter extends CommonAdapter<SourceItemImages> {
    private int itemSize;
    public SpareCompleteImgAdapter(Context context, List<SourceItemImages> datas){
        super(context,datas);
        int screenWidth = ScreenUtils.getScreenWidth(this.context);
        int padding = DensityUtils.dp2px(this.context, 80);
        // With a 1080px screen and 80dp converting to 240px, itemSize is (1080 - 240) / 3 = 280.
        itemSize = (screenWidth - padding)/3;
    }
    @Override
    public int getLayoutRes() {
        return R.layout.item_spare_complete_img_layout;
    }

    @Override
    public void onBindItem(ViewHolder holder, int position, SourceItemImages item) {
        ImageView ivImg = holder.findViewCached(R.id.iv_template_img);
        ivImg.getLayoutParams().height = YuvUtil2.scaleDown(itemSize,3,4);
        ImageLoader.loadPlaceholderImageWithReferer(context, item.getImageurl(), ivImg);

    }
}
