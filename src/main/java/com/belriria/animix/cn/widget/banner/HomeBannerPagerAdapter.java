/*
 * Supplies ViewPager pages for banner activity responses, looping endlessly by modulo when there
 * are two or more. Each page loads the banner image, parses the response's activity description
 * JSON to load an optional title image, and sizes a click area from screen metrics. Clicking that
 * area reports the response and its list index to the listener given to setItemClickListener,
 * which HomeBannerView sets to itself.
 */
package com.belriria.animix.cn.widget.banner;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.belriria.animix.cn.R;
import com.belriria.animix.cn.model.bean.res.BannerActivityDesc;
import com.belriria.animix.cn.model.bean.res.BannerActivityResponse;
import com.belriria.animix.cn.util.DensityUtils;
import com.belriria.animix.cn.util.ImageLoader;
import com.belriria.animix.cn.util.JsonUtils;
import com.belriria.animix.cn.util.ScreenUtils;

import java.util.List;

public class HomeBannerPagerAdapter extends PagerAdapter {

    private Context context;
    private List<BannerActivityResponse> bannerList;

    public HomeBannerPagerAdapter(Context context, List<BannerActivityResponse> bannerList) {
        this.context = context;
        this.bannerList = bannerList;
    }

    @Override
    public int getCount() {
        if (bannerList == null || bannerList.size() == 0)
            return 0;
        else if (bannerList.size() == 1)
            return 1;
        else
            return Integer.MAX_VALUE;
    }

    @NonNull
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Folds the virtual position onto the list, e.g. 4 responses and position 4002 give index
        // 2.
        int pos = position % bannerList.size();
        View view = View.inflate(context, R.layout.item_banner, null);
        ImageView imageView = (ImageView) view.findViewById(R.id.imageBanner);
        ImageView imageTitle = (ImageView) view.findViewById(R.id.imageTitle);
        View clickView = view.findViewById(R.id.clickView);

        int statusBarHeight = ScreenUtils.getNavBarHeight(context);
        int screenHeight = ScreenUtils.getScreenHeight(context);
        int textContentHeight = DensityUtils.dp2px(context, 283.0F);
        // The click area is the screen height plus the value from ScreenUtils.getNavBarHeight,
        // minus 283dp in pixels; e.g. a 2000px screen, 100px from that call and 283dp at density 3
        // (849px) give 1251px.
        int height = (screenHeight + statusBarHeight) - textContentHeight;
        clickView.getLayoutParams().height = height;

        BannerActivityResponse response = bannerList.get(pos);
        // The description arrives as a JSON string inside the response; when parsing yields null
        // the title image is simply not loaded.
        BannerActivityDesc bannerDesc = JsonUtils.fromJson(response.getActivityDesc(), BannerActivityDesc.class);
        ImageLoader.load(context, response.getBannerImage(), imageView);
        if (bannerDesc != null) {
            ImageLoader.load(context, bannerDesc.getBannerTitleImage(), imageTitle);
        }

        clickView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // pos is the folded list index, not the virtual pager position, so it can index
                // bannerList directly.
                if (itemClickListener != null) itemClickListener.onItemClick(response, pos);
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
        void onItemClick(BannerActivityResponse response, int pos);
    }

    public void setItemClickListener(BannerPageAdapterListener listener) {
        this.itemClickListener = listener;
    }

}
