/*
 * Screen that only inflates the new-address layout; initData and initListeners are empty, so it
 * loads no data and handles no input.
 */
package com.qualarel.didi.business.me;

import com.qualarel.didi.business.R;
import com.qualarel.didi.business.base.BaseActivity;

public class PersonalAddNewAddr extends BaseActivity {

	@Override
	public void initViews() {
		setContentView(R.layout.personal_add_new_addr_base);
	}

	@Override
	public void initData() {

	}

	@Override
	public void initListeners() {

	}

}
