/*
 * Reacts to the main remind switch on DemandRemindSetting. Turning it off only shows a
 * confirmation dialog and leaves the request to RemindDialogCallback; turning it on sends the
 * setting at once with every item on.
 */
package com.qualarel.didi.business.work;

import com.qualarel.didi.business.BusinessApplication;
import com.qualarel.didi.business.R;
import com.qualarel.didi.business.base.DialogFactory;
import com.qualarel.didi.business.view.SlipButton;

class RemindSwitchListener implements SlipButton.OnSwitchChangeListener{

		final DemandRemindSetting activity;
		RemindSwitchListener(DemandRemindSetting act){
			this.activity = act;
		}
		@Override
		public void onSwitchChanged(boolean isChecked) {
			if (!isChecked) {//关闭提醒前弹出确认框
				DialogFactory.createConfirmDialog(activity, activity.getResources().getString(R.string.demandremind_close1),
						activity.getResources().getString(R.string.demandremind_dialog_cancel),
						activity.getResources().getString(R.string.demandremind_dialog_ok),new RemindDialogCallback(RemindSwitchListener.this)).show();
			}else{//设置开启发送服务项
				// The two true arguments build the string with items on and tell the response
				// handler that "on" was requested, which makes it choose between RemindOnUpdater
				// and RemindOffUpdater.
				activity.sendRemindSetting(activity.buildRemindString(
						BusinessApplication.getInstance().getUserInfo().getService(),true),true);
			}
		}
	}
