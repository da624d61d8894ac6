/*
 * A FrameLayout that inflates item_view_photo_btm_empty into itself and lets callers resize its
 * inner LinearLayout through setLayoutHeight. PhotoPickerFragment uses it as the blank footer
 * under its photo grid and sets its height through setEmptyViewHeight.
 */
package com.belriria.animix.ui.spare.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belriria.animix.cn.R;

public class PhotoBtmEmptyView extends FrameLayout {

    private final static String TAG = PhotoBtmEmptyView.class.getSimpleName();
    private Context context;
    private LinearLayout layoutContainer;

    public PhotoBtmEmptyView(@NonNull Context context) {
        // Both shorter constructors chain to the three-argument one, so bindViews runs however the
        // view is created.
        this(context, null);
    }

    public PhotoBtmEmptyView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhotoBtmEmptyView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        bindViews();
    }

    private void bindViews(){
        LayoutInflater inflater = LayoutInflater.from(this.context);
        // Passing this as the root attaches the inflated content to this view and returns this
        // view, so findViewById searches the new children.
        View rootView = inflater.inflate(R.layout.item_view_photo_btm_empty, this);
        layoutContainer = (LinearLayout)rootView.findViewById(R.id.ll_photo_btm_layout);
    }

    public void setLayoutHeight(int height){
        if(layoutContainer != null){
            // Zero or negative heights are ignored and the container keeps its current height.
            // requestLayout is needed because changing LayoutParams alone does not trigger a new
            // measure.
            if(height > 0){
                layoutContainer.getLayoutParams().height = height;
                layoutContainer.requestLayout();
            }
        }
    }
}
