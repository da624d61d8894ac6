/*
 * Wraps the view_main_bottom layout in a FrameLayout, inflating it into this view as soon as the
 * view is built. The one- and two-argument constructors chain down to the three-argument one,
 * which stores the context and then calls initView, so every way of creating the view ends with
 * the same children attached.
 */
package com.belriria.animix.cn.ui.main.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belriria.animix.cn.R;

public class MainBottomView extends FrameLayout {
    private final static String logTag = MainBottomView.class.getSimpleName();

    private Context context;

    public MainBottomView(@NonNull Context context) {
        this(context, null);
    }

    public MainBottomView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MainBottomView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    private void initView(){
        LayoutInflater.from(context).inflate(R.layout.view_main_bottom, this);
    }

}
