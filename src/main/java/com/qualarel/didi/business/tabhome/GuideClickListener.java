package com.qualarel.didi.business.tabhome;

import android.content.Intent;
import android.view.View;

import com.qualarel.didi.business.login.PwdLogin;

class GuideClickListener implements View.OnClickListener {

		final DidiBusinessGuide.GuidePagerAdapter holder;
		GuideClickListener(DidiBusinessGuide.GuidePagerAdapter adapter){
			this.holder = adapter;
		}
		@Override
		public void onClick(View v) {
			// active stops repeated taps from launching twice. With lookingMode 1 the guide just
			// closes; otherwise PwdLogin opens first.
			if (!holder.guide.active) {
				if (holder.mode != 1) {
					Intent intent = new Intent(holder.guide,PwdLogin.class);
					holder.guide.startActivity(intent);
					holder.guide.finish();
				} else {
					holder.guide.finish();
				}
			}

			// 设置标记
			holder.guide.active = true;
		}
}
