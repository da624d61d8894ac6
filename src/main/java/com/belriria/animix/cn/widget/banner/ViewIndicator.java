/*
 * Centered row of dot images that BannerView drives: setData calls setIndicatorViewNum with the
 * item count, and onPageSelected calls setCurrentIndex with the folded page index. Each call to
 * setCurrentIndex restores the unselected drawable on the previous dot and applies the selected
 * one to the new dot. Counts below two build no dots and turn setCurrentIndex into a no-op.
 */
package com.belriria.animix.cn.widget.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.belriria.animix.cn.R;

import java.util.ArrayList;
import java.util.List;

public class ViewIndicator extends LinearLayout {

    private int currentIndex;

    private int pageCount;   //Indicator总数

    /**
     * Pixel margin before every dot except the first; setMarginLeft must be called before
     * setIndicatorViewNum to affect the row.
     */
    private int marginLeft = 20;

    private List<ImageView> dots = new ArrayList<>();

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
        setGravity(Gravity.CENTER);  //居中
    }

    /**
     * 初始化当前指示器第几项为选中图片,刷新UI只需要传入ViewPage的子页面下标即可
     */
    public void setCurrentIndex(int index) {
        // No dots were built for 0 or 1 pages, so returning here avoids indexing an empty list.
        if (pageCount <= 1)
            return;
        ImageView dot = dots.get(currentIndex);
        dot.setImageResource(R.drawable.bg_cursor_not_selected);

        // Expects 0 to pageCount - 1; BannerView ensures this by taking the pager position modulo
        // the item count.
        currentIndex = index;
        dot = dots.get(index);
        dot.setImageResource(R.drawable.bg_cursor_selected);
    }

    public void setIndicatorViewNum(int numOfView) {
        removeAllViews();
        dots.clear();
        // Reset with the new row so the next setCurrentIndex never clears a dot that no longer
        // exists.
        currentIndex = 0;
        pageCount = numOfView;
        if (numOfView <= 1)
            return;

        for (int i = 0; i < numOfView; i++) {
            ImageView view = new ImageView(getContext());

            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT);

            if (i == 0) {
                view.setImageResource(R.drawable.bg_cursor_selected);
            } else {
                params.leftMargin = marginLeft;
                view.setImageResource(R.drawable.bg_cursor_not_selected);
            }
            dots.add(view);
            addView(view, params);
        }

    }

    public void setMarginLeft(int marginLeft) {
        this.marginLeft = marginLeft;
    }

}
