/*
 * Routes a click on any view to the host activity's onBackPressed, so an on-screen back control
 * behaves like the system back key.
 */
package com.qualarel.didi.business.shop;

import android.view.View;

class BackClickListener implements android.view.View.OnClickListener  {

	final android.app.Activity activity;

	BackClickListener(android.app.Activity hostActivity)
    {
    	super();
        activity = hostActivity;
    }
	@Override
	public void onClick(View v) {
		activity.onBackPressed();
	}

}
