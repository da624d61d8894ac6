/*
 * Binds a PhotoPickerActivity to its layout. The constructor looks up four views by id and stores
 * them in the target's fields. It also attaches click handlers to three views, and all three route
 * to the target's onViewClicked, which tells them apart by view id. unbind must run exactly once
 * after that: it nulls those fields and detaches the handlers.
 */
package com.belriria.animix.cn.ui.spare;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belriria.animix.cn.R;

public class PhotoPickerActivity_ViewBinding implements Unbinder {
    private PhotoPickerActivity target;

    /**
     * Kept only so unbind can remove the click listener. backView and folderButtonView serve the
     * same purpose.
     */
    private View rightTitleView;

    private View backView;

    private View folderButtonView;

    @UiThread
    public PhotoPickerActivity_ViewBinding(PhotoPickerActivity target, View source) {
        this.target = target;

        View view;
        // Each findRequired call throws IllegalStateException, naming the field in the quoted
        // text, if the id is missing or has the wrong type. A layout change therefore fails at
        // bind time instead of showing up later as a null field.
        target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
        target.mTitleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'mTitleLayout'", ViewGroup.class);
        view = Utils.findRequiredView(source, R.id.right_title, "field 'mRightTitle' and method 'onViewClicked'");
        target.mRightTitle = Utils.castView(view, R.id.right_title, "field 'mRightTitle'", TextView.class);
        rightTitleView = view;
        // The debouncing listener drops a click that arrives while an earlier debounced click is
        // still pending, so a quick double tap does not call onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        // The back and folder button views only get a click handler. No field on the target holds
        // them.
        view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.folder_button, "method 'onViewClicked'");
        folderButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PhotoPickerActivity target = this.target;
        // A second unbind finds the target already null and throws here, before it would touch the
        // listener fields that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleText = null;
        target.mTitleLayout = null;
        target.mRightTitle = null;
        target.mRecyclerView = null;

        rightTitleView.setOnClickListener(null);
        rightTitleView = null;
        backView.setOnClickListener(null);
        backView = null;
        folderButtonView.setOnClickListener(null);
        folderButtonView = null;
    }
}
