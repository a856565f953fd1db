package com.qualarel.didi.business.view;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.PopupWindow;

/**
 * Full-screen popup that shows a UserGuideView pointing at a target view; a tap anywhere closes
 * it. Guides without a background (mask) image can ask for the screen to be dimmed instead.
 */
public class GuidePopup extends PopupWindow implements View.OnClickListener {
	private View target;
	private UserGuideView guideView;

	public GuidePopup(Activity activity, View target, boolean dimBackground) {
		super(activity);
		this.target = target;
		int[] location = new int[2];
		target.getLocationOnScreen(location);
		Rect rect = new Rect(location[0], location[1], location[0] + target.getWidth(),
				location[1] + target.getHeight());
		guideView = new UserGuideView(activity, null, rect);
		guideView.setOnClickListener(this);
		setContentView(guideView);
		setWidth(LayoutParams.MATCH_PARENT);
		setHeight(LayoutParams.MATCH_PARENT);
		// Unclipped, the window starts at the screen's top left, where the rect's coordinates count
		// from.
		setClippingEnabled(false);
		setFocusable(true);
		setBackgroundDrawable(new ColorDrawable(dimBackground ? 0x99000000 : Color.TRANSPARENT));
	}

	public void setNoticeImage(int resId) {
		guideView.getNoticeView().setImageResource(resId);
	}

	/**
	 * The mask image, centred on the target.
	 */
	public void setBackgroundImage(int resId) {
		guideView.getMaskView().setImageResource(resId);
	}

	/**
	 * An image drawn over the target, at scale times the target's size.
	 */
	public void setIconImage(int resId, float scale) {
		ImageView icon = guideView.getShadowView();
		icon.setImageResource(resId);
		icon.setScaleType(ImageView.ScaleType.FIT_CENTER);
		icon.setScaleX(scale);
		icon.setScaleY(scale);
	}

	public void show() {
		showAtLocation(target, Gravity.NO_GRAVITY, 0, 0);
	}

	@Override
	public void onClick(View v) {
		dismiss();
	}
}
