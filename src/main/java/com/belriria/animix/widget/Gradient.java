package com.belriria.animix.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows its images one at a time, stacked in one frame, and cross-fades to the next one every few
 * seconds, going round the list for as long as the view is attached. The fades are view
 * animations on the images, so clearAnimation on them stops a fade under way.
 */
public class Gradient extends FrameLayout {

    private static final long SHOW_DURATION = 3000L;
    private static final long FADE_DURATION = 1000L;

    private List<ImageView> imageViews = new ArrayList<>();
    private int currentIndex = 0;

    private final Runnable switchTask = new Runnable() {
        @Override
        public void run() {
            showNext();
            postDelayed(this, SHOW_DURATION + FADE_DURATION);
        }
    };

    public Gradient(Context context) {
        this(context, null);
    }

    public Gradient(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Gradient(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Replaces the images: the first one is shown at once, and the cross-fading starts when there
     * are two or more. A null or empty list leaves the view empty.
     */
    public void setImageViews(List<ImageView> imageViews) {
        removeCallbacks(switchTask);
        for (ImageView old : this.imageViews) {
            old.clearAnimation();
        }
        removeAllViews();
        this.imageViews = imageViews == null ? new ArrayList<>() : imageViews;
        currentIndex = 0;
        for (int i = 0; i < this.imageViews.size(); i++) {
            ImageView imageView = this.imageViews.get(i);
            if (imageView.getParent() instanceof ViewGroup) {
                ((ViewGroup) imageView.getParent()).removeView(imageView);
            }
            imageView.setVisibility(i == 0 ? View.VISIBLE : View.INVISIBLE);
            addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        startSwitching();
    }

    public List<ImageView> getImageViews() {
        return imageViews;
    }

    private void startSwitching() {
        removeCallbacks(switchTask);
        if (imageViews.size() > 1 && isAttachedToWindow()) {
            postDelayed(switchTask, SHOW_DURATION);
        }
    }

    private void showNext() {
        if (imageViews.size() < 2) {
            return;
        }
        ImageView current = imageViews.get(currentIndex);
        currentIndex = (currentIndex + 1) % imageViews.size();
        ImageView next = imageViews.get(currentIndex);
        // The incoming image is drawn above the outgoing one while both fade.
        next.bringToFront();
        next.setVisibility(View.VISIBLE);
        AlphaAnimation fadeIn = new AlphaAnimation(0f, 1f);
        fadeIn.setDuration(FADE_DURATION);
        next.startAnimation(fadeIn);

        AlphaAnimation fadeOut = new AlphaAnimation(1f, 0f);
        fadeOut.setDuration(FADE_DURATION);
        fadeOut.setFillAfter(false);
        current.startAnimation(fadeOut);
        current.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startSwitching();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(switchTask);
        super.onDetachedFromWindow();
    }
}
