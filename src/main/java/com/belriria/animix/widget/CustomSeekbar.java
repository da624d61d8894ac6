/*
 * A seek bar that starts a touch only when the finger lands on the thumb, so tapping the track
 * does not jump the progress.
 */
package com.belriria.animix.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;

public class CustomSeekbar extends AppCompatSeekBar {

    public CustomSeekbar(@NonNull Context context) {
        super(context);
    }

    public CustomSeekbar(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Thumb bounds are relative to the padded track, so adding the left padding and
        // subtracting the thumb offset moves them into view coordinates. Example: bounds 100..140
        // with padding 16 and offset 20 give a hit range of 96..136, both ends excluded.
        int leftBounds = getThumb().getBounds().left + getPaddingLeft() - getThumbOffset();
        int rightBounds = getThumb().getBounds().right + getPaddingLeft() - getThumbOffset();
        int x = (int) event.getX();
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Returning false on down means the view receives no further events of that gesture.
            // Later events of an accepted gesture pass to the superclass.
            if (x <= leftBounds || x >= rightBounds) {
                return false;
            }
        }
        return super.dispatchTouchEvent(event);
    }

}
