/*
 * A FrameLayout that inflates the main bottom layout into itself and does nothing else. The one-
 * and two-argument constructors chain to the three-argument one, which stores the context and
 * inflates once, so code and XML creation behave the same.
 */
package com.belriria.animix.ui.main.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belriria.animix.cn.R;

public class MainBottomView extends FrameLayout {

    private static final String TAG = MainBottomView.class.getSimpleName();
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

    private void initView() {
        LayoutInflater.from(context).inflate(R.layout.view_main_bottom, this);
    }
}
