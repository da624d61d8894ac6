/*
 * Shows generated images in cells sized for two across, with a spinner for images still being
 * generated and a check overlay for selected ones. Each bind looks up the cell views through the
 * holder and sizes the cell. It then chooses between the generating state and the finished image
 * from the item's status. For finished images the load outcome goes to an optional
 * OnGeneratedListener, so a screen can react when images appear or fail.
 */
package com.belriria.animix.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.belriria.animix.base.adapter.CommonAdapter;
import com.belriria.animix.base.adapter.ViewHolder;
import com.belriria.animix.cn.R;
import com.belriria.animix.model.bean.SourceItemImages;
import com.belriria.animix.util.DensityUtils;
import com.belriria.animix.util.ImageLoader;
import com.belriria.animix.util.ScreenUtils;
import com.belriria.animix.util.ViewUtils;
import com.belriria.animix.util.YuvUtil2;

import java.util.List;

import listener.ImageLoadListener;

public class VideoImageSelectAdapter extends CommonAdapter<SourceItemImages> {

    private int itemWidth;
    private OnGeneratedListener generatedListener;

    public VideoImageSelectAdapter(Context context, List<SourceItemImages> datas) {
        super(context, datas);
        // Cell width is the screen width less 48 dp, halved with integer division; with a 1080 px
        // screen and 48 dp as 144 px, (1080 - 144) / 2 = 468.
        itemWidth = (ScreenUtils.getScreenWidth(context) - DensityUtils.dp2px(context, 48)) / 2;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_video_image_select;
    }

    @Override
    public void onBindItem(ViewHolder viewHolder, int position, SourceItemImages data) {
        RelativeLayout mainLayout = viewHolder.findViewCached(R.id.iv_img_main_layout);
        ImageView itemImg = viewHolder.findViewCached(R.id.item_img);
        ImageView mLoadingImg = viewHolder.findViewCached(R.id.generate_loading_img);
        RelativeLayout checkLayout = viewHolder.findViewCached(R.id.check_status_layout);
        RelativeLayout generatingLayout = viewHolder.findViewCached(R.id.rl_generating_layout);

        // Height is set from the cell width through scaleDown with the arguments 1 and 1, and is
        // reapplied on every bind.
        mainLayout.getLayoutParams().height = YuvUtil2.scaleDown(itemWidth, 1, 1);
        // Any non-null status counts as finished, whatever its text; only a null status shows the
        // generating spinner.
        if (data.getStatus() != null) {//图片生成成功
            ViewUtils.setVisibility(View.GONE, generatingLayout);
            ViewUtils.setVisibility(View.VISIBLE, itemImg);
            if (data.isSelected()) {
                ViewUtils.setVisibility(View.VISIBLE, checkLayout);
            } else {
                ViewUtils.setVisibility(View.GONE, checkLayout);
            }
            // The listener field is read when a load ends, not when it starts, so a listener set
            // after binding still hears about loads already in flight.
            ImageLoader.loadImageWithListener(context, data.getImageurl(), itemImg, 0, new ImageLoadListener() {
                @Override
                public void onLoadingComplete() {
                    if (generatedListener != null) {
                        generatedListener.onLoadingComplete();
                    }
                }

                @Override
                public void onLoadingError() {
                    if (generatedListener != null) {
                        generatedListener.onLoadingError();
                    }
                }
            });
        } else {
            ViewUtils.setVisibility(View.VISIBLE, generatingLayout);
            ViewUtils.setVisibility(View.GONE, itemImg, checkLayout);
            ImageLoader.loadGifResource(context, R.drawable.ic_img_generate_loading_gif, mLoadingImg);
        }
    }

    public void setmListener(OnGeneratedListener mListener) {
        this.generatedListener = mListener;
    }

    public interface OnGeneratedListener {
        void onLoadingComplete();
        void onLoadingError();
    }

}
