/*
 * Shows a list of generated images in a RecyclerView, one card per SourceItemImages entry, sized
 * by its template shape. Entries with status ENABLED show their image and accept clicks, which go
 * to the ItemClickListener set through setmListener. Any other status shows an empty image with a
 * looping slide animation on the loading view. That animator lives in the loading view's tag, so
 * binding, recycling and starting a new animation can all cancel it through
 * cancelLoadingAnimation. setItems, appendItems and updateItems each rebind the whole list with
 * notifyDataSetChanged.
 */
package com.belriria.animix.cn.ui.custom.adapter;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belriria.animix.cn.R;
import com.belriria.animix.cn.model.bean.SourceItemImages;
import com.belriria.animix.cn.util.ImageLoader;
import com.belriria.animix.cn.util.AspectRatioUtil;
import com.belriria.animix.cn.util.LogUtils;
import com.belriria.animix.cn.util.ViewUtils;
import com.belriria.animix.cn.widget.CshRoundImageView;

import java.util.List;

import listener.ItemClickListener;

public class GeneratedAdapter extends RecyclerView.Adapter<GeneratedAdapter.ViewHolder> {

    /**
     * Null until the first setItems, appendItems or updateItems, and getItemCount reports 0
     * meanwhile. The adapter holds the caller's list object by reference.
     */
    private List<SourceItemImages> items;
    private LayoutInflater inflater;
    private Context context;
    private ItemClickListener itemClickListener;

    public GeneratedAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

     /**
      * Does nothing when no listener has been set, and the view argument is not passed on.
      */
     private void onItemClick(SourceItemImages data, int position, View v) {
         if (itemClickListener != null) {
             itemClickListener.onItemClick(data, position);
         }
     }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        SourceItemImages data = items.get(position);
        // SHAPE_4x3 takes the dp320 dimension and asks AspectRatioUtil.scale for a height with 3
        // and 4. SHAPE_3x4 uses the dp_480 dimension directly as the height. Any other shape keeps
        // whatever layout params the recycled view already has.
        if ("SHAPE_4x3".equals(data.getTemplateshape())) {
            int dp320 = context.getResources().getDimensionPixelSize(2131165376);
            int height = AspectRatioUtil.scale(dp320, 3, 4);
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
            holder.generateLayout.setLayoutParams(params);
        } else if ("SHAPE_3x4".equals(data.getTemplateshape())) {
            int dp_480 = context.getResources().getDimensionPixelSize(2131165394);
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp_480);
            holder.generateLayout.setLayoutParams(params);
        }
        // A null status falls into the loading branch, the same as any value other than ENABLED.
        if (data.getStatus() != null && data.getStatus().equals("ENABLED")) {
            // The view may be recycled from a loading item whose animator is still running, so it
            // is stopped here; otherwise the slide would continue over a loaded card.
            holder.generateLoadImg.clearAnimation();
            cancelLoadingAnimation(holder.generateLoadImg);
            ViewUtils.setVisibility(View.GONE, holder.generateLoadImg);
            ImageLoader.loadRoundedImage(context, data.getImageurl(), 10, holder.generateItemImg);
            // The lambda captures the position as of this bind. Every list change calls
            // notifyDataSetChanged, which rebinds the row and refreshes the captured value.
            holder.generateLayout.setOnClickListener(v -> {
                onItemClick(data, position, v);
            });
        } else {
            // On recycled views this drops the click handler and picture left by a previously
            // enabled item.
            holder.generateLayout.setOnClickListener(null);
            holder.generateItemImg.setImageDrawable(null);
            ViewUtils.setVisibility(View.VISIBLE, holder.generateLoadImg);
            startLoadingAnimation(holder.generateLoadImg);
        }
    }

    @Override
    public void onViewRecycled(@NonNull ViewHolder holder) {
        super.onViewRecycled(holder);
        // Stops the infinite animator when the row is recycled, so it does not keep running on a
        // view that is no longer shown.
        cancelLoadingAnimation(holder.generateLoadImg);
    }

    /**
     * Cancels an animator stored in the tag, if there is one, and then clears the tag in every
     * case. A view with no tag or a non-animator tag is only cleared.
     */
    private static void cancelLoadingAnimation(View view) {
        Object tag = view.getTag();
        if (tag instanceof ObjectAnimator) {
            ((ObjectAnimator) tag).cancel();
        }
        view.setTag(null);
    }


    /**
     * Slides the view from translationY -500 to 700 px over 3000 ms and repeats forever, easing in
     * and out on each pass. The animator is kept in the view's tag so the next bind or recycle
     * cancels it.
     */
    private void startLoadingAnimation(ImageView imageView) {
        imageView.clearAnimation();
        // Cancelling first keeps at most one animator per view when a loading item is bound again.
        cancelLoadingAnimation(imageView);
        float startY = -500f;
        float endY = 700f;
        ObjectAnimator animator = ObjectAnimator.ofFloat(imageView, "translationY", startY, endY);
        animator.setDuration(3000);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        // With the default restart mode, each repeat jumps back to -500 rather than reversing.
        animator.setRepeatCount(ObjectAnimator.INFINITE);
        imageView.setTag(animator);
        animator.start();
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every row uses this one layout, which matches the constant view type.
        View view = inflater.inflate(2131492961, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    /**
     * When no list exists yet, newItems itself becomes the backing list, so later appends add into
     * the caller's list object.
     */
    public void appendItems(List<SourceItemImages> newItems) {
        if (items != null) {
            items.addAll(newItems);
        } else {
            items = newItems;
        }
        notifyDataSetChanged();
    }

    public void setItems(List<SourceItemImages> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * Unlike setItems, this keeps the current list object and only overwrites its leading entries
     * through replaceFirst20, so the list's length does not change.
     */
    public void updateItems(List<SourceItemImages> items) {
        if (this.items != null) {
            replaceFirst20(this.items, items);
        } else {
            this.items = items;
        }
        notifyDataSetChanged();
    }

    public void setmListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public List<SourceItemImages> getItems() {
        return items;
    }

    /**
     * Copies list2[i] into list1[i] for each i below min(list1.size(), 20) and leaves the rest of
     * list1 untouched. With 35 entries in list1, indices 0 to 19 come from list2 and 20 to 34
     * stay; with 8 entries, only 0 to 7 are replaced. list2 must hold at least that many items, or
     * get throws IndexOutOfBoundsException.
     */
    public static void replaceFirst20(List<SourceItemImages> list1, List<SourceItemImages> list2) {
        if (list1 == null || list2 == null) {
            throw new IllegalArgumentException("Lists cannot be null");
        }
        LogUtils.log("TAG","----replaceFirst20--->");
        int count = Math.min(list1.size(), 20);
        for (int i = 0; i < count; i++) {
            list1.set(i, list2.get(i));
        }
    }

    @Override
    public int getItemViewType(int position) {
        // All rows share a single view type.
        return 1;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.generate_layout)
        RelativeLayout generateLayout;
        @BindView(R.id.generate_item_img)
        CshRoundImageView generateItemImg;
        @BindView(R.id.generate_load_img)
        CshRoundImageView generateLoadImg;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }
}
