/*
 * Binds Template items into cells of fixed height itemSize, supplied by the caller, with a width
 * that follows the template's shape. Each bind loads the cover image and sets the title. The style
 * row is shown only when the template has a style name, and that name is prefixed by a localized
 * string when the language read at construction is zh.
 */
package com.belriria.animix.ui.main.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belriria.animix.base.adapter.CommonAdapter;
import com.belriria.animix.base.adapter.ViewHolder;
import com.belriria.animix.cn.R;
import com.belriria.animix.model.bean.res.template.Template;
import com.belriria.animix.util.ImageLoader;
import com.belriria.animix.util.LanguageUtils;
import com.belriria.animix.util.ViewUtils;
import com.belriria.animix.util.YuvUtil2;

import java.util.List;

public class TemplateAdapter extends CommonAdapter<Template> {
    private int itemSize;
    private String language;

    @Override
    public int getLayoutRes() {
        return R.layout.item_home_template;
    }

    @Override
    public void onBindItem(ViewHolder holder, int position, Template item) {
        RelativeLayout rlMainLayout = holder.findViewCached(R.id.iv_template_main_layout);
        ImageView ivTemplate = holder.findViewCached(R.id.iv_template_img);
        TextView tvTitle = holder.findViewCached(R.id.tv_template_title);
        LinearLayout styleLayout = holder.findViewCached(R.id.template_style_layout);
        TextView tvStyle = holder.findViewCached(R.id.tv_style_name);

        // Here height is the fixed dimension and width is derived through scaleUp.
        // TemplateGroupAdapter does the reverse, deriving height through scaleDown.
        rlMainLayout.getLayoutParams().height = itemSize;
        String shape = item.getShape();
        // TextUtils.equals accepts a null shape, which falls to the 1,1 case like any unknown
        // string.
        if (TextUtils.equals("SHAPE_4x3", shape)) {
            rlMainLayout.getLayoutParams().width = YuvUtil2.scaleUp(itemSize, 4, 3);
        } else if (TextUtils.equals("SHAPE_3x4", shape)) {
            rlMainLayout.getLayoutParams().width = YuvUtil2.scaleUp(itemSize, 3, 4);
        } else {
            rlMainLayout.getLayoutParams().width = YuvUtil2.scaleUp(itemSize, 1, 1);
        }
        ImageLoader.loadPlaceholderImageWithReferer(context, item.getCoverImageUrl(), ivTemplate);
        tvTitle.setText(item.getName());
        String styleName = item.getStyleName();
        if (!TextUtils.isEmpty(styleName)) {
            ViewUtils.setVisibility(View.VISIBLE, styleLayout);
            // For language zh the text is the style_text string followed by the name. For any
            // other language it is the name alone. The language is read once in the constructor,
            // so a later change reaches only a new adapter.
            String prefix = TextUtils.equals("zh",language) ? context.getResources().getString(R.string.style_text) : "";
            tvStyle.setText(String.format("%s%s", prefix, styleName));
        } else {
            // Hiding the row on an empty name keeps a recycled cell from showing a previous item's
            // style row.
            ViewUtils.setVisibility(View.GONE, styleLayout);
        }
    }

    public TemplateAdapter(Context context, List<Template> items, int itemSize) {
        super(context, items);
        this.itemSize = itemSize;
        language = LanguageUtils.getLanguage();
    }
}
