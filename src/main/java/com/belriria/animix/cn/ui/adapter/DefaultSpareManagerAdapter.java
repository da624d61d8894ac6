/*
 * Shows each SpareModel as a grid cell with its head image and model name, both read from the
 * UserSpareModel the item wraps. CommonAdapter supplies the item and a ViewHolder for the layout
 * named by getLayoutId, and bindView looks up the three views by id and fills them.
 */
package com.belriria.animix.cn.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belriria.animix.cn.R;
import com.belriria.animix.cn.base.adapter.CommonAdapter;
import com.belriria.animix.cn.base.adapter.ViewHolder;
import com.belriria.animix.cn.model.bean.SpareModel;
import com.belriria.animix.cn.model.bean.res.UserSpareModel;
import com.belriria.animix.cn.util.ArrayUtils;
import com.belriria.animix.cn.util.ImageLoader;

import java.util.List;

public class DefaultSpareManagerAdapter extends CommonAdapter<SpareModel> {

    public DefaultSpareManagerAdapter(Context context, List<SpareModel> models) {
        super(context, models);

    }

    @Override
    public void bindView(ViewHolder holder, int position, Object item) {
        // The item arrives as Object and is cast, so the list must hold only SpareModel instances.
        SpareModel spareModel = (SpareModel) item;
        RelativeLayout parentLayout = (RelativeLayout) holder.findView(R.id.item_relative);
        TextView mModelTitle = (TextView) holder.findView(R.id.default_model_title);
        ImageView mModelImg = (ImageView) holder.findView(R.id.default_model_img);

        // The title goes to ArrayUtils.scaleTextSize with factor 2.5 before its text is set; the
        // margin check after it counts positions from one, so positions 1, 3 and 5 give an even
        // (position + 1) and lose their right margin while 0, 2 and 4 keep theirs.
        ArrayUtils.scaleTextSize(2.5f, mModelTitle);
        // Items in the right-hand column get no right margin
        if ((position + 1) % 2 == 0) {
            ((ViewGroup.MarginLayoutParams) parentLayout.getLayoutParams()).rightMargin = 0;
        }
        // Both the image URL and the name come from the wrapped model, so every item shown here
        // must carry a non-null model.
        UserSpareModel model = spareModel.getModel();
        ImageLoader.loadImage(context, model.getHeadImageUrl(), mModelImg);
        mModelTitle.setText(model.getModelname());

    }

    @Override
    public int getLayoutId() {
        return R.layout.item_default_spare_managemnet_list;
    }

}
