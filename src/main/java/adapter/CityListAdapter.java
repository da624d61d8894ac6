/*
 * Builds the rows of an indexed area list in code, with no layout files. IndexableAdapter asks for
 * a title holder for each index letter and a content holder for each CityEntity, and both are
 * plain TextViews made by newRow with their own height and text size. Content rows show the name
 * that displayName picks for the current app language, then two spaces, then the dialling code.
 */
package adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belriria.animix.model.bean.address.CityEntity;
import com.belriria.animix.util.LanguageUtils;

import java.util.Locale;

import me.yokeyword.indexablerv.IndexableAdapter;

/**
 * The area list of the area picker: a letter row above each group, then one row per area with its
 * name in the app's language and its dialling code.
 */
public class CityListAdapter extends IndexableAdapter<CityEntity> {

    /**
     * Used by newRow to create each row view and to read the display metrics for the dp
     * conversions.
     */
    private final Context context;

    public CityListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateTitleViewHolder(ViewGroup parent) {
        // Header rows are 12sp text in a 28dp row. The colour 0x99FFFFFF is white with alpha 0x99,
        // so the letter shows dimmer than the content rows.
        TextView title = newRow(12, 28);
        title.setTextColor(0x99FFFFFF);
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps the TextView.
        return new RecyclerView.ViewHolder(title) {
        };
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent) {
        TextView content = newRow(15, 48);
        content.setTextColor(Color.WHITE);
        return new RecyclerView.ViewHolder(content) {
        };
    }

    @Override
    public void onBindTitleViewHolder(RecyclerView.ViewHolder holder, String indexTitle) {
        ((TextView) holder.itemView).setText(indexTitle);
    }

    @Override
    public void onBindContentViewHolder(RecyclerView.ViewHolder holder, CityEntity entity) {
        // A null code becomes an empty string, because string concatenation would otherwise print
        // the word null after the name.
        String code = entity.getCode() == null ? "" : entity.getCode();
        ((TextView) holder.itemView).setText(displayName(entity) + "  " + code);
    }

    /**
     * The name for the app's language: Chinese, Japanese or Korean where given, else English.
     */
    private static String displayName(CityEntity entity) {
        // The localized name falls back in two steps. For example, with language "ja" and an empty
        // getName_jp, the row uses getName_en. If that is empty too, it uses getName. Any language
        // other than Chinese, Japanese or Korean goes straight to the English name.
        String language = LanguageUtils.getLanguage();
        String name = null;
        if (TextUtils.equals(language, Locale.CHINA.getLanguage())) {
            name = entity.getName();
        } else if (TextUtils.equals(language, Locale.JAPAN.getLanguage())) {
            name = entity.getName_jp();
        } else if (TextUtils.equals(language, Locale.KOREA.getLanguage())) {
            name = entity.getName_kr();
        }
        if (TextUtils.isEmpty(name)) {
            name = entity.getName_en();
        }
        return TextUtils.isEmpty(name) ? entity.getName() : name;
    }

    private TextView newRow(int textSizeSp, int heightDp) {
        TextView textView = new TextView(context);
        // dp values become pixels through the display density, and the cast truncates. For
        // example, 48dp at density 2.0 gives 96px.
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, heightDp,
                context.getResources().getDisplayMetrics());
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16,
                context.getResources().getDisplayMetrics());
        // The row fills the list width and has a fixed pixel height. The 16dp padding set below
        // applies on the left and right only.
        textView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setPadding(padding, 0, padding, 0);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp);
        return textView;
    }
}
