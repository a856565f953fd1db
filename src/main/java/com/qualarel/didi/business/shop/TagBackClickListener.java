/*
 * Sends a click to the tag screen's onBackPressed, so the on-screen back control behaves like the
 * system back key.
 */
package com.qualarel.didi.business.shop;

import android.view.View;

class TagBackClickListener implements android.view.View.OnClickListener {

	 final ShopAddServerItemTag activity;

	    TagBackClickListener(ShopAddServerItemTag shopAddServerItemTag)
	    {
	    	super();
	        activity = shopAddServerItemTag;
	    }
	@Override
	public void onClick(View v) {
		activity.onBackPressed();	
	}

}
