/*
 * Shows the network timeout hint from resources as a short tip toast; it reads no response data
 * and has the same effect as ShopNetTimeoutToastRunnable.
 */
package com.qualarel.didi.business.shop;

import android.widget.Toast;

import com.qualarel.didi.business.R;
import com.qualarel.didi.business.notice.TipsToast;

class ShopNetTimeoutHintRunnable implements Runnable {
    final ShopAddServerItemNetCallback callback;

    ShopNetTimeoutHintRunnable(ShopAddServerItemNetCallback netCallback)
    {
    	super();
        callback = netCallback;
    }
	public void run()
    {
    	TipsToast.show(callback.activity.getApplicationContext(), callback.activity.getResources().getString(R.string.shop_main_getnet_timeout_hint), Toast.LENGTH_SHORT);
    }

}
