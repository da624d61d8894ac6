/*
 * Fills the eight view fields of SpareManagerAdapter.SpareManagerViewHolder from the model item
 * view by id: the clickable root, the three status panels (image, failed, generating), the square
 * top areas of the failed and generating panels, the image itself and the retry text. unbind nulls
 * every field and clears target. Construction must come first, and unbind can run once only.
 */
package com.belriria.animix.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belriria.animix.cn.R;
import com.belriria.animix.widget.CshRoundImageView;

public class SpareManagerAdapter$SpareManagerViewHolder_ViewBinding implements Unbinder {
    private SpareManagerAdapter.SpareManagerViewHolder target;

    @UiThread
    public SpareManagerAdapter$SpareManagerViewHolder_ViewBinding(SpareManagerAdapter.SpareManagerViewHolder target, View source) {
        this.target = target;

        // Each findRequiredViewAsType call throws, naming the field, if the id is missing or the
        // view is not of the given class. A layout must therefore contain all eight ids.
        target.itemRelative = Utils.findRequiredViewAsType(source, R.id.item_relative_layout, "field 'itemRelative'", RelativeLayout.class);
        target.mSpareModelLayout = Utils.findRequiredViewAsType(source, R.id.rl_spare_model_layout, "field 'mSpareModelLayout'", LinearLayout.class);
        target.mModelImg = Utils.findRequiredViewAsType(source, R.id.iv_model_manager_my_spare, "field 'mModelImg'", CshRoundImageView.class);
        target.mSpareFailLayout = Utils.findRequiredViewAsType(source, R.id.rl_spare_model_generating_fail_layout, "field 'mSpareFailLayout'", LinearLayout.class);
        target.mSpareFailTopLayout = Utils.findRequiredViewAsType(source, R.id.rl_fail_layout_top, "field 'mSpareFailTopLayout'", RelativeLayout.class);
        target.mFailRetry = Utils.findRequiredViewAsType(source, R.id.tv_model_fail_retry, "field 'mFailRetry'", TextView.class);
        target.mSpareGeneratingLayout = Utils.findRequiredViewAsType(source, R.id.rl_spare_model_generating_layout, "field 'mSpareGeneratingLayout'", LinearLayout.class);
        target.mSpareGeneratingTopLayout = Utils.findRequiredViewAsType(source, R.id.rl_generating_layout_top, "field 'mSpareGeneratingTopLayout'", RelativeLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        SpareManagerAdapter.SpareManagerViewHolder target = this.target;
        // Calling unbind a second time throws because target was nulled by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls each bound field, so the holder keeps no reference to the views.
        target.itemRelative = null;
        target.mSpareModelLayout = null;
        target.mModelImg = null;
        target.mSpareFailLayout = null;
        target.mSpareFailTopLayout = null;
        target.mFailRetry = null;
        target.mSpareGeneratingLayout = null;
        target.mSpareGeneratingTopLayout = null;
    }
}
