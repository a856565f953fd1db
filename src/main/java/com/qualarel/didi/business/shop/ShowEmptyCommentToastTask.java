/*
 * Makes the owner's empty layout visible and shows the toast2 message through TipsToast with
 * duration 0, the value of Toast.LENGTH_SHORT. The owner is reached through the
 * ShopAccountRequestCallback passed in.
 */
package com.qualarel.didi.business.shop;

import android.view.View;

import com.qualarel.didi.business.R;
import com.qualarel.didi.business.notice.TipsToast;

class ShowEmptyCommentToastTask implements Runnable {

	final ShopAccountRequestCallback host;

	ShowEmptyCommentToastTask(ShopAccountRequestCallback host) {
		this.host = host;
	}

	@Override
	public void run() {
		host.owner.emptyLayout.setVisibility(View.VISIBLE);
		TipsToast
				.show(host.owner.getApplicationContext(),
						host.owner
								.getResources()
								.getString(
										R.string.shop_main_mydistribution_detail_toast2),
						0);
	}
}
