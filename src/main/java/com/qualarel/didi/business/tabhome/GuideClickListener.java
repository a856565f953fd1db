/*
 * Click handler for the guide pages that leaves DidiBusinessGuide, first starting PwdLogin unless
 * the adapter mode is 1.
 */
package com.qualarel.didi.business.tabhome;

import android.content.Intent;
import android.view.View;

import com.qualarel.didi.business.login.PwdLogin;

class GuideClickListener implements View.OnClickListener {

		final DidiBusinessGuide.GuidePagerAdapter adapter;
		GuideClickListener(DidiBusinessGuide.GuidePagerAdapter adapter){
			this.adapter = adapter;
		}
		@Override
		public void onClick(View v) {
			// Once the guide's active flag is set, here or by GuidePageListener, a click no longer
			// starts or finishes anything.
			if (!adapter.guide.active) {
				if (adapter.mode != 1) {
					Intent intent = new Intent(adapter.guide,PwdLogin.class);
					adapter.guide.startActivity(intent);
					adapter.guide.finish();
				} else {
					adapter.guide.finish();
				}
			}

			// 设置标记
			adapter.guide.active = true;
		}
}
