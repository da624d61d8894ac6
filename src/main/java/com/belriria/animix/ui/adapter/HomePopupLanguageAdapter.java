/*
 * Lists languages in a popup; each row shows the name LanguageUtils returns for the bean's
 * language value. No context or list is passed at construction.
 */
package com.belriria.animix.ui.adapter;

import android.widget.TextView;

import com.belriria.animix.base.adapter.CommonAdapter;
import com.belriria.animix.base.adapter.ViewHolder;
import com.belriria.animix.cn.R;
import com.belriria.animix.model.bean.language.LanguageBean;
import com.belriria.animix.util.LanguageUtils;

public class HomePopupLanguageAdapter extends CommonAdapter<LanguageBean> {

    @Override
    public void onBindItem(ViewHolder holder, final int position, final LanguageBean languageBean) {


        //其余用ViewHolder
        TextView name = holder.findViewCached(R.id.tv_name);
        name.setText(LanguageUtils.getLanguageName(languageBean.getLanguage()));
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_home_popup_language;
    }

    /**
     * Protected, so only subclasses or code in the same package can create it; it passes null for
     * both the context and the list.
     */
    protected HomePopupLanguageAdapter() {
        super(null, null);
    }
}
