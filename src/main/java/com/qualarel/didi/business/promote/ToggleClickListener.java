package com.qualarel.didi.business.promote;

import android.view.View;

import com.qualarel.didi.business.R;

class ToggleClickListener implements View.OnClickListener {
    final CashRedInfo activity;

	@Override
	public void onClick(View v) {
		if (activity.count == 0) {

			activity.count = 8;
			activity.listUpDownImage
					.setImageResource(R.drawable.red_packets_down);
		} else {

			activity.count = 0;
			activity.listUpDownImage
					.setImageResource(R.drawable.red_packets_up);
		}
		activity.listView.setVisibility(activity.count);
	}

	ToggleClickListener(CashRedInfo cashredinfo) {
		this.activity = cashredinfo;
	}

}
