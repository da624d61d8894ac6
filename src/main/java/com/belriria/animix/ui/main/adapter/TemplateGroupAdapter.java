/*
 * Binds Template items into cells whose height is derived from the caller's itemSize and the
 * template's shape through YuvUtil2.scaleDown. Each bind loads the cover image and sets the title.
 * The style row is shown only for a non-empty style name, which gets a localized prefix when the
 * language read at construction is zh.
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

public class TemplateGroupAdapter extends CommonAdapter<Template> {
    /**
     * Supplied by the constructor and used as the input to every height computation below.
     */
    private int itemSize;
    private String language;

    @Override
    public int getLayoutRes() {
        return R.layout.item_home_two_columns_template;
    }

    @Override
    public void onBindItem(ViewHolder holder, int position, Template item) {
        RelativeLayout rlMainLayout = holder.findViewCached(R.id.iv_template_main_layout);
        ImageView ivTemplate = holder.findViewCached(R.id.iv_template_img);
        TextView tvTitle = holder.findViewCached(R.id.tv_template_title);
        LinearLayout styleLayout = holder.findViewCached(R.id.template_style_layout);
        TextView tvStyle = holder.findViewCached(R.id.tv_style_name);

        // SHAPE_4x3 and SHAPE_3x4 pass their own ratio numbers. A null or any other shape falls to
        // 1,1.
        String shape = item.getShape();
        if (TextUtils.equals("SHAPE_4x3", shape)) {
            rlMainLayout.getLayoutParams().height = YuvUtil2.scaleDown(itemSize, 4, 3);
        } else if (TextUtils.equals("SHAPE_3x4", shape)) {
            rlMainLayout.getLayoutParams().height = YuvUtil2.scaleDown(itemSize, 3, 4);
        } else {
            rlMainLayout.getLayoutParams().height = YuvUtil2.scaleDown(itemSize, 1, 1);
        }
        ImageLoader.loadPlaceholderImageWithReferer(context, item.getCoverImageUrl(), ivTemplate);
        tvTitle.setText(item.getName());
        String styleName = item.getStyleName();
        if (!TextUtils.isEmpty(styleName)) {
            ViewUtils.setVisibility(View.VISIBLE, styleLayout);
            // For zh the text is the style_text string followed by the name. Otherwise it is the
            // name alone, because the prefix is empty.
            String prefix = TextUtils.equals("zh",language) ? context.getResources().getString(R.string.style_text) : "";
            tvStyle.setText(String.format("%s%s", prefix, styleName));
        } else {
            // Hiding the row on an empty name keeps a recycled cell from showing the previous
            // item's style.
            ViewUtils.setVisibility(View.GONE, styleLayout);
        }
    }

    public TemplateGroupAdapter(Context context, List<Template> items, int itemSize) {
        super(context, items);
        this.itemSize = itemSize;
        language = LanguageUtils.getLanguage();
    }
}
