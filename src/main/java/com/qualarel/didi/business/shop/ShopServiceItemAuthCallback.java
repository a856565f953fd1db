/*
 * Runs after the shop auth check reports the shop authorized. If the shared refresh flag is "0",
 * it shows the pending action text as a failure notice. Otherwise it opens the add service screen
 * with the activity's service name and server tag, for request code 708.
 */
package com.qualarel.didi.business.shop;

import android.content.Intent;

import com.qualarel.didi.business.notice.LoadingToast.LoadState;
import com.qualarel.didi.business.util.ShopAuthChecker;

class ShopServiceItemAuthCallback implements ShopAuthChecker.AuthCallback {
	final ShopServiceItemAuthClickListener owner;

	ShopServiceItemAuthCallback(ShopServiceItemAuthClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void onAuthorized() {
		if ("0".equals(ShopServiceState.refreshFlag)) {
			owner.activity.showNotice(ShopServiceState.pendingAction,
					LoadState.LOAD_FAILURE);
		} else {
			// 跳转到商家添加服务页面
			Intent i = new Intent(owner.activity,
					ShopAddServerItemActivity.class);
			i.putExtra("ShopMainServiceItem", owner.activity.serviceName);
			i.putExtra("serverTag", owner.activity.serverTag);

			owner.activity.startActivityForResult(i, 708);
		}
	}
}
