/*
 * Binds each LanguageBean to an item_language row. The shown name comes from
 * LanguageUtils.getLanguageName applied to the bean's language value, and the selector image's
 * selected state follows the bean's isSelected flag.
 */
package com.belriria.animix.ui.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.belriria.animix.base.adapter.CommonAdapter;
import com.belriria.animix.base.adapter.ViewHolder;
import com.belriria.animix.cn.R;
import com.belriria.animix.model.bean.language.LanguageBean;
import com.belriria.animix.util.LanguageUtils;

import java.util.List;

public class LanguageAdapter extends CommonAdapter<LanguageBean> {

    public LanguageAdapter(Context context, List<LanguageBean> list) {
        super(context, list);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_language;
    }

    @Override
    public void onBindItem(ViewHolder holder, int position, LanguageBean languageBean) {
        TextView nameTxt = holder.findViewCached(R.id.tv_name);
        ImageView selectImg = holder.findViewCached(R.id.iv_selecter);

        nameTxt.setText(LanguageUtils.getLanguageName(languageBean.getLanguage()));
        // This is set on every bind, to true or false, so a recycled row never keeps the previous
        // item's selection mark.
        selectImg.setSelected(languageBean.isSelected);
    }

}
