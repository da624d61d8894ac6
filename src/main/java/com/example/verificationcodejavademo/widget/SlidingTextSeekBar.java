package com.example.verificationcodejavademo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatSeekBar;

import com.example.verificationcodejavademo.R;

/**
 * Slideable SeekBar with text
 */
public class SlidingTextSeekBar extends AppCompatSeekBar {
    /**
     * Replaced in init by the string resource. displayText still starts with this initial value
     * until the first draw.
     */
    private String successText = "\u9a8c\u8bc1\u6210\u529f";
    private float textX;
    private float textY;
    private TextPaint textPaint;
    private Rect textBounds;
    private boolean isShowTxt;
    private Context context;
    /**
     * Size is in sp. It is converted to pixels below, so it follows font scale and density.
     */
    private int textSize = 14;
    private String displayText = successText;

    public SlidingTextSeekBar(Context context) {
        super(context);
        init(context);
    }

    public SlidingTextSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SlidingTextSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        successText = context.getString(R.string.verify_success);
        // Initialize the text brush and set the text style
        textPaint = new TextPaint();
        textPaint.setColor(Color.BLACK);
        float textSizePx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSize, context.getResources().getDisplayMetrics());
        textPaint.setTextSize(textSizePx);
        textPaint.setTypeface(Typeface.DEFAULT_BOLD);
        textPaint.setAntiAlias(true);
        // With center alignment, textX is the horizontal middle of the text, not its left edge.
        textPaint.setTextAlign(Paint.Align.CENTER);
        textBounds = new Rect();
    }
    /**
     * Draw a progress bar and text
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Text is drawn only after updateProgress(true).
        if (!isShowTxt) return;
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int seekBarPadding = getPaddingLeft();
        float progress ;
        float progressWidth ;
        float seekBarStart = seekBarPadding;
        // Gives the x of the filled edge, e.g. width 600, left padding 20, progress 50/100:
        // progressWidth 300, progress 320. A max of 0 gives a non-finite result.
        progress = seekBarStart + (progressWidth = (float) getProgress() / getMax() * width);
        //Calculate the width of the progress bar
        float progressShowWidth = progress - seekBarStart;
        float textWidth = textPaint.measureText(successText);
        //Set the length of the progress bar text and calculate whether the text is too long
        if (textWidth  > progressShowWidth) {
            displayText = TextUtils.ellipsize(successText, textPaint,   progressShowWidth, TextUtils.TruncateAt.END).toString();
        } else {
            displayText = successText;
        }
        //Text Start Point X is the center of the word that has been moved
        textX = (progress+seekBarStart) / 2;
        float textH = textPaint.measureText(displayText) / 2;
        float textMm =  textH + seekBarStart;
        // Keeps the left edge of the text from crossing the start, e.g. text 100 wide makes the
        // centre at least 20 + 50 = 70.
        if (textX < (textMm )) {
            textX = seekBarStart + textH;
        }
        //Set the Vertical Middle for the Text Start Point Y
        textPaint.getTextBounds(displayText, 0, displayText.length(), textBounds);
        float textHeight = textBounds.height();
        // drawText takes the baseline, so this roughly centres vertically, e.g. height 40 and text
        // height 14 give y 27.
        textY = (getHeight() + textHeight) / 2;
        //Draw text
        canvas.drawText(displayText, textX, textY, textPaint);
    }


    /**
     * Update progress text display
     *
     * @param isShowTxt Whether to display text title
     */
    public void updateProgress(boolean isShowTxt) {
        this.isShowTxt = isShowTxt;
        invalidate();

    }
}
