/*
 * Shows SourceItemImages as a looping gallery in a RecyclerView. For any non-empty list,
 * getItemCount reports Integer.MAX_VALUE, and onBindViewHolder maps each position back onto the
 * real list. Each bound image is resized by its template shape and then loaded from its URL
 * through ImageLoader. Context and items come only from the two-argument constructor and are never
 * replaced.
 */
package com.belriria.animix.ui.custom.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belriria.animix.cn.R;
import com.belriria.animix.model.bean.SourceItemImages;
import com.belriria.animix.util.DensityUtils;
import com.belriria.animix.util.ImageLoader;
import com.belriria.animix.util.YuvUtil2;

import java.util.List;

public class WorkGalleryAdapter extends RecyclerView.Adapter<WorkGalleryAdapter.ViewHolder>{

    private Context context;
    private List<SourceItemImages> items;

    /**
     * With this constructor, items stays null, so getItemCount returns 0.
     */
    public WorkGalleryAdapter() {
    }

    public WorkGalleryAdapter(Context context, List<SourceItemImages> items) {
        this.context = context;
        this.items = items;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.gallery_item_relative)
        RelativeLayout galleryItemRelative;
        @BindView(R.id.item_img)
        ImageView imageView;
        /**
         * These params are captured right after binding and before any bind changes them. A
         * recycled holder can then return to its inflated size after a shaped item has replaced
         * the params.
         */
        final ViewGroup.LayoutParams defaultImageParams;
        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this,view);
            defaultImageParams = imageView.getLayoutParams();
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The adapter reports an endless count, so positions wrap around the real list
        int currentPosition = position % items.size();
        // For example, with 3 items, position 7 gives 7 % 3 = 1, which is the second item.
        SourceItemImages item = items.get(currentPosition);
        String shape = item.getTemplateshape();
        // Only these two shapes change the image's layout params. Any other shape gets the
        // params the image was inflated with.
        if ("SHAPE_4x3".equals(shape)) {
            // Full width, with the height derived from the display width and the factors 3 and 4.
            int screenWidth = DensityUtils.getDisplayWidth(context);
            int width = RelativeLayout.LayoutParams.MATCH_PARENT;
            int height = YuvUtil2.scaleIntDivMul(screenWidth, 3, 4);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, height);
            holder.imageView.setLayoutParams(layoutParams);

        } else if ("SHAPE_3x4".equals(shape)) {
            // A fixed 280dp width centred in the parent, with the height derived from that width
            // and the factors 4 and 3.
            int dp_280 = context.getResources().getDimensionPixelSize(R.dimen.dp_280);
            int width = dp_280;
            int height = YuvUtil2.scaleIntDivMul(dp_280, 4, 3);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, height);
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            holder.imageView.setLayoutParams(layoutParams);
        } else {
            holder.imageView.setLayoutParams(holder.defaultImageParams);
        }

        ImageLoader.loadImage(context, item.getImageurl(), holder.imageView);
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.work_item_gallery_layout,parent,false);
        return  new ViewHolder(view);
    }
    @Override
    public int getItemCount() {
        if (items == null || items.isEmpty()) {
            return 0;
        }
        // Any non-empty list gives the maximum int count, so scrolling never reaches an end. An
        // empty or null list gives 0, which also keeps the modulo in onBindViewHolder from
        // dividing by zero.
        return Integer.MAX_VALUE;
    }
}
