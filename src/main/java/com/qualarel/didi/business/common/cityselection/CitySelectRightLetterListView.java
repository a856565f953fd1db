package com.qualarel.didi.business.common.cityselection;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * The side bar of index letters, # and A to Z, one above the other. Touching or dragging over it
 * reports the letter under the finger.
 */
public class CitySelectRightLetterListView extends View {
	private static final String[] LETTERS = { "#", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K",
			"L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z" };

	public interface LetterListener {
		void onLetterSelected(String letter);
	}

	private LetterListener letterListener;
	private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	// Index of the letter last reported, so a drag reports each letter once; -1 when none.
	private int touchedIndex = -1;
	/**
	 * Y of the last touch, in this view's coordinates.
	 */
	float touchedLetterY;

	public CitySelectRightLetterListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setColor(Color.GRAY);
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setTextSize(12 * context.getResources().getDisplayMetrics().scaledDensity);
	}

	public void setLetterListener(LetterListener listener) {
		letterListener = listener;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float rowHeight = (float) getHeight() / LETTERS.length;
		for (int i = 0; i < LETTERS.length; i++) {
			canvas.drawText(LETTERS[i], getWidth() / 2f, rowHeight * (i + 1) - (rowHeight - paint.getTextSize()) / 2, paint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		touchedLetterY = event.getY();
		int index = (int) (event.getY() / getHeight() * LETTERS.length);
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_MOVE:
			if (index != touchedIndex && index >= 0 && index < LETTERS.length) {
				touchedIndex = index;
				if (letterListener != null) {
					letterListener.onLetterSelected(LETTERS[index]);
				}
			}
			break;
		default:
			touchedIndex = -1;
			break;
		}
		return true;
	}
}
