/*
 * Shows the response's info field as a short tip toast through the callback's activity; unlike
 * ShopFinishRunnable it ignores status and leaves the screen open.
 */
package com.qualarel.didi.business.shop;

import android.widget.Toast;

import com.qualarel.didi.business.notice.TipsToast;
import com.qualarel.didi.business.util.SafeJsonReader;

class ShopInfoToastRunnable implements Runnable{
	private final SafeJsonReader jsonData;
	final ShopAddServerItemNetCallback callback;

    ShopInfoToastRunnable(ShopAddServerItemNetCallback netCallback, SafeJsonReader reader)
    {
    	super();
        callback = netCallback;
        jsonData = reader;
    }
	@Override
	public void run() {
		TipsToast.show(callback.activity.getApplicationContext(), jsonData.getString("info"), Toast.LENGTH_SHORT);
	}
	

}
