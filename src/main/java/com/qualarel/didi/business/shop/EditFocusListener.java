/*
 * Records which row's edit field last changed focus, gained or lost, by storing the view's Integer
 * tag in the adapter's focusPosition; TagTouchListener writes the same field when a touch ends.
 */
package com.qualarel.didi.business.shop;

import android.view.View;

class EditFocusListener implements android.view.View.OnFocusChangeListener {

	   final ShopAddServerItemDetailPhoActivity.DetailAdapter holder;


	    EditFocusListener(ShopAddServerItemDetailPhoActivity.DetailAdapter detailAdapter)
	    {
	    	super();
	        holder = detailAdapter;
	    }

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		holder.focusPosition = (Integer)v.getTag();
	}

}
