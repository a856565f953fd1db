/*
 * Lets each ListView row slide sideways. On a down event it fetches the adapter item under the
 * finger and takes that item's SlideItemView, then classes each later move as horizontal or
 * vertical. Undecided and horizontal events go to that row, and the list scrolls only for vertical
 * ones. A release close to the down point is reported to the listener as an item click.
 */
package com.qualarel.didi.business.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.qualarel.didi.business.R;
import com.qualarel.didi.business.msg.Msg;

/**
 * 处理ListView子项的左右滑动操作
 */
@SuppressWarnings("deprecation")
public class SlideListView extends ListView {
	private TypedArray styledAttributes;
	/**
	 * Read from the first swipelistviewstyle attribute, with 200 pixels when it is absent; stays 0
	 * with the one-argument constructor, which reads no attributes.
	 */
	private int maxSlideWidth;
	/**
	 * Adapter position under the last down, or -1 from pointToPosition when the touch hits no row.
	 */
	private int downPosition;
	private int openedPosition=-1;
	private boolean allowSlide = true;
	/**
	 * Compared with downPosition on each down; a match slides the current row back to 0 and
	 * refuses the gesture.
	 */
	private int sentinelPosition=-23;
	private int defaultSlideWidth=200;
	float downX = 0;
	float downY = 0;
	float lastX = 0;
	float lastY = 0;
	boolean touching = false;
	public int slideDirection = -1;
	/**
	 * Row picked on the last down that hit an item; a down on no row leaves it unchanged.
	 */
	public SlideItemView currentSlideItem;
	OnSlideItemClickListener itemSlideListener;
	public SlideListView(Context context) {
		super(context);
	}
	public SlideListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		styledAttributes = context.obtainStyledAttributes(attrs, R.styleable.swipelistviewstyle);
		maxSlideWidth = (int) styledAttributes.getDimension(0, defaultSlideWidth);

		styledAttributes.recycle();
	}
	public SlideListView(Context context, AttributeSet attrs) {
		super(context, attrs);

		styledAttributes = context.obtainStyledAttributes(attrs, R.styleable.swipelistviewstyle);
		maxSlideWidth = (int) styledAttributes.getDimension(0, defaultSlideWidth);

		styledAttributes.recycle();
	}

	/**
	 * 设置点击事件监听
	 * 
	 * @param l
	 */
	public void setItemSlideListener(OnSlideItemClickListener l) {
		itemSlideListener = l;
	}

	public int getOpenedPosition() {
		return openedPosition;
	}

	public void setOpenedPosition(int openedPosition) {
		this.openedPosition = openedPosition;
	}
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event == null) {
			return true;
		}
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			touching=true;
			downX = event.getX();
			downY = event.getY();
			lastX = event.getX();
			lastY = event.getY();
			downPosition = pointToPosition((int)downX,(int)downY);
			// Returning false from a down means the list receives none of the rest of this
			// gesture.
			if (getSentinelPosition() == downPosition) {
				if (currentSlideItem != null) {
					currentSlideItem.getOnSlideListener().onItemSlide(currentSlideItem,0);
					currentSlideItem.slideTo(0, 0);
				}
				return false;
			}
			
			// A hit row is used only while the opened position is not 2; otherwise the current row
			// is reset and the gesture refused, as above.
			if(downPosition!=-1&&getOpenedPosition()!=2){
			// Every adapter item must be a SlidViewBean, or this cast throws.
			SlidViewBean sib = (SlidViewBean) getItemAtPosition(downPosition);
			if(sib!=null){
				currentSlideItem= sib.slideView;
				// The row's slide permission is refreshed on every down, so setAllowSlide also
				// reaches rows picked later.
				currentSlideItem.setSlideEnabled(allowSlide);
				
			}		
			}else{
				if(currentSlideItem!=null){
					currentSlideItem.getOnSlideListener().onItemSlide(currentSlideItem,0);
					currentSlideItem.slideTo(0, 0);
				}
				return false;
			}
	
			break;
		case MotionEvent.ACTION_UP:
			// slideDirection: -1 undecided, 1 horizontal, 0 vertical. Once set it holds until the
			// finger lifts or the gesture is cancelled.
			slideDirection = -1;
			touching=false;
			// 判断是否是“点击”事件
			float dis = (float) Math.sqrt((downX - event.getX()) * (downX - event.getX()) + (downY - event.getY()) * (downY - event.getY()));
			if (dis < 10) {
				if (itemSlideListener != null) {
					if (downPosition != -1)
						itemSlideListener.onItemClick(currentSlideItem, downPosition);
				}
			}
			break;
		case MotionEvent.ACTION_CANCEL:
			slideDirection = -1;
			touching=false;
			break;
		case MotionEvent.ACTION_MOVE:
			// A move counts as horizontal when its x change beats the y change and 3 pixels, and
			// as vertical when y changes over 10 pixels; neither overrides a direction already set
			// in this gesture.
			touching=true;
			// 横向滑动
			if (Math.abs(lastX - event.getX()) > Math.abs(lastY - event.getY())
					&& Math.abs(lastX - event.getX()) > 3 && slideDirection != 0) {
	
				// The reference point moves only when a test passes, so small moves add up against
				// it.
				lastX = event.getX();
				lastY = event.getY();
				slideDirection = 1;
				break;
			}
			// 上下滑动,listview的内部滚动
			if (Math.abs(lastY - event.getY()) > 10 && slideDirection != 1) {
				lastX = event.getX();
				lastY = event.getY();
				slideDirection = 0;
			}
			break;
		}
		if (currentSlideItem != null && slideDirection != 0) {
			currentSlideItem.onRequireTouchEvent(event);
		}
	
		// Consuming horizontal events without super keeps the list from scrolling during a
		// sideways slide.
		if (slideDirection == 1)
			return true;
		return super.onTouchEvent(event);
	}
	public void setAllowSlide(boolean allowSlide) {
		this.allowSlide = allowSlide;
		if (currentSlideItem != null)
			currentSlideItem.setSlideEnabled(this.allowSlide);
	}

	public int getSentinelPosition() {
		return sentinelPosition;
	}
	public int getMaxSlideWidth() {
		return maxSlideWidth;
	}
	/**
	 * 自定义点击事件监听接口
	 * 
	 */
	public interface OnSlideItemClickListener {
		public abstract void onItemClick(View v, int position);
	}

	public static class SlidViewBean extends Msg {
		public SlideItemView slideView;
		public SlidViewBean() {
			super();
		}
	};
}
