/*
 * A compound control with a "-" button, a two-digit number label and a "+" button inside a
 * drawable-backed holder. Each press changes the value by one and wraps within 00–24. Both buttons
 * use the same listener class, which parses the label text, changes the number and writes it back
 * zero-padded, so the label itself is the only state.
 */
package com.qualarel.didi.business.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qualarel.didi.business.R;

public class NumberSwitcher extends LinearLayout {

	private Button increaseButton;
	private TextView numberText;
	private Button decreaseButton;

	public NumberSwitcher(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		buildLayout(context);
	}

	public NumberSwitcher(Context context, AttributeSet attrs) {
		super(context, attrs);
		buildLayout(context);
	}

	private void buildLayout(Context context) {
		// Weight 1 on the holder and on each of its three children splits the space among them.
		LayoutParams outParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, 1);
		LinearLayout outHolder = new LinearLayout(context);
		outHolder.setLayoutParams(outParams);
		outHolder.setBackgroundResource(R.drawable.shape_shop_box_bg);
		outHolder.setGravity(Gravity.CENTER);
		outHolder.setOrientation(LinearLayout.HORIZONTAL);

		decreaseButton = new Button(context);
		decreaseButton.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, 1));
		decreaseButton.setBackgroundResource(R.drawable.selector_shop_number_switcher_btn);
		decreaseButton.setText("-");
		decreaseButton.setTextSize(20);
		decreaseButton.setOnClickListener(new NumberClickListener());
		decreaseButton.setGravity(Gravity.CENTER);
		decreaseButton.setPadding(35, 0, 35, 0);

		increaseButton = new Button(context);
		increaseButton.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, 1));
		increaseButton.setBackgroundResource(R.drawable.selector_shop_number_switcher_btn);
		increaseButton.setText("+");
		increaseButton.setTextSize(20);
		increaseButton.setOnClickListener(new NumberClickListener());
		increaseButton.setGravity(Gravity.CENTER);
		increaseButton.setPadding(30, 0, 30, 0);

		numberText = new TextView(context);
		numberText.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT , LayoutParams.WRAP_CONTENT , 1)) ;
		numberText.setTextSize(20);
		// The starting text must parse as an integer, since every click reads the value back from
		// this label.
		numberText.setText("00");
		numberText.setGravity(Gravity.CENTER);
		numberText.setPadding(20, 0, 20, 0);

		outHolder.addView(decreaseButton);
		outHolder.addView(numberText);
		outHolder.addView(increaseButton);

		// The outer layout gets the shop background color, while the holder uses its own drawable.
		setBackgroundColor(getResources().getColor(R.color.shop_background));
		addView(outHolder);
	}

	// 加减按钮的点击监听，数值在00到24之间循环
	private class NumberClickListener implements OnClickListener {
		/**
		 * Each button gets its own instance. The pressed view is compared with the two button
		 * fields to choose the direction.
		 */
		@Override
		public void onClick(View view) {
			// string -> 转化为int型
			int number = Integer.parseInt(numberText.getText().toString());
			// 如果是-
			if (view == decreaseButton) {
				// The value is decremented before the range check. From 05 it becomes 4 and shows
				// "04"; from 00 it becomes -1, fails the check and wraps to "24".
				if ((--number >= 0) && (number <= 24)) {
					if (number < 10) {
						// number小于10的时候，应该添加一个0
						numberText.setText("0" + String.valueOf(number));
					} else {
						numberText.setText("" + String.valueOf(number));
					}
				} else {
					numberText.setText("24");
				}
				// 如果是+
			} else if (view == increaseButton) {
				// From 09 the value becomes 10 and shows "10" without padding; from 24 it becomes
				// 25 and wraps to "00".
				if ((++number >= 0) && (number <= 24)) {
					if (number < 10) {
						numberText.setText("0" + String.valueOf(number));
					} else {
						numberText.setText("" + String.valueOf(number));
					}
				} else {
					numberText.setText("00");
				}
			}
		}
	}
}
