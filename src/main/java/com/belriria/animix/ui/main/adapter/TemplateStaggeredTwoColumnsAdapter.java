/*
 * Binds Template items into a staggered two-column grid. The constructor fixes imageWidth from the
 * screen width and reads the language once. Each bind sizes the image area's height from
 * imageWidth and the template's shape, loads the cover, and fills the title, custom prompt, style
 * row and one highlighted tag. The language picks which of the two tag views is visible, and the
 * tag text comes from findSpecialTag, which scans the template's tags for one of three fixed ids.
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
import com.belriria.animix.util.CollectionUtils;
import com.belriria.animix.util.DensityUtils;
import com.belriria.animix.util.ImageLoader;
import com.belriria.animix.util.LanguageUtils;
import com.belriria.animix.util.ScreenUtils;
import com.belriria.animix.util.ViewUtils;
import com.belriria.animix.util.YuvUtil2;

import java.util.List;

public class TemplateStaggeredTwoColumnsAdapter extends CommonAdapter<Template> {
    private String language;
    private int imageWidth;
    private float titleTextSize;

    public TemplateStaggeredTwoColumnsAdapter(Context context, List<Template> datas) {
        super(context, datas);

        // Subtracts 40dp from the screen width and halves the rest. With a 1080px screen and 40dp
        // converting to 120px, imageWidth is (1080 - 120) / 2 = 480.
        imageWidth = (ScreenUtils.getScreenWidth(this.context) - DensityUtils.dp2px(this.context, 40)) / 2;
        language = LanguageUtils.getLanguage();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_home_two_columns_staggered_template;
    }

    @Override
    public void onBindItem(ViewHolder holder, int position, Template item) {
        RelativeLayout imgLayout = holder.findViewCached(R.id.iv_template_img_layout);
        LinearLayout itemMainLayout = holder.findViewCached(R.id.iv_template_main_layout);
        ImageView ivTemplate = holder.findViewCached(R.id.iv_template_img);
        TextView tvTitle = holder.findViewCached(R.id.tv_template_title);
        TextView tvTagZh = holder.findViewCached(R.id.tv_template_tag);
        TextView tvTagEn = holder.findViewCached(R.id.tv_template_tag_guojihua);
        LinearLayout styleLayout = holder.findViewCached(R.id.template_style_layout);
        TextView tvStyle = holder.findViewCached(R.id.tv_style_name);
        TextView promptText = holder.findViewCached(R.id.tv_template_prompt);
        if (titleTextSize> 0){
            tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP,titleTextSize);
        }
        // Only the image area's height changes. A null or unknown shape falls to 1,1.
        String shape = item.getShape();
        if (TextUtils.equals("SHAPE_4x3", shape)) {
            imgLayout.getLayoutParams().height = YuvUtil2.scaleDown(imageWidth, 4, 3);
        } else if (TextUtils.equals("SHAPE_3x4", shape)) {
            imgLayout.getLayoutParams().height = YuvUtil2.scaleDown(imageWidth, 3, 4);
        } else {
            imgLayout.getLayoutParams().height = YuvUtil2.scaleDown(imageWidth, 1, 1);
        }
        ImageLoader.loadImageWithRefererPlaceholder(context,item.getCoverImageUrl(),ivTemplate,1);
        tvTitle.setText(item.getName());
        List<TemplateTag> tagItems = item.getTagItems();
        promptText.setText(item.getCustomPrompt());
        // One tag view is visible per cell: tvTagZh when the language is zh, tvTagEn otherwise.
        // The hidden view keeps whatever text it had.
        if (TextUtils.equals(language, "zh")) {
            ViewUtils.setVisibility(View.VISIBLE, tvTagZh);
            ViewUtils.setVisibility(View.GONE, tvTagEn);
            // The text is cleared both when the tags are empty and when none match, so a recycled
            // cell never shows another template's tag. A match shows as # followed by its name,
            // for example #Anime for a tag named Anime.
            if (!CollectionUtils.isEmpty(tagItems)) {
                TemplateTag specialTag = findSpecialTag(tagItems);
                if (specialTag != null) {
                    tvTagZh.setText("#" + specialTag.getTagName());
                }  else {
                    tvTagZh.setText("");
                }
            } else {
                tvTagZh.setText("");
            }
        } else {
            ViewUtils.setVisibility(View.GONE, tvTagZh);
            ViewUtils.setVisibility(View.VISIBLE, tvTagEn);
            if (!CollectionUtils.isEmpty(tagItems)) {
                TemplateTag specialTag = findSpecialTag(tagItems);
                if (specialTag != null) {
                    tvTagEn.setText("#" + specialTag.getTagName());
                }  else {
                    tvTagEn.setText("");
                }
            } else {
                tvTagEn.setText("");
            }
        }
        String styleName = item.getStyleName();
        if (!TextUtils.isEmpty(styleName)) {
            ViewUtils.setVisibility(View.VISIBLE, styleLayout);
            // Unlike the other template adapters, this one adds no zh prefix to the style name.
            tvStyle.setText(styleName);
        } else {
            ViewUtils.setVisibility(View.GONE, styleLayout);
        }
    }

    // Returns the first tag whose id is one of the highlighted tag ids, or null
    private TemplateTag findSpecialTag(List<TemplateTag> templateTags) {
        // List order decides ties: with two matching tags, the one at the lower index is returned.
        for (int i = 0; i < templateTags.size(); i++) {
            TemplateTag templateTag = templateTags.get(i);
            String tagId = templateTag.getTagId();
            // A null tag id makes TextUtils.equals return false, so that tag is skipped.
            if (TextUtils.equals(tagId,"TAG20240312150209") || TextUtils.equals(tagId,"TAG20240312150210") || TextUtils.equals(tagId,"TAG20240312150208")){
               return templateTag;
            }
        }
        return null;
    }
}
