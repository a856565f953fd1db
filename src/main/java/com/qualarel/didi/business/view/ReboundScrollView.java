/*
 * ScrollView that, at its top or bottom, shifts its first child's layout by half of each finger
 * move and, on release, restores it with a 200 ms translate animation. dispatchTouchEvent sends
 * ACTION_MOVE straight to onTouchEvent. On release, only gestures under 20 px go through normal
 * dispatch, so children still get clicks; longer ones are handled here. originalBounds holds the
 * child's bounds from the first edge drag, and animateBack empties it, which is what
 * isContentMoved checks. An optional ScrollEndListener hears each scroll change that lands at the
 * bottom.
 */
package com.qualarel.didi.business.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ScrollView;

import com.qualarel.didi.business.AppLog;

public class ReboundScrollView extends ScrollView {

	/**
	 * Cleared on each ACTION_DOWN; the first MOVE after it adds no distance and sets it.
	 */
	private boolean hasMoved;//是否移动标志
	
	// 手指按下时的Y值，用于在移动时计算移动距离如果按下时的Y值和抬起时的相差很大 则判断为滚动

	private int downY;
	Paint overlayPaint;
	private int overlayColor;//覆盖层颜色
	private boolean showOverlay;
	private GestureDetector gestureDetector;// 手势检测
		
	/**
	 * Stays true until GestureListener sees a move more horizontal than vertical, and is reset to
	 * true on ACTION_UP in onInterceptTouchEvent.
	 */
	private boolean verticalScroll;// 上下x是否滚动
	private ScrollEndListener endListener;
	
	private View contentView;//顶层布局
	/**
	 * Empty means the content is in place; otherwise it holds where the content returns.
	 */
	private Rect originalBounds = new Rect();//稳定位置的示意框
	private float lastY;
	
	/**
	 * 滚动监听
	 * */
	public static interface ScrollEndListener {
		void onEndReached();
	}

	public ReboundScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		hasMoved = false;
		overlayColor = 0;
		showOverlay = false;
		overlayPaint = new Paint();
		gestureDetector = new GestureDetector(context, new GestureListener());
		verticalScroll = true;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		AppLog.debug("action", "onInterceptTouchEvent");
		if(ev.getAction()==MotionEvent.ACTION_UP){
			verticalScroll=true;
		}
		// Intercepts only when ScrollView wants to and the detector reports a vertical scroll.
		// Because of &&, the detector sees an event only when super returns true.
		if (super.onInterceptTouchEvent(ev) && gestureDetector.onTouchEvent(ev)) {

			return true;

		}

		return false;
	}

	/**
	 * Once a scroll is judged horizontal it stays so, since the check runs only while
	 * verticalScroll is true.
	 */
	class GestureListener extends GestureDetector.SimpleOnGestureListener {
		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
			if (verticalScroll) {
				// 如果Y的距离不小于X则为上下滚动，否则为左右滚动
				if (Math.abs(distanceY) >= Math.abs(distanceX)) {
					verticalScroll = true;
				} else {
					verticalScroll = false;
				}
			}
			return verticalScroll;
		}
	};
	
	/**
	 * 分发触摸事件
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		boolean isHandled = false;
		//用户点击控件时调用的方法
		AppLog.debug("action","action=="+event.getAction());
		
		// 手指按下时记录初始位置
		if (event.getAction ( ) == MotionEvent.ACTION_DOWN) {     
            downY = (int) event.getY();
            hasMoved = false;
            AppLog.debug("action","action down==");
            isHandled =  super.dispatchTouchEvent(event);
            AppLog.debug("action","super.dispatchTouchEvent=================="+isHandled);
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
        	AppLog.debug("action","action move==");
            // Moves skip child dispatch and go straight to this view's touch handling.
            isHandled = onTouchEvent(event);
        } else if (event.getAction() == MotionEvent.ACTION_UP
                || event.getAction() == MotionEvent.ACTION_CANCEL) {
        	
        	AppLog.debug("action","action up or cancel==");
            // Example: down at 300 and up at 315 is 15 < 20, so normal dispatch; up at 340 is
            // handled here.
            float upY = event.getY();

            // 如果手指移动的范围在20以内,则认为不是滑动,调用super.dispatchTouchEvent(event)，从而保证listener的click事件仍能继续
            if (Math.abs((int) (upY - downY)) < 20) {
            	AppLog.debug("action","action up or cancel to parent==");
                isHandled = super.dispatchTouchEvent(event);
            } else {
                //如果滑动的范围超出20，则认为是ScrollView的滑动事件，不再调用listener的onTouch事件，自己处理触摸并且返回true
            	AppLog.debug("action","action up or cancel to true==");
            	// Runs the release bounce directly; ScrollView's own onTouchEvent does not get
            	// this release.
            	handleTouch(event);
                isHandled = true;
                this.setPressed(false);
                invalidate();
            }
        } else {
            isHandled = super.dispatchTouchEvent(event);
        }
		
		return isHandled;
	}

	@Override
	protected void onFinishInflate() {
		// Only the first child is tracked; with none, onTouchEvent skips handleTouch.
		if (getChildCount() > 0)
			contentView = getChildAt(0);
	}

	/**
	 * 滑动监听
	 */
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		AppLog.debug("action","ontouch method called==");
		if (contentView != null) {
			AppLog.debug("action","ontouch method call handle==");
			handleTouch(ev);
		}
		return super.onTouchEvent(ev);

	}
	//处理不同的触摸类型目前主要是抬起，移动处理
	public void handleTouch(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_UP:
			AppLog.debug("action","ontouch action up==");
			if (isContentMoved()) {
				AppLog.debug("action","need animation");
				animateBack();//回弹动画
				hasMoved = false;
			}
			break;
		case MotionEvent.ACTION_MOVE:
			AppLog.debug("action","ontouch action move==");
			// Positive when the finger moves up.
			float deltaY = lastY - ev.getY();
			// The first move of each gesture contributes 0, so a stale lastY does not cause a jump.
			deltaY = hasMoved ? deltaY : 0;

			lastY = ev.getY();
			if (isAtEdge()) {// 如果到达边界
				// Example: a finger 30 px lower gives deltaY -30 and offset -15, so the content
				// moves 15 px down.
				int offset = (int) (deltaY / 2);
				// Recorded only on the first edge move, so the bounds are the undisplaced layout.
				if (originalBounds.isEmpty()) {
					originalBounds.set(
							contentView.getLeft(), 
							contentView.getTop(), 
							contentView.getRight(),
							contentView.getBottom());// 记录位置
				}
				contentView.layout(
						contentView.getLeft(), 
						contentView
								.getTop()
								- offset, 
						contentView.getRight(),
						contentView
								.getBottom()
								- offset// 将内容的高向上移动 half of the delta y
				);
			}
			hasMoved = true;
			break;
		}
	}

	/**
	 * 底层布局回弹动画
	 */
	public void animateBack() {
		// With originalBounds.top at 0, fromY equals the drag displacement, so the child is drawn
		// at its dragged spot and slides onto the restored layout set just below.
		TranslateAnimation anim = new TranslateAnimation(0, 0, contentView.getTop(),originalBounds.top);
		anim.setDuration(200);// 移动动画时间
		contentView.startAnimation(anim);// 启动动画
		contentView.layout(
				originalBounds.left, 
				originalBounds.top,// 下内容位置 left top
				originalBounds.right,
				originalBounds.bottom);// 最右，最下的位置
		// Emptying marks the content as back in place for isContentMoved.
		originalBounds.setEmpty();
	}

	/**
	 * 判断内容是否移动 注意：如果是布局的话在布局外面包一层布局，移动时移动最外层布局在改动最外层布局
	 * 
	 * @return
	 */
	public boolean isContentMoved() {
		return !originalBounds.isEmpty();
	}

	/**
	 * 判断内容是否到达边界 注意：如果是布局的话在布局外面包一层布局，移动时移动最外层布局在改动最外层布局
	 * 
	 * @return
	 */
	public boolean isAtEdge() {
		// The bottom scroll value is child height minus view height: for a child of 2000 and a
		// view of 800, the edges are scrollY 0 and 1200, matched exactly.
		int contentCurrentHeight = contentView.getMeasuredHeight() - getHeight();
		int scrollY = getScrollY();
		return scrollY == 0 || scrollY == contentCurrentHeight;
	}

	protected void onDraw(Canvas canvas) {   
        //指 定覆盖层颜色
		super.onDraw(canvas);
        if (showOverlay) {
            overlayPaint.setColor(overlayColor);
            // Overlay height follows the finger: lastY/2 + 10.
            canvas.drawRect(new Rect(0, 0, getWidth(), (int) lastY / 2 + 10),
                    overlayPaint);
        }
        
    }
    
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {   
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        
        
    }
    @Override
	protected void onScrollChanged(int x,int y ,int oldX,int oldY) {
		if (endListener != null) {
			// Fires on every scroll change that reaches the bottom, not just the first.
			if (y+getHeight()>=computeVerticalScrollRange()) {
				endListener.onEndReached();
			}
		}
		super.onScrollChanged(x, y, oldX, oldY);
	}
    
}
