/*
 * On click, submits the selection of whichever certificate tab the view pager shows: page 0 goes
 * to personTab, and every other page goes to businessTab.
 */
package com.qualarel.didi.business.shop;

import android.view.View;

class CertTypeClickListener implements View.OnClickListener{
	
	final ShopServicerManageActivity activity;
	
	CertTypeClickListener(ShopServicerManageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if(activity.viewPager.getCurrentItem() == 0){
			activity.personTab.submitSelection();
		}else{
			activity.businessTab.submitSelection();
		}	
	}
}
