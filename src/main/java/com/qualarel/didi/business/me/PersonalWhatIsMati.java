/*
 * Static info page that sets its layout and builds a title bar with a back listener. It loads no
 * data and registers no other listeners.
 */
package com.qualarel.didi.business.me;

import com.qualarel.didi.business.R;
import com.qualarel.didi.business.base.BaseActivity;
import com.qualarel.didi.business.common.TitleBarUtil;

/**
 * 什么是玛蹄
 */
public class PersonalWhatIsMati extends BaseActivity {

	@Override
	public void initViews() {
		setContentView(R.layout.personal_what_is_mati_base);
		TitleBarUtil.buildTitle(PersonalWhatIsMati.this, getString(R.string.personal_what_ismati_title),new PersonalWhatIsMatiBackListener(this));
	}

	@Override
	public void initData() {
		
	}

	@Override
	public void initListeners() {

	}
}
