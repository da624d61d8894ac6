/*
 * Horizontal row of line-shaped indicator images, one per item, with one marked selected at a
 * time. setIndicatorViewNum rebuilds the row and selects the first entry, and setCurrentIndex
 * moves the selection. With at most one item, both leave the row empty.
 */
package com.belriria.animix.widget.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.belriria.animix.cn.R;

import java.util.ArrayList;
import java.util.List;

public class LinePointViewIndicator extends LinearLayout {

    /**
     * Left margin in pixels for every dot but the first. It is applied only while the dots are
     * built, so setMarginLeft must come before setIndicatorViewNum.
     */
    private int dotMargin = 20;

    private int count;
    private int currentIndex;
    private List<ImageView> dots = new ArrayList<>();

    public LinePointViewIndicator(Context context) {
        this(context, null);
    }

    public LinePointViewIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LinePointViewIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
    }

    public synchronized void setCurrentIndex(int position) throws Exception {
        if (count<=1){
            return;
        }
        // Clears the previous dot by its remembered index, so position must be below count. An
        // out-of-range position throws after the old dot has already been cleared.
        dots.get(currentIndex).setImageResource(R.drawable.banner_line_select_false);
        currentIndex = position;
        dots.get(position).setImageResource(R.drawable.banner_line_select_true);
    }

    public synchronized void setIndicatorViewNum(int num) {
        try {
            removeAllViews();
            dots.clear();
            // Resetting to 0 matches the first dot being built as selected, so the next clear step
            // points at a real dot.
            currentIndex = 0;
            count = num;
            if (count<=1){
                return;
            }
            for (int i = 0; i < count; i++) {
                ImageView imageView = new ImageView(getContext());
                LayoutParams params = new LayoutParams(
                        LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                if (i == 0) {
                    imageView.setImageResource(R.drawable.banner_line_select_true);
                } else {
                    params.leftMargin = dotMargin;
                    imageView.setImageResource(R.drawable.banner_line_select_false);

                }
                dots.add(imageView);
                addView(imageView, params);
            }
        } catch (Exception e) {

        }
    }

    public void setMarginLeft(int leftMargin){
        this.dotMargin=leftMargin;
    }
}
