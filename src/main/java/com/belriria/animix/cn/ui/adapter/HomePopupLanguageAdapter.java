/*
 * Lists languages in a home-screen popup, one text row per LanguageBean, with the row text taken
 * from LanguageUtils.getDisplayName for the bean's language.
 */
package com.belriria.animix.cn.ui.adapter;

import android.widget.TextView;

import com.belriria.animix.cn.R;
import com.belriria.animix.cn.base.adapter.CommonAdapter;
import com.belriria.animix.cn.base.adapter.ViewHolder;
import com.belriria.animix.cn.model.bean.language.LanguageBean;
import com.belriria.animix.cn.util.LanguageUtils;

public class HomePopupLanguageAdapter extends CommonAdapter<LanguageBean> {

    /**
     * Being protected, this constructor is reachable only from this package and from subclasses;
     * it passes null for both the context and the list to CommonAdapter.
     */
    protected HomePopupLanguageAdapter() {
        super(null, null);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_home_popup_language;
    }

    @Override
    public void bindView(ViewHolder holder, int position, Object item) {
        LanguageBean languageBean = (LanguageBean) item;
        TextView textView = (TextView) holder.findView(R.id.title);
        textView.setText(LanguageUtils.getDisplayName(languageBean.getLanguage()));
    }

}
