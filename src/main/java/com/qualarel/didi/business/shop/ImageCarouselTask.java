/*
 * Timer step for the picture carousel that sends the current page index in arg1 to the activity's
 * handler. It then advances the index and wraps it to 0 at picList size, so with 3 pictures the
 * pages run 0, 1, 2, 0.
 */
package com.qualarel.didi.business.shop;

import android.os.Message;

import java.util.TimerTask;

class ImageCarouselTask extends TimerTask {

	final ShopServerItemDetailActivity activity;

	ImageCarouselTask(ShopServerItemDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		Message message = new Message();
		message.arg1 = activity.currentPage;
		activity.handler.sendMessage(message);
		activity.currentPage++;
		if (activity.currentPage >= activity.picList.size()) {
			activity.currentPage = 0;
		}
	}
}
