/*
 * Opens CommonWebViewServer on click. It passes a title from string resources as "title" and a
 * fixed relative path with a query string as "url".
 */
package com.qualarel.didi.business.shop;

import android.content.Intent;
import android.view.View;

import com.qualarel.didi.business.R;
import com.qualarel.didi.business.common.CommonWebViewServer;

class OpenPreviewClickListener implements View.OnClickListener {
	
	final ShopServiceState owner;

	OpenPreviewClickListener(ShopServiceState owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		// owner.activity supplies the Context for the intent, and the fragment itself starts it.
		Intent intent = new Intent(owner.activity, 
				CommonWebViewServer.class);
		intent.putExtra("title", owner.getResources().getString(R.string.shop_renzhen_good));
		intent.putExtra("url", "/home/config/preview?code=intAS");
		owner.startActivity(intent);
	}

}
