/*
 * Routes a click to DemandRemindSetting's onBackPressed, the same path as the system back key.
 */
package com.qualarel.didi.business.work;

import android.view.View;

class RemindSettingBackClickListener implements View.OnClickListener{

		final DemandRemindSetting activity;
		RemindSettingBackClickListener(DemandRemindSetting act){
			this.activity = act;
		}
		@Override
		public void onClick(View v) {
			activity.onBackPressed();
		}
	}
