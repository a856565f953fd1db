/*
 * Shows or hides the list on CashRedInfo and swaps the arrow image to match, with listVisibility
 * holding the stored state.
 */
package com.qualarel.didi.business.promote;

import android.view.View;

import com.qualarel.didi.business.R;

class ToggleClickListener implements View.OnClickListener {
    final CashRedInfo activity;

	@Override
	public void onClick(View v) {
		// Any state other than VISIBLE, including INVISIBLE, is treated as hidden and switches to
		// VISIBLE.
		if (activity.listVisibility == View.VISIBLE) {

			activity.listVisibility = View.GONE;
			activity.listUpDownImage
					.setImageResource(R.drawable.red_packets_down);
		} else {

			activity.listVisibility = View.VISIBLE;
			activity.listUpDownImage
					.setImageResource(R.drawable.red_packets_up);
		}
		activity.listView.setVisibility(activity.listVisibility);
	}

	ToggleClickListener(CashRedInfo cashredinfo) {
		this.activity = cashredinfo;
	}

}
