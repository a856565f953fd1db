package com.qualarel.didi.business.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The ViewPager of the shop screens, whose pages are the tabs of a FragmentRadioGroup.
 */
public class ShopViewPager extends ViewPager {
	public ShopViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
