/*
 * Sets the detail adapter's focusPosition from the touched view's Integer tag when a touch ends,
 * and returns false so the touch is not consumed and the view still handles it.
 */
package com.qualarel.didi.business.shop;

import android.view.MotionEvent;
import android.view.View;

class TagTouchListener implements android.view.View.OnTouchListener {

	   final ShopAddServerItemDetailPhoActivity.DetailAdapter holder;

	  
	    TagTouchListener(ShopAddServerItemDetailPhoActivity.DetailAdapter detailAdapter)
	    {
	    	super();
	        holder = detailAdapter;
	    }
	    

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if(event.getAction() == MotionEvent.ACTION_UP){
			holder.focusPosition = (Integer)v.getTag();
		}
		return false;
	}

}
