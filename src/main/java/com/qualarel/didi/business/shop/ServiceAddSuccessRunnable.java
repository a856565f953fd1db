/*
 * Runs on the UI thread after an OK upload response and acts only when the JSON status is 1. It
 * closes the loading dialog and toasts the server's info text. It then sends three broadcasts by
 * action name. Finally it returns supportPay and comboType as the result and finishes the
 * activity.
 */
package com.qualarel.didi.business.shop;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.qualarel.didi.business.debug.Logger;
import com.qualarel.didi.business.notice.TipsToast;
import com.qualarel.didi.business.util.SafeJsonReader;

class ServiceAddSuccessRunnable implements Runnable {
	private final SafeJsonReader response;
	final ShopCarUpAddResponseHandler handler;
	
	ServiceAddSuccessRunnable(ShopCarUpAddResponseHandler handler,SafeJsonReader response) {
		this.handler = handler;
		this.response = response;
	}
	
	@Override
	public void run() {
		// Any other status leaves the activity open without a message; the handler's
		// DismissProgressRunnable still closes the dialog.
		if (response.getInt("status") == 1) {
			handler.activity.loadingDialog.dismiss();
			TipsToast.show(handler.activity.getApplicationContext(), response.getString("info"),
					Toast.LENGTH_SHORT);
			Intent intent = new Intent();
			intent.setAction("ShopServiceOnFragmentTab_BRCOAST");
			handler.activity.sendBroadcast(intent);
			Intent offTabIntent = new Intent();
			offTabIntent.setAction("ShopServiceOffFragmentTab_BRCOAST");
			handler.activity.sendBroadcast(offTabIntent);
			Intent addIntent = new Intent();
			addIntent.setAction("ShopServiceADD_BRCOAST");
			handler.activity.sendBroadcast(addIntent);  
			// The caller receives the values under the keys Support_pay and combo_type.
			Intent resultIntent = new Intent();
			resultIntent.putExtra("Support_pay", handler.activity.supportPay);
			resultIntent.putExtra("combo_type", handler.activity.comboType);
			Logger.debug("ShopCarObjectUpAddActivity", "supportPayType"+handler.activity.supportPay);
			handler.activity.setResult(Activity.RESULT_OK,resultIntent);
			handler.activity.finish();
		}

	}
}
