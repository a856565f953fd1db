/*
 * Wraps a popup row's click so the popup is dismissed first and the optional item listener then
 * runs with the clicked view; with a null listener the click just closes the popup.
 */
package com.qualarel.didi.business.view;

import android.view.View;

class PopupButtonClickListener implements View.OnClickListener {
	final BottomPopupWindow popup;
	private final BasePopupWindow.PopupItemClickListener listener;

    PopupButtonClickListener(BottomPopupWindow popupWindow, BasePopupWindow.PopupItemClickListener itemListener) {
        popup = popupWindow;
        listener = itemListener;
    }

	@Override
	public void onClick(View item) {
		popup.dismiss();
		if (listener != null) {
			listener.onItemClick(item);
		}
	}
}
