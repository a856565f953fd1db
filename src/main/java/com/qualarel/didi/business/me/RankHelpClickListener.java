/*
 * Help button on the rank screen. It opens the rank help page as a new activity on top of the rank
 * screen.
 */
package com.qualarel.didi.business.me;

import android.content.Intent;
import android.view.View;

class RankHelpClickListener implements View.OnClickListener {
	final PersonalMyRank rank;

	RankHelpClickListener(PersonalMyRank rank) {
		this.rank = rank;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(rank, PersonalRankHelp.class);
		rank.startActivity(intent);
	}
}
