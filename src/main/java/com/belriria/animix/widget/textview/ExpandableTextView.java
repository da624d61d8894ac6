package com.belriria.animix.widget.textview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text that is cut to maxLines lines with "… Expand" at the end of the last one; tapping
 * "Expand" shows the whole text followed by "Collapse", which cuts it again. Text that fits in
 * maxLines lines is shown as it is. The cut is made for the width the view is measured with.
 */
public class ExpandableTextView extends AppCompatTextView {

    private static final String ELLIPSIS = "\u2026";
    private static final String OPEN_SUFFIX = "Expand";
    private static final String CLOSE_SUFFIX = "Collapse";
    private static final int DEFAULT_MAX_LINES = 3;

    // No initialisers: TextView's constructor may already call setMaxLines.
    private int collapsedLines;
    private boolean hasAnimation;
    private boolean closeInNewLine;
    private int openSuffixColor;
    private int closeSuffixColor;
    private CharSequence originalText;
    private boolean expanded;
    private int textWidth;

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public ExpandableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (collapsedLines <= 0) {
            collapsedLines = DEFAULT_MAX_LINES;
        }
        openSuffixColor = Color.WHITE;
        closeSuffixColor = Color.WHITE;
        setMovementMethod(LinkMovementMethod.getInstance());
        setHighlightColor(Color.TRANSPARENT);
    }

    /**
     * The number of lines shown while collapsed. The expanded text is never limited.
     */
    @Override
    public void setMaxLines(int maxLines) {
        collapsedLines = maxLines;
        refresh();
    }

    public void setHasAnimation(boolean hasAnimation) {
        this.hasAnimation = hasAnimation;
    }

    /**
     * Puts "Collapse" on a line of its own below the expanded text instead of after its last word.
     */
    public void setCloseInNewLine(boolean closeInNewLine) {
        this.closeInNewLine = closeInNewLine;
        refresh();
    }

    public void setOpenSuffixColor(int openSuffixColor) {
        this.openSuffixColor = openSuffixColor;
        refresh();
    }

    public void setCloseSuffixColor(int closeSuffixColor) {
        this.closeSuffixColor = closeSuffixColor;
        refresh();
    }

    /**
     * Shows a new text, collapsed.
     */
    public void setOriginalText(CharSequence originalText) {
        this.originalText = originalText == null ? "" : originalText;
        expanded = false;
        refresh();
    }

    public CharSequence getOriginalText() {
        return originalText;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED) {
            int width = MeasureSpec.getSize(widthMeasureSpec) - getCompoundPaddingLeft() - getCompoundPaddingRight();
            if (width > 0 && width != textWidth) {
                textWidth = width;
                if (originalText != null) {
                    super.setText(buildText(), BufferType.SPANNABLE);
                }
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private void refresh() {
        if (originalText == null) {
            return;
        }
        super.setText(buildText(), BufferType.SPANNABLE);
    }

    private CharSequence buildText() {
        if (textWidth <= 0 || TextUtils.isEmpty(originalText)) {
            // Not measured yet: onMeasure builds the text again once the width is known.
            return originalText;
        }
        TextPaint paint = getPaint();
        Layout full = makeLayout(originalText, paint);
        if (full.getLineCount() <= collapsedLines) {
            return originalText;
        }
        SpannableStringBuilder builder = new SpannableStringBuilder();
        if (expanded) {
            builder.append(originalText);
            builder.append(closeInNewLine ? "\n" : " ");
            appendSuffix(builder, CLOSE_SUFFIX, closeSuffixColor);
            return builder;
        }
        // Cut the last shown line until it holds the ellipsis and " Expand" as well.
        int lastLine = collapsedLines - 1;
        int lineStart = full.getLineStart(lastLine);
        int end = full.getLineEnd(lastLine);
        String tail = ELLIPSIS + " " + OPEN_SUFFIX;
        while (end > lineStart) {
            CharSequence line = trimTrailingBreak(originalText.subSequence(lineStart, end));
            if (paint.measureText(line + tail) <= textWidth) {
                break;
            }
            end--;
        }
        builder.append(trimTrailingBreak(originalText.subSequence(0, end)));
        builder.append(ELLIPSIS).append(" ");
        appendSuffix(builder, OPEN_SUFFIX, openSuffixColor);
        return builder;
    }

    private static CharSequence trimTrailingBreak(CharSequence text) {
        int end = text.length();
        while (end > 0 && (text.charAt(end - 1) == '\n' || text.charAt(end - 1) == ' ')) {
            end--;
        }
        return text.subSequence(0, end);
    }

    private Layout makeLayout(CharSequence text, TextPaint paint) {
        return new StaticLayout(text, paint, textWidth, Layout.Alignment.ALIGN_NORMAL,
                getLineSpacingMultiplier(), getLineSpacingExtra(), getIncludeFontPadding());
    }

    private void appendSuffix(SpannableStringBuilder builder, String suffix, final int color) {
        int start = builder.length();
        builder.append(suffix);
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                toggle();
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(color);
                ds.setUnderlineText(false);
            }
        }, start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    private void toggle() {
        final int startHeight = getHeight();
        expanded = !expanded;
        refresh();
        if (!hasAnimation || startHeight <= 0) {
            return;
        }
        // Grow or shrink from the old height to the new text's height, then go back to wrapping.
        int widthSpec = MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY);
        int heightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        measure(widthSpec, heightSpec);
        final int endHeight = getMeasuredHeight();
        final ViewGroup.LayoutParams params = getLayoutParams();
        final int oldHeight = params.height;
        ValueAnimator animator = ValueAnimator.ofInt(startHeight, endHeight);
        animator.setDuration(300);
        animator.addUpdateListener(animation -> {
            params.height = (int) animation.getAnimatedValue();
            if (animation.getAnimatedFraction() >= 1f) {
                params.height = oldHeight;
            }
            setLayoutParams(params);
        });
        animator.start();
    }
}
