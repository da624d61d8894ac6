/*
 * Pager adapter that makes one page per position from drawable resource ids, reusing the list in a
 * loop so that several images can be paged endlessly. instantiateItem turns the pager position
 * into a list index by remainder, inflates a page, loads the image into it and sends taps, with
 * that index, to the listener from setListener. The page view doubles as the key object checked by
 * isViewFromObject and removed by destroyItem.
 */
package com.belriria.animix.widget.banner;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.belriria.animix.cn.R;
import com.belriria.animix.util.ImageLoader;

import java.util.List;

public class WelcomeBannerPagerAdapter extends PagerAdapter {

    private List<Integer> imageIds;
    private Context context;
    private BannerPageAdapterListener listener;

    public WelcomeBannerPagerAdapter(Context context, List<Integer> imageIds) {
        this.context = context;
        this.imageIds = imageIds;
    }

    public void setListener(BannerPageAdapterListener listener) {
        this.listener = listener;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        // Empty data gives 0 and one image gives 1, so neither can scroll; two or more return
        // Integer.MAX_VALUE for unbounded paging.
        if (imageIds == null || imageIds.size() == 0) {
            return 0;
        }
        if (imageIds.size() == 1) {
            return 1;
        }
        return Integer.MAX_VALUE;
    }

    @NonNull
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Example: 4 images and position 4002 give index 2.
        final int index = position % imageIds.size();
        View view = View.inflate(context, R.layout.view_welcome_page_adapter, null);
        ImageView imageView = view.findViewById(R.id.iv_img);
        ImageLoader.loadResourceImage(context, imageIds.get(index), imageView);
        // Taps carry the list index captured for this page, not the pager position.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(imageView, index);
                }
            }
        });
        // The same view is added here, returned as the key, and later removed in destroyItem.
        container.addView(view);
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }


    public interface BannerPageAdapterListener {
        void onItemClick(View view, int position);
    }
}
