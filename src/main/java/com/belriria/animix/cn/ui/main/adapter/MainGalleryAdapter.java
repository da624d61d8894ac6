/*
 * Shows a list of styles as an endlessly looping strip. Once a list is set, getItemCount reports
 * Integer.MAX_VALUE, and onBindViewHolder maps each adapter position back into the list with a
 * modulo. Each row shows a circular image, the style name and a hot count, and a tap passes the
 * item and its list index to the GalleryClickListener. setItems only swaps the reference and does
 * not notify the RecyclerView.
 */
package com.belriria.animix.cn.ui.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belriria.animix.cn.R;
import com.belriria.animix.cn.model.bean.StyleModelResponse;
import com.belriria.animix.cn.util.ImageLoader;
import com.belriria.animix.cn.widget.CshRoundImageView;

import java.util.List;

public class MainGalleryAdapter extends RecyclerView.Adapter<MainGalleryAdapter.ViewHolder> {

    /**
     * Stays null until setItems is called, and while it is null getItemCount returns 0.
     */
    private List<StyleModelResponse> items;
    private Context context;
    private GalleryClickListener clickListener;

    public MainGalleryAdapter(Context context) {
        this.context = context;
    }

    /**
     * Takes a real list index, not a looping adapter position. With 5 items, getItem(7) returns
     * null. It also returns null before any list is set.
     */
    public StyleModelResponse getItem(int position) {
        if (items != null && items.size() > position) {
            return items.get(position);
        }
        return null;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.image_view)
        CshRoundImageView imageView;
        @BindView(R.id.gallery_item_name)
        TextView itemName;
        @BindView(R.id.m_hot)
        TextView mHot;
        @BindView(R.id.main_layout_gallery)
        RelativeLayout mMainLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int i) {
        // A non-null empty list still reports Integer.MAX_VALUE rows. This check avoids a modulo
        // by zero and leaves such rows unbound.
        if (items.size() > 0) {
            // With 4 items, adapter position 10 maps to 10 % 4 = 2, the third item.
            final int position = i % items.size();
            final StyleModelResponse item = items.get(position);
            ImageLoader.load(context, item.getCircleimgurl(), holder.imageView);
            holder.itemName.setText(item.getStylename());
            long hot = item.getHot();
            // The count is shown with a trailing plus, so 1200 becomes "1200+".
            holder.mHot.setText(hot + "+");
            // A new listener is set on every bind, replacing the one from the holder's previous
            // position. clickListener is read at tap time, so a later setClickListener still takes
            // effect.
            holder.mMainLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null) {
                        clickListener.onGalleryClick(item, position);
                    }
                }
            });
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView attaches the view itself, and viewGroup is
        // used only for layout params.
        View view = LayoutInflater.from(context).inflate(R.layout.item_main_gallery_hot, viewGroup, false);
        return new ViewHolder(view);
    }

    public void setItems(List<StyleModelResponse> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        if (items == null) {
            return 0;
        }
        // Reporting the largest int lets the list be scrolled almost without end while positions
        // wrap over the real items.
        return Integer.MAX_VALUE;
    }

    public void setClickListener(GalleryClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * The position passed is the wrapped list index, not the adapter position.
     */
    public interface GalleryClickListener {
        void onGalleryClick(StyleModelResponse item, int position);
    }
}
