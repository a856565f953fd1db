/*
 * RadioButton that, when checked, draws an underline near its bottom edge and switches to the
 * checked text color; an unchecked button gets the other color.
 */
package com.qualarel.didi.business.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.RadioButton;

import com.qualarel.didi.business.R;

/**
 * 修改已勾选的RadioButton字体颜色及下划线
 */
public class BaseRadioButton extends RadioButton {

    /**
     * Default Paint, so the line is black with hairline width until setPaintColor or
     * setIndicatorStrokeWidth changes it.
     */
    private Paint paint = new Paint();//画笔

    private int checkedColor = getResources().getColor(R.color.assist_blue);//勾选颜色
    private int uncheckedColor = getResources().getColor(R.color.shop_acount_ziti_bg);//未勾选颜色

    private int indicatorInset = 80;//下划线左右缩进

    /**
     * Distance of the line above the bottom edge, not its thickness.
     */
    private int indicatorHeight = 3;//下划线高度

    public BaseRadioButton(Context context) {
        this(context, null);
    }

    public BaseRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setChecked(boolean t) {
        super.setChecked(t);
        // Redraws so onDraw can apply the new color and underline.
        this.invalidate();
    }

    public void setIndicatorInset(int inset) {
        this.indicatorInset = inset;
    }

    public void setPaintColor(int color) {
        paint.setColor(color);
    }

    public void setIndicatorStrokeWidth(float width) {
        paint.setStrokeWidth(width);
    }

    @Override
    protected void onDraw(Canvas canvas) {

        super.onDraw(canvas);

        if (this.isChecked()){
            // The line runs from inset + 1 to width - inset at height - 3; for example, width 400
            // gives x from 81 to 320.
            canvas.drawLine(indicatorInset+1, this.getHeight()-indicatorHeight,
                    this.getWidth()-indicatorInset, this.getHeight()-indicatorHeight, paint);
            this.setTextColor(checkedColor);
        }else {
            this.setTextColor(uncheckedColor);
        }
    }
}
