package com.qualarel.didi.business.view;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Scroller;

/**
 * List row that slides left to uncover a menu (a delete button) on its right. The row is a
 * horizontal strip: a content holder as wide as the list, then the menu, out of sight until the
 * row is scrolled by menuWidth. SlideListView passes it the touch events of its row.
 */
public class SlideItemView extends LinearLayout {
	/**
	 * Slide states: 0 closed, 1 moving, 2 open.
	 */
	public interface ItemSlideListener {
		void onItemSlide(View view, int status);
	}

	private static final int SLIDE_DURATION = 200;

	private FrameLayout contentHolder;
	private View menuView;
	private int menuWidth;
	private boolean slideEnabled = true;
	private Scroller scroller;
	private ItemSlideListener slideListener;
	private float lastX;
	private float lastY;

	/**
	 * menuLayout is inflated as the menu; contentId becomes the id of the content holder.
	 */
	public SlideItemView(Context context, int menuLayout, int contentId) {
		super(context);
		setOrientation(HORIZONTAL);
		scroller = new Scroller(context);
		contentHolder = new FrameLayout(context);
		contentHolder.setId(contentId);
		addView(contentHolder, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		menuView = inflate(context, menuLayout, null);
		addView(menuView, new LayoutParams(0, LayoutParams.MATCH_PARENT));
	}

	public void setContentView(View view) {
		contentHolder.addView(view);
	}

	/**
	 * The menu is menuWidth wide, and the row slides that far. contentPart is the right-hand part
	 * of the content, beside which the menu comes in.
	 */
	public void initSlideMenu(int menuWidth, View contentPart) {
		this.menuWidth = menuWidth;
		menuView.getLayoutParams().width = menuWidth;
		menuView.requestLayout();
	}

	public void setOnSlideListener(ItemSlideListener l) {
		slideListener = l;
	}

	public ItemSlideListener getOnSlideListener() {
		return slideListener;
	}

	public void setSlideEnabled(boolean enabled) {
		slideEnabled = enabled;
	}

	/**
	 * Closes the menu.
	 */
	public void shrink() {
		if (getScrollX() != 0) {
			slideTo(0, 0);
		}
	}

	public void slideTo(int x, int y) {
		scroller.startScroll(getScrollX(), getScrollY(), x - getScrollX(), y - getScrollY(), SLIDE_DURATION);
		invalidate();
	}

	/**
	 * A horizontal drag moves the row with the finger, between closed and open; on lifting it
	 * goes to whichever is nearer and tells the listener.
	 */
	public void onRequireTouchEvent(MotionEvent event) {
		if (!slideEnabled) {
			return;
		}
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			if (!scroller.isFinished()) {
				scroller.abortAnimation();
			}
			if (slideListener != null) {
				slideListener.onItemSlide(this, 1);
			}
			break;
		case MotionEvent.ACTION_MOVE:
			float dx = event.getX() - lastX;
			float dy = event.getY() - lastY;
			if (Math.abs(dx) >= Math.abs(dy)) {
				int newScrollX = (int) (getScrollX() - dx);
				scrollTo(Math.max(0, Math.min(newScrollX, menuWidth)), 0);
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			boolean open = getScrollX() > menuWidth / 2;
			slideTo(open ? menuWidth : 0, 0);
			if (slideListener != null) {
				slideListener.onItemSlide(this, open ? 2 : 0);
			}
			break;
		}
		lastX = event.getX();
		lastY = event.getY();
	}

	@Override
	public void computeScroll() {
		if (scroller.computeScrollOffset()) {
			scrollTo(scroller.getCurrX(), scroller.getCurrY());
			postInvalidate();
		}
	}
}
