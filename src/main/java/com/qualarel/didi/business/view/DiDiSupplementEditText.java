/*
 * EditText that shows an "n/max" counter in its bottom-right corner and caps input with a length
 * filter. It passes every change through CharStripper and signals when the cap is reached, through
 * a listener and a toast. The constructor registers the view as its own TextWatcher and installs
 * the filter; afterTextChanged refreshes the counter text that onDraw paints, and setMaxLength
 * rebuilds both the counter and the filter.
 */
package com.qualarel.didi.business.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.Toast;

import com.qualarel.didi.business.R;
import com.qualarel.didi.business.util.CharStripper;

/**
 * 文字自定输入字符数
 */
public class DiDiSupplementEditText extends EditText implements TextWatcher {

	/**
	 * Default cap of 70; it must match the filter, which setMaxLength keeps in step.
	 */
	int maxLength = 70; //最大长度
	int textWidth; //文字显示长度
	int rightMargin = 30; //文字右边距
	int bottomMargin = 0; //文字底部距
	Paint countPaint = null;
	int lineHeight;
	String countText = "";
	InputFilter[] filters = null;
	InputFilter lengthFilter = null;

	public interface OnLimitListener {
		void onLimitReached(int maxLength);
	}

	private OnLimitListener limitListener = null;

	public DiDiSupplementEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.addTextChangedListener(this);
		initPaint();
		// This single filter replaces any filters set by XML attributes.
		filters = new InputFilter[1];
		lengthFilter = new InputFilter.LengthFilter(maxLength);
		filters[0] = lengthFilter;
		this.setFilters(filters);
	}

	// 画计数内容
	@Override
	protected void onDraw(Canvas canvas) {
		textWidth = measureTextWidth(countText);
		// 将字数显示在右下角
		canvas.drawText(countText, getScrollX() + getWidth() - textWidth - rightMargin,
				getScrollY() + getHeight() - bottomMargin - getLineHeight(), countPaint);

		super.onDraw(canvas);
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		int limitLen = s.length();
		// The counter only updates while the length is within the cap; a length above it, possible
		// after setMaxLength lowers the cap, leaves the old counter in place.
		if (limitLen <= maxLength) {
			String inputContent = getEditableText().toString();
			int inputCount = inputContent.length();
			countText = inputCount + "/" + maxLength;

			// Fires on every change that leaves the length exactly at the cap, not only the first.
			if (s.length() == maxLength) {
				if (limitListener != null)
					limitListener.onLimitReached(maxLength);
				Toast.makeText(getContext(), "已经达到最大输入啦", Toast.LENGTH_SHORT)
						.show();
			}
		}
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		super.onTextChanged(s, start, before, count);
		String input = getText().toString();
		// When stripping changes the text, setText writes it back and the cursor moves to the end;
		// that setText runs the watchers again, with the stripped text as input.
		String output = CharStripper.stripInvalid(input);
		if (!input.equals(output)) {
			setText(output);
			setSelection(output.length());
		}
	}

	public void setMaxLength(int maxLength) {
		this.maxLength = maxLength;
		String inputContent = getEditableText().toString();
		int inputCount = inputContent.length();
		countText = inputCount + "/" + maxLength;
		// LengthFilter limits new input only, so text already longer than the new cap is kept.
		lengthFilter = new InputFilter.LengthFilter(maxLength);
		filters[0] = lengthFilter;
		this.setFilters(filters);
	}

	private void initPaint() {
		countPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		countPaint.setAntiAlias(true);
		countPaint.setColor(getResources().getColor(R.color.draw_line_color));
		countPaint.setStyle(Paint.Style.FILL_AND_STROKE);
		countPaint.setTextSize(getTextSize());
		countPaint.setStrokeWidth(1);

		countText = "0/" + maxLength;
		textWidth = measureTextWidth(countText);

		// A bottom padding under 30 gets 50 added to leave room for the counter; for example, 10
		// becomes 60.
		if (getPaddingBottom() < 30)
			this.setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(),
					getPaddingBottom() + 50);

		Paint.FontMetrics fm = countPaint.getFontMetrics();
		// The height from the top of the font to its descent, rounded up, plus 2.
		lineHeight = (int) (Math.ceil(fm.descent - fm.top) + 2);
	}

	private int measureTextWidth(String text) {
		if (text != null) {
			// The width is truncated to an int; null text measures as 0.
			return (int) countPaint.measureText(text, 0, text.length());
		}
		return 0;
	}
}
