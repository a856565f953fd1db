/*
 * Sets the activity's supportPay on each click: "0" when the checkbox is checked and "1" when it
 * is unchecked. The submit listener requires "1".
 */
package com.qualarel.didi.business.shop;

import android.view.View;

class PayTypeToggleListener implements View.OnClickListener {
	final ShopCarObjectUpAddActivity activity;
	
	PayTypeToggleListener(ShopCarObjectUpAddActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		if(activity.locationCheckBox.isChecked()){
	         activity.supportPay="0";
	    }else if(!activity.locationCheckBox.isChecked()){
	         activity.supportPay="1";
	    }
	}
}
