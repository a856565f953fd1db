/*
 * Click handler that builds a new auth checker on each click and runs the shop auth check. It
 * passes the activity, a callback that continues to the add service screen, and the
 * unauthenticated and authenticated prompt strings from resources.
 */
package com.qualarel.didi.business.shop;

import android.view.View;

import com.qualarel.didi.business.R;
import com.qualarel.didi.business.util.ShopAuthChecker;

/**
 * 点击服务后校验商家认证状态一步回调添加服务页面
 * 
 */
class ShopServiceItemAuthClickListener implements View.OnClickListener {
	final ShopMainServiceItemActivity activity;

	ShopServiceItemAuthClickListener(ShopMainServiceItemActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// 验证商家认证状态
		ShopAuthChecker authChecker = new ShopAuthChecker();
		authChecker.checkShopAuth(activity,
				new ShopServiceItemAuthCallback(this), activity.getResources()
						.getString(R.string.shop_main_auth_fuwu_content),
				activity.getResources().getString(
						R.string.shop_main_authed_fuwu_content));
	}
}
