/*
 * Bottom-anchored popup menu of full-width text rows, built by repeated addItem calls, with an
 * OverlayPopupHelper shown alongside it. Each row's click goes through PopupButtonClickListener,
 * which dismisses this popup before calling the caller's listener. dismiss also hides the helper
 * and clears the application's apkUrl. Rows marked isRedTextBtn get vertical margins and no
 * divider below them; the other rows get a one-pixel divider after them.
 */
package com.qualarel.didi.business.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qualarel.didi.business.BusinessApplication;
import com.qualarel.didi.business.R;
import com.qualarel.didi.business.AppLog;

/**
 * 继承集成自基类的，底部弹出框实现
 */
public class BottomPopupWindow extends BasePopupWindow {
	/**
	 * Set by every addItem call and read by createItemView, so it applies to the row being built.
	 */
	boolean withMargin = false;

	protected OverlayPopupHelper popupHelper;

	private int backgroundRes = R.drawable.selector_bottom_popwindow;
	private int textColorRes = R.color.black_need;
	/**
	 * Default text size in sp, used by the addItem overloads that take no size.
	 */
	private int textSize = 14;
	/**
	 * When true, show also shows the helper's overlay before the popup.
	 */
	private boolean autoDismiss = true;

	private Context context;

	public BottomPopupWindow(Context context, int defaultWidth, View anchor) {
		super(context, anchor, defaultWidth);
		this.context = context;

		setAnimationStyle(R.style.popu_animation);
		initHelper(context, anchor);
	}

	private void initHelper(Context context, View overlayClickView) {
		popupHelper = new OverlayPopupHelper(context);
		// Binds the helper to this popup and the anchor; setHelperVisible, show and dismiss act on
		// it later.
		popupHelper.attachTo(this, overlayClickView);
	}

	public void setHelperVisible(boolean value) {
		popupHelper.setOverlayClickable(value);
	}

	@Override
	protected void showAt(View location, int gravity, int offset) {
		// x is fixed at 0; the offset becomes the y offset.
		showAtLocation(location, gravity, 0, offset);
	}

	private View createItemView(Bitmap icon, String text, int background, int textColor, int textSize) {
		TextView item = new TextView(context);
		LinearLayout.LayoutParams mlp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				(int) context.getResources().getDimension(R.dimen.x_dp_48));
		// Top margin comes from R.dimen.x_dp_8 and bottom margin from R.dimen.x_dp_16; every row
		// is R.dimen.x_dp_48 high.
		if (withMargin) {
			mlp.setMargins(0, (int) context.getResources().getDimension(R.dimen.x_dp_8), 0,
					(int) context.getResources().getDimension(R.dimen.x_dp_16));
		}
		item.setLayoutParams(mlp);
		item.setText(text);
		item.setGravity(Gravity.CENTER);
		item.setTextSize(textSize);
		item.setBackgroundResource(background);
		// getColorStateList lets the color resource vary with the view's state.
		item.setTextColor(context.getResources().getColorStateList(textColor));
		return item;
	}

	public void addItem(String text, PopupItemClickListener listener, boolean isRedTextBtn) {
		addItem(text, listener, null, isRedTextBtn);
	}

	public void addItem(String text, PopupItemClickListener listener, Bitmap icon, boolean isRedTextBtn) {
		addItem(text, listener, this.backgroundRes, this.textColorRes, icon, isRedTextBtn);
	}

	public void addItem(String text, PopupItemClickListener listener, int backgroundRes, int textColorRes,
			Bitmap icon, boolean isRedTextBtn) {
		// Storing these makes them the defaults for later calls of the shorter overloads, so one
		// custom call changes the look of every row added after it.
		this.backgroundRes = backgroundRes;
		this.textColorRes = textColorRes;
		addItem(text, listener, backgroundRes, textColorRes, textSize, icon, isRedTextBtn);
	}

	public void addItem(String text, PopupItemClickListener listener, int backgroundRes, int textColorRes,
			int textSize, Bitmap icon, boolean isRedTextBtn) {
		withMargin = isRedTextBtn;

		View popupItem = createItemView(icon, text, backgroundRes, textColorRes, textSize);
		if (popupItem != null) {
			// The wrapper dismisses the popup first, then calls listener if it is not null.
			popupItem.setOnClickListener(new PopupButtonClickListener(this, listener));

			TextView divider = new TextView(context);
			divider.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT));
			divider.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
			divider.setHeight(1);
			divider.setBackgroundResource(R.color.shop_line_color);
			// A red-text row is added without a divider; in WalletPopupWindow this is the Cancel
			// row, added last.
			if (isRedTextBtn) {
				addItemView(popupItem);
			} else {
				addItemView(popupItem);
				addItemView(divider);
			}
		}
	}

	@Override
	public void dismiss() {
		super.dismiss();
		BusinessApplication.getInstance().apkUrl = "";
		popupHelper.dismiss();
	}

	@Override
	public void show() {
		AppLog.debug("----", "----popupwindow show");
		if (autoDismiss) {
			// The overlay goes up before the popup itself.
			popupHelper.showPopup(Gravity.BOTTOM, false);
		}
		super.show();
	}

	public void setAutoDismiss(boolean autoDismiss) {
		this.autoDismiss = autoDismiss;
	}
}
