/*
 * Keeps the settlement label in step with the sell price field: on each text change it multiplies
 * the price by one minus the activity's serviceRate and formats the result to two decimals.
 */
package com.qualarel.didi.business.shop;

import android.text.Editable;
import android.text.TextWatcher;

import com.qualarel.didi.business.BusinessApplication;
import com.qualarel.didi.business.R;
import com.qualarel.didi.business.debug.Logger;

import java.text.DecimalFormat;

class PriceTextWatcher implements TextWatcher{
	final ShopAddServerItemActivity activity;

	PriceTextWatcher(ShopAddServerItemActivity shopAddServerItemActivity)
    {
    	super();
        activity = shopAddServerItemActivity;
    }

	@Override
	public void afterTextChanged(Editable s) {

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}
	
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		if(s.toString().trim().length() > 0){
			 Logger.debug("ShopAddServerItemActivity", BusinessApplication.getInstance().getUserInfo().getUserId() + ">>");
			 // The pattern gives at least one integer digit and exactly two decimals, so a price
			 // of 100 with a serviceRate of 0.05 shows 95.00.
			 DecimalFormat df = new DecimalFormat("######0.00");
			  double slprice = 0;
			 try {
				
				// If either value fails to parse, slprice stays 0 and the label shows 0.00.
				slprice = Double.parseDouble(s.toString()) * (1 - Double.parseDouble(activity.serviceRate));
			} catch (Exception e) {
			
			}
			 activity.settlementText.setText(String.format(activity.getResources().getString(R.string.shop_server_combo_add_jsuanjia),df.format(slprice)
					          .toString()));
			 
		}else{
			 activity.settlementText.setText(String.format(activity.getResources().getString(R.string.shop_server_combo_add_jsuanjia),"0.00"));
		}
	}
}
