/*
 * Runs on the UI thread after a successful off-shelf request: clears the row's sort flag, hands
 * the bean to the activity, removes it from items and redraws through initialize.
 */
package com.qualarel.didi.business.shop;

import android.widget.Toast;

import com.qualarel.didi.business.R;
import com.qualarel.didi.business.notice.TipsToast;

class DeleteSuccessTask implements Runnable {
	final DeleteCallback callback;
	private final int position;

	DeleteSuccessTask(DeleteCallback callback, int position) {
		this.callback = callback;
		this.position = position;
	}
	
	@Override
	public void run() {
		((ShopServiceItemBean) callback.owner.items.get(position)).setSort("0");
		// The bean must be read before the remove below, because after removal the same index
		// points at the next row.
		callback.owner.activity.refreshOffShelf((ShopServiceItemBean) callback.owner.items.get(position));
		callback.owner.items.remove(position);
		callback.owner.initialize();
		// Static, so the value is seen by every ShopServiceState instance.
		ShopServiceState.refreshFlag = "1";
		TipsToast.show(callback.owner.activity, callback.owner.getResources()
				.getString(R.string.shop_my_distribution_toast5),
				Toast.LENGTH_SHORT);
	}
}
