/*
 * Wraps the ScrollView's single child in an OverScrollWarpLayout when attached, and when the
 * scroll position sits at the top or bottom, turns further vertical drags into a damped offset of
 * that wrapper's content, animated by its Scroller. onInterceptTouchEvent arms a drag at an edge
 * and claims the gesture after 20 px of travel. onTouchEvent then accumulates overscrollOffset,
 * reports each step to TouchListener, and on release animates back, fires EdgeListener if the
 * offset passed threshold, and clears the drag state. A fling stores a small offset that
 * onOverScrolled plays as a bounce when the scroll is clamped with no finger down.
 */
package com.qualarel.didi.business.view;

import android.content.Context;
import android.os.Build;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ScrollView;

public class OverScrollView extends ScrollView {
	/**
	 * onDrag gets the clamped per-move step and the running overscrollOffset. onRelease fires on
	 * each ACTION_UP or ACTION_CANCEL reaching onTouchEvent, even when overscroll is disabled.
	 */
	public static interface TouchListener {
		void onRelease();

		void onDrag(int deltaY, int offset);
	}
	/**
	 * Called from onScrollChanged only while overscrollOffset is 0, so reports pause during a
	 * pull.
	 */
	public static interface OnScrollListener{
		public void onScrolled(int x,int y ,int oldX,int oldY);
	}
	/**
	 * 上下滑动监听器
	 * */
	public static interface EdgeListener {
		/**
		 * onTopPull fires on release after pulling down at the top past threshold (offset below
		 * -threshold); onBottomPull fires for the matching pull up at the bottom.
		 */
		void onTopPull();
		void onBottomPull();
	}
	/**
	 * Null until onAttachedToWindow runs wrapChild; isAtBottom and the touch paths read it, so
	 * touch handling relies on the view being attached.
	 */
	private OverScrollWarpLayout warpLayout;//包裹子视图的布局

	private boolean dragging;
	/**
	 * Damped pull in pixels: negative when the finger drags down at the top (yDiff = lastY - y is
	 * negative), positive when it drags up at the bottom.
	 */
	private int overscrollOffset;
	private boolean overScrolled;
	/**
	 * True from any event reaching onTouchEvent until UP or CANCEL; onOverScrolled bounces only
	 * while it is false.
	 */
	private boolean touching;
	private TouchListener touchListener;
	private OnScrollListener scrollListener;
	private float lastY;
	/**
	 * -1 means no pointer is tracked.
	 */
	private int activePointerId;
	private boolean scrollSuppressed;
	private int flingOffset;

	private boolean edgeDetectEnabled;
	private EdgeListener edgeListener;
	
	/**
	 *属性
	 */
	private boolean overScrollEnabled = true;
	/**
	 * Minimum offset magnitude at release before EdgeListener is called.
	 */
	private int threshold = 120;

	public OverScrollView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public OverScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		activePointerId = -1;
		edgeDetectEnabled = true;
		initOverScrollMode();
	}

	/**
	 * 初始化滚动模式
	 */
	private void initOverScrollMode() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
			setOverScrollMode(OVER_SCROLL_NEVER);
		} else {
			ViewCompat.setOverScrollMode(this, ViewCompat.OVER_SCROLL_NEVER);
		}
	}
	/**
	 * 拦截事件
	 */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (!overScrollEnabled)
			return super.onInterceptTouchEvent(ev);
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN: // 按下了
			// Only a press at an edge arms dragging; elsewhere ScrollView intercepts as usual.
			if (canOverScroll()) {
				dragging = true;
				lastY = (int) ev.getY();
				activePointerId = ev.getPointerId(0);
			}
			break;
		case MotionEvent.ACTION_MOVE:
			if (dragging) {
				// 移动距离超过20时拦截事件
				float offset = ev.getY() - lastY;
				// Example: press at y=300, move to y=325 gives 25 > 20, so the child loses the
				// gesture and onTouchEvent takes over.
				if (Math.abs(offset) > 20) {
					return true;
				}
			}
			break;
		case MotionEvent.ACTION_CANCEL:
			if (dragging)
				dragging = false;
			break;

		}
		return super.onInterceptTouchEvent(ev);
	}
	/**
	 * 触摸事件
	 */
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		touching = true;						//触摸标志
		if (ev.getAction() == MotionEvent.ACTION_UP||ev.getAction() == MotionEvent.ACTION_CANCEL) {
			//触摸监听器释放
			if (touchListener != null)
				touchListener.onRelease();
			//触摸标志删除
			touching = false;
		}
		if (!overScrollEnabled)
			return super.onTouchEvent(ev);
		// Away from both edges lastY keeps following the finger, so reaching an edge mid-gesture
		// measures from the current position instead of jumping.
		if (!canOverScroll()) {
			lastY = (int) ev.getY();
			return super.onTouchEvent(ev);
		}
		switch (ev.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			activePointerId = ev.getPointerId(0);
			lastY = (int) ev.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			if (dragging) {
				int pointerIndex = ev.findPointerIndex(activePointerId);
				if (pointerIndex != -1) {
					float y = ev.getY(pointerIndex);
					//拉的距离
					int yDiff = (int) (lastY - y);
					//更新
					lastY = y;
					// Once the offset magnitude reaches 1200, steps that would push it further are
					// dropped, while steps back toward 0 still pass.
					if (Math.abs(overscrollOffset) >= 1200 && overscrollOffset * yDiff > 0)
						yDiff = 0;
					// A step that would cross zero, e.g. offset -10 and yDiff 15 (product -50),
					// snaps back and hands the rest to normal scrolling.
					if (overscrollOffset * (overscrollOffset + yDiff) < 0) {
						//回弹
						warpLayout.resetPosition();
						overscrollOffset = 0;
						break;
					} 
					//离开边界
					if ((!isAtBottom() && overscrollOffset > 0)
							|| (!isAtTop() && overscrollOffset < 0)) {
						//返回初始位置
						warpLayout.resetPosition();
						overscrollOffset = 0;
						break;
					}
					// Resistance, truncated to int: pulling further out is quartered, and from
					// offset 0 the step is scaled by 0.125. For example, a 7 px first move gives 0
					// and an 8 px move gives 1.
					if (overscrollOffset * yDiff > 0)
						yDiff *= 0.25F;
					if (overscrollOffset == 0)
						yDiff *= 0.25F * 0.5F;
					if (overscrollOffset != 0 || yDiff != 0) {
						// Each step is capped at 20 px either way.
						if (Math.abs(yDiff) > 20) {
							yDiff = yDiff > 0 ? 20 : -20;
						}
						overscrollOffset += yDiff;
						// At the top a positive offset means pulling up, which normal scrolling
						// handles unless the content is also at the bottom, so the pull is
						// dropped.
						if (isAtTop() && overscrollOffset > 0 && !isAtBottom()) {
							overscrollOffset = 0;
							break;
						} 
						if (isAtBottom() && overscrollOffset < 0 && !isAtTop()) {
							overscrollOffset = 0;
							break;
						} 
						// animateBy starts from the Scroller's final position, so consecutive
						// steps add up even while earlier animations run.
						warpLayout.animateBy(0, yDiff);
						if (touchListener != null)
							touchListener.onDrag(yDiff, overscrollOffset);
						// Returning true keeps ScrollView from also scrolling on this move.
						return true;
					}
				}
			}
			break;

		case MotionEvent.ACTION_POINTER_DOWN:
			int i = ev.getActionIndex();
			lastY = (int) ev.getY(i);
			activePointerId = ev.getPointerId(i);
			break;

		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			warpLayout.resetPosition();
			// Must run before overscrollOffset is cleared, since it reads the offset.
			dispatchEdgeEvents();
			overscrollOffset = 0;
			dragging = false;
			activePointerId = -1;
			break;
		case MotionEvent.ACTION_POINTER_UP:
			handlePointerUp(ev);
			if (activePointerId != -1)
				lastY = (int) ev.getY(ev.findPointerIndex(activePointerId));
			break;

		}
		return super.onTouchEvent(ev);
	}

	private void handlePointerUp(MotionEvent ev) {
		// Reads the lifted pointer's index from the action bits. If it was the tracked pointer,
		// tracking moves to index 0, or to 1 when index 0 is the one lifted.
		int i = (ev.getAction() & 0xff00) >> MotionEvent.ACTION_POINTER_ID_SHIFT;
		if (ev.getPointerId(i) == activePointerId) {
			int j = i != 0 ? 0 : 1;
			lastY = (int) ev.getY(j);
			activePointerId = ev.getPointerId(j);
		}
	}

	/**
	 * Both edges hold at once when the wrapper is exactly as tall as the view.
	 */
	public boolean canOverScroll() {
		return isAtTop() || isAtBottom();
	}

	private boolean isAtTop() {
		return getScrollY() == 0;
	}
	private boolean isAtBottom() {
		return getScrollY() + getHeight() == warpLayout.getHeight();
	}

	/**
	 * The null check makes this run once; it moves the first child into a new wrapper.
	 * Fill-viewport stretches the wrapper to the view's height, so short content counts as at the
	 * bottom.
	 */
	private void wrapChild() {
		setFillViewport(true);
		if (warpLayout == null) {
			View child = getChildAt(0);
			warpLayout = new OverScrollWarpLayout(this.getContext());
			removeAllViews();
			warpLayout.addView(child);
			addView(warpLayout, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
		}
	}
	/**
	 * 添加视图
	 */
	@Override
	protected void onAttachedToWindow() {
		wrapChild();
		super.onAttachedToWindow();
	} 

	@Override
	protected boolean overScrollBy(int deltaX, int deltaY, int scrollX,
			int scrollY,int scrollRangeX, int scrollRangeY, int maxOverScrollX,
			int maxOverScrollY, boolean isTouchEvent) {
		return super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, maxOverScrollX, maxOverScrollY, isTouchEvent);
	}
	@Override
	protected void onScrollChanged(int l,int t,int oldl,int oldt) {
		if (scrollListener != null&&overscrollOffset==0)
			scrollListener.onScrolled(l,t,oldl,oldt);
		super.onScrollChanged(l, t, oldl, oldt);
	}

	/**
	 *  越界滚动到边界且未触摸时回弹
	 */
	@Override
	protected void onOverScrolled(int scrollX, int scrollY,boolean clampedX, boolean clampedY) {
		// Set once scrollY is nonzero with edge detection on and never cleared in this class, so
		// the fling bounce plays only after the view has scrolled at least once.
		if (edgeDetectEnabled && !overScrolled&&scrollY!=0)
			overScrolled = true;
		// animateBy moves the Scroller's final position to flingOffset, and resetPosition then
		// animates from there back to 0, giving one bounce; zeroing flingOffset keeps later
		// clamped calls from adding more.
		if (clampedY && !touching && overScrolled) {
			warpLayout.animateBy(0, flingOffset);
			warpLayout.resetPosition();
			flingOffset = 0;
		}
		super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
	}
	private void dispatchEdgeEvents() {
		if (edgeListener != null) {
			// Example with threshold 120: release at the bottom with offset 130 fires
			// onBottomPull, -130 at the top fires onTopPull, and exactly 120 fires nothing.
			if (overscrollOffset > threshold && isAtBottom())
				edgeListener.onBottomPull();
			if (overscrollOffset < -threshold && isAtTop())
				edgeListener.onTopPull();
		}
	}

	/**
	 * 未禁止时计算滚动
	 */
	@Override
	public void computeScroll() {
		if (!scrollSuppressed) {
			super.computeScroll();
		}
	}

	@Override
	public void fling(int velocityY) {
		// Integer math with the multiply first: velocity 5000 gives 50, -2500 gives -25, and
		// magnitudes under 100 give 0; the sign follows the fling direction.
		flingOffset = (50 * velocityY / 5000);
		super.fling(velocityY);
	}
}
