/*
 * Binds template items into a plain two-column grid. onBindItem alternates the side margins by
 * position so the two cells of a row mirror each other. It then loads the cover and sets the
 * title, and shows a style label only when the template has a style name, with a prefix for "zh".
 */
package com.belriria.animix.ui.main.adapter;

import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belriria.animix.base.adapter.CommonAdapter;
import com.belriria.animix.base.adapter.ViewHolder;
import com.belriria.animix.cn.R;
import com.belriria.animix.model.bean.res.template.Template;
import com.belriria.animix.util.DensityUtils;
import com.belriria.animix.util.ImageLoader;
import com.belriria.animix.util.LanguageUtils;
import com.belriria.animix.util.ViewUtils;

public class TemplateTwoColumnsAdapter extends CommonAdapter<Template> {

    private String language;
    private float textSize;

    /**
     * Passes null for both the context and the data to the superclass, and only records the
     * language. The context used during binding comes from CommonAdapter.
     */
    protected TemplateTwoColumnsAdapter() {
        super(null, null);
        language = LanguageUtils.getLanguage();
    }

    @Override
    public void onBindItem(ViewHolder holder, int position, Template template) {
        RelativeLayout moreTemplateLayout = holder.findViewCached(R.id.iv_template_main_layout);
        ImageView ivTemplate = holder.findViewCached(R.id.iv_template_img);
        TextView tvTemplateTitle = holder.findViewCached(R.id.tv_template_title);
        LinearLayout styleLayout = holder.findViewCached(R.id.template_style_layout);
        TextView tvStyleName = holder.findViewCached(R.id.tv_style_name);
        if(textSize > 0f){
            tvTemplateTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        }

        // Odd positions get 5dp on the left and 18dp on the right, and even positions get the
        // reverse. For example, position 0 gives (0+1)%2 = 1 and takes the else branch, while
        // position 1 gives 2%2 = 0.
        if((position + 1) % 2 == 0) {
            ((ViewGroup.MarginLayoutParams)moreTemplateLayout.getLayoutParams()).leftMargin = DensityUtils.dp2px(context, 5);
            ((ViewGroup.MarginLayoutParams)moreTemplateLayout.getLayoutParams()).rightMargin = DensityUtils.dp2px(context, 18);
        } else {
            ((ViewGroup.MarginLayoutParams)moreTemplateLayout.getLayoutParams()).leftMargin = DensityUtils.dp2px(context, 18);
            ((ViewGroup.MarginLayoutParams)moreTemplateLayout.getLayoutParams()).rightMargin = DensityUtils.dp2px(context, 5);
        }

        ImageLoader.loadPlaceholderImageWithReferer(context, template.getCoverImageUrl(), ivTemplate);

        tvTemplateTitle.setText(template.getName());

        String styleName = template.getStyleName();
        if (!TextUtils.isEmpty(styleName)) {
            ViewUtils.setVisibility(View.VISIBLE, styleLayout);
            // Only the "zh" language prepends the style_text string; every other language shows
            // the bare style name.
            tvStyleName.setText(String.format("%s%s", TextUtils.equals("zh", language) ? context.getResources().getString(R.string.style_text) : "", styleName));
        } else {
            ViewUtils.setVisibility(View.GONE, styleLayout);
        }
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_home_two_columns_template;
    }
}
