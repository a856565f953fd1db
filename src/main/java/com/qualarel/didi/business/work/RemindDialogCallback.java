/*
 * Callback for the dialog that confirms turning reminding off. Confirming sends the setting with
 * every item off, and cancelling switches the control back on.
 */
package com.qualarel.didi.business.work;

import com.qualarel.didi.business.BusinessApplication;
import com.qualarel.didi.business.view.RemindDialog;

class RemindDialogCallback implements RemindDialog.RemindListener{

			final RemindSwitchListener switchListener;
			RemindDialogCallback(RemindSwitchListener switchListener){
				this.switchListener = switchListener;
			}
			@Override
			public void onSure() {//对话框点击了确定按钮,提交接口设置  
				// Both false arguments build the string with items off and mark the request as
				// "off", which the response handler relies on.
				switchListener.activity.sendRemindSetting(switchListener.activity.buildRemindString(
						BusinessApplication.getInstance().getUserInfo().getService(),false),false);
			}

			@Override
			public void onCancel() {
				// The switch had already moved to off when the dialog appeared, so cancelling
				// restores it and invalidate redraws it.
				switchListener.activity.remindSwitch.setChecked(true);
				switchListener.activity.remindSwitch.invalidate();
			}
			
		}
