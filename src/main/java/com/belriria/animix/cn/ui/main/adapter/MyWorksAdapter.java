/*
 * Fills item_my_works rows with the user's works. Each row's width is sized from the item's
 * template shape at a 90dp base. When the status is ENABLED the rounded result image is shown;
 * otherwise a loading image is shown with an endless vertical slide. loadingAnimators keeps one
 * animator per loading view, so a reused row can cancel the slide once its new item is ready.
 */
package com.belriria.animix.cn.ui.main.adapter;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.belriria.animix.cn.R;
import com.belriria.animix.cn.base.adapter.CommonAdapter;
import com.belriria.animix.cn.base.adapter.ViewHolder;
import com.belriria.animix.cn.model.bean.SourceItemImages;
import com.belriria.animix.cn.util.AspectRatioUtil;
import com.belriria.animix.cn.util.DensityUtils;
import com.belriria.animix.cn.util.ImageLoader;
import com.belriria.animix.cn.util.ViewUtils;

import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class MyWorksAdapter extends CommonAdapter<SourceItemImages> {

    /**
     * Keys are held weakly, so an entry does not by itself keep a loading view reachable.
     */
    private final Map<ImageView, ObjectAnimator> loadingAnimators = new WeakHashMap<>();

    public MyWorksAdapter(Context context, List<SourceItemImages> list) {
        super(context, list);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_my_works;
    }

    @Override
    public void convert(ViewHolder holder, int position, SourceItemImages itemImage) {
        RelativeLayout mainLayout = holder.findView(R.id.main_layout_works);
        ImageView image = holder.findView(R.id.portrait);
        ImageView loading = holder.findView(R.id.items_loading);
        String templateshape = itemImage.getTemplateshape();
        // Only the exact strings "SHAPE_4x3" and "SHAPE_3x4" pick those ratios, passed to
        // AspectRatioUtil.widthForRatio with a 90dp base. Any other value, or null, falls back to
        // 1:1. TextUtils.equals accepts null.
        if (TextUtils.equals("SHAPE_4x3", templateshape)) {
            mainLayout.getLayoutParams().width = AspectRatioUtil.widthForRatio(DensityUtils.dpToPx(context, 90), 4, 3);
        } else if (TextUtils.equals("SHAPE_3x4", templateshape)) {
            mainLayout.getLayoutParams().width = AspectRatioUtil.widthForRatio(DensityUtils.dpToPx(context, 90), 3, 4);
        } else {
            mainLayout.getLayoutParams().width = AspectRatioUtil.widthForRatio(DensityUtils.dpToPx(context, 90), 1, 1);
        }
        // A null status, or any value other than "ENABLED", shows the loading state.
        if (itemImage.getStatus() != null && itemImage.getStatus().equals("ENABLED")) {
            // A reused holder may still be animating from an earlier item, so both any view
            // Animation and the tracked animator are stopped before the image is shown.
            if (loading.getAnimation() != null) {
                loading.clearAnimation();
            }
            ObjectAnimator running = loadingAnimators.remove(loading);
            if (running != null) {
                running.cancel();
            }
            ViewUtils.setVisibility(View.GONE, loading);
            ViewUtils.setVisibility(View.VISIBLE, image);
            // The work image is loaded with corner rounding of 10.
            ImageLoader.loadRounded(context, itemImage.getImageurl(), 10, image);
        } else {
            ViewUtils.setVisibility(View.VISIBLE, loading);
            ViewUtils.setVisibility(View.GONE, image);
            // Calling this on every bind is fine, because the method returns early when this view
            // is already animating.
            startTranslationAnimation(loading);
        }

    }

    /**
     * Slides the loading image vertically from 95dp above to 95dp below its place. It is skipped
     * when the view already has a started Animation or a running animator from this adapter.
     */
    private void startTranslationAnimation(ImageView loadingImage) {
        // A finished or cancelled animator does not count as running, so a new one is created and
        // replaces it in the map.
        ObjectAnimator existing = loadingAnimators.get(loadingImage);
        boolean animating = (existing != null && existing.isRunning())
                || (loadingImage.getAnimation() != null && loadingImage.getAnimation().hasStarted());
        if (!animating) {
            int pxH = DensityUtils.dpToPx(context, 95);
            // If dpToPx(95) gives 285, the view moves from -285 to 285 pixels of translationY.
            ObjectAnimator mAnimator = ObjectAnimator.ofFloat(loadingImage, "translationY", -pxH, pxH);
            // Each pass takes 2000 ms and eases in and out. With the default restart mode, each
            // repeat jumps back to the top.
            mAnimator.setDuration(2000);
            mAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
            // Repeats until cancelled. The animator is kept per view so it can be cancelled.
            mAnimator.setRepeatCount(ValueAnimator.INFINITE);
            mAnimator.start();
            // The map entry is stored after start so the ENABLED branch of convert can find and
            // cancel it.
            loadingAnimators.put(loadingImage, mAnimator);
        }
    }
}
