/*
 * Binds template items into a two-column staggered grid, using a fixed red placeholder for the
 * cover. The constructor computes one column width from the screen width, and onBindItem uses it
 * on every row to set the image container height from the template's shape. It then loads the
 * cover, title, prompt, one matching tag and an optional style label. The tag appears in one view
 * for "zh" and in another view for every other language, and findNewYearTag chooses which tag to
 * show.
 */
package com.belriria.animix.ui.main.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belriria.animix.base.adapter.CommonAdapter;
import com.belriria.animix.base.adapter.ViewHolder;
import com.belriria.animix.cn.R;
import com.belriria.animix.model.bean.res.template.Template;
import com.belriria.animix.model.bean.res.template.TemplateTag;
import com.belriria.animix.util.DensityUtils;
import com.belriria.animix.util.ImageLoader;
import com.belriria.animix.util.LanguageUtils;
import com.belriria.animix.util.CollectionUtils;
import com.belriria.animix.util.ScreenUtils;
import com.belriria.animix.util.ViewUtils;
import com.belriria.animix.util.YuvUtil2;

import java.util.List;

public class TemplateStaggeredTwoColumnsNewYearAdapter extends CommonAdapter<Template> {

    /**
     * Width in pixels of one column, computed once at construction. A later change in screen size
     * only takes effect in a new adapter instance.
     */
    private int itemWidth = 0;
    private String language;
    private float textSize;

    public TemplateStaggeredTwoColumnsNewYearAdapter(Context context, List<Template> data) {
        super(context, data);
        // The two columns share the screen width minus 40dp of spacing. For example, if dp2px
        // returns 120 for 40dp on a 1080px-wide screen, each column is (1080 - 120) / 2 = 480px.
        itemWidth = (ScreenUtils.getScreenWidth(context) - DensityUtils.dp2px(context, 40)) / 2;
        // Read only here, so a language change after construction only applies to a new adapter
        // instance.
        language = LanguageUtils.getLanguage();
    }

    @Override
    public void onBindItem(ViewHolder holder, int position, Template template) {
        RelativeLayout itemLayout = holder.findViewCached(R.id.iv_template_img_layout);
        LinearLayout staggeredLayout = holder.findViewCached(R.id.iv_template_main_layout);
        ImageView ivTemplate = holder.findViewCached(R.id.iv_template_img);
        TextView tvTemplateTitle = holder.findViewCached(R.id.tv_template_title);
        TextView tvTemplateTag = holder.findViewCached(R.id.tv_template_tag);
        TextView tvTemplateTagDes = holder.findViewCached(R.id.tv_template_tag_guojihua);
        LinearLayout styleLayout = holder.findViewCached(R.id.template_style_layout);
        TextView tvStyleName = holder.findViewCached(R.id.tv_style_name);
        TextView tvTemplatePrompt = holder.findViewCached(R.id.tv_template_prompt);

        // textSize starts at 0, so the title keeps its layout size unless textSize has been made
        // positive.
        if(textSize > 0f){
            tvTemplateTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        }

        String shape = template.getShape();
        // Any shape other than these two strings, null included, falls through to the square case.
        if (TextUtils.equals("SHAPE_4x3", shape)) {
            // The height is written into the existing LayoutParams on every bind, so a reused row
            // takes the new item's shape instead of keeping the previous one.
            itemLayout.getLayoutParams().height = YuvUtil2.scaleDown(itemWidth, 4, 3);
        } else if (TextUtils.equals("SHAPE_3x4", shape)) {
            itemLayout.getLayoutParams().height = YuvUtil2.scaleDown(itemWidth, 3, 4);
        } else {
            itemLayout.getLayoutParams().height = YuvUtil2.scaleDown(itemWidth, 1, 1);
        }
        ImageLoader.loadImageWithPlaceholderId(context, template.getCoverImageUrl(), ivTemplate, 1, R.color.new_year_red_default_img);

        tvTemplateTitle.setText(template.getName());

        List<TemplateTag> tags = template.getTagItems();

        tvTemplatePrompt.setText(template.getCustomPrompt());

        // Both tag views get their visibility set on every bind, so a reused row never shows both
        // views.
        if (TextUtils.equals(language, "zh")){
            ViewUtils.setVisibility(View.VISIBLE, tvTemplateTag);
            ViewUtils.setVisibility(View.GONE, tvTemplateTagDes);
            if (!CollectionUtils.isEmpty(tags)){
                TemplateTag templateTag = findNewYearTag(tags);
                if (templateTag != null) {
                    tvTemplateTag.setText("#" + templateTag.getTagName());
                } else {
                    // Empty text is written explicitly so a reused row does not keep the tag of
                    // the item it showed before.
                    tvTemplateTag.setText("");
                }
            } else {
                tvTemplateTag.setText("");
            }
        } else {
            ViewUtils.setVisibility(View.GONE, tvTemplateTag);
            ViewUtils.setVisibility(View.VISIBLE, tvTemplateTagDes);
            if (!CollectionUtils.isEmpty(tags)){
                TemplateTag templateTag = findNewYearTag(tags);
                if (templateTag != null) {
                    tvTemplateTagDes.setText("#" + templateTag.getTagName());
                } else {
                    tvTemplateTagDes.setText("");
                }
            } else {
                tvTemplateTagDes.setText("");
            }
        }

        String styleName = template.getStyleName();
        if (!TextUtils.isEmpty(styleName)) {
            ViewUtils.setVisibility(View.VISIBLE, styleLayout);
            tvStyleName.setText(styleName);
        } else {
            ViewUtils.setVisibility(View.GONE, styleLayout);
        }
    }

    /**
     * Scans the tags in list order and returns the first one whose id is in the listed set, or
     * null when none matches. The caller turns null into empty text.
     */
    private TemplateTag findNewYearTag(List<TemplateTag> tags) {
        for (int i = 0; i < tags.size(); i++) {
            TemplateTag templateTag = tags.get(i);
            String tagId = templateTag.getTagId();
            if (TextUtils.equals(tagId, "TAG20240312150209")
                    || TextUtils.equals(tagId, "TAG20240312150210")
                    || TextUtils.equals(tagId, "TAG20240312150208")
                    || TextUtils.equals(tagId, "TAG20250122142001")
                    || TextUtils.equals(tagId, "TAG20240312150208")) {
                return templateTag;
            }
        }

        return null;
    }

    /**
     * Supplies the row layout, which must contain every id looked up in onBindItem.
     */
    @Override
    public int getLayoutRes() {
        return R.layout.item_home_two_columns_staggered_new_year_template;
    }
}
