/*
 * Full-screen guide overlay that points at one target rectangle with a finger image and a notice
 * image. The constructor picks the finger's direction from where the target sits on screen, and
 * onMeasure records the finger and notice heights. onLayout places the optional mask and shadow on
 * the target, the finger just above or below it, and the notice beyond the finger. getNoticeView
 * must be called before the first measure, because onMeasure measures noticeView without a null
 * check.
 */
package com.qualarel.didi.business.view;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.qualarel.didi.business.R;
import com.qualarel.didi.business.AppLog;

public class UserGuideView extends ViewGroup {
	// 是否手指向下
	private int fingerDown = 0;
	// 是否手指向左
	private int fingerLeft = 0;

	private final Activity activity;
	private Rect targetRect;

	private int screenWidth, screenHeight;
	private int line1Height, line2Height, line3Height;

	// 遮罩层图片
	private ImageView maskView;
	// 阴影图片
	private ImageView shadowView;
	// 手指图片
	private ImageView fingerView;
	// 提示语
	private ImageView noticeView;

	public UserGuideView(Activity activity, AttributeSet set, Rect rect) {
		super(activity, set);
		this.activity = activity;
		this.targetRect = rect;

		DisplayMetrics metrics = new DisplayMetrics();
		this.activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		screenHeight = metrics.heightPixels;
		screenWidth = metrics.widthPixels;
		
		//判断手指方向
		if (targetRect.top > screenHeight * 0.7)
			fingerDown = 1;
		// Example: on a 1080-pixel-wide screen, a target with left 200 is under 324, so fingerLeft
		// becomes 1. The top check above uses 70% of the height in the same way: top 1400 on a
		// 1920 screen is over 1344, which gives fingerDown 1.
		if (targetRect.left < screenWidth * 0.3)
			fingerLeft = 1;

		if (fingerDown == 0 && fingerLeft == 0)
			getFingerView().setImageResource(R.drawable.guide_finger_up_right);
		else if (fingerDown == 0 && fingerLeft == 1)
			getFingerView().setImageResource(R.drawable.guide_finger_up_left);
		else if (fingerDown == 1 && fingerLeft == 0)
			getFingerView().setImageResource(R.drawable.guide_finger_down_right);
		else if (fingerDown == 1 && fingerLeft == 1)
			getFingerView().setImageResource(R.drawable.guide_finger_down_left);

		AppLog.info("userGuide", "fingerUpDown=" + fingerDown + " ,fingerLeftRight=" + fingerLeft);
		AppLog.info("userGuide", "top=" + targetRect.top + " ,left=" + targetRect.left + " ,right="
				+ targetRect.right + " ,bottom=" + targetRect.bottom);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = resolveSize(0, widthMeasureSpec);
		int height = 0;
		line1Height = 0;
		if (isVisible(maskView)) {
			// A 0 spec is UNSPECIFIED with size 0, so each child measured this way takes its own
			// content size.
			maskView.measure(0, 0);
		}
		if (isVisible(shadowView)) {
			shadowView.measure(0, 0);
		}

		// The first row is the target itself, so its height comes from the rectangle rather than
		// from a child.
		line1Height = targetRect.height();

		fingerView.measure(0, 0);
		line2Height = fingerView.getMeasuredHeight();

		noticeView.measure(0, 0);
		line3Height = noticeView.getMeasuredHeight();
		height = line1Height + line2Height + line3Height;
		height += 0;
		
		AppLog.info("userGuide", "mLine1Height=" + line1Height + " ,mLine2Height=" + line2Height
				+ " ,mLine3Height=" + line3Height);

		setMeasuredDimension(screenWidth, screenHeight);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int height = (b - t);
		int width = (r - l);

		int maskWidth = 0;
		if (isVisible(maskView)) {
			maskWidth = maskView.getMeasuredWidth();
			int maskHeight = maskView.getMeasuredHeight();
			// Centers the mask on the target's center: a target from 100 to 300 and a 100-pixel
			// mask give left (400-100)/2=150 and right 250.
			maskView.layout((targetRect.left + targetRect.right - maskWidth) / 2,
					(targetRect.top + targetRect.bottom - maskHeight) / 2,
					(targetRect.left + targetRect.right + maskWidth) / 2,
					(targetRect.top + targetRect.bottom + maskHeight) / 2);
		}
		if (isVisible(shadowView)) {
			shadowView.layout(targetRect.left, targetRect.top, targetRect.right, targetRect.bottom);
		}

		// 第二行，手势的高度，可能在第一行之上，可能在第一行之下
		int topBound = 0;
		if (fingerDown == 0) {
			// Pointing up, the finger starts at the target's bottom; pointing down, it ends at the
			// target's top.
			topBound += targetRect.height();
		} else {
			topBound -= line2Height;
		}

		int leftBound = 0;
		int fingerWidth = fingerView.getMeasuredWidth();
		if (fingerLeft == 0) {
			// Puts 90% of the finger's width left of the target's center: target width 200 and
			// finger width 100 give 100-90=10, so the finger spans left+10 to left+110.
			leftBound = (int) (targetRect.width() / 2 - (double) fingerWidth * 0.9);
		} else {
			leftBound += targetRect.width() / 2;
		}
		fingerView.layout(targetRect.left + leftBound, targetRect.top + topBound, targetRect.left + leftBound
				+ fingerWidth, targetRect.top + topBound + line2Height);

		// 文字行的高度，在手指所在高度的上面或下面
		if (fingerDown == 0) {
			// Example with target top 500, target height 100, a finger 80 high and a notice 60
			// high: pointing up, the finger's top is 600 and the notice's top is 680; pointing
			// down, they are 420 and 360.
			topBound += line2Height;
		} else {
			topBound -= line3Height;
		}

		int noticeWidth = noticeView.getMeasuredWidth();
		// The notice is centered across the whole screen, not on the target.
		noticeView.layout((screenWidth - noticeWidth) / 2, targetRect.top + topBound, (screenWidth + noticeWidth) / 2,
				targetRect.top + topBound + line3Height);

		AppLog.info("userGuide", "topBound=" + topBound + " ,leftBound=" + leftBound + " ,fingerWidth="
				+ fingerWidth + " ,noticeWidth=" + noticeWidth + " ,showBgWidth=" + maskWidth);
	}

	@Override
	public void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
	}

	public ImageView getShadowView() {
		if (shadowView == null) {
			shadowView = new ImageView(activity);
			shadowView.setBackgroundResource(0);
			// Inserted at index 0 so it is drawn before, and thus under, the finger and notice,
			// which are appended.
			addView(shadowView, 0);
		}
		return shadowView;
	}

	public ImageView getMaskView() {
		if (maskView == null) {
			maskView = new ImageView(activity);
			maskView.setBackgroundResource(0);
			addView(maskView, 0);
		}
		return maskView;
	}

	public ImageView getNoticeView() {
		if (noticeView == null) {
			noticeView = new ImageView(activity);
			noticeView.setBackgroundResource(0);
			addView(noticeView);
		}
		return noticeView;
	}

	public ImageView getFingerView() {
		if (fingerView == null) {
			fingerView = new ImageView(activity);
			fingerView.setBackgroundResource(0);
			addView(fingerView);
		}
		return fingerView;
	}

	private boolean isVisible(View v) {
		return v != null && v.getVisibility() == View.VISIBLE;
	}
}
