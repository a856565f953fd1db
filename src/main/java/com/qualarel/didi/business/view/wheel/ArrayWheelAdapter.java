package com.qualarel.didi.business.view.wheel;

import android.content.Context;

/**
 * The items of a WheelView, given as an array of strings, and the size they are drawn at.
 */
public class ArrayWheelAdapter {
	private String[] items;
	private float textSize;

	public ArrayWheelAdapter(Context context, String[] items) {
		this.items = items;
		// 18 sp.
		this.textSize = 18 * context.getResources().getDisplayMetrics().scaledDensity;
	}

	public int getItemsCount() {
		return items.length;
	}

	public String getItemText(int index) {
		return items[index];
	}

	public float getTextSize() {
		return textSize;
	}
}
