/*
 * Feeds a looping gallery of StyleModelResponse items to a RecyclerView. getItemCount reports
 * Integer.MAX_VALUE whenever a list is set, and each bind maps the adapter position back into the
 * list by remainder. Binding loads the circle image, shows the style name and the hot count
 * followed by a plus sign, and hands clicks on the main layout to the GalleryClickListener
 * together with the item and its real list index. The holder's views are bound by ButterKnife.
 */
package com.belriria.animix.ui.main.adapter;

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

public class MainGalleryAdapter extends RecyclerView.Adapter<MainGalleryAdapter.ViewHolder> {
    private List<StyleModelResponse> styles;
    private Context context;
    private GalleryClickListener clickListener;

    public MainGalleryAdapter(Context context, List<StyleModelResponse> styles, GalleryClickListener clickListener) {
        this.context = context;
        this.styles = styles;
        this.clickListener = clickListener;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // An empty but non-null list still reports Integer.MAX_VALUE items. This guard leaves
        // those holders unbound and avoids a remainder by zero.
        if (styles.size()>0){
            // The item count is effectively infinite, so wrap the position around the real list
            int mPos = position % styles.size();
            StyleModelResponse styleModel = styles.get(mPos);
            ImageLoader.loadPlaceholderImageWithReferer(context, styleModel.getCircleimgurl(), holder.imageView);
            holder.itemName.setText(styleModel.getStylename());
            long hot = styleModel.getHot();
            // A hot value of 1200 shows as 1200+.
            holder.mHot.setText(hot+"+");
            holder.mMainLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null){
                        // The listener receives the wrapped index, not the adapter position. With
                        // 5 styles, position 12 reports index 2.
                        clickListener.onGalleryClick(styleModel,mPos);
                    }
                }
            });
        }
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view =  LayoutInflater.from(context).inflate(R.layout.item_main_gallery_layout, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public int getItemCount() {
        // Only a null list gives zero items.
        if (styles == null) return 0;
        return Integer.MAX_VALUE;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.same_item_img)
        CshRoundImageView imageView;
        @BindView(R.id.same_item_name)
        TextView itemName;
        @BindView(R.id.same_item_hot)
        TextView mHot;
        @BindView(R.id.rl_item_same_main_layout)
        RelativeLayout mMainLayout;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    public interface GalleryClickListener{
        void onGalleryClick(StyleModelResponse source, int pos);
    }
}
