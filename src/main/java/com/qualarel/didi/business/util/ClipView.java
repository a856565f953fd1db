/*
 * Draws a crop overlay: a translucent mask around a rectangular frame with a white border. The
 * frame is sized on the first draw to the largest frame the view fits at the height-to-width
 * ratio, and is centred unless the position is fixed. After each draw the view calls the
 * registered callback, and its getters report the area inside the border.
 */
package com.qualarel.didi.business.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class ClipView extends View {

    private Paint maskPaint = new Paint(); // 画笔
    private Paint borderPaint = new Paint(); // 画笔
    private ClipCallback callback;

    private int topOffset = 0;
    private double ratio = 1; // 高宽比
    /**
     * -1 means the frame is not yet sized. The first draw computes both values, and later draws
     * keep them.
     */
    private int clipWidth = -1;
    private int clipHeight = -1;
    private int clipLeft = 0;
    private int clipTop = 0;
    private int strokeWidth = 1;
    private boolean fixedPosition = false;

    /**
     * This field is static and shared by all clip views. A positive value replaces ratio at the
     * next draw, and the crop activity resets it to 0 when it is destroyed.
     */
    public static double scale = 0; // 裁切的比例

    public ClipView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public ClipView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ClipView(Context context) {
        super(context);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (scale > 0)
            ratio = scale; // 比例使用用户自定义

        int viewWidth = this.getWidth();
        int viewHeight = this.getHeight();

        // 默认支持能达到的最大裁切宽高
        if (clipWidth == -1 || clipHeight == -1) {
            clipWidth = viewWidth - 50;
            clipHeight = (int) (clipWidth * ratio);

            if (viewWidth > viewHeight) {
                clipHeight = viewHeight - 50;
                clipWidth = (int) (clipHeight / ratio);
            }
        }

        // 根据居中调整剪切位置
        if (!fixedPosition) {
            // fixedPosition starts false, so the frame is recentred on each draw.
            clipLeft = (viewWidth - clipWidth) / 2;
            clipTop = (viewHeight - clipHeight) / 2;
        }

        // 画灰色区域
        maskPaint.setAlpha(200);
        // Four rectangles cover the areas above, left of, right of and below the frame. The top
        // band starts at topOffset, so the strip above it stays unmasked.
        canvas.drawRect(0, this.topOffset, viewWidth, clipTop, maskPaint);
        canvas.drawRect(0, clipTop, clipLeft, clipTop + clipHeight, maskPaint);
        canvas.drawRect(clipLeft + clipWidth, clipTop, viewWidth, clipTop
                + clipHeight, maskPaint);
        canvas.drawRect(0, clipTop + clipHeight, viewWidth, viewHeight,
                maskPaint);

        // 画白色边框区域
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(Color.WHITE);// 白色
        // The mask alpha is cleared only after the mask is drawn. The next draw sets it back to
        // 200 before masking again.
        maskPaint.setAlpha(0);
        borderPaint.setStrokeWidth(strokeWidth);
        canvas.drawRect(clipLeft, clipTop, clipLeft + clipWidth, clipTop
                + clipHeight, borderPaint);

        // The callback runs on every draw while it is set, so a one-shot callback must clear
        // itself.
        if (callback != null)
            callback.onClip();
    }

    public int getTopOffset() {
        return topOffset;
    }

    public void setTopOffset(int topOffset) {
        this.topOffset = topOffset;
    }

    public int getClipWidth() {
        // Subtracting the stroke width here, and adding it to left and top, reports the area
        // inside the border. For example, a 1030-wide frame at left 25 reports 1029 wide from left
        // 26.
        return clipWidth - strokeWidth;
    }

    public int getClipHeight() {
        return clipHeight - strokeWidth;
    }

    public int getClipLeft() {
        return clipLeft + strokeWidth;
    }

    public int getClipTop() {
        return clipTop + strokeWidth;
    }

    public void setCallback(ClipCallback callback) {
        this.callback = callback;
    }

    public void clearCallback() {
        this.callback = null;
    }

    public interface ClipCallback {
        void onClip();
    }
}
