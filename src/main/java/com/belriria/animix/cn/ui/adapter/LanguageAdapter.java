/*
 * Fills the settings language list: each row shows a LanguageBean's display name and marks the
 * chosen language through the selected state of its indicator image. The context and list go
 * straight to CommonAdapter, which calls bindView for each row.
 */
package com.belriria.animix.cn.ui.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.belriria.animix.cn.R;
import com.belriria.animix.cn.base.adapter.CommonAdapter;
import com.belriria.animix.cn.base.adapter.ViewHolder;
import com.belriria.animix.cn.model.bean.language.LanguageBean;
import com.belriria.animix.cn.util.LanguageUtils;

import java.util.List;

public class LanguageAdapter extends CommonAdapter<LanguageBean> {


    public LanguageAdapter(Context context, List<LanguageBean> list) {
        super(context, list);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_setting_language_list;
    }

    @Override
    public void bindView(ViewHolder holder, int position, Object item) {
        LanguageBean languageBean = (LanguageBean) item;
        TextView titleTxt = (TextView) holder.findView(R.id.title);
        ImageView selTypeImg = (ImageView) holder.findView(R.id.sel_type_img);

        titleTxt.setText(LanguageUtils.getDisplayName(languageBean.getLanguage()));
        // The selected state is written on every bind, true or false, so a recycled row never
        // keeps the mark of the bean it showed before.
        selTypeImg.setSelected(languageBean.isSelected);
    }

}
