/*
 * Inflates the top image layout for the new-year template and sizes it once at construction. Its
 * height follows the screen width: the display width goes to YuvUtil2.scaleDown together with 375
 * and 336, so wider screens get a taller image area.
 */
package com.belriria.animix.ui.main.view.newyear;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belriria.animix.cn.R;
import com.belriria.animix.util.DisplayUtils;
import com.belriria.animix.util.YuvUtil2;

public class HomeTemplateTopImgaeView extends FrameLayout {
    private Context context;
    private static final String TAG = HomeTemplateTopImgaeView.class.getSimpleName();
    private LinearLayout imageLayout;


    public HomeTemplateTopImgaeView(@NonNull Context context) {
        this(context, null);
    }

    public HomeTemplateTopImgaeView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeTemplateTopImgaeView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.item_view_home_template_top_image_view, this);
        imageLayout = view.findViewById(R.id.ll_stick_template_top_image_layout);
        int width = DisplayUtils.getDisplayWidth(context);
        int height = YuvUtil2.scaleDown(width, 375, 336);
        ViewGroup.LayoutParams layoutParams = imageLayout.getLayoutParams();
        // The params are changed in place without setLayoutParams. This works only because it runs
        // in the constructor, before the first measure pass; changing the height later would also
        // need a requestLayout.
        layoutParams.height = height;
    }

}
