package com.qualarel.didi.business.view.listener;

import android.view.View;

/**
 * Called back when one of the platform buttons of SharePopupWindow is clicked.
 */
public interface ClickListener {
	void onClick(View v);
}
