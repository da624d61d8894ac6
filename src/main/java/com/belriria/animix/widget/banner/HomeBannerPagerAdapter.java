/*
 * Supplies ViewPager pages for a list of banner records, showing each record's image and reporting
 * clicks with the record and its real list index. As in the plain banner adapter, two or more
 * banners give Integer.MAX_VALUE virtual pages mapped back by modulo, and one banner gives a
 * single page. The inflated view is the page key.
 */
package com.belriria.animix.widget.banner;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.belriria.animix.cn.R;
import com.belriria.animix.model.bean.res.BannerActivityResponse;
import com.belriria.animix.util.ImageLoader;

import java.util.List;

public class HomeBannerPagerAdapter extends PagerAdapter {

    private Context context;

    private List<BannerActivityResponse> banners;

    private BannerPageAdapterListener listener;

    public HomeBannerPagerAdapter(Context context, List<BannerActivityResponse> banners) {
        this.context = context;
        this.banners = banners;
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
        if (banners == null || banners.size() == 0) {
            return 0;
        }
        if (banners.size() == 1) {
            return 1;
        }
        return Integer.MAX_VALUE;
    }

    @NonNull
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Requires a non-empty list. With 2 banners, virtual position 2001 becomes index 1.
        position = position % banners.size();
        View view = View.inflate(context, R.layout.view_page_adapter, null);
        ImageView imageView = (ImageView) view.findViewById(R.id.iv_home_img);
        BannerActivityResponse banner = banners.get(position);
        ImageLoader.loadImageWithRefererPlaceholder(context,banner.getBannerImage(),imageView, 0);
        // Copied to an effectively final local because the click listener captures it. The value
        // passed on is the wrapped index, not the virtual page.
        int finalPosition = position;
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(banner, finalPosition);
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
        void onItemClick(BannerActivityResponse banner,int position);
    }
}
