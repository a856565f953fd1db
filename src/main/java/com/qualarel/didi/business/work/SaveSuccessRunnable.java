/*
 * After an OK save, takes the adapter's items with the select-all entry removed by
 * removeSelectAllItem, stores them as the user's services and saves that user info through
 * BusinessApplication.
 */
package com.qualarel.didi.business.work;

import com.qualarel.didi.business.BusinessApplication;

class SaveSuccessRunnable implements Runnable{
	final SelectListStateListener listener;
	SaveSuccessRunnable(SelectListStateListener listener){
		this.listener = listener;
	}
	@Override
	public void run() {
		listener.activity.userInfo.setService(listener.activity.removeSelectAllItem(
				listener.activity.selectAdapter.getItems()));
		BusinessApplication.getInstance().saveUserInfo(listener.activity.userInfo);
	}
	
}
