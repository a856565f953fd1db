/*
 * An EditText that draws a thin border under its text: full top and bottom edges, plus short
 * vertical ticks at the four corners.
 */
package com.qualarel.didi.business.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.EditText;

import com.qualarel.didi.business.R;

/**
 *         带四角及上下边框的输入框
 */
public class DialogInputEditText extends EditText {
	private Paint borderPaint = new Paint();

	public DialogInputEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		initPaint();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.save();
		// Shifting by the scroll offset keeps the border fixed to the visible box while the text
		// scrolls. The restore below undoes the shift before the text is drawn.
		canvas.translate(getScrollX(), getScrollY());
		//左上
		canvas.drawLine(0, 0, 0, 10, borderPaint);
		//右上
		canvas.drawLine(getWidth() - 1, 0, getWidth() - 1, 10, borderPaint);
		//顶
		canvas.drawLine(0, 0, getWidth(), 0, borderPaint);
		//左下
		canvas.drawLine(0, getHeight(), 0, getHeight() - 9, borderPaint);
		//右下
		canvas.drawLine(getWidth() - 1, getHeight(), getWidth() - 1,
				getHeight() - 9, borderPaint);
		//底
		canvas.drawLine(0, getHeight() - 1, getWidth(), getHeight() - 1,
				borderPaint);
		canvas.restore();
		// Called after the border is drawn, so the text paints over the lines.
		super.onDraw(canvas);
	}

	private void initPaint() {
		borderPaint.setColor(getResources().getColor(
				R.color.dialog_content_textcolor));
		// Stroke style with width 1. The right-hand lines sit at getWidth() - 1 so this one-pixel
		// stroke stays inside the view.
		borderPaint.setStyle(Paint.Style.STROKE);
		borderPaint.setStrokeWidth(1);
	}
}
