/*
 * Vertical LinearLayout that moves its content by scrolling itself through a Scroller with an
 * overshoot curve, so motion swings slightly past its target. animateBy and animateTo both start
 * from the Scroller's final position, not its current one, so a new request chains onto the last
 * target. computeScroll copies the current position into scrollTo and posts another redraw until
 * the Scroller finishes.
 */
package com.qualarel.didi.business.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.OvershootInterpolator;
import android.widget.LinearLayout;
import android.widget.Scroller;

public class OverScrollWarpLayout extends LinearLayout {
	private Scroller scroller;

	public OverScrollWarpLayout(Context context) {
		super(context);
		setOrientation(LinearLayout.VERTICAL);
		scroller = new Scroller(getContext(), new OvershootInterpolator(0.75F));
	}

	public OverScrollWarpLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(LinearLayout.VERTICAL);
		this.scroller = new Scroller(getContext(),
				new OvershootInterpolator(0.75F));
	}

	public void animateTo(int x, int y) {
		// Example: with the final y at 40, animateTo(0, 0) becomes animateBy(0, -40).
		animateBy(x - this.scroller.getFinalX(), y - this.scroller.getFinalY());
	}

	public void animateBy(int xDiff, int yDiff) {
		this.scroller.startScroll(scroller.getFinalX(), scroller.getFinalY(),
				xDiff, yDiff);
		invalidate();
	}

	@Override
	public void computeScroll() {
		if (this.scroller.computeScrollOffset()) {
			scrollTo(scroller.getCurrX(), scroller.getCurrY());
			postInvalidate();
		}
		super.computeScroll();
	}

	public final void resetPosition() {
		animateTo(0, 0);
	}
}
