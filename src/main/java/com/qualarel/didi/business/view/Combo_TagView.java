/*
 * RelativeLayout with only the attribute-taking constructors, so it is built from layout XML
 * rather than from a Context alone.
 */
package com.qualarel.didi.business.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class Combo_TagView extends RelativeLayout {

	public Combo_TagView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public Combo_TagView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

}
