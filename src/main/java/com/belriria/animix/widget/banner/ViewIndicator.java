/*
 * Draws a centred horizontal row of dot images for a banner, with one dot in the selected drawable
 * and the rest unselected. setIndicatorViewNum clears and rebuilds the dots and resets the
 * selection to the first. setCurrentIndex moves the highlight by changing only the previous and
 * the new dot, using the indicatorViews list and currentIndex. The spacing from setMarginLeft is
 * read only while dots are built, so it has to be set first.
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

/**
 * 点指示器
 */

public class ViewIndicator extends LinearLayout {
    /**
     * Dots in display order, looked up by position in setCurrentIndex; empty when the count is one
     * or less.
     */
    private List<ImageView> indicatorViews = new ArrayList<>();
    private int indicatorCount;
    private int currentIndex;
    private int marginLeft = 20;

    public ViewIndicator(Context context) {
        this(context, null);
    }

    public ViewIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ViewIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }


    /**
     * 设置当前下标
     */
    public void setCurrentIndex(int index) {
        // No dots exist for zero or one page, so this returns instead of reading an empty list.
        if (indicatorCount <= 1) {
            return;
        }
        // index must be between 0 and the count minus one since it is used directly as a list
        // position.
        indicatorViews.get(currentIndex).setImageResource(R.drawable.banner_point_select_false);
        currentIndex = index;
        indicatorViews.get(currentIndex).setImageResource(R.drawable.banner_point_select_true);
    }


    /**
     * 设置指示点数量
     */
    public void setIndicatorViewNum(int num) {
        removeAllViews();
        indicatorViews.clear();

        indicatorCount = num;
        currentIndex = 0;
        // One page needs no dot, so the row stays empty.
        if (num <= 1) {
            return;
        }
        for (int i = 0; i < num; i++) {
            ImageView imageView = new ImageView(getContext());
            LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            if (i == 0) {
                imageView.setImageResource(R.drawable.banner_point_select_true);
            } else {
                // The first dot has no margin, so four dots with margin 20 have three 20-pixel
                // gaps between them.
                layoutParams.leftMargin = marginLeft;
                imageView.setImageResource(R.drawable.banner_point_select_false);
            }
            indicatorViews.add(imageView);
            addView(imageView, layoutParams);
        }
    }


    public void setMarginLeft(int marginLeft) {
        this.marginLeft = marginLeft;
    }

}
