/*
 * Close button on the rank screen. It finishes the activity.
 */
package com.qualarel.didi.business.me;

import android.view.View;

class RankCloseClickListener implements View.OnClickListener {
	final PersonalMyRank rank;

	RankCloseClickListener(PersonalMyRank rank) {
		this.rank = rank;
	}

	@Override
	public void onClick(View v) {
		rank.finish();
	}
}
