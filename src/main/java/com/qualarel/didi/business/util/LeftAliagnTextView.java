/*
 * Text view that draws its text one character at a time from the left. It wraps to a new line at a
 * newline, or when the next character no longer fits the available width. That width is computed
 * once, from the screen width and custom padding attributes, when the view is built. Text short
 * enough for one line is drawn by the normal text view instead.
 */
package com.qualarel.didi.business.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.qualarel.didi.business.R;

/**
 * 适用于文字左对齐并逐字换行的場景
 */
public class LeftAliagnTextView extends TextView {

    private String text;// text内容

    private float textSize; // 字号

    private int textColor;// text颜色

    private Paint textPaint = new Paint();

    // text内容四周的间距
    private float paddingLeft;
    private float paddingTop;
    private float paddingRight;
    private float paddingBottom;

    /**
     * 可使用视图的宽度
     */
    private float availableWidth;

    /**
     * 初始化属性
     */
    public void initAttributes(Context context, AttributeSet attrs) {
        // This reads the raw android:text attribute; onDraw replaces it with the view's current
        // text before drawing.
        text = attrs.getAttributeValue(
                "http://schemas.android.com/apk/res/android", "text");
        TypedArray array = context.obtainStyledAttributes(attrs,
                R.styleable.aligntextview);
        // The text size falls back to 28 px and each padding falls back to 0 when its attribute is
        // absent.
        textSize = array.getDimensionPixelSize(
                R.styleable.aligntextview_customtextSize, 28);
        textColor = array.getColor(
                R.styleable.aligntextview_customtextColor,
                Color.rgb(6, 6, 6));
        paddingLeft = array.getDimensionPixelSize(
                R.styleable.aligntextview_paddingLeft, 0);
        paddingTop = array.getDimensionPixelSize(
                R.styleable.aligntextview_paddingTop, 0);
        paddingRight = array.getDimensionPixelSize(
                R.styleable.aligntextview_paddingRight, 0);
        paddingBottom = array.getDimensionPixelSize(
                R.styleable.aligntextview_paddingBottom, 0);
        array.recycle();

        // 设置文本画笔的参数
        textPaint.setTextSize(textSize);
        textPaint.setColor(textColor);
        textPaint.setAntiAlias(true);// 抗锯齿

        // The context must be an Activity, because the screen width is read through its window
        // manager. Any other context fails this cast.
        Activity activity = (Activity) context;
		/*
		 * 计算可使用视图的宽度 视图宽度 = 屏幕宽度 - 左右两边间距 - 上下两边间距
		 */
        availableWidth = activity.getWindowManager().getDefaultDisplay()
                .getWidth()
                - paddingLeft
                - paddingTop
                - paddingRight
                - paddingBottom;
    }

    public LeftAliagnTextView(Context context, AttributeSet attrs,
                              int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    public LeftAliagnTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {

        text = this.getText().toString();// 取出文本内容

        if (text == null) {
            return;
        }

		/*
		 * 如果文本的字数不足一行，说明不用做左对齐处理
		 */

        char[] data = text.toCharArray();// 将汉字文本转成数组

        // Estimates how many characters fit from the width of the second character. For example,
        // 700 px available and a 28 px character fit 25, so text of 24 or fewer characters takes
        // the normal path.
        if (data.length < 2 || data.length < (availableWidth / (textPaint
                .measureText(data, 1, 1)))) {
            this.setGravity(Gravity.CENTER_VERTICAL);
            super.onDraw(canvas);
            return;
        }

        // 汉字比较多时需要做左对齐处理

        this.setGravity(Gravity.CENTER_VERTICAL);

        // line indexes the current line, and drawnWidth is the width already used on it, not
        // counting the left padding.
        int line = 0;// 行数索引
        float drawnWidth = 0;// 汉字所占的宽度，不含padding比例

        // 遍历汉字数组，逐一绘直至所有汉字绘制完为止
        for (int i = 0; i < data.length; i++) {
            // 获取每一个汉字所占的宽度
            float measureWidth = textPaint.measureText(data, i, 1);
            // 出现\n符号、或本行汉字所占的宽度不足添加入一个汉字时都需要换行
            boolean needWrap = (data[i] == '\n')
                    || ((availableWidth - drawnWidth) < measureWidth);
            // Moving to a new line resets the used width. A newline starts a new line but is never
            // drawn itself.
            if (needWrap) {
                line += 1;
                drawnWidth = 0;
            }

            if (data[i] != '\n') {
                // 逐一写入汉字
                float offsetX = paddingLeft + drawnWidth;
                float offsetY = (line + 1) * textSize;

                canvas.drawText(data, i, 1, offsetX, offsetY, textPaint);
                drawnWidth += measureWidth;
            }
        }

        // The height is set from the line count plus 5 px, so three lines at 28 px give 89.
        this.setHeight(((line + 1) * (int) textSize) + 5);
    }
}
