/*
 * Gives ListView rows that slide left by scrolling their own content, uncovering a menu
 * slideMenuWidth pixels wide. onInterceptTouchEvent records the row under each down and keeps the
 * row from the previous down, so a tap elsewhere can close a menu left open. onTouchEvent fixes
 * one direction per gesture, scrolls the row while dragging sideways, and on release either opens
 * it or closes it. Opening and closing post messages to a SlideHandler, which moves scrollX in
 * steps every 10 ms on the creating thread's looper. The row at position 0 is never slid.
 */
package com.qualarel.didi.business.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.qualarel.didi.business.R;

/**
 * 处理左滑动操作
 * 
 * 
 */
public class SwipeListView extends ListView {
	private View currentItemView;
	/**
	 * Boolean so null can mean the direction is not yet known; reset on each intercepted down.
	 */
	private Boolean horizontalSlide; // 是否横向滑动
	private float downY; // 按下点Y
	private float downX; // 按下点X
	private int touchPosition; // 按下时位置
	private int slideMenuWidth; // 滑动菜单宽度
	private final int swipeThreshold = 100;
	private final int touchSlop = 10;
	private GestureDetector gestureDetector;// 手势监视器
	private boolean notFirstItem;// 按下的是否不是第一个item
	public View previousItemView; // 上一个view
	public boolean horizontalScroll = false; // 是否横向滑动标志
	protected boolean scrollable = true; // 是否允许touch中的listview滚动标志
	/**
	 * Set as soon as an open or close is posted, before its animation ends.
	 */
	public boolean itemOpened; // 菜单是否打开

	public SwipeListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		gestureDetector = new GestureDetector(
				new ScrollGestureListener());		
		TypedArray styledAttributes = context.obtainStyledAttributes(attrs,
				R.styleable.swipelistviewstyle);
		slideMenuWidth = (int) styledAttributes.getDimension(0, 200);
		styledAttributes.recycle();
	}

	public SwipeListView(Context context, AttributeSet attrs) {
		// Runs the three-argument constructor with defStyle 0, then replaces its gesture detector
		// with a new one.
		this(context, attrs, 0);
		gestureDetector = new GestureDetector(
				new ScrollGestureListener());
	}
	/**
	 * 拦截touch事件以获取菜单item的点击事件
	 */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {

		float x = ev.getX();
		float y = ev.getY();
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			horizontalSlide = null;
			downX = x;
			downY = y;
			touchPosition = pointToPosition((int) downX, (int) downY);
			if (touchPosition == 0) {
				// 判断是否是第一个item
				notFirstItem = false;
			} else {
				notFirstItem = true;
			}
			// 计算出当前点在有效范围内
			if (touchPosition >= 0) {
				// Adapter position minus first visible position gives the child index: position 7
				// with 5 at the top is child 2.
				View currentView = getChildAt(touchPosition
						- getFirstVisiblePosition());
				// The previous down's row is kept so a release can close a menu opened on another
				// row.
				previousItemView = currentItemView;
				currentItemView = currentView;
			} else if (touchPosition < 0) {

			}
			break;
		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_UP:
			// 如果菜单已经打开，点击屏幕其他地方应该关闭菜单
			if (itemOpened && (previousItemView != currentItemView
					|| isOutsideMenuArea(x))) {
				closeItem(previousItemView);
				break;
			}
			// A release that began on no row closes the row from the last down that hit one.
			if (touchPosition < 0) {
				closeItem(currentItemView);
			}
			break;
		case MotionEvent.ACTION_MOVE:
			float dx = x - downX;
			float dy = y - downY;
			// Moves of at least 5 pixels on both axes are taken from the children, so diagonal
			// drags reach onTouchEvent.
			if (Math.abs(dx) >= 5 && Math.abs(dy) >= 5) {
				return true;
			}
			break;
		}

		return super.onInterceptTouchEvent(ev);// 继续传递过去，更改不会影ListView的正常逻辑

	}

	private boolean isOutsideMenuArea(float x) {
		// With a 1080 pixel list and a 200 pixel menu, any x below 880 is outside.
		return x < this.getWidth() - slideMenuWidth;
	}

	private boolean determineDirection(float dx, float dy) {
		boolean determineRes = true;
		// Needs over 30 pixels on one axis and over twice the other: dx -60, dy 20 is horizontal;
		// dx -40, dy 25 stays undecided and returns false.
		if (Math.abs(dx) > 30 && Math.abs(dx) > Math.abs(dy) * 2) {
			horizontalSlide = true;
		} else if (Math.abs(dy) > 30 && Math.abs(dy) > Math.abs(dx) * 2) {
			horizontalSlide = false;
		} else {
			determineRes = false;
		}

		return determineRes;
	}

	/**
	 * 处理item的横向滑动与菜单的打开、关闭
	 */
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		final float x = ev.getX();
		final float y = ev.getY();
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			horizontalScroll = false;
			scrollable = true;
			// While a row is open the down is consumed without super, so the tap presses no item.
			if (itemOpened) {
				return true;
			}
			break;
		case MotionEvent.ACTION_UP:
			// No break: up also runs the cancel steps; horizontalScroll is reset for up only.
			horizontalScroll = false;
		case MotionEvent.ACTION_CANCEL:
			resetPressedState();
			// Any release while a row is open closes rows and is consumed; a release on no row
			// also closes the current row.
			if (itemOpened) {
				if (touchPosition >= 0) {
					closeItem(previousItemView);
				} else {
					closeItem(previousItemView);
					closeItem(currentItemView);
				}

				return true;
			} else {
				// Opens only after a leftward drag of more than half the menu, over 100 pixels for
				// a 200 pixel menu, and never on row 0; a shorter drag closes both rows.
				if (horizontalSlide != null && horizontalSlide == true) {
					//滑动距离超过菜单一半是打开
					if ((downX - x > slideMenuWidth / 2) && notFirstItem) {

						openItem(currentItemView);
					} else {
						closeItem(previousItemView);
						closeItem(currentItemView);
					}
					return true;
				}

			}
			break;

		case MotionEvent.ACTION_MOVE:
			float dx = x - downX; // 底层方块的滑动距离
			float dy = y - downY;
			// Under 100 pixels vertical either way with over 50 pixels leftward sets both flags;
			// over 100 pixels vertical clears scrollable.
			if ((dy < 100 && dy > 0 || dy > -100 && dy < 0) && dx < -50) {
				horizontalScroll = true;
				scrollable = true;
			} else if (dy > 100 || dy < -100) {
				scrollable = false;
			}

			// Until a direction is decided, moves go to the list; afterwards it holds for the
			// gesture.
			if (horizontalSlide == null && !determineDirection(dx, dy)) {
				break;
			}
			// 横向滑动
			if (horizontalSlide) {
				if (itemOpened && (previousItemView != currentItemView)) {
					scrollable = true;
					closeItem(previousItemView);
					closeItem(currentItemView);
				}

				if (itemOpened && previousItemView == currentItemView) {
					// An open row is dragged from its open offset: with a 200 pixel menu, 50
					// pixels rightward gives dx -150 and scroll 150.
					dx = dx - slideMenuWidth;

				}

				// Scroll stays strictly between 0 and the menu width and skips row 0 and downs on
				// no row; the event is consumed either way.
				if (dx < 0 && dx > -slideMenuWidth && currentItemView != null) {
					if (touchPosition >= 0 && notFirstItem) {
						currentItemView.scrollTo((int) (-dx), 0);
						resetPressedState();
					}
				}
				return true;

			} else { // 上下滑动,listview的内部滚动
				if (itemOpened) {// 菜单打开状态，上下滑动时关闭菜单,否则不能拖动滑动
					closeItem(previousItemView);
					if (touchPosition < 0) {
						closeItem(currentItemView);
					}
				}

			}
			break;
		}

		return super.onTouchEvent(ev);
	}

	/*
	 * 清除pressed状态
	 */
	private void resetPressedState() {
		if (currentItemView != null) {
			currentItemView.setPressed(false);
			currentItemView.setSelected(false);
		}
		if (previousItemView != null) {
			previousItemView.setPressed(false);
			previousItemView.setSelected(false);
		}

		setPressed(false);
		setSelected(false);
		refreshDrawableState();
	}

	private void openItem(View itemView) {
		if (itemView != null) {
			if (touchPosition >= 0) {
				// A new handler per call gives each animation its own step state; arg1 is the
				// start scroll and arg2 the target.
				Message message = new SlideHandler().obtainMessage();
				message.obj = itemView;
				int nowX = itemView.getScrollX();
				int targetScrollX = slideMenuWidth;
				message.arg1 = nowX;
				message.arg2 = targetScrollX;
				message.sendToTarget();
				itemOpened = true;
			}
		}
	}

	public void closeItem(View itemView) {
		if (itemView != null) {
			// Nothing closes until some down has hit a row.
			if (currentItemView != null) {
				Message message = new SlideHandler().obtainMessage();
				message.obj = itemView;
				int nowX = itemView.getScrollX();
				int targetScrollX = 0;
				message.arg1 = nowX;
				message.arg2 = targetScrollX;
				message.sendToTarget();
				itemOpened = false;
			}
		}
	}

	/**
	 * 自定义Handler，用于完成滑动菜单效果
	 * 
	 */
	class SlideHandler extends Handler {
		View scrollView; // 滑动view
		private boolean animating = false;
		int scrollStep = 0; // 步长
		int targetScrollX; // 滑动终点view坐标
		int scrollX; // 正在滑动的view当前坐标

		private void stopAnimation() {
			scrollStep = 0;
			animating = false;
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Step 0 marks the first message, which loads view, start and target and sets the step
			// to a tenth of the distance, truncated: 0 to 200 moves 20 per step.
			if (scrollStep == 0) {
				if (animating) {
					return;
				}
				animating = true;
				scrollView = (View) msg.obj;
				scrollX = msg.arg1;
				targetScrollX = msg.arg2;

				scrollStep = (int) ((targetScrollX - scrollX) * 10 * 1.0 / 100);

				if (scrollStep < 0 && scrollStep > -1) {
					scrollStep = -1;
				} else if (scrollStep > 0 && scrollStep < 1) {
					scrollStep = 1;
				}

				// 距离终点很近时直接滑到终点
				if (Math.abs(targetScrollX - scrollX) < 10) {
					scrollView.scrollTo(targetScrollX, 0);
					stopAnimation();
					resetPressedState();
					return;
				}
			} else {
				resetPressedState();
			}
			scrollX = scrollX + scrollStep;
			// 滑动完成的标识
			boolean scrollFinished = ((scrollStep > 0 && scrollX > targetScrollX) || (scrollStep < 0 && scrollX < targetScrollX));
			// Overshoot is cut back: 0 to 95 steps by 9, and the eleventh step at 99 becomes 95.
			if (scrollFinished) {
				scrollX = targetScrollX;
			}
			// 正在滑动
			scrollView.scrollTo(scrollX, 0);
			// Invalidates the enclosing list.
			invalidate();
			if (!scrollFinished) {
				// The follow-up messages carry a non-zero step, so they skip setup and continue
				// from the stored scrollX.
				sendEmptyMessageDelayed(0, 10);
			} else {
				stopAnimation();
			}
			resetPressedState();
		}
	}

	/** 手势监听 */
	class ScrollGestureListener extends GestureDetector.SimpleOnGestureListener {

		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2,
				float distanceX, float distanceY) {
			// The scroll counts as handled only when at least as wide as tall.
			if (Math.abs(distanceX) >= Math.abs(distanceY)) {
				horizontalScroll = true;
			} else {
				horizontalScroll = false;
			}
			return horizontalScroll;
		}
	}

}
