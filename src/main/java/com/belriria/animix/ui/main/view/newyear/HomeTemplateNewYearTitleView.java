/*
 * Inflates the new-year template title layout into this frame and keeps a reference to its stick
 * layout; it has no behaviour beyond that.
 */
package com.belriria.animix.ui.main.view.newyear;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belriria.animix.cn.R;

public class HomeTemplateNewYearTitleView extends FrameLayout {
    private Context context;
    private static final String TAG = HomeTemplateNewYearTitleView.class.getSimpleName();
    private LinearLayout stickLayout;


    public HomeTemplateNewYearTitleView(@NonNull Context context) {
        this(context, null);
    }

    public HomeTemplateNewYearTitleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeTemplateNewYearTitleView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    private void initView() {
        // Passing this as the root attaches the inflated views directly to the frame, and the
        // returned view is the frame itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_view_home_template_new_year_title, this);
        stickLayout = view.findViewById(R.id.ll_stick_template_title_layout);
    }

}
