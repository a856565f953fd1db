/*
 * Draws an on/off switch from three bitmaps and lets the user drag the thumb between them. Touch
 * handling updates thumbX and dragging and then invalidates; onDraw turns that state, checked and
 * the one-shot pendingChange into a background and a clamped thumb position. On release the side
 * of the midpoint sets the new state, and the listener hears only real changes.
 */
package com.qualarel.didi.business.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.qualarel.didi.business.R;

public class SlipButton extends View implements View.OnTouchListener {
	// 初始开关状态
	private boolean checked = false;
	// 触屏的x坐标
	private float thumbX;
	// 按钮滑动监听器
	private OnSwitchChangeListener listener;
	// 是否设置了监听器
	private boolean hasListener = false;
	// 记录是否正在拖动
	private boolean dragging = false;
	// 拖动前的x坐标
	private float downX;
	// 是否滚动到切换状态，在onDraw时使用

	private boolean pendingChange;
	// switch背景图片
	private Bitmap onBitmap;
	private Bitmap offBitmap;
	// 图标图片
	private Bitmap thumbBitmap;
	// 分别定义左右两边图标绘制的区域
	private Rect leftThumbRect;
	private Rect rightThumbRect;

	public SlipButton(Context context) {
		super(context);
		loadResources();
	}

	public SlipButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		loadResources();
	}

	public SlipButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		loadResources();
	}

	// 加载初始图片资源，设置事件监听器

	private void loadResources() {
		onBitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.on_state);
		offBitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.off_state);
		thumbBitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.dot_onandoff);
		// 初始化左右两边绘制图标的区域
		leftThumbRect = new Rect(0, 0, thumbBitmap.getWidth(),
				thumbBitmap.getHeight());
		// The right resting spot is the off bitmap's width minus the thumb width.
		rightThumbRect = new Rect(offBitmap.getWidth() - thumbBitmap.getWidth(),
				0, offBitmap.getWidth(), thumbBitmap.getHeight());
		// The view listens to itself, so all touch handling runs through onTouch.
		setOnTouchListener(this);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float left;
		Matrix matrix = new Matrix();
		Paint paint = new Paint();

		// 根据拖动到的位置绘制背景图片
		if (thumbX < (onBitmap.getWidth() / 2)) {
			left = thumbX - thumbBitmap.getWidth() / 2;
			canvas.drawBitmap(offBitmap, matrix, paint);
		} else {

			left = onBitmap.getWidth() - thumbBitmap.getWidth() / 2;
			canvas.drawBitmap(onBitmap, matrix, paint);
		}

		// 当按钮滑动时绘制滑动效果
		if (dragging) {
			// While dragging, the thumb centres on the finger, stops at the right end past the
			// bitmap width and at 0 left of the view.
			if (thumbX >= onBitmap.getWidth()) {
				left = onBitmap.getWidth() - thumbBitmap.getWidth() / 2;
			} else if (thumbX < 0) {
				left = 0;
			} else {
				left = thumbX - thumbBitmap.getWidth() / 2;
			}
		} else {
			// At rest the thumb and background follow checked alone, whatever thumbX holds.
			if (checked) {
				left = rightThumbRect.left;
				canvas.drawBitmap(onBitmap, matrix, paint);
			} else {
				left = leftThumbRect.left;
				canvas.drawBitmap(offBitmap, matrix, paint);
			}
		}
		// Forces the on look for exactly one draw, then clears itself.
		if (pendingChange) {
			canvas.drawBitmap(onBitmap, matrix, paint);
			left = rightThumbRect.left;
			pendingChange = !pendingChange;
		}
		// 绘制滑动图标

		if (left < 0) {
			left = 0;
		} else if (left > onBitmap.getWidth() - thumbBitmap.getWidth()) {
			left = onBitmap.getWidth() - thumbBitmap.getWidth();
		}
		// left stays in 0 to background width minus thumb width: with a 100 pixel background and
		// 40 pixel thumb, a drag to x 90 gives 70, cut to 60.
		canvas.drawBitmap(thumbBitmap, left, 0, paint);
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		boolean didAction = false;
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// A down right of or below the background returns false with no redraw; any other down
			// starts a drag at the finger's x.
			if (event.getX() > onBitmap.getWidth()
					|| event.getY() > onBitmap.getHeight()) {
				// 按下点不在按钮内，不处理也不重绘
				return didAction;
			} else {
				dragging = true;
				// 记录触屏的x坐标
				downX = event.getX();
				thumbX = downX;
			}
			break;

		case MotionEvent.ACTION_UP:
			dragging = false;
			boolean previous = checked;
			// Release judges by the finger's x, cancel below by the last thumbX; at or past half
			// the width means on.
			if (event.getX() >= onBitmap.getWidth() / 2) {
				thumbX = onBitmap.getWidth() - thumbBitmap.getWidth() / 2;
				checked = true;
			} else {
				thumbX = thumbX - thumbBitmap.getWidth() / 2;
				checked = false;
			}
			// Sliding back to the starting side sends nothing.
			if (hasListener && previous != checked) {
				listener.onSwitchChanged(checked);
			}
			break;
		case MotionEvent.ACTION_CANCEL:

			dragging = false;
			boolean lastChecked = checked;
			if (thumbX >= onBitmap.getWidth() / 2) {
				thumbX = onBitmap.getWidth() - thumbBitmap.getWidth() / 2;
				checked = true;
			} else {
				thumbX = thumbX - thumbBitmap.getWidth() / 2;
				checked = false;
			}
			if (hasListener && lastChecked != checked) {
				listener.onSwitchChanged(checked);
			}
			break;
		case MotionEvent.ACTION_MOVE:
			thumbX = event.getX();
			break;
		}
		// 执行重新绘制
		invalidate();
		// All other events are consumed so the rest of the gesture keeps arriving here.
		return true;
	}

	public void setOnSwitchChangeListener(OnSwitchChangeListener listener) {
		hasListener = true;
		this.listener = listener;
	}

	public void setChecked(boolean checked) {
		// The listener is not called here; pendingChange only affects the next draw.
		pendingChange = checked;
		this.checked = checked;
		invalidate();
	}

	// 实现这个内部接口监听开启状态变化
	public interface OnSwitchChangeListener {
		public void onSwitchChanged(boolean checked);
	}

}
