/*
 * Hands a save click straight to the detail-photo activity's submitResult; the listener itself
 * keeps no state and makes no checks.
 */
package com.qualarel.didi.business.shop;

import android.view.View;

class DetailPhoSaveClickListener implements android.view.View.OnClickListener{
	   final ShopAddServerItemDetailPhoActivity activity;

	    DetailPhoSaveClickListener(ShopAddServerItemDetailPhoActivity shopAddServerItemDetailPhoActivity)
	    {
	    	super();
	        activity = shopAddServerItemDetailPhoActivity;
	    }
	@Override
	public void onClick(View v) {
		activity.submitResult();
	}

}
