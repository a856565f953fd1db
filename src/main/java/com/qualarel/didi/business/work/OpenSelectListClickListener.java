/*
 * Click handler that opens the DemandSelectList screen from DemandRemindSetting with an explicit
 * Intent; the clicked view is ignored.
 */
package com.qualarel.didi.business.work;

import android.content.Intent;
import android.view.View;

class OpenSelectListClickListener implements View.OnClickListener{
		final DemandRemindSetting activity;
		OpenSelectListClickListener(DemandRemindSetting act){
			this.activity = act;
		}
		@Override
		public void onClick(View v) {
			Intent selectList = new Intent(activity,DemandSelectList.class);  
			activity.startActivity(selectList);
		}
	}
