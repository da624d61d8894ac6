/*
 * Shows default spare models in two columns. The constructor derives one column's width from the
 * screen. Each bind sizes the square icon, loads the head image of the inner UserSpareModel and
 * shows its model name.
 */
package com.belriria.animix.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belriria.animix.base.adapter.CommonAdapter;
import com.belriria.animix.base.adapter.ViewHolder;
import com.belriria.animix.cn.R;
import com.belriria.animix.model.bean.SpareModel;
import com.belriria.animix.model.bean.res.UserSpareModel;
import com.belriria.animix.util.DensityUtils;
import com.belriria.animix.util.ImageLoader;
import com.belriria.animix.util.ScreenUtils;
import com.belriria.animix.util.YuvUtil2;

import java.util.List;

public class DefaultSpareManagerAdapter extends CommonAdapter<SpareModel> {
    /**
     * Column width in pixels: half of the screen width minus 76 dp, rounded down by integer
     * division. For example, if 76 dp is 228 px on a 1080 px screen, (1080 - 228) / 2 = 426.
     */
    private int itemWidth;

    public DefaultSpareManagerAdapter(Context context, List<SpareModel> list) {
        super(context, list);
        int screenWidth = ScreenUtils.getScreenWidth(context) - DensityUtils.dpToPx(context, 76.0F);
        itemWidth = screenWidth / 2;
    }


    @Override
    public void onBindItem(ViewHolder holder, int position, final SpareModel spareModel) {

        //其余用ViewHolder
        UserSpareModel model = spareModel.getModel();
        RelativeLayout relativeLayout = holder.findViewCached(R.id.item_relative_layout);
        TextView title = holder.findViewCached(R.id.tv_default_spare_title);
        ImageView itemIcon = holder.findViewCached(R.id.iv_model_manager_default_spare);

        //itemIcon宽1比1
        ViewGroup.LayoutParams params = itemIcon.getLayoutParams();
        // Only the height is set, from itemWidth with the 1 and 1 pair; the icon's width comes
        // from the layout.
        params.height = YuvUtil2.scaleDown(itemWidth, 1, 1);
        // The head image URL goes through the loader that sends a referer.
        ImageLoader.loadPlaceholderImageWithReferer(context, model.getHeadImageUrl(), itemIcon);
        title.setText(model.getModelname());
    }


    @Override
    public int getLayoutRes() {
        return R.layout.item_spare_manager_default;
    }
}
