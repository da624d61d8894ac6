/*
 * A FrameLayout that inflates the home template title layout into itself and keeps a reference to
 * the title container. The one- and two-argument constructors chain to the three-argument one, so
 * code and XML creation inflate the same way.
 */
package com.belriria.animix.ui.main.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belriria.animix.cn.R;

public class HomeTemplateTitleView extends FrameLayout {

    private static final String TAG = HomeTemplateTitleView.class.getSimpleName();
    private Context context;
    private LinearLayout titleLayout;

    public HomeTemplateTitleView(@NonNull Context context) {
        this(context, null);
    }

    public HomeTemplateTitleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeTemplateTitleView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    /**
     * Inflating with this view as parent makes the layout's views children of this view, so the
     * lookup below searches within them.
     */
    private void initView() {
        View rootView = LayoutInflater.from(context).inflate(R.layout.item_view_home_template_title, this);
        titleLayout = rootView.findViewById(R.id.ll_stick_template_title_layout);
    }

}
