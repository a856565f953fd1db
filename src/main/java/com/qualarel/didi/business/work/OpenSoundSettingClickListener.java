/*
 * Click handler that starts the SettingSoundBroadcast activity from DemandRemindSetting with an
 * explicit Intent, ignoring which view was clicked.
 */
package com.qualarel.didi.business.work;

import android.content.Intent;
import android.view.View;

import com.qualarel.didi.business.me.SettingSoundBroadcast;

class OpenSoundSettingClickListener implements View.OnClickListener{

		final DemandRemindSetting activity;
		OpenSoundSettingClickListener(DemandRemindSetting act){
			this.activity = act;
		}
		@Override
		public void onClick(View v) {//打开提示音设置页
			Intent sound = new Intent(activity, SettingSoundBroadcast.class); 
			activity.startActivity(sound);
		}
	}
