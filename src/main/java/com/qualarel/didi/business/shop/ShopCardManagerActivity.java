/*
 * Shows the electronic member card screen: initViews sets its layout and builds a title bar with a
 * back listener and a manager icon that triggers the add-member listener.
 */
package com.qualarel.didi.business.shop;

import com.qualarel.didi.business.R;
import com.qualarel.didi.business.base.BaseActivity;
import com.qualarel.didi.business.common.TitleBarUtil;

public class ShopCardManagerActivity extends BaseActivity {

	@Override
	public void initViews() {

		setContentView(R.layout.shop_card_manager);

		TitleBarUtil.buildTitle(this, "电子会员卡",
				new CardManagerBackClickListener(this),
				R.drawable.selector_icon_manager, new ShopAddMemberClickListener(
						ShopCardManagerActivity.this));
	}

	@Override
	public void initData() {
	}

	@Override
	public void initListeners() {

	}

}
