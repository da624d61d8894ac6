/*
 * Supplies ViewPager pages for a list of image URI strings, inflating one page per position and
 * loading its string through ImageLoader. With two or more items the page count is
 * Integer.MAX_VALUE and each position is folded back onto the list by modulo, so the pager can be
 * swiped endlessly either way; BannerView builds this adapter and picks the starting position.
 * Each page view is added to the container here and is itself the key object the pager tracks.
 */
package com.belriria.animix.cn.widget.banner;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.belriria.animix.cn.R;
import com.belriria.animix.cn.util.ImageLoader;

import java.util.List;

public class BannerPagerAdapter extends PagerAdapter {

    private Context context;
    private List<String> items;


    public BannerPagerAdapter(Context context, List<String> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        // Zero or one item gives a finite count, so a single banner cannot be swiped; two or more
        // make the range effectively unbounded.
        if (items == null || items.size() == 0)
            return 0;
        else if (items.size() == 1)
            return 1;
        else
            return Integer.MAX_VALUE;
    }

    @NonNull
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Maps the virtual position onto the list, e.g. with 3 items position 3001 gives index 1.
        int pos = position % items.size();
        View view = View.inflate(context, R.layout.item_banner, null);
        ImageView imageView = (ImageView) view.findViewById(R.id.imageView);

        ImageLoader.load(context, items.get(pos), imageView);

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) itemClickListener.onItemClick();
            }
        });

        container.addView(view);
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    private BannerPageAdapterListener itemClickListener;

    public interface BannerPageAdapterListener {
        void onItemClick();
    }
}
