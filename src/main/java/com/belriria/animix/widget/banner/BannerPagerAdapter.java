/*
 * Supplies ViewPager pages that each show one image from a URL list, cycling endlessly. getCount
 * reports Integer.MAX_VALUE for two or more URLs, and instantiateItem maps the pager position back
 * into the list with a modulo. The inflated page view is itself the key object, so
 * isViewFromObject compares by identity and destroyItem removes it directly.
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

public class BannerPagerAdapter extends PagerAdapter {

    private Context context;

    private List<String> imageUrls;

    private BannerPageAdapterListener listener;

    public BannerPagerAdapter( Context context, List<String> imageUrls) {
        this.context = context;
        this.imageUrls = imageUrls;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        if (imageUrls == null || imageUrls.size() == 0) {
            return 0;
        }
        if (imageUrls.size() == 1) {
            return 1;
        }
        return Integer.MAX_VALUE;
    }

    @NonNull
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The list must be non-empty here. With 3 URLs, position 3001 shows URL 1.
        position = position % imageUrls.size();
        // Inflated without a parent and attached below, because the pager expects instantiateItem
        // to add the view to the container itself.
        View view = View.inflate(context, R.layout.view_page_adapter, null);
        ImageView imageView = (ImageView) view.findViewById(R.id.iv_img);
        ImageLoader.loadPlaceholderImageWithReferer(context, imageUrls.get(position), imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick();
                }
            }
        });
        container.addView(view);
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    public interface BannerPageAdapterListener {
        void onItemClick();
    }
}
