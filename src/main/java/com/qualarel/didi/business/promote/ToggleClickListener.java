package com.qualarel.didi.business.promote;

import android.view.View;

import com.qualarel.didi.business.R;

class ToggleClickListener implements View.OnClickListener {
    final CashRedInfo activity;

	@Override
	public void onClick(View v) {
		if (activity.listVisibility == 0) {

			activity.listVisibility = 8;
			activity.listUpDownImage
					.setImageResource(R.drawable.red_packets_down);
		} else {

			activity.listVisibility = 0;
			activity.listUpDownImage
					.setImageResource(R.drawable.red_packets_up);
		}
		activity.listView.setVisibility(activity.listVisibility);
	}

	ToggleClickListener(CashRedInfo cashredinfo) {
		this.activity = cashredinfo;
	}

}
