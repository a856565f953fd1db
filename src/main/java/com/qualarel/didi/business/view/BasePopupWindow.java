/*
 * Builds a popup whose content is a vertical LinearLayout that subclasses fill through
 * addItemView, each item stacked below the previous one. show places the popup against the anchor
 * given at construction, with bottom gravity and zero offset, but the actual placement call is
 * left to the subclass's showAt.
 */
package com.qualarel.didi.business.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.qualarel.didi.business.R;

/**
 * 为了统一弹出框的使用，抽离出一个popuwindow基类，不同的items，通过addItemView不断加入在这个popupwindow中即可
 */
public abstract class BasePopupWindow extends PopupWindow {

	protected View anchorView;
	/**
	 * Read once, in the constructor, to color the item container.
	 */
	protected int backgroundColorRes = R.color.shop_background;

	private LinearLayout container;

	public BasePopupWindow(Context context, View anchorView, int defaultWidth) {
		super(context);
		this.anchorView = anchorView;

		container = new LinearLayout(context);
		container.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		container.setBackgroundColor(context.getResources().getColor(backgroundColorRes));
		container.setOrientation(LinearLayout.VERTICAL);

		setContentView(container);
		setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
		setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
		setOutsideTouchable(true);
		// Fully transparent, since the alpha byte of this ARGB value is zero.
		setBackgroundDrawable(new ColorDrawable(0x0000ff00));
	}

	protected void addItemView(View itemView) {
		container.addView(itemView);
	}

	public void show() {
		showAt(anchorView, Gravity.BOTTOM, 0);
	}

	protected abstract void showAt(View location, int gravity, int offset);

	public interface PopupItemClickListener {
		public abstract void onItemClick(View item);
	}
}
