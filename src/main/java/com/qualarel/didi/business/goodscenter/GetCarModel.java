/*
 * Activity whose three init hooks are empty, so it sets no layout and does nothing beyond
 * BaseActivity.
 */
package com.qualarel.didi.business.goodscenter;

import com.qualarel.didi.business.base.BaseActivity;

public class GetCarModel extends BaseActivity {

	@Override
	public void initViews() {
	}

	@Override
	public void initData() {

	}

	@Override
	public void initListeners() {

	}

}
