/*
 * LinearLayout with the three standard constructors; its onDraw only calls the parent, so it draws
 * exactly as a LinearLayout does.
 */
package com.qualarel.didi.business.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class BusinessActivityTopBg extends LinearLayout {

	Paint paint = new Paint();
	
	public BusinessActivityTopBg(Context context) {
		super(context);
	
	}

	public BusinessActivityTopBg(Context context, AttributeSet attrs) {
		super(context, attrs);
		
	}

	public BusinessActivityTopBg(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
	
	}

}
