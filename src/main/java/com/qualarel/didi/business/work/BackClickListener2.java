package com.qualarel.didi.business.work;

import android.view.View;

class BackClickListener2 implements View.OnClickListener{

		final DemandRemindSetting activity;
		BackClickListener2(DemandRemindSetting act){
			this.activity = act;
		}
		@Override
		public void onClick(View v) {
			activity.onBackPressed();
		}
	}
