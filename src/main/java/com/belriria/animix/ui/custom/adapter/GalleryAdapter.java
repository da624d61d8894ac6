/*
 * Shows a list of selectable styles, each row a preview image, a name and a check overlay.
 * setStyles supplies the list. A tap on an image reports that style to the
 * OnStyleSelectedListener, then marks only the tapped position as checked and rebinds every row,
 * so the overlay follows the isChecked flag. The selection lives in the StyleModelResponse objects
 * themselves, not in the adapter, so it persists as long as those objects do.
 */
package com.belriria.animix.ui.custom.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belriria.animix.cn.R;
import com.belriria.animix.model.bean.StyleModelResponse;
import com.belriria.animix.util.ImageLoader;
import com.belriria.animix.widget.CshRoundImageView;

import java.util.List;

import listener.OnStyleSelectedListener;

public class GalleryAdapter extends RecyclerView.Adapter<GalleryAdapter.ViewHolder> {

    private final Context context;
    private LayoutInflater inflater;
    private List<StyleModelResponse> styles;
    private OnStyleSelectedListener listener;

    public GalleryAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    private void onItemClick(StyleModelResponse style,int position,View v) {
        if (listener!=null){
            listener.onStyleSelected(style);
        }
        // The listener runs before the flags change, so during the callback the previous selection
        // is still the one marked checked.
        updateCheckedState(position);
    }

    private void updateCheckedState(int position) {
        if (null==styles){
            return;
        }
        // Single selection. For example, tapping position 2 in a list of 4 sets item 2 checked and
        // items 0, 1 and 3 unchecked; null entries are skipped.
        for (int i = 0; i < styles.size(); i++) {
            StyleModelResponse style = styles.get(i);
            if (style!=null){
                if (position==i){
                    style.setChecked(true);
                }else{
                    style.setChecked(false);
                }
            }
        }
        // A full refresh, because the previously checked row is not tracked and could be any
        // position.
        this.notifyDataSetChanged();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_img)
        CshRoundImageView imageView;
        @BindView(R.id.check_status_layout)
        RelativeLayout checkStatusLayout;
        @BindView(R.id.item_name)
        TextView itemName;
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_gallery_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        StyleModelResponse styleModelResponse = styles.get(position);
        // Both branches set visibility because a recycled holder may still show the overlay from
        // another style.
        if (styleModelResponse.isChecked()){
            holder.checkStatusLayout.setVisibility(View.VISIBLE);
        }else {
            holder.checkStatusLayout.setVisibility(View.GONE);
        }
        ImageLoader.loadPlaceholderImageWithReferer(context,styleModelResponse.getImageurl(),holder.imageView);
        holder.itemName.setText(styleModelResponse.getStylename());
        // position is captured at bind time and becomes the index that updateCheckedState marks as
        // checked.
        holder.imageView.setOnClickListener(v -> onItemClick(styleModelResponse,position,v));

    }

    @Override
    public int getItemCount() {
        if (styles==null){
            return  0;
        }
        return styles.size();
    }


    /**
     * Stores the reference only and does not notify. Rows show the new list once the adapter is
     * refreshed.
     */
    public void setStyles(List<StyleModelResponse> styles) {
        this.styles = styles;
    }

    public void  setOnStyleSelectedListener(OnStyleSelectedListener onStyleSelectedListener){
        this.listener = onStyleSelectedListener;
    }
}
