/*
 * Shows local model entries, each as a rounded image loaded from a resource id with a title under
 * it. The constructor computes one item size from the screen width once, and every bind applies
 * that size as the image height.
 */
package com.belriria.animix.ui.adapter;

import android.content.Context;
import android.widget.TextView;

import com.belriria.animix.base.adapter.CommonAdapter;
import com.belriria.animix.base.adapter.ViewHolder;
import com.belriria.animix.cn.R;
import com.belriria.animix.model.bean.LocalPhotoModel;
import com.belriria.animix.util.DensityUtils;
import com.belriria.animix.util.DisplayUtils;
import com.belriria.animix.util.ImageLoader;
import com.belriria.animix.widget.CshRoundImageView;

import java.util.List;

/**
 * 本地模型
 */
public class LocalPhotoAdapter extends CommonAdapter<LocalPhotoModel> {

    /**
     * Pixel size worked out once in the constructor and reused for every row.
     */
    private int itemWidth;

    public LocalPhotoAdapter(Context context, List<LocalPhotoModel> list) {
        super(context, list);
        int displayWidth = DisplayUtils.getDisplayWidth(this.context);
        int leftPadding = DensityUtils.dp2px(this.context, 130.0F);
        // Screen width minus 130dp, split three ways. For example, a 1080px screen at 3x density
        // gives (1080 - 390) / 3 = 230px. Integer division drops any remainder.
        itemWidth = (displayWidth - leftPadding) / 3;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_local_photo;
    }

    @Override
    public void onBindItem(ViewHolder holder, int position, LocalPhotoModel localPhotoModel) {

        CshRoundImageView localImg = holder.findViewCached(R.id.iv_photo_img);
        TextView titleTxt = holder.findViewCached(R.id.tv_photo_title);

        // The height is set on every bind, before the image loads, so recycled image views all
        // keep the same height.
        localImg.getLayoutParams().height = itemWidth;
        titleTxt.setText(localPhotoModel.getTitle());
        ImageLoader.loadResourceImage(context, localPhotoModel.getImgId(), localImg);
    }

}
