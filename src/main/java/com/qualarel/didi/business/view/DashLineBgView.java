/*
 * FrameLayout that sets the backdrop2 drawable as its background in every constructor and draws a
 * dashed rounded rectangle over it, inset from its edges.
 */
package com.qualarel.didi.business.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.qualarel.didi.business.R;

public class DashLineBgView extends FrameLayout {

    /**
     * Insets in canvas pixels; the bottom inset is twice the others.
     */
    private float top = 8f;
    private float left = 8f;
    private float right = 8f;
    private float bottom = 16f;

    private int lineColor = Color.BLACK;
    private float[] dashIntervals = {6f, 6f};//虚线大小,间距
    Paint paint;

    public DashLineBgView(Context context) {
        super(context);
        this.setBackgroundResource(R.drawable.backdrop2);
    }

    public DashLineBgView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setBackgroundResource(R.drawable.backdrop2);
    }

    public DashLineBgView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.setBackgroundResource(R.drawable.backdrop2);
    }

    //绘制虚线
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A new Paint is built on every draw and reads the color here, so setLineColor takes
        // effect on the next redraw.
        paint = new Paint();
        paint.setAntiAlias(true); //抗锯齿
        paint.setColor(lineColor);
        paint.setStrokeWidth(3f);
        paint.setStyle(Paint.Style.STROKE);
        // This width of 1 replaces the 3 set above.
        paint.setStrokeWidth(1);
        //虚线样式
        DashPathEffect effects = new DashPathEffect(dashIntervals, 1);
        paint.setPathEffect(effects);
        RectF rect = new RectF();
        rect.left = left;
        rect.top = top;
        rect.right = this.getWidth() - right;
        rect.bottom = this.getHeight() - bottom;
        // For a 200 by 100 view, the rectangle spans (8, 8) to (192, 84) with corner radius 10.
        canvas.drawRoundRect(rect, 10, 10, paint);
    }

    public void setLineColor(int lineColor) {
        this.lineColor = lineColor;

    }
}
