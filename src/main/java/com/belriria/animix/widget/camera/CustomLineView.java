/*
 * An overlay view where the user draws directed lines by touch, drags them whole or by either end,
 * and gets their endpoints reported in a fixed 1280×720 coordinate space. Touch events create,
 * move and resize FlowLine objects kept in lines, and onDraw renders each one as a segment with a
 * perpendicular arrow at its midpoint and a text label placed where there is room. After a
 * finished gesture, a removal or a reversal, notifyFlowChanged scales the coordinates with the
 * factors set in onSizeChanged and passes arrays and "|"-joined strings to the
 * OnStartFlowListener. selectedLine, the drag flags and touchPoint are set on ACTION_DOWN and read
 * by later move and up events and by the public selection methods. A LineHandler clears a line's
 * highlight 200 ms after it is drawn highlighted.
 */
package com.belriria.animix.widget.camera;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;

import com.belriria.animix.cn.R;
import com.belriria.animix.util.ToastUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CustomLineView extends View {
    private List<FlowLine> lines;
    private FlowLine selectedLine;
    private PointF touchPoint;
    /**
     * Gesture mode flags: ACTION_DOWN sets at most one of them, and ACTION_MOVE branches on them
     * in this order.
     */
    private boolean isDragging = false, isDraggingStart = false, isDraggingEnd = false;
    private float dragOffsetX = 0f, dragOffsetY = 0f;
    private float viewWidth = 0;
    private float viewHeight = 0;
    /**
     * Factors that turn view pixels into design units (designWidth / viewWidth). They stay 0 until
     * onSizeChanged runs, so any report made before layout gives 0 for every position.
     */
    private float scaleX = 0;
    private float scaleY = 0;
    /**
     * Target coordinate space for reported positions, 1280 wide by 720 high.
     */
    private float designHeight = 720;
    private float designWidth = 1280;
    private boolean isCreatingLine = false;
    private Paint selectedPointPaint;
    private Paint textPaint;

    /**
     * Creation of a new line is refused on ACTION_DOWN once lines holds this many.
     */
    private int maxLines = 2;
    private Paint linePaint;
    private Paint pointPaint;
    private Paint handlePaint;
    private Context context;

    private LineListener lineListener;
    private GradientDrawable backgroundDrawable;
    /**
     * Background rectangle of the most recent label drawn for each line. FlowLine does not
     * override equals, so keys match by instance.
     */
    private Map<FlowLine, RectF> labelRects;
    private Paint dashPaint;
    private boolean isFrozen = false;
    private boolean isPaused = false;
    /**
     * Lines keyed by their color string. ACTION_DOWN uses it to pick a color that the existing
     * line does not have, and removeSelectedLine frees the entry.
     */
    private Map<String, FlowLine> linesByColor;
    /**
     * When false, onTouchEvent consumes every event without changing anything.
     */
    private boolean canMove = true;
    private boolean isReadOnly = false;
    /**
     * Inset from the padded edges that bounds endpoint clamping and the whole-line drag check.
     */
    private float edgeMargin = 0f;


    public CustomLineView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public CustomLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();

    }

    /**
     * Builds the shared paints, the label background and the highlight handler. Both constructors
     * call it, so every field used by drawing and touch handling is non-null before the first
     * event.
     */
    private void init() {
        touchPoint = new PointF();
        lines = new ArrayList<>();
        labelRects = new HashMap<>();
        linesByColor = new HashMap<>();
        linePaint = new Paint();
        linePaint.setColor(Color.RED);
        linePaint.setStrokeWidth(8f);
        linePaint.setStyle(Paint.Style.FILL);
        linePaint.setAntiAlias(true);
        selectedPointPaint = new Paint();
        selectedPointPaint.setColor(Color.BLUE);
        selectedPointPaint.setStyle(Paint.Style.FILL);
        selectedPointPaint.setAntiAlias(true);

        pointPaint = new Paint();
        // Transparent, so the endpoint dots of unselected lines are drawn but not visible.
        pointPaint.setColor(Color.TRANSPARENT);
        pointPaint.setStyle(Paint.Style.FILL);
        pointPaint.setAntiAlias(true);


        handlePaint = new Paint();
        handlePaint.setColor(Color.RED);
        handlePaint.setStyle(Paint.Style.FILL);
        handlePaint.setAntiAlias(true);

        backgroundDrawable = new GradientDrawable();
        // Half-transparent black rounded box behind each label.
        backgroundDrawable.setColor(Color.argb(90, 0, 0, 0));
        backgroundDrawable.setCornerRadius(10f);

        textPaint = new Paint();
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));

        dashPaint = new Paint();
        dashPaint.setAntiAlias(true);
        dashPaint.setColor(Color.RED);
        dashPaint.setStyle(Paint.Style.STROKE);
        dashPaint.setStrokeWidth(5);
        dashPaint.setPathEffect(new DashPathEffect(new float[]{5, 5}, 0));
        handler = new LineHandler(this);
    }

    /**
     * True when the point is at or before the padded right and bottom edges, or inside the
     * top-left padding corner. ACTION_DOWN starts a new line only when this holds.
     */
    private boolean isWithinBounds(float x, float y) {
        return x <= getPaddingLeft() && y <= getPaddingTop()
                || x <= (getWidth() - getPaddingRight()) && y <= (getHeight() - getPaddingBottom());
    }

    /**
     * True only when the point lies inside the padded area shrunk by edgeMargin on all four sides.
     * Whole-line dragging and the 300 px endpoint extension use it to reject moves.
     */
    private boolean isInsideMargin(float x, float y) {
        return x >= getPaddingLeft() + edgeMargin &&
                x <= (getWidth() - getPaddingRight()) - edgeMargin &&
                y >= getPaddingTop() + edgeMargin &&
                y <= (getHeight() - getPaddingBottom()) - edgeMargin;
    }

    /**
     * Hit radius of 100 px around the end point, measured as straight-line distance.
     */
    private boolean isNearEnd(FlowLine line, float x, float y) {
        return PointF.length(x - line.getEndX(), y - line.getEndY()) < 100;
    }

    private boolean isNearStart(FlowLine line, float x, float y) {
        return PointF.length(x - line.getStartX(), y - line.getStartY()) < 100;
    }

    /**
     * A line counts as touched when the point is less than 100 px from the closest point of the
     * segment, not of the infinite line.
     */
    private boolean isTouchingLine(float x, float y, FlowLine line) {
        PointF touchPoint = new PointF(x, y);
        PointF startPoint = new PointF(line.getStartX(), line.getStartY());
        PointF endPoint = new PointF(line.getEndX(), line.getEndY());
        return distanceToSegment(startPoint, endPoint, touchPoint) < 100;
    }

    /**
     * Builds three forms of the same snapshot and sends them to flowListener, if one is set. One
     * int[4] per line holds the scaled start and end, "|"-joined strings hold colors, texts and
     * positions, and parallel arrays hold color, text and count. With no lines every array is
     * empty and every string is "".
     */
    public void notifyFlowChanged() {
        int[][] startFlow = new int[lines.size()][4];
        StringBuilder colors = new StringBuilder();
        StringBuilder texts = new StringBuilder();
        StringBuilder positions = new StringBuilder();
        String[] colorsList = new String[lines.size()];
        int[] countList = new int[lines.size()];
        String[] textsList = new String[lines.size()];

        for (int i = 0; i < lines.size(); i++) {
            FlowLine line = lines.get(i);
            colorsList[i] = line.getColor();
            countList[i] = line.getCount();
            textsList[i] = line.getText();
            colors.append("color=").append(line.getColor());
            texts.append(line.getText());
            float startX = line.getStartX();
            float startY = line.getStartY();
            float endX = line.getEndX();
            float endY = line.getEndY();
            // View pixels to design units, truncated toward zero. Example: on a 640 px wide view
            // scaleX is 2, so a startX of 100.7 becomes (int) 201.4 = 201.
            int realStartX = (int) (startX * scaleX);
            int realStartY = (int) (startY * scaleY);
            int realEndX = (int) (endX * scaleX);
            int realEndY = (int) (endY * scaleY);
            startFlow[i] = new int[]{realStartX, realStartY, realEndX, realEndY};
            positions.append(realStartX + "," + realStartY + "," + realEndX + "," + realEndY);
            // The separator goes between entries only, so two lines give "color=A|color=B".
            if (i != lines.size() - 1) {
                colors.append("|");
                texts.append("|");
                positions.append("|");
            }
        }
        if (flowListener != null) {
            flowListener.onFlow(startFlow);
            flowListener.onLineFlowCount(colors.toString(), texts.toString(), positions.toString());
            flowListener.onLineFlowInfo(colorsList, textsList, countList);

        }
    }


    /**
     * Projects the point onto the segment and returns the distance to that projection. Example:
     * start (0,0), end (200,0), point (50,30) gives t = 10000/40000 = 0.25, projection (50,0),
     * distance 30.
     */
    private float distanceToSegment(PointF start, PointF end, PointF point) {
        float lengthSquared = (end.x - start.x) * (end.x - start.x) + (end.y - start.y) * (end.y - start.y);
        float t = ((point.x - start.x) * (end.x - start.x) + (point.y - start.y) * (end.y - start.y)) / lengthSquared;
        // Clamping t to [0,1] measures past either end to the nearer endpoint. Example: point
        // (300,40) on the segment above gives t = 1.5, clamped to 1, so the distance to (200,0) is
        // about 107.7, outside the 100 px hit radius.
        t = Math.max(0, Math.min(1, t));
        return PointF.length(point.x - (start.x + t * (end.x - start.x)), point.y - (start.y + t * (end.y - start.y)));
    }

    /**
     * Marks exactly the given instance as selected and clears every other line. Passing null
     * clears all of them, because FlowLine uses identity equality.
     */
    private void selectOnly(List<FlowLine> lines, FlowLine selected) {
        for (FlowLine line : lines) {
            if (line.equals(selected)) {
                line.setSelected(true);
            } else {
                line.setSelected(false);
            }
        }
    }

    /**
     * Direction from start to end scaled to length 1.
     */
    private PointF unitVector(PointF start, PointF end) {
        float length = distance(start, end);
        return new PointF((end.x - start.x) / length, (end.y - start.y) / length);
    }

    /**
     * Returns the two points at arrowLength along the unit vector on either side of start.
     * drawLabel only uses the forward point, ends[0].
     */
    private PointF[] getArrowEnds(PointF start, PointF unitVector, float arrowLength) {
        PointF p1 = new PointF(
                start.x + arrowLength * unitVector.x,
                start.y + arrowLength * unitVector.y
        );
        PointF p2 = new PointF(
                start.x - arrowLength * unitVector.x,
                start.y - arrowLength * unitVector.y
        );
        return new PointF[]{p1, p2};
    }


    /**
     * Converts a pixel length to its percentage of the view width, capped at 100. Example: length
     * 400 on a 1000 px view gives 40, and length 1500 gives 100.
     */
    private float toPercentOfWidth(float percent) {
        float value = percent / getWidth() * 100;
        if (value > 100) {
            return 100;
        }
        return value;
    }

    private float distance(PointF a, PointF b) {
        return (float) Math.sqrt(Math.pow(b.x - a.x, 2) + Math.pow(b.y - a.y, 2));
    }

    /**
     * Draws one line: a cross bar through the midpoint, the segment itself, the endpoint dots, an
     * arrowhead on the cross bar and, unless isTouch is set, the label. All of this uses the
     * shared linePaint, whose color is set here for each line.
     */
    private void drawFlowLine(Canvas canvas, FlowLine flowLine, boolean isTouch) {
        float centerX = (flowLine.getStartX() + flowLine.getEndX()) / 2;
        float centerY = (flowLine.getStartY() + flowLine.getEndY()) / 2;
        float lineLength = flowLine.getLength();
        float angle = flowLine.getAngle();
        // The cross bar's half-length is a fifth of the line length, capped at 100 px. Example:
        // length 300 gives 60, so the bar is 120 px long.
        float arrowHeight = lineLength / 5;
        arrowHeight = arrowHeight > 100 ? 100 : arrowHeight;
        // The bar ends are offset from the midpoint along the normal (-sin, cos). Example: a
        // horizontal line pointing right (angle 0) gives leftEnd = (cx, cy+60) and rightEnd = (cx,
        // cy-60).
        float leftEndX = (float) (centerX - arrowHeight * Math.sin(Math.toRadians(angle)));
        float leftEndY = (float) (centerY + arrowHeight * Math.cos(Math.toRadians(angle)));
        float rightEndX = (float) (centerX + arrowHeight * Math.sin(Math.toRadians(angle)));
        float rightEndY = (float) (centerY - arrowHeight * Math.cos(Math.toRadians(angle)));
        // A highlighted line is drawn orange and a message is queued that clears the flag 200 ms
        // later. Each redraw while the flag is still set queues one more message.
        if (flowLine.isHighlighted()) {
            linePaint.setColor(Color.parseColor("#FF9400"));
            Message message = new Message();
            message.arg1 = lines.indexOf(flowLine);
            message.what = 1;
            handler.sendMessageDelayed(message, 200);
        } else
            if (flowLine.getColor() != null) {
                linePaint.setColor(Color.parseColor(flowLine.getColor()));
            }

        canvas.drawLine(rightEndX, rightEndY, leftEndX, leftEndY, linePaint);
        canvas.drawLine(flowLine.getStartX(), flowLine.getStartY(), flowLine.getEndX(), flowLine.getEndY(), linePaint);
        // Only the selected line shows visible blue endpoint dots; the others get the transparent
        // pointPaint.
        if (flowLine.isSelected()) {
            canvas.drawCircle(flowLine.getStartX(), flowLine.getStartY(), 10, selectedPointPaint);
            canvas.drawCircle(flowLine.getEndX(), flowLine.getEndY(), 10, selectedPointPaint);
        } else {
            canvas.drawCircle(flowLine.getStartX(), flowLine.getStartY(), 10, pointPaint);
            canvas.drawCircle(flowLine.getEndX(), flowLine.getEndY(), 10, pointPaint);
        }
        // The arrowhead's tip is leftEnd and its tail is rightEnd, so it points across the line.
        // Swapping start and end flips the angle by 180 degrees and with it the arrow's side.
        drawArrowHead(canvas, leftEndX, leftEndY, rightEndX, rightEndY, linePaint);
        canvas.save();
        drawLabel(canvas, flowLine, isTouch);
    }

    /**
     * Places the label near a point on the line and chooses one of the drawLabel* layouts based on
     * which sides of that point have room. Nothing is drawn while a drag is in progress or when
     * the line has no text.
     */
    private void drawLabel(Canvas canvas, FlowLine cLine, boolean isTouch) {
        String text = cLine.getText();
        if (TextUtils.isEmpty(text) || isTouch) {
            return;
        }
        if (cLine.getCount() > 0) {
            text = text + " : " + cLine.getCount();
        }
        float textWidth = textPaint.measureText(text);
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        float textHeight = metrics.bottom - metrics.top;

        PointF startPoint = cLine.getStart();
        PointF endPoint = cLine.getEnd();
        // The label anchor lies this many pixels from the start toward the end, where the number
        // is the line length as a percent of view width. Example: length 400 on a 1000 px view
        // puts the anchor 40 px along the line.
        float lineWidth = this.toPercentOfWidth(cLine.getLength());
        PointF unit = this.unitVector(startPoint, endPoint);
        PointF[] ends = this.getArrowEnds(startPoint, unit, lineWidth);
        float padding = 20f;
        // The room tests use twice the text height and width, so a side counts as free only if two
        // label sizes fit between the anchor and that padded edge.
        boolean topSpace = hasRoomAbove(ends[0].y, textHeight * 2);
        boolean leftSpace = hasRoomLeft(ends[0].x, textWidth * 2);
        boolean bottomSpace = hasRoomBelow(ends[0].y, textHeight * 2);
        boolean rightSpace = hasRoomRight(ends[0].x, textWidth * 2);
        // With room on every side, a line going down the screen (start above end) gets its label
        // above-right, and any other line gets it below-right.
        if (topSpace && leftSpace && bottomSpace && rightSpace) {
            if (startPoint.y < endPoint.y) {
                drawLabelTopRight(ends[0], canvas, cLine, textHeight, textWidth, text, padding);
            } else {
                drawLabelBottomRight(ends[0], canvas, cLine, textHeight, textWidth, text, padding);
            }

        } else {
            // The paired tests pick a layout facing away from a blocked corner. Example: no room
            // above or to the left puts the label below-right.
            if (!topSpace && !leftSpace) {
                drawLabelBelowRight(ends[0], canvas, cLine, textHeight, textWidth, text, padding);
            } else if (!topSpace && !rightSpace) {
                drawLabelLeftSide(ends[0], canvas, cLine, textHeight, textWidth, text, padding);
            } else if (!bottomSpace && !rightSpace) {
                drawLabelTopLeft(ends[0], canvas, cLine, textHeight, textWidth, text, padding);
            } else if (!leftSpace && !bottomSpace) {
                drawLabelTop(ends[0], canvas, cLine, textHeight, textWidth, text, padding);
            } else {
                // Only one side is blocked here, and the label goes to the opposite side. If every
                // single test passes again, no branch draws.
                if (!topSpace) {
                    drawLabelBottomRight(ends[0], canvas, cLine, textHeight, textWidth, text, padding);
                } else if (!leftSpace) {
                    drawLabelRightSide(ends[0], canvas, cLine, textHeight, textWidth, text, padding);
                } else if (!bottomSpace) {
                    drawLabelTopRight(ends[0], canvas, cLine, textHeight, textWidth, text, padding);
                } else if (!rightSpace) {
                    drawLabelBottomLeft(ends[0], canvas, cLine, textHeight, textWidth, text, padding);
                }

            }


        }

    }


    private int getLineIndex() {
        if (lines.size() == 0) {
            return 1;
        } else {
            if (lines.size() == 1 && lines.get(0).getLineIndex2() == 1) {
                return 2;
            }
        }
        return 1;
    }

    private void drawArrowHead(Canvas canvas, float tipX, float tipY, float tailX, float tailY, Paint paint) {
        // Direction from the tail to the tip
        float dx = tipX - tailX;
        float dy = tipY - tailY;

        // Calculate the length of the line
        float length = (float) Math.sqrt(dx * dx + dy * dy);

        // Step back 30px from the tip to the arrow base
        float arrowLengthScale = 30 / length;
        float arrowBaseX = tipX - arrowLengthScale * dx;
        float arrowBaseY = tipY - arrowLengthScale * dy;

        // Create the points for the arrowhead
        final Path arrowPath = new Path();
        arrowPath.moveTo(tipX, tipY);
        float arrowWith = 20;
        // Offset perpendicular to the line direction
        float perpX = dy / length * arrowWith;
        float perpY = dx / length * arrowWith;

        // Two base corners of the arrowhead
        arrowPath.lineTo(arrowBaseX + perpX, arrowBaseY - perpY);
        arrowPath.lineTo(arrowBaseX - perpX, arrowBaseY + perpY);
        arrowPath.close(); // Close the arrowhead path

        // Draw the arrowhead
        canvas.drawPath(arrowPath, paint);
    }

    /**
     * Box from half a text height below the anchor down to two text heights below it, starting at
     * anchor x. Example: anchor (100,200), text 50×16, padding 20 gives a box from (100,208) to
     * (190,232) and a baseline at (120,236).
     */
    private void drawLabelBottomRight(PointF end, Canvas canvas, FlowLine cLine, float textHeight, float textWidth, String text, float padding) {
        RectF backgroundRect = new RectF(end.x, end.y + textHeight / 2f,
                end.x + textWidth + padding * 2, end.y + textHeight * 2f);

        backgroundDrawable.setBounds((int) backgroundRect.left, (int) backgroundRect.top,
                (int) backgroundRect.right, (int) backgroundRect.bottom);
        backgroundDrawable.draw(canvas);


        canvas.drawText(text, end.x + padding, end.y + textHeight + padding, textPaint);
        labelRects.put(cLine, backgroundRect);
    }


    /**
     * Box and text sit left of the anchor and below it. The right edge of the box is padding short
     * of the anchor x.
     */
    private void drawLabelBottomLeft(PointF end, Canvas canvas, FlowLine cLine, float textHeight, float textWidth, String text, float padding) {
        RectF backgroundRect = new RectF(end.x - textWidth - padding * 3,
                end.y + padding, end.x - padding, end.y + textHeight * 2f);
        backgroundDrawable.setBounds((int) backgroundRect.left, (int) backgroundRect.top,
                (int) backgroundRect.right, (int) backgroundRect.bottom);
        backgroundDrawable.draw(canvas);
        canvas.drawText(text, end.x - textWidth - padding * 2, end.y + textHeight + padding, textPaint);
        labelRects.put(cLine, backgroundRect);
    }


    /**
     * Box ends exactly at the anchor x and spans one text height plus two paddings downward,
     * starting padding below the anchor.
     */
    private void drawLabelLeftSide(PointF end, Canvas canvas, FlowLine cLine, float textHeight, float textWidth, String text, float padding) {
        RectF backgroundRect = new RectF(end.x - textWidth - padding * 2, end.y + padding,
                end.x, end.y + textHeight + padding * 2);
        backgroundDrawable.setBounds((int) backgroundRect.left, (int) backgroundRect.top,
                (int) backgroundRect.right, (int) backgroundRect.bottom);
        backgroundDrawable.draw(canvas);
        canvas.drawText(text, end.x - textWidth - padding, end.y + textHeight + padding, textPaint);
        labelRects.put(cLine, backgroundRect);
    }

    /**
     * Like drawLabelBottomRight, but the box is shifted one padding further right and so leaves a
     * gap after the anchor.
     */
    private void drawLabelRightSide(PointF end,
                                    Canvas canvas,
                                    FlowLine cLine,
                                    float textHeight,
                                    float textWidth,
                                    String text,
                                    float padding) {
        RectF backgroundRect = new RectF(end.x + padding, end.y + textHeight / 2f,
                end.x + textWidth + padding * 3, end.y + textHeight * 2f);
        backgroundDrawable.setBounds((int) backgroundRect.left, (int) backgroundRect.top,
                (int) backgroundRect.right, (int) backgroundRect.bottom);
        backgroundDrawable.draw(canvas);
        canvas.drawText(text, end.x + padding * 2, end.y + textHeight + padding, textPaint);
        labelRects.put(cLine, backgroundRect);

    }

    /**
     * Box starts at the anchor x and at padding below it, with a height of one text line plus two
     * paddings.
     */
    private void drawLabelBelowRight(PointF end,
                                     Canvas canvas,
                                     FlowLine cLine,
                                     float textHeight,
                                     float textWidth,
                                     String text,
                                     float padding) {
        RectF backgroundRect = new RectF(end.x, end.y + padding,
                end.x + textWidth + padding * 2, end.y + textHeight + padding * 2);
        backgroundDrawable.setBounds((int) backgroundRect.left, (int) backgroundRect.top,
                (int) backgroundRect.right, (int) backgroundRect.bottom);
        backgroundDrawable.draw(canvas);
        canvas.drawText(text, end.x + padding, end.y + textHeight + padding, textPaint);
        labelRects.put(cLine, backgroundRect);
    }

    /**
     * Box spans from two text heights above the anchor to half a text height above it. The
     * baseline sits one text height above the anchor.
     */
    private void drawLabelTopRight(PointF end, Canvas canvas,
                                   FlowLine cLine,
                                   float textHeight,
                                   float textWidth,
                                   String text,
                                   float padding) {

        RectF backgroundRect = new RectF(end.x, end.y - textHeight * 2f, end.x + textWidth + padding * 2, end.y - textHeight / 2f);
        backgroundDrawable.setBounds((int) backgroundRect.left, (int) backgroundRect.top,
                (int) backgroundRect.right, (int) backgroundRect.bottom);
        // 绘制背景
        backgroundDrawable.draw(canvas);
        canvas.drawText(text, end.x + padding, end.y - textHeight, textPaint);
        labelRects.put(cLine, backgroundRect);
    }

    /**
     * Box ends padding above the anchor and is one text height plus two paddings tall, extending
     * right from the anchor x.
     */
    private void drawLabelTop(PointF end,
                              Canvas canvas,
                              FlowLine cLine,
                              float textHeight,
                              float textWidth,
                              String text,
                              float padding
    ) {
        RectF backgroundRect = new RectF(end.x, end.y - textHeight - padding * 2, end.x + textWidth + padding * 2, end.y - padding);
        backgroundDrawable.setBounds((int) backgroundRect.left, (int) backgroundRect.top, (int) backgroundRect.right, (int) backgroundRect.bottom);
        backgroundDrawable.draw(canvas);
        canvas.drawText(text, end.x + padding, end.y - textHeight / 2f - padding, textPaint);
        labelRects.put(cLine, backgroundRect);
    }

    /**
     * Mirror of drawLabelTop: the box ends at the anchor x and extends left by the text width plus
     * two paddings.
     */
    private void drawLabelTopLeft(PointF end, Canvas canvas,
                                  FlowLine cLine, float textHeight, float textWidth, String text, float padding) {
        RectF backgroundRect = new RectF(end.x - textWidth - padding * 2, end.y - textHeight - padding * 2, end.x, end.y - padding);
        backgroundDrawable.setBounds((int) backgroundRect.left, (int) backgroundRect.top, (int) backgroundRect.right, (int) backgroundRect.bottom);
        backgroundDrawable.draw(canvas);
        canvas.drawText(text, end.x - textWidth - padding, end.y - padding - textHeight / 2f, textPaint);
        labelRects.put(cLine, backgroundRect);
    }

    /**
     * Clamps x into the padded width shrunk by edgeMargin plus extraMargin on both sides. Example:
     * width 1000, no padding and both margins 0 turn -5 into 0 and 1200 into 1000.
     */
    private float clampToViewX(float x) {
        if (x <= getPaddingLeft() + edgeMargin + extraMargin) {
            return getPaddingLeft() + edgeMargin + extraMargin;
        } else if (x >= getWidth() - getPaddingRight() - edgeMargin - extraMargin) {
            return getWidth() - getPaddingRight() - edgeMargin - extraMargin;
        }
        return x;
    }

    private float clampToViewY(float y) {
        if (y <= getPaddingTop() + edgeMargin + extraMargin) {
            return getPaddingTop() + edgeMargin + extraMargin;
        } else if (y >= getHeight() - getPaddingBottom() - edgeMargin - extraMargin) {
            return getHeight() - getPaddingBottom() - edgeMargin - extraMargin;
        }
        return y;
    }

    /**
     * Added to edgeMargin by the clamp helpers and used as the shift in the nudge helpers.
     */
    private int extraMargin = 0;

    /**
     * 按 extraMargin 偏移 x 坐标，超出右边界时正向偏移
     *
     * @param x x坐标
     * @return 偏移后的 x 坐标
     */
    private float nudgeXFromEdge(float x) {
        // Left of the padded left edge, x is returned as is; past the padded right edge it is
        // shifted right by extraMargin; otherwise it is shifted left by extraMargin. With
        // extraMargin 0 every branch returns x unchanged.
        if (x + extraMargin <= getPaddingLeft()) {
            return x;
        }
        if (x + extraMargin > getWidth() - getPaddingRight()) {
            return x + extraMargin;
        }
        return x - extraMargin;
    }

    /**
     * 按 extraMargin 偏移 y 坐标，超出下边界时正向偏移
     *
     * @param y y坐标
     * @return 偏移后的 y 坐标
     */
    private float nudgeYFromEdge(float y) {
        // Same three cases as nudgeXFromEdge, applied to the top and bottom padded edges.
        if (y + extraMargin <= getPaddingTop()) {
            return y;
        }
        if (y + extraMargin > getHeight() - getPaddingBottom()) {
            return y + extraMargin;
        }
        return y - extraMargin;
    }

    /**
     * Strict comparison: an exact fit counts as no room. The other three tests follow the same
     * rule.
     */
    private boolean hasRoomBelow(float y, float textHeight) {
        return getHeight() - getPaddingBottom() - y > textHeight;
    }

    private boolean hasRoomLeft(float x, float textWidth) {
        return x - getPaddingLeft() > textWidth;
    }

    private boolean hasRoomRight(float x, float width) {
        return getWidth() - getPaddingRight() - x > width;
    }

    private boolean hasRoomAbove(float y, float textHeight) {
        return y - getPaddingTop() > textHeight;
    }

    /**
     * Applies the same bounds as clampToViewX. It is used for start points, while clampToViewX is
     * used for end points.
     */
    private float clampToViewXInset(float x) {
        if (x <= getPaddingLeft() + edgeMargin + extraMargin) {
            return getPaddingLeft() + edgeMargin + extraMargin;
        } else if (x >= getWidth() - getPaddingRight() - edgeMargin - extraMargin) {
            return getWidth() - getPaddingRight() - edgeMargin - extraMargin;
        }
        return x;
    }

    private float clampToViewYInset(float y) {
        if (y <= getPaddingTop() + edgeMargin + extraMargin) {
            return getPaddingTop() + edgeMargin + extraMargin;
        } else if (y >= getHeight() - getPaddingBottom() - edgeMargin - extraMargin) {
            return getHeight() - getPaddingBottom() - edgeMargin - extraMargin;
        }
        return y;
    }

    /**
     * Callbacks for selection state after a gesture, for a gesture that does not produce a usable
     * line, and for a refused removal.
     */
    interface LineListener {
        void onSelectionChanged(boolean isSelected);

        void onLineTooShort();

        void onLineRemoveDenied();
    }


    private LineHandler handler;

    /**
     * Handles only message 1, which clears the highlight of the line at index arg1 in the view's
     * lines and redraws. The view is reached through a weak reference.
     */
    private class LineHandler extends Handler {
        private final WeakReference<CustomLineView> viewRef;

        public LineHandler(CustomLineView view) {
            viewRef = new WeakReference<>(view);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            CustomLineView lineView = viewRef.get();
            if (msg.what == 1) {
                lineView.lines.get(msg.arg1).setHighlighted(false);
                lineView.invalidate();
            }
        }
    }

    /**
     * Drops every pending highlight message so none runs after the view leaves the window.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        handler.removeCallbacksAndMessages(null);
    }


    /**
     * Draws the stored lines first, then the line being created, but only once it reaches 100 px.
     * Labels are hidden while a whole-line drag is active, because isDragging is passed as
     * isTouch.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (FlowLine line : lines) {
            drawFlowLine(canvas, line, isDragging);
        }
        if (isCreatingLine) {
            if (selectedLine == null) {
                return;
            }
            if (selectedLine.getLength() < 100) {
                return;
            }
            drawFlowLine(canvas, selectedLine, isDragging);
        }

    }

    /**
     * Recomputes the design scale factors from the new size. Example: a 640×360 view gives scaleX
     * = 2 and scaleY = 2.
     */
    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        viewWidth = getWidth();
        viewHeight = getHeight();
        scaleX = designWidth / viewWidth;
        scaleY = designHeight / viewHeight;


    }

    /**
     * Handles a gesture as a single state machine: DOWN decides between moving a line, dragging
     * one endpoint and creating a line; MOVE applies that choice; UP commits a new line and
     * reports the result. Every event returns true, so the view keeps receiving the whole gesture.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!canMove) {
            return true;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            // All gesture state is cleared first, so leftovers from a gesture that ended early
            // cannot carry over.
            case MotionEvent.ACTION_DOWN:

                selectedLine = null;
                isCreatingLine = false;
                isDragging = false;
                isDraggingStart = false;
                isDraggingEnd = false;
                // Lines are hit-tested in list order and the first hit wins. The start end is
                // checked before the end, so when both are within 100 px the start is dragged.
                for (FlowLine line : lines) {
                    if (isTouchingLine(x, y, line)) {
                        selectedLine = line;
                        touchPoint.set(x, y);

                        if (isNearStart(line, x, y)) {
                            isDraggingStart = true;
                        } else if (isNearEnd(line, x, y)) {
                            isDraggingEnd = true;
                        } else {
                            line.setSelected(true);
                            isDragging = true;
                            //记录位置点相对当前坐标偏移像素
                            dragOffsetX = line.getStartX() - x;
                            dragOffsetY = line.getStartY() - y;
                            invalidate();
                        }
                        selectOnly(lines, line);
                        break;
                    } else {
                        Log.e("TAG", "---no line---");
                    }

                }
                // A touch away from every line clears the selection of all lines.
                if (selectedLine == null) {
                    selectOnly(lines, null);
                    invalidate();
                }
                // When at the line limit, or when the touch falls outside the bounds check, the
                // method returns before the final invalidate.
                if (lines.size() >= maxLines) {
                    return true;
                }
                // A new line starts with zero length at the touch point. Its end is then moved by
                // ACTION_MOVE.
                if (selectedLine == null) {
                    if (isWithinBounds(x, y)) {
                        selectedLine = new FlowLine(clampToViewXInset(x), clampToViewYInset(y), clampToViewX(x), clampToViewY(y));
                        // Color choice: an empty map gives #FFFF66; a map holding only #FFFF66
                        // gives #8CFFFF; a map holding #8CFFFF goes to the else branch and gives
                        // #FFFF66. This keeps two lines on different colors.
                        if (linesByColor.size() != 0 && !linesByColor.containsKey("#8CFFFF")) {
                            if (linesByColor.containsKey("#FFFF66")) {
                                selectedLine.setColor2("#8CFFFF");
                            }
                        } else {
                            selectedLine.setColor2("#FFFF66");
                        }
                        isCreatingLine = true;
                    } else {
                        return true;
                    }
                }
                invalidate();
                break;
            case MotionEvent.ACTION_MOVE:
                // Whole-line move: both endpoints are shifted by the finger's movement since the
                // last event, and the move is kept only if both land inside the margins.
                if (isDragging && selectedLine != null) {
                    float deltaX = event.getX() - touchPoint.x;
                    float deltaY = event.getY() - touchPoint.y;
                    float newLineStartX = nudgeXFromEdge(selectedLine.getStartX() + deltaX);
                    float newLineStartY = nudgeYFromEdge(selectedLine.getStartY() + deltaY);
                    float newLineEndX = nudgeXFromEdge(selectedLine.getEndX() + deltaX);
                    float newLineEndY = nudgeYFromEdge(selectedLine.getEndY() + deltaY);
                    boolean startInsideMargin = isInsideMargin(newLineStartX, newLineStartY);
                    boolean endInsideMargin = isInsideMargin(newLineEndX, newLineEndY);
                    if (startInsideMargin && endInsideMargin) {
                        selectedLine.setStart(newLineStartX, newLineStartY);
                        selectedLine.setEnd(newLineEndX, newLineEndY);
                        touchPoint.set(event.getX(), event.getY());
                    } else {
                        // Offsetting by the delta puts touchPoint on the current finger position,
                        // just as the other branch does. A rejected step is dropped rather than
                        // saved up, so the line does not jump when the finger comes back inside.
                        touchPoint.offset(deltaX, deltaY);
                    }
                    invalidate();
                } else if (isDraggingStart && selectedLine != null) {
                    selectedLine.setStart(clampToViewXInset(x), clampToViewYInset(y));
                    if (selectedLine.getLength() < 300) {
                        PointF end = selectedLine.getEnd();
                        PointF start = selectedLine.getStart();
                        float dx = end.x - start.x;
                        float dy = end.y - start.y;
                        float angle = (float) Math.atan2(dy, dx);
                        x = end.x - 300 * (float) Math.cos(angle);
                        y = end.y - 300 * (float) Math.sin(angle);
                        if (isInsideMargin(x, y)) {
                            selectedLine.setStart(x, y);
                        }
                    }
                    invalidate();
                    return true;
                } else if (isDraggingEnd && selectedLine != null) {
                    selectedLine.setEnd(clampToViewX(x), clampToViewY(y));
                    if (selectedLine.getLength() < 300) {
                        PointF end = selectedLine.getEnd();
                        PointF start = selectedLine.getStart();
                        float dx = end.x - start.x;
                        float dy = end.y - start.y;
                        float angle = (float) Math.atan2(dy, dx);
                        x = start.x + 300 * (float) Math.cos(angle);
                        y = start.y + 300 * (float) Math.sin(angle);
                        if (isInsideMargin(x, y)) {
                            selectedLine.setEnd(x, y);
                        }
                    }
                    invalidate();
                    return true;
                } else if (isCreatingLine && selectedLine != null) {
                    selectedLine.setEnd(clampToViewX(x), clampToViewY(y));
                    if (selectedLine.getLength() < 300) {
                        PointF end = selectedLine.getEnd();
                        PointF start = selectedLine.getStart();
                        float dx = end.x - start.x;
                        float dy = end.y - start.y;
                        float angle = (float) Math.atan2(dy, dx);
                        x = start.x + 300 * (float) Math.cos(angle);
                        y = start.y + 300 * (float) Math.sin(angle);
                        selectedLine.setEnd(x, y);
                    }
                    invalidate();
                }
                break;
            // Returning for a short line or when two lines already exist skips the flag reset
            // below. The next ACTION_DOWN clears those flags.
            case MotionEvent.ACTION_UP:
                if (isCreatingLine && selectedLine != null) {
                    if (selectedLine.getLength() < 100 || lines.size() == 2) {
                        if (lineListener != null) {
                            lineListener.onLineTooShort();
                        }
                        return true;
                    } else {
                        // The line's index sets the numeric suffix of its default text, and its
                        // color is registered so the next line gets the other color.
                        int index = getLineIndex();
                        Log.e("TAG", "--- line indexOf---" + index);
                        selectedLine.setLineIndex(index);
                        selectedLine.setText(getResources().getString(R.string.custom_line_text) + index);
                        linesByColor.put(selectedLine.getColor(), selectedLine);
                        lines.add(selectedLine);
                        selectOnly(lines, selectedLine);
                    }

                }
                // From here on every finished gesture reports its selection state, redraws and
                // sends a fresh flow snapshot.
                isDragging = false;
                isDraggingStart = false;
                isDraggingEnd = false;
                isCreatingLine = false;
                if (selectedLine != null) {
                    if (lineListener != null) {
                        lineListener.onSelectionChanged(selectedLine.isSelected());
                    }
                } else {
                    if (lineListener != null) {
                        lineListener.onSelectionChanged(false);
                        lineListener.onLineTooShort();
                    }
                }
                invalidate();
                notifyFlowChanged();
                break;
        }
        return true;
    }

    /**
     * Returns 0 if lines is null; otherwise the number of stored lines, excluding one still being
     * created.
     */
    public int getLineCount() {
        return lines != null ? lines.size() : 0;
    }

    public void setCanMove(boolean canMove) {
        this.canMove = canMove;
    }


    /**
     * Receives the flow snapshot built by notifyFlowChanged in three forms: scaled points, joined
     * strings and parallel arrays.
     */
    public interface OnStartFlowListener {
        void onFlow(int[][] point);

        void onLineFlowCount(String color, String text, String position);

        void onLineFlowInfo(String[] color, String[] text, int[] count);
    }

    private OnStartFlowListener flowListener;

    public void setFlowListener(OnStartFlowListener flowListener) {
        this.flowListener = flowListener;
    }


    /**
     * A line held as two mutable points plus display state. Selection and map lookups compare
     * instances, because equals is not overridden.
     */
    private static class FlowLine {
        private PointF start;
        private PointF end;
        private boolean selected;
        private boolean highlighted;
        private String color;
        private String text;
        private int count;
        private int lineIndex;


        public void setLineIndex(int lineIndex) {
            this.lineIndex = lineIndex;
        }

        public int getLineIndex2() {
            return lineIndex;
        }

        public int getCount() {
            return count;
        }


        public FlowLine(float startX, float startY, float endX, float endY) {
            this.start = new PointF(startX, startY);
            this.end = new PointF(endX, endY);
        }

        /**
         * Euclidean length between start and end in view pixels.
         */
        public float getLength() {
            float dx = end.x - start.x;
            float dy = end.y - start.y;
            return PointF.length(dx, dy);
        }

        /**
         * Direction from start to end in degrees, in the range -180 to 180. Screen y grows
         * downward, so 90 means straight down.
         */
        public float getAngle() {
            float dx = end.x - start.x;
            float dy = end.y - start.y;
            return (float) Math.toDegrees(Math.atan2(dy, dx));
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public boolean isHighlighted() {
            return highlighted;
        }

        public void setHighlighted(boolean highlighted) {
            this.highlighted = highlighted;
        }


        public void setStart(float x, float y) {
            start.set(x, y);
        }

        public void setEnd(float x, float y) {
            end.set(x, y);
        }

        public float getStartX() {
            return start.x;
        }

        public float getStartY() {
            return start.y;
        }

        public float getEndX() {
            return end.x;
        }

        public float getEndY() {
            return end.y;
        }

        /**
         * Returns the live point, so changing it moves the line. drawLabel only reads it.
         */
        public PointF getStart() {
            return start;
        }

        public PointF getEnd() {
            return end;
        }

        public void setColor2(String color) {
            this.color = color;
        }

        public String getColor() {
            return color;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getText() {
            return text;
        }
    }



    /**
     * Stores the LineListener that receives selection, too-short and removal-denied events.
     */
    public void setListener(LineListener listener) {
        this.lineListener = listener;
    }


    private boolean showCount = false;

    public void setShowCount(boolean showCount) {
        this.showCount = showCount;
    }

    /**
     * Returns the text of the selected line. It shows a toast and returns null when nothing is
     * selected, or when selectedLine is not in lines, for example a new line that was never
     * committed.
     */
    public String getCurrentLineText() {
        if (selectedLine != null) {
            int selectIndex = lines.indexOf(selectedLine);
            if (selectIndex == -1) {
                ToastUtil.showToast(context.getString(R.string.please_select_line_text));
                return null;
            }

            return lines.get(selectIndex).getText();
        }
        String tipText = context.getString(R.string.please_select_line_text);
        ToastUtil.showToast(tipText);
        return null;
    }

    /**
     * Replaces the selected line's label text and redraws. Without a selected line that is stored
     * in lines it does nothing.
     */
    public void setLineDetailText(String detail) {
        if (selectedLine != null) {
            int selectIndex = lines.indexOf(selectedLine);
            if (selectIndex == -1) {
                return;
            }
            lines.get(selectIndex).setText(detail);
            invalidate();
        }
    }


    public interface FlowCountCallBack {
        void onFlowCount(int count);
    }


    /**
     * The last remaining line cannot be removed; the listener gets onLineRemoveDenied instead.
     * Otherwise the line's color entry is freed for the next new line, and listeners are told that
     * nothing is selected.
     */
    public void removeSelectedLine() {
        if (selectedLine != null) {
            if (lines.size() == 1) {
                if (lineListener != null) {
                    lineListener.onLineRemoveDenied();
                }
                return;
            }
            linesByColor.remove(selectedLine.getColor());
            lines.remove(selectedLine);
            invalidate();
            if (lineListener != null) {
                lineListener.onSelectionChanged(false);
            }
            notifyFlowChanged();
        }
    }


    /**
     * Swaps the selected line's endpoints, which flips its direction and so its arrow. With no
     * selected line, or one not stored in lines, it shows a toast instead.
     */
    public void reverseSelectedLine() {
        if (selectedLine != null) {
            int selectIndex = lines.indexOf(selectedLine);
            if (selectIndex == -1) {
                ToastUtil.showToast(context.getString(R.string.please_select_line_text));
                return;
            }
            FlowLine line = lines.get(selectIndex);
            final float lineStartX = line.getStartX();
            final float lineStartY = line.getStartY();
            final float lineEndX = line.getEndX();
            final float lineEndY = line.getEndY();
            line.setStart(lineEndX, lineEndY);
            line.setEnd(lineStartX, lineStartY);
            invalidate();
        } else {
            String tipText = context.getString(R.string.please_select_line_text);
            ToastUtil.showToast(tipText);
        }
        // This runs after the swap and also when nothing is selected; the early return above is
        // the only path that skips it.
        notifyFlowChanged();
    }


}
