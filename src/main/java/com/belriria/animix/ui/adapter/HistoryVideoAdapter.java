/*
 * Shows past videos in three columns of square cells, each with a duration, a selection mark and a
 * delete button. The constructor fixes the cell size from the screen width. Each bind sets the
 * cell height, connects delete to OnHistoryVideoListener, formats the duration and loads the
 * cover. The selection state is read from VideoModule.isSelected and is only displayed here, never
 * changed.
 */
package com.belriria.animix.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belriria.animix.base.adapter.CommonAdapter;
import com.belriria.animix.base.adapter.ViewHolder;
import com.belriria.animix.cn.R;
import com.belriria.animix.model.bean.VideoModule;
import com.belriria.animix.util.DensityUtils;
import com.belriria.animix.util.ImageLoader;
import com.belriria.animix.util.ScreenUtils;
import com.belriria.animix.util.TimeUtils;
import com.belriria.animix.util.YuvUtil2;

import java.util.List;

public class HistoryVideoAdapter extends CommonAdapter<VideoModule> {
    /**
     * Receives delete taps; null until set, and while it is null, taps do nothing.
     */
    private OnHistoryVideoListener listener3;

    /**
     * Cell size in pixels: (screen width - 48 dp) / 3, rounded down. For example, if 48 dp is 144
     * px on a 1080 px screen, (1080 - 144) / 3 = 312.
     */
    private int itemSize;

    public HistoryVideoAdapter(Context context, List<VideoModule> list) {
        super(context, list);
        int screenWidth = ScreenUtils.getScreenWidth(context) - DensityUtils.dpToPx(context, 48.0F);
        itemSize = screenWidth / 3;
    }


    @Override
    public void onBindItem(ViewHolder holder, final int position, final VideoModule videoModule) {

        //其余用ViewHolder
        RelativeLayout itemLayout = holder.findViewCached(R.id.iv_img_main_layout);
        ImageView itemImg = holder.findViewCached(R.id.item_img);
        ImageView deleteImg = holder.findViewCached(R.id.iv_delete_img);
        ImageView itemCheckImg = holder.findViewCached(R.id.checkbox_img);
        TextView durationTxt = holder.findViewCached(R.id.tv_duration);

        itemLayout.getLayoutParams().height = YuvUtil2.scaleDown(itemSize, 1, 1);

        // Reattached on every bind, so it reports the bind-time position and the module bound at
        // that time.
        deleteImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener3 != null) {
                    listener3.OnHistoryVideoDelete(position, videoModule);
                }
            }
        });

        durationTxt.setText(TimeUtils.formatDuration(videoModule.getDuration()));

        //设置选中
        itemCheckImg.setSelected(videoModule.isSelected());
        // The cover URL goes through the referer-aware loader with a placeholder.
        ImageLoader.loadImageWithRefererPlaceholder(context, videoModule.getCoverurl(), itemImg, 1);
    }


    public void setOnHistoryVideoListener(OnHistoryVideoListener listener) {
        this.listener3 = listener;
    }

    public interface OnHistoryVideoListener {

        /**
         *元素删除
         */
        void OnHistoryVideoDelete(int position, VideoModule model);

    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_history_video_layout;
    }
}
