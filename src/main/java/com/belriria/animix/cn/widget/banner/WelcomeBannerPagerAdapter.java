/*
 * Supplies ViewPager pages for a list of integer image ids, inflating item_welcome_banner for each
 * and loading the id with ImageLoader. Two or more ids give an Integer.MAX_VALUE count with
 * positions folded by modulo, so paging wraps endlessly; a single id gives one fixed page.
 * Clicking an image reports the clicked ImageView and its list index to the listener given to
 * setItemClickListener.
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

public class WelcomeBannerPagerAdapter extends PagerAdapter {

    private Context context;
    private List<Integer> imageIds;


    public WelcomeBannerPagerAdapter(Context context, List<Integer> imageIds) {
        this.context = context;
        this.imageIds = imageIds;
    }

    @Override
    public int getCount() {
        // Zero or one id keeps a finite count, so a lone image cannot be swiped.
        if (imageIds == null || imageIds.size() == 0)
            return 0;
        else if (imageIds.size() == 1)
            return 1;
        else
            return Integer.MAX_VALUE;
    }

    @NonNull
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Folds the virtual position onto the list, e.g. 3 ids and position 7 give index 1.
        int pos = position % imageIds.size();
        View view = View.inflate(context, R.layout.item_welcome_banner, null);
        ImageView imageView = (ImageView) view.findViewById(R.id.imageView);

        // Loads by int id rather than by a URI string as the other adapters do.
        ImageLoader.load(context, imageIds.get(pos).intValue(), imageView);

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The callback gets the folded index, which matches imageIds, not the pager
                // position.
                if (itemClickListener != null) itemClickListener.onItemClick(imageView, pos);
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
        void onItemClick(View view, int pos);
    }

    public void setItemClickListener(BannerPageAdapterListener listener) {
        this.itemClickListener = listener;
    }

}
