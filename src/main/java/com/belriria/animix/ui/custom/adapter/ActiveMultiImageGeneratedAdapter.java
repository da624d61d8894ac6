/*
 * Feeds a RecyclerView with the results of a multi-image generation job, one row per
 * SourceItemImages. setImages supplies the list. onBindViewHolder sizes each row's frame from the
 * item's shape and from whether the list holds one item or several. It then shows either the
 * finished image, loaded with a listener that forwards success and failure, or a loading GIF. The
 * template type set from outside decides whether finished rows show the play icon, and image
 * clicks and load results go to the single OnGeneratedListener if one is set.
 */
package com.belriria.animix.ui.custom.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belriria.animix.cn.R;
import com.belriria.animix.model.bean.SourceItemImages;
import com.belriria.animix.util.DensityUtils;
import com.belriria.animix.util.ImageLoader;
import com.belriria.animix.util.ScreenUtils;
import com.belriria.animix.util.ViewUtils;
import com.belriria.animix.util.YuvUtil2;
import com.belriria.animix.widget.CshRoundImageView;

import java.util.List;

import listener.ImageLoadListener;
import app.config.VideoPlayerRegistry;

public class ActiveMultiImageGeneratedAdapter extends RecyclerView.Adapter<ActiveMultiImageGeneratedAdapter.ViewHolder> {


    private Context context;
    private LayoutInflater inflater;
    private List<SourceItemImages> images;
    private OnGeneratedListener listener;
    /**
     * Width of one cell when items share a row: screen width minus 48dp, halved. For example, a
     * 1080px screen with dp2px(48)=144 gives (1080-144)/2 = 468px.
     */
    private int itemWidth;
    /**
     * Used instead of itemWidth only when the list holds exactly one item: screen width minus
     * 32dp.
     */
    private int fullWidth;
    private VideoPlayerRegistry playHelper;
    /**
     * Compared with LORA_IMAGE_TO_VIDEO and INSTANT_ID_SWAP_FACE when binding. TextUtils.equals
     * treats null as matching neither, so an unset type keeps the play icon hidden.
     */
    private String templateType;

    public ActiveMultiImageGeneratedAdapter(Context context) {
        this.context = context;
        this.itemWidth = (ScreenUtils.getScreenWidth(context) - DensityUtils.dp2px(context, 48.0F)) / 2;
        this.fullWidth = ScreenUtils.getScreenWidth(context) - DensityUtils.dp2px(context, 32.0F);
        inflater = LayoutInflater.from(this.context);
        playHelper=new VideoPlayerRegistry();

    }


    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.generate_layout)
        RelativeLayout generateLayout;
        @BindView(R.id.generate_item_img)
        CshRoundImageView generateItemImg;
        @BindView(R.id.generate_loading_img)
        ImageView generateLoadImg;
        @BindView(R.id.rl_generating_layout)
        RelativeLayout mLoadingLayout;
        @BindView(R.id.iv_video_play)
        ImageView mVideoPlay;


        public ViewHolder(@NonNull View view) {
            super(view);
            ButterKnife.bind(this, view);
        }



    }

    /**
     * Callbacks from the adapter: a click on a finished image with its list position, and the
     * outcome of each finished image load. A row that is still generating reports neither.
     */
    public interface OnGeneratedListener {
        void OnItemClickListener(SourceItemImages images, int position);
        void onLoadingComplete();
        void onLoadingError();
    }

    public String getTemplateType() {
        return templateType;
    }

    public void setTemplateType(String templateType) {
        this.templateType = templateType;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // images must be set before any bind. getItemCount returns 0 while it is null, so no row
        // is bound then.
        SourceItemImages sourceItemImages = images.get(position);
        String templateshape = sourceItemImages.getTemplateshape();

        // A single result spans fullWidth, and two or more use the narrower itemWidth. Any shape
        // other than the two named ones, including null, falls back to the square ratio 1,1.
        if (images.size() == 1) {
            if ("SHAPE_4x3".equals(templateshape)) {
                holder.generateLayout.getLayoutParams().height = YuvUtil2.scaleDown(fullWidth, 4, 3);
            } else if ("SHAPE_3x4".equals(templateshape)) {
                holder.generateLayout.getLayoutParams().height = YuvUtil2.scaleDown(fullWidth, 3, 4);
            }else {
                holder.generateLayout.getLayoutParams().height = YuvUtil2.scaleDown(fullWidth, 1, 1);

            }
        }else {
            if ("SHAPE_4x3".equals(templateshape)) {
                holder.generateLayout.getLayoutParams().height = YuvUtil2.scaleDown(itemWidth, 4, 3);
            } else if ("SHAPE_3x4".equals(templateshape)) {
                holder.generateLayout.getLayoutParams().height = YuvUtil2.scaleDown(itemWidth, 3, 4);
            }else {
                holder.generateLayout.getLayoutParams().height = YuvUtil2.scaleDown(itemWidth, 1, 1);

            }

        }


        // Only status ENABLED counts as finished. A null status or any other value takes the
        // loading branch.
        if (sourceItemImages.getStatus() != null && sourceItemImages.getStatus().equals("ENABLED")) {
            ViewUtils.setVisibility(View.GONE, holder.mLoadingLayout);
            ViewUtils.setVisibility(View.VISIBLE, holder.generateItemImg);
            if (TextUtils.equals(getTemplateType(), "LORA_IMAGE_TO_VIDEO")|| TextUtils.equals(getTemplateType(), "INSTANT_ID_SWAP_FACE")){
                ViewUtils.setVisibility(View.VISIBLE, holder.mVideoPlay);
            }else{
                ViewUtils.setVisibility(View.GONE, holder.mVideoPlay);
            }
            // A new listener is passed on every bind, so the host can get onLoadingComplete once
            // per bind of a row rather than once per item.
            ImageLoader.loadImageWithListener(context, sourceItemImages.getImageurl(), holder.generateItemImg, 0, new ImageLoadListener() {
                @Override
                public void onLoadingComplete() {
                    if (listener!=null){
                        listener.onLoadingComplete();
                    }
                }

                @Override
                public void onLoadingError() {
                    if (listener!=null){
                        listener.onLoadingError();
                    }
                }
            });

        } else {
            // Every visibility is set again in both branches because holders are recycled. A
            // holder that last showed a finished image and play icon must hide them here.
            ViewUtils.setVisibility(View.VISIBLE, holder.mLoadingLayout);
            ViewUtils.setVisibility(View.GONE, holder.generateItemImg);
            ViewUtils.setVisibility(View.GONE, holder.mVideoPlay);
            ImageLoader.loadGifResource(context, R.drawable.ic_img_generate_loading_gif, holder.generateLoadImg);
        }
        // Attached in both states, but generateItemImg is GONE while loading and so receives no
        // taps until the item is ENABLED.
        holder.generateItemImg.setOnClickListener(v -> handleItemClick(sourceItemImages, position, v));

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_active_multi_generate_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        if (images == null) {
            return 0;
        }
        return images.size();
    }

    /**
     * A null list is ignored and the previous data stays. Otherwise the list is held by reference
     * and every row is rebound.
     */
    public void setImages(List<SourceItemImages> imagesList) {
        if (imagesList == null) {
            return;
        }
        images = imagesList;
        this.notifyDataSetChanged();
    }

    public void setmListener(OnGeneratedListener listener) {
        this.listener = listener;
    }

    private void handleItemClick(SourceItemImages sourceItemImages, int position, View view) {
        if (listener != null) {
            listener.OnItemClickListener(sourceItemImages, position);
        }

    }

    public VideoPlayerRegistry getPlayHelper() {
        return playHelper;
    }
}
