/*
 * Copies the agreement check box state into the activity's enabledFlag on each click, which
 * SaveClickListener checks last before it starts an upload.
 */
package com.qualarel.didi.business.shop;

import android.view.View;

class AgreeCheckListener implements android.view.View.OnClickListener {

	final ShopAddServerItemActivity activity;

	AgreeCheckListener(ShopAddServerItemActivity shopAddServerItemActivity)
    {
		super();
        activity = shopAddServerItemActivity;
    }
	@Override
	public void onClick(View v) {
        if(activity.agreeCheckBox.isChecked()){
        	activity.enabledFlag = true;
         }else if(!activity.agreeCheckBox.isChecked()){
        	 activity.enabledFlag = false;
          }
	}

}
