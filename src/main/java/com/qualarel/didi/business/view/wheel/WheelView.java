/*
 * Two values place the drawn items: currentItem and scrollingOffset, a pixel shift kept under one
 * item height. doScroll turns each pixel delta into item changes plus a remainder. A drag feeds
 * doScroll directly. A release flings the Scroller, and computeScroll passes its per-frame deltas
 * on. When the fling stops, justify runs a short second scroll to a whole item, then
 * finishScrolling reports the end. scrollingPerformed pairs each started callback with one
 * finished callback. setCurrentItem, scroll and doScroll read the adapter, so it must be set
 * first.
 */
package com.qualarel.didi.business.view.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

/**
 * Picker wheel: the adapter's strings drawn in a column, the current one in the middle between
 * two lines. A drag or fling scrolls it, and it always settles on a whole item.
 */
public class WheelView extends View {
	/**
	 * Duration in ms of the settling scroll.
	 */
	private static final int JUSTIFY_DURATION = 200;

	private ArrayWheelAdapter adapter;
	private int currentItem = 0;
	/**
	 * Measured height is this count times the item height.
	 */
	private int visibleItems = 5;
	private boolean cyclic = false;

	// How far (px) the items are drawn below their resting place; under one item height.
	private int scrollingOffset = 0;
	private boolean scrollingPerformed = false;
	/**
	 * Marks the settling phase so computeScroll finishes instead of settling again.
	 */
	private boolean justifying = false;
	private Scroller scroller;
	/**
	 * Each scroller run starts at y 0; only the change since the last frame goes to doScroll.
	 */
	private int lastScrollerY;
	private float lastTouchY;
	private VelocityTracker velocityTracker;

	private Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private Paint linePaint = new Paint();

	private List changingListeners = new ArrayList();
	private List scrollingListeners = new ArrayList();

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		scroller = new Scroller(context);
		textPaint.setTextAlign(Paint.Align.CENTER);
		linePaint.setColor(0xFFCCCCCC);
		linePaint.setStrokeWidth(context.getResources().getDisplayMetrics().density);
	}

	public void setViewAdapter(ArrayWheelAdapter adapter) {
		this.adapter = adapter;
		textPaint.setTextSize(adapter.getTextSize());
		// The old offset is dropped, and width depends on the new texts, so measuring runs again.
		scrollingOffset = 0;
		requestLayout();
		invalidate();
	}

	public void setVisibleItems(int count) {
		visibleItems = count;
		requestLayout();
	}

	public void setCyclic(boolean cyclic) {
		this.cyclic = cyclic;
		invalidate();
	}

	public int getCurrentItem() {
		return currentItem;
	}

	/**
	 * A cyclic wheel wraps the index round, any other keeps it within the items. The changing
	 * listeners are told when the item is another one.
	 */
	public void setCurrentItem(int index) {
		int count = adapter.getItemsCount();
		if (cyclic) {
			// With 5 items, -1 becomes 4 and 7 becomes 2; without cycling they clamp to 0 and 4.
			index = ((index % count) + count) % count;
		} else {
			index = Math.max(0, Math.min(index, count - 1));
		}
		// doScroll calls this and then sets its own remainder.
		scrollingOffset = 0;
		if (index != currentItem) {
			int old = currentItem;
			currentItem = index;
			for (int i = 0; i < changingListeners.size(); i++) {
				((OnWheelChangedListener) changingListeners.get(i)).onChanged(this, old, currentItem);
			}
		}
		invalidate();
	}

	/**
	 * Animates the wheel by the given number of items (positive goes to later items) in time ms.
	 */
	public void scroll(int itemsToScroll, int time) {
		scroller.forceFinished(true);
		startScrolling();
		justifying = false;
		lastScrollerY = 0;
		// Subtracting the offset lands on a whole item: item height 72, scroll 2, offset 10 gives
		// -154, reaching currentItem + 2 at offset 0.
		scroller.startScroll(0, 0, 0, -itemsToScroll * getItemHeight() - scrollingOffset, time);
		invalidate();
	}

	public void addChangingListener(OnWheelChangedListener listener) {
		changingListeners.add(listener);
	}

	public void addScrollingListener(OnWheelScrollListener listener) {
		scrollingListeners.add(listener);
	}

	private int getItemHeight() {
		// 18 sp at scaled density 2 is 36 px text, giving 72 px rows.
		return (int) (textPaint.getTextSize() * 2);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = 0;
		if (adapter != null) {
			for (int i = 0; i < adapter.getItemsCount(); i++) {
				width = Math.max(width, (int) textPaint.measureText(adapter.getItemText(i)));
			}
		}
		// Adds one item height of margin to the widest text.
		width += getItemHeight();
		setMeasuredDimension(resolveSize(width, widthMeasureSpec),
				resolveSize(visibleItems * getItemHeight(), heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (adapter == null) {
			return;
		}
		int count = adapter.getItemsCount();
		int itemHeight = getItemHeight();
		float centerY = getHeight() / 2f;
		Paint.FontMetrics fm = textPaint.getFontMetrics();
		// One extra item above and below, so items sliding in are drawn; 5 visible draws offsets
		// -3 to 3.
		int half = visibleItems / 2 + 1;
		for (int i = -half; i <= half; i++) {
			int index = currentItem + i;
			if (cyclic) {
				index = ((index % count) + count) % count;
			} else if (index < 0 || index >= count) {
				continue;
			}
			float y = centerY + i * itemHeight + scrollingOffset;
			// The item nearest the middle is drawn dark, the others grey.
			textPaint.setColor(Math.abs(y - centerY) < itemHeight / 2f ? 0xFF333333 : 0xFFAAAAAA);
			// Moves the baseline so the glyphs centre on y: ascent is negative, descent positive.
			canvas.drawText(adapter.getItemText(index), getWidth() / 2f, y - (fm.ascent + fm.descent) / 2, textPaint);
		}
		canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, linePaint);
		canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, linePaint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (adapter == null) {
			return false;
		}
		if (velocityTracker == null) {
			velocityTracker = VelocityTracker.obtain();
		}
		velocityTracker.addMovement(event);
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			scroller.forceFinished(true);
			lastTouchY = event.getY();
			// Keeps a scrolling parent from taking the vertical drag.
			getParent().requestDisallowInterceptTouchEvent(true);
			break;
		case MotionEvent.ACTION_MOVE:
			startScrolling();
			// Moving down gives a positive delta, which shows earlier items.
			doScroll((int) (event.getY() - lastTouchY));
			lastTouchY = event.getY();
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			velocityTracker.computeCurrentVelocity(1000);
			int velocity = (int) velocityTracker.getYVelocity();
			velocityTracker.recycle();
			velocityTracker = null;
			startScrolling();
			justifying = false;
			lastScrollerY = 0;
			// Flings from y 0 with no real bounds; computeScroll follows it.
			scroller.fling(0, 0, 0, velocity, 0, 0, -0x7FFFFFFF, 0x7FFFFFFF);
			invalidate();
			break;
		}
		return true;
	}

	private void startScrolling() {
		if (!scrollingPerformed) {
			scrollingPerformed = true;
			for (int i = 0; i < scrollingListeners.size(); i++) {
				((OnWheelScrollListener) scrollingListeners.get(i)).onScrollingStarted(this);
			}
		}
	}

	/**
	 * Moves the items by delta px; each whole item passed makes the next one current.
	 */
	private void doScroll(int delta) {
		int itemHeight = getItemHeight();
		int count = adapter.getItemsCount();
		int offset = scrollingOffset + delta;
		// Division truncates toward zero: with 72 px rows an offset of 80 gives shift 1 and
		// remainder 8, and -150 gives shift -2 and remainder -6.
		int shift = offset / itemHeight;
		int pos = currentItem - shift;
		if (cyclic) {
			pos = ((pos % count) + count) % count;
		} else if (pos < 0) {
			// Without cycling the shift is cut to reach item 0 exactly, or the last item below.
			shift = currentItem;
			pos = 0;
		} else if (pos >= count) {
			shift = currentItem - count + 1;
			pos = count - 1;
		}
		setCurrentItem(pos);
		scrollingOffset = offset - shift * itemHeight;
		// A wheel that is not cyclic does not move past its first or last item.
		if (!cyclic && ((pos == 0 && scrollingOffset > 0) || (pos == count - 1 && scrollingOffset < 0))) {
			scrollingOffset = 0;
		}
		invalidate();
	}

	@Override
	public void computeScroll() {
		if (!scroller.computeScrollOffset()) {
			return;
		}
		int y = scroller.getCurrY();
		int delta = y - lastScrollerY;
		lastScrollerY = y;
		if (delta != 0) {
			doScroll(delta);
		}
		// Fling still running: draw again. Fling done: settle. Settling done: report the end.
		if (!scroller.isFinished()) {
			invalidate();
		} else if (!justifying) {
			justify();
		} else {
			finishScrolling();
		}
	}

	/**
	 * Scrolls the rest of the way to the nearest whole item.
	 */
	private void justify() {
		int itemHeight = getItemHeight();
		int distance = -scrollingOffset;
		// Goes to the nearer whole item: with 72 px rows, offset 40 moves 32 on to the next item,
		// offset 20 moves -20 back.
		if (scrollingOffset > itemHeight / 2) {
			distance = itemHeight - scrollingOffset;
		} else if (scrollingOffset < -itemHeight / 2) {
			distance = -itemHeight - scrollingOffset;
		}
		if (distance == 0) {
			finishScrolling();
			return;
		}
		justifying = true;
		lastScrollerY = 0;
		scroller.startScroll(0, 0, 0, distance, JUSTIFY_DURATION);
		invalidate();
	}

	private void finishScrolling() {
		justifying = false;
		// Reports the end only if a start was reported.
		if (scrollingPerformed) {
			scrollingPerformed = false;
			for (int i = 0; i < scrollingListeners.size(); i++) {
				((OnWheelScrollListener) scrollingListeners.get(i)).onScrollingFinished(this);
			}
		}
	}
}
