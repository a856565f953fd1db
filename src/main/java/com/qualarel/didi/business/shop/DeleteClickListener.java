/*
 * Removes one photo row from the detail adapter: it lowers the activity's imageCount, which
 * AddPhotoClickListener compares with eight, drops the bean at the position fixed at construction,
 * and refreshes the list.
 */
package com.qualarel.didi.business.shop;

import android.view.View;

class DeleteClickListener implements android.view.View.OnClickListener {

	   final ShopAddServerItemDetailPhoActivity.DetailAdapter holder;

	    private final int position;

	    DeleteClickListener(ShopAddServerItemDetailPhoActivity.DetailAdapter detailAdapter, int i)
	    {
	    	super();
	        holder = detailAdapter;
	        position = i;
	    }
	@Override
	public void onClick(View v) {
		holder.activity.imageCount--;
        holder.beans.remove(position);
        holder.activity.detailAdapter.notifyDataSetChanged();
 
	}

}
