/*
 * Draws a solid mask in the common_bkg_black color over the whole view, then cuts a transparent
 * rounded rectangle with 16dp corners out of its top, spanning the full width. The cut-out's
 * height is computed once at construction from the screen width, not from the view's own size.
 */
package com.belriria.animix.widget.camera;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.belriria.animix.cn.R;
import com.belriria.animix.util.DensityUtils;
import com.belriria.animix.util.ScreenUtils;
import com.belriria.animix.util.YuvUtil2;

public class TransparentRoundRectView extends View {
    private Paint paint;
    private Path path;
    private int cornerRadius;
    private int rectHeight;
    private Context context;
    public TransparentRoundRectView(Context context) {
        super(context);
        init(context);
    }

    public TransparentRoundRectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TransparentRoundRectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        paint = new Paint();
        paint.setColor(ContextCompat.getColor(context,R.color.common_bkg_black));
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        path = new Path();
        cornerRadius = DensityUtils.dp2px(context, 16.0F);
        // The screen width minus 50dp is passed through YuvUtil2.scaleDown with both further
        // arguments set to 1, and the result is used as a pixel height in onDraw.
        rectHeight = YuvUtil2.scaleDown(ScreenUtils.getScreenWidth(context)-DensityUtils.dp2px(context, 50.0F),1,1);
    }

    @SuppressLint("DrawAllocation")
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 绘制填充视图
        float refScreenWidth = getWidth();
        float refScreenHeight = getHeight();
        //绘制背景视图
        canvas.drawRect(0, 0, refScreenWidth, refScreenHeight, paint);
        //绘制透明圆角视图
        // 清除圆角矩形区域
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        path.addRoundRect(0, 0, refScreenWidth, rectHeight, cornerRadius, cornerRadius, Path.Direction.CW);
        canvas.drawPath(path, paint);
        paint.setXfermode(null);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

}
