/*
 * Runs on the UI thread after an OK reply and applies the confirmed state. It shows or hides the
 * remind layout, sets the tip text, updates every service item's remind flag through
 * updateRemindItems, and starts or stops LocationService.
 */
package com.qualarel.didi.business.work;

import android.content.Intent;
import android.view.View;

import com.qualarel.didi.business.BusinessApplication;
import com.qualarel.didi.business.LocationService;
import com.qualarel.didi.business.R;

//switch开启，修改提示开关图层&存储提示业务为1，并且开启后台gps获取
	class RemindOnUpdater implements Runnable{
		private final boolean open;
		final ConnectionStateListener listener;
		RemindOnUpdater(ConnectionStateListener listener,boolean open){
			this.listener = listener;
			this.open = open;
		}
		@Override
		public void run() {
			// Turning on starts LocationService only when at least one service item has gps set to
			// "1".
			if (open) {
				listener.activity.remindLayout.setVisibility(View.VISIBLE);
				listener.activity.tipText.setText(listener.activity.getResources().getString(R.string.remindtext));
				listener.activity.updateRemindItems(
						BusinessApplication.getInstance().getUserInfo().getService(),true);
				//若工程有启用gps，开始gps坐标获取
				if (RemindChecker.hasGpsEnabled(BusinessApplication.getInstance().getUserInfo().getService())) {
					listener.activity.startService(new Intent(listener.activity, LocationService.class));
				}
			}else{
				listener.activity.remindLayout.setVisibility(View.GONE);
				listener.activity.tipText.setText(listener.activity.getResources().getString(R.string.remindtextopen));
				//发送所有业务为0
				listener.activity.updateRemindItems(
						BusinessApplication.getInstance().getUserInfo().getService(),false);
				// Turning off stops LocationService whether or not any item had gps enabled.
				listener.activity.stopService(new Intent(listener.activity, LocationService.class));
				
			}
			
		}
		
	}
