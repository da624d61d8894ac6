/*
 * Pages through full-size images. Each String item is loaded as an image into a zoomable
 * PhotoView, and taps on either the image or its layout go to one OnItemViewClickListener. The
 * CommonAdapter base supplies the context, the list and the cached view lookups used here.
 */
package com.belriria.animix.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.belriria.animix.base.adapter.CommonAdapter;
import com.belriria.animix.base.adapter.ViewHolder;
import com.belriria.animix.cn.R;
import com.belriria.animix.util.ImageLoader;
import com.github.chrisbanes.photoview.PhotoView;

import java.util.List;

public class BigImageAdapter extends CommonAdapter<String> {
    /**
     * Null until setOnItemViewClickListener is called; until then, taps are ignored.
     */
    private OnItemViewClickListener listener2;

    public BigImageAdapter(Context context, List<String> list) {
        super(context, list);
    }


    @Override
    public void onBindItem(ViewHolder holder, final int position, final String item) {

        //其余用ViewHolder
        PhotoView itemImg = holder.findViewCached(R.id.item_img);
        RelativeLayout itemLayout = holder.findViewCached(R.id.gallery_item_relative);

        ImageLoader.loadPlaceholderImageWithReferer(context, item, itemImg);
        // Zoom is enabled again on every bind, because the view may be reused.
        itemImg.setZoomable(true);
        itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener2 != null) {
                    listener2.onImageClick(item, position);
                }
            }
        });

        // The PhotoView gets its own click listener, so taps on the image and on the layout both
        // report the same item and position.
        itemImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener2 != null) {
                    listener2.onImageClick(item, position);
                }
            }
        });
    }

    public void setOnItemViewClickListener(OnItemViewClickListener listener) {
        this.listener2 = listener;
    }

    public interface OnItemViewClickListener {

        /**
         *图片点击
         */
        void onImageClick(String videoUrl, int index);

    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_big_image_layout;
    }
}
