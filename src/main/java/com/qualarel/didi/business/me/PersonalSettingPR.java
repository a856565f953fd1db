/*
 * Static screen that shows the personal_setting_pr layout under a title bar whose back button
 * calls onBackPressed; it loads no data and registers no other listeners.
 */
package com.qualarel.didi.business.me;

import android.view.View;

import com.qualarel.didi.business.R;
import com.qualarel.didi.business.base.BaseActivity;
import com.qualarel.didi.business.common.TitleBarUtil;

public class PersonalSettingPR extends BaseActivity {

	@Override
	public void initData() {
	}

	@Override
	public void initListeners() {
	}

	@Override
	public void initViews() {
		setContentView(R.layout.personal_setting_pr);
		TitleBarUtil.buildTitle(PersonalSettingPR.this,
				getString(R.string.personal_setting_PR_title),
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						onBackPressed();
					}
				});

	}
}
