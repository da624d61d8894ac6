/*
 * Colors each substring of the shown text that matches a configurable regular expression. Every
 * setText call is routed through a helper that copies the text into a SpannableStringBuilder and
 * covers each match with a span painting it in the stored color; the regex and color are read only
 * then, so setColorRegex must come before the text is set.
 */
package com.example.verificationcodejavademo.widget;

import android.content.Context;
import android.text.Spanned;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Custom TextView
 */
public class DiyStyleTextView extends AppCompatTextView {
    // Regex of the text to color
    private String colorRegex = "";
    // Style Color
    private int colorId;
    // Match start indexes
    private ArrayList<Integer> indexArr = new ArrayList<>();
    // Match string collection
    private ArrayList<String> strArr = new ArrayList<>();

    public DiyStyleTextView(Context context) {
        super(context);
    }

    public DiyStyleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    
    /**
     * Stores state only; text already shown keeps its old spans until setText runs again. color is
     * a packed color value passed straight to setColor, and returning this allows chaining.
     */
    public DiyStyleTextView setColorRegex(String colorRegex, int color) {
        this.colorRegex = colorRegex;
        this.colorId = color;
        return this;
    }

    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        // change is false, so the helper does not set the text itself; the styled builder goes to
        // super with the caller's buffer type.
        super.setText(this.setText(text, false), type);
    }

    private CharSequence setText(CharSequence text, Boolean change) {
        if (TextUtils.isEmpty(text)) {
            if (change)   super.setText(text);
            return text;
        }
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        if (!TextUtils.isEmpty(colorRegex)) {
            indexArr.clear();
            strArr.clear();
            Pattern p = Pattern.compile(colorRegex);
            Matcher m = p.matcher(text);
            // For the regex \d+ on abc12de345 this records 12 at 3 and 345 at 7, which become
            // spans 3 to 5 and 7 to 10.
            while (m.find()) {
                strArr.add(m.group());
                indexArr.add(m.start());
            }
            int len = this.indexArr.size();
            for (int i = 0; i < len; i++) {
                int index = this.indexArr.get(i);
                String str = this.strArr.get(i);
                //Setting up the click event
                TextViewClickSpan colorSpan2 = new TextViewClickSpan(str);
                builder.setSpan(colorSpan2, index, index + str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        if (change)   	super.setText(builder);
        return builder;
    }

    private class TextViewClickSpan extends ClickableSpan {
        public TextViewClickSpan(String str) {
        }

        @Override
        public void onClick(@NonNull View widget) {
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            super.updateDrawState(ds);
            ds.setColor(colorId);
        }
    }
}
