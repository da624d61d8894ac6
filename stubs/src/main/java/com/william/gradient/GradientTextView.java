// Stand-in for GradientTextView (com.william.gradient), which no registry here serves: a TextView
// that paints its text with a linear gradient from startColor to endColor across the view, in the
// direction of angle (degrees counter-clockwise from left-to-right, as in a <gradient> drawable).
// The colours come from the framework attributes android:startColor, android:endColor and
// android:angle of its layout tag; without them the text keeps its plain text colour.
package com.william.gradient;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.TextView;

public class GradientTextView extends TextView {
    private int startColor;
    private int endColor;
    private float angle;
    private boolean gradient;
    private int shaderWidth = -1;
    private int shaderHeight = -1;

    public GradientTextView(Context context) {
        this(context, null);
    }

    public GradientTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public GradientTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        int textColor = getCurrentTextColor();
        Integer start = readColor(context, attrs, android.R.attr.startColor);
        Integer end = readColor(context, attrs, android.R.attr.endColor);
        gradient = start != null || end != null;
        startColor = start != null ? start : textColor;
        endColor = end != null ? end : textColor;
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.angle});
        angle = a.getFloat(0, 0);
        a.recycle();
    }

    private static Integer readColor(Context context, AttributeSet attrs, int attr) {
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{attr});
        try {
            return a.hasValue(0) ? a.getColor(0, 0) : null;
        } finally {
            a.recycle();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (gradient && (getWidth() != shaderWidth || getHeight() != shaderHeight)) {
            shaderWidth = getWidth();
            shaderHeight = getHeight();
            // The text is drawn inside the paddings, so the gradient spans that area.
            float width = shaderWidth - getCompoundPaddingLeft() - getCompoundPaddingRight();
            float height = shaderHeight - getExtendedPaddingTop() - getExtendedPaddingBottom();
            double radians = Math.toRadians(angle);
            float halfX = (float) (Math.cos(radians) * width / 2);
            float halfY = (float) (-Math.sin(radians) * height / 2);
            float centerX = width / 2F;
            float centerY = height / 2F;
            getPaint().setShader(new LinearGradient(centerX - halfX, centerY - halfY, centerX + halfX, centerY + halfY,
                    startColor, endColor, Shader.TileMode.CLAMP));
        }
        super.onDraw(canvas);
    }
}
