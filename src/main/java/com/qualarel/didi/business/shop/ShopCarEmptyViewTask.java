/*
 * Ends the loading state of a ShopCarObjectList: the loading view stops and hides, the list view
 * becomes visible, and the loading layout is hidden.
 */
package com.qualarel.didi.business.shop;

import android.view.View;

class ShopCarEmptyViewTask implements Runnable {

	final ShopCarObjectList shopCarList;
	
	ShopCarEmptyViewTask(ShopCarObjectList list) {
		shopCarList = list;
	}

	@Override
	public void run() {
		shopCarList.loadingView.stopLoading();
		shopCarList.loadingView.setVisibility(View.GONE);
		shopCarList.listView.setVisibility(View.VISIBLE);
		shopCarList.loadingLayout.setVisibility(View.GONE);
	}

}
