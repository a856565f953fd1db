/*
 * Shows help content in two tabs, cash red packets and vouchers, each backed by a
 * RedPacketHelpFragment that is given a path differing only in its code query. initViews sets the
 * layout and title, reads both tab titles, then builds the pager, so the titles exist before the
 * tabs are added. onDestroy empties the views and drops every reference before the base class is
 * destroyed.
 */
package com.qualarel.didi.business.promote;

import com.qualarel.didi.business.R;
import com.qualarel.didi.business.base.BaseActivity;
import com.qualarel.didi.business.common.TitleBarUtil;
import com.qualarel.didi.business.view.FragmentRadioGroup;
import com.qualarel.didi.business.view.ShopViewPager;

public class HelpFragmentActivity extends BaseActivity {
	
	private FragmentRadioGroup tabGroup;
	
	private ShopViewPager viewPager;
	
	private RedPacketHelpFragment redPacketFragment;
	
	private RedPacketHelpFragment voucherFragment;
	
	private String redPacketTitle;
	
	private String voucherTitle;
	
	@Override
	public void initViews() {
		setContentView(R.layout.promote_help);
		TitleBarUtil.buildTitle(this, getResources().getString(R.string.promote_common_help_title));
		// Both titles are read before setupPager runs because addTab takes them; calling
		// setupPager first would pass null titles.
		voucherTitle = getResources().getString(R.string.promote_common_help_voucher);
		redPacketTitle = getResources().getString(R.string.promote_common_help_cash_redpackets);
		setupPager();
	}
	
	private void setupPager () {
		viewPager = (ShopViewPager) findViewById(R.id.promote_help_viewPager);
		tabGroup = (FragmentRadioGroup) findViewById(R.id.promote_help_tabGroup);
		// The tab group is bound to the pager first, and the pager gets the group's adapter only
		// after both tabs are added.
		tabGroup.bindViewPager(this, viewPager);
		viewPager.setOffscreenPageLimit(0);
		
		voucherFragment = new RedPacketHelpFragment("/home/config/preview?code=voucher");
		
		redPacketFragment = new RedPacketHelpFragment("/home/config/preview?code=redpacket");
		
		tabGroup.addTab(redPacketFragment, redPacketTitle);
		tabGroup.addTab(voucherFragment, voucherTitle);
		viewPager.setAdapter(tabGroup.getAdapter());
	}

	@Override
	public void initData() {
		
	}

	@Override
	public void initListeners() {
		
	}

	@Override
	protected void onDestroy() {
		// Views are emptied and references cleared before super.onDestroy, while the base activity
		// is still intact.
		voucherTitle = null;
		redPacketTitle = null;
		tabGroup.removeAllViews();
		tabGroup = null;
		viewPager.removeAllViews();
		viewPager = null;
		redPacketFragment = null;
		voucherFragment = null;
		System.gc();
		super.onDestroy();
	}

}
