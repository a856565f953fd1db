/*
 * Shows the shared network timeout hint string as a short tip toast through the callback's
 * activity, matching ShopNetTimeoutHintRunnable and carrying no response data of its own.
 */
package com.qualarel.didi.business.shop;

import android.widget.Toast;

import com.qualarel.didi.business.R;
import com.qualarel.didi.business.notice.TipsToast;

class ShopNetTimeoutToastRunnable implements Runnable{
	final ShopAddServerItemNetCallback callback;

	ShopNetTimeoutToastRunnable(ShopAddServerItemNetCallback netCallback)
    {
    	super();
        callback = netCallback;
    }
	@Override
	public void run() {
        TipsToast.show(callback.activity.getApplicationContext(), callback.activity.getResources().getString(R.string.shop_main_getnet_timeout_hint), Toast.LENGTH_SHORT);
	}

}
