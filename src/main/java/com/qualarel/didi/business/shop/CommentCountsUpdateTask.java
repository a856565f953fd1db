/*
 * Runs on the UI thread after CommentReceiveListener gets an OK reply. It writes the good, middle
 * and bad comment counts from the reply's "data" object into the activity's three tab labels.
 */
package com.qualarel.didi.business.shop;

import com.qualarel.didi.business.R;
import com.qualarel.didi.business.util.SafeJsonReader;

class CommentCountsUpdateTask implements Runnable {

	final CommentReceiveListener parent;
	private final SafeJsonReader item;

	CommentCountsUpdateTask(CommentReceiveListener parent, SafeJsonReader item) {
		this.parent = parent;
		this.item = item;
	}

	@Override
	public void run() {
		// Each label is the localized title followed by the count in parentheses, so a count_good
		// of "12" gives the good-review title plus "(12)".
		SafeJsonReader data = new SafeJsonReader(item.getJsonObject("data"));
		parent.activity.goodText.setText(parent.activity.getResources().getString(
				R.string.shop_main_commentactivity_haoping)
				+ "(" + data.getString("count_good") + ")");
		parent.activity.mediumText.setText(parent.activity.getResources()
				.getString(R.string.shop_main_commentactivity_zhongping)
				+ "(" + data.getString("count_middle") + ")");
		parent.activity.badText.setText(parent.activity.getResources().getString(
				R.string.shop_main_commentactivity_chaping)
				+ "(" + data.getString("count_bad") + ")");
	}
}
