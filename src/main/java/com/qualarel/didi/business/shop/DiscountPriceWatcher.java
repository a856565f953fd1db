/*
 * Recomputes priceCalcView on every keystroke, using the clearing rate from the user info that
 * BusinessApplication holds.
 */
package com.qualarel.didi.business.shop;

import android.text.Editable;
import android.text.TextWatcher;

import com.qualarel.didi.business.BusinessApplication;

import java.text.DecimalFormat;

/**
 * Shows the entered amount times (1 - clearingRate) in priceCalcView, rounded to two decimals.
 */
class DiscountPriceWatcher implements TextWatcher {
	final ShopCarObjectUpAddActivity activity;
	
	DiscountPriceWatcher(ShopCarObjectUpAddActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		try{
			// Empty or whitespace-only input shows "0".
			if(s.toString().trim().length()>0){
				// At least one integer digit and exactly two decimals: price=100, clearingRate=0.2 gives "80.00".
				DecimalFormat format = new DecimalFormat("######0.00");
				double price = Double.parseDouble(s.toString());
				double clearingRate=Double.parseDouble(BusinessApplication.getInstance().getUserInfo().getCarObjectClearing());
				double keptShare=1-clearingRate;
				double discountedPrice=price*keptShare;
				activity.priceCalcView.setText(format.format(discountedPrice).toString());
			}else{
				activity.priceCalcView.setText("0");
			}
		}catch(Exception e){
			// Any exception while parsing the price or the rate, or while reading the user info,
			// also leaves "0" shown.
			activity.priceCalcView.setText("0");
		}

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void afterTextChanged(Editable s) {
	}
}
