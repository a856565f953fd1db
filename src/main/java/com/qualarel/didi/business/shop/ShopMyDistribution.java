/*
 * An activity showing the shop's service items in two tabs, one for on-shelf and one for off-shelf
 * items, inside a ShopViewPager driven by a FragmentRadioGroup. initViews reads the signed-in
 * user's info, builds the title bar with a back button and an add button
 * (ShopMyDistributionGoodsClickListener), loads the two tab titles and then calls setupTabs. Other
 * code moves items between the tabs through pushToOnShelf and pushToOffShelf, and refreshFragments
 * reloads both tabs. On each resume a guide runnable is posted to run after one second.
 */
package com.qualarel.didi.business.shop;

import android.os.Bundle;
import android.os.Handler;

import com.qualarel.didi.business.BusinessApplication;
import com.qualarel.didi.business.R;
import com.qualarel.didi.business.base.BaseActivity;
import com.qualarel.didi.business.common.TitleBarUtil;
import com.qualarel.didi.business.model.BusinessInfo;
import com.qualarel.didi.business.view.FragmentRadioGroup;
import com.qualarel.didi.business.view.ShopViewPager;

public class ShopMyDistribution extends BaseActivity {

	private ShopViewPager viewPager;

	private FragmentRadioGroup tabGroup;

	private ShopMyDistributionFragment onShelfFragment;
	private ShopMyDistributionOffFragment offShelfFragment;

	private String onTabTitle;
	private String offTabTitle;

	private Bundle args;

	private BusinessInfo shopInfo;

	private String shopId;

	/**
	 * Static, so one value is shared by every instance and any other class can read or change it;
	 * nothing in this class assigns it.
	 */
	public static Boolean isEditing = false;

	@Override
	public void initViews() {
		setContentView(R.layout.activity_shop_my_distribution);

		shopInfo = BusinessApplication.getInstance().getUserInfo();
		shopId = shopInfo.getAuth();
        
		TitleBarUtil.buildTitle(
				this,
				getResources().getString(
						R.string.shop_my_distribution_title),
				new ShopMyDistributionBackListener(this),
				R.drawable.selector_icon_addmydisition,
				new ShopMyDistributionGoodsClickListener(this));
		

		// Both titles must be loaded before setupTabs, because addTab uses them as the tab labels.
		onTabTitle = getResources().getString(
				R.string.shop_my_distribution_shop_onname);
		offTabTitle = getResources()
				.getString(R.string.shop_my_distribution_shop_offname);
		setupTabs();
	}

	/**  
	 * 设置Tab
	 */
	private void setupTabs() {
		viewPager = (ShopViewPager) this
				.findViewById(R.id.shop_my_distribution_viewPager);
		tabGroup = (FragmentRadioGroup) this
				.findViewById(R.id.shop_my_distribution_tabGroup);
		// The radio group is bound to the pager first, and the pager's adapter is only set after
		// both tabs are added, so the pager starts out with both pages.
		tabGroup.bindViewPager(this, viewPager);
		viewPager.setCurrentItem(0);
		onShelfFragment = new ShopMyDistributionFragment();
		offShelfFragment = new ShopMyDistributionOffFragment();
		onShelfFragment.setArguments(args);
		offShelfFragment.setArguments(args);

		tabGroup.addTab(onShelfFragment, onTabTitle);
		tabGroup.addTab(offShelfFragment, offTabTitle);

		viewPager.setAdapter(tabGroup.getAdapter());
	}

	@Override
	public void initData() {

	}

	@Override
	public void initListeners() {

	}

	@Override
	public void onResume() {
		super.onResume();

		// Every onResume creates a new Handler and posts another guide runnable with a 1000 ms
		// delay, so each return to this screen schedules the guide again.
		Handler handler = new Handler();
		handler.postDelayed(new ShopMyDistributionGuideRunnable(this), 1000);

	}

	/**
	 * 添加项到OFF列表
	 */
	public void pushToOffShelf(ShopServiceItemBean bean) {
		// Relies on setupTabs having created the fragments; if this ran before initViews, the
		// fragment field would still be null.
		offShelfFragment.addItem(bean);
	}

	/**
	 * 添加项到ON列表
	 */
	public void pushToOnShelf(ShopServiceItemBean bean) {
		onShelfFragment.insertItem(bean);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		// Any exception thrown while restoring saved state is swallowed, so the activity carries
		// on without that restored state.
		try {
			super.onRestoreInstanceState(savedInstanceState);
		} catch (Exception e) {
		}
	}

	/**
	 * The two tabs reload in different ways: the on-shelf fragment through refresh() and the
	 * off-shelf fragment through reloadList().
	 */
	public void refreshFragments() {
		/**
		 * 刷新ON
		 */
		onShelfFragment.refresh();
		/**
		 * 刷新OFF
		 */
		offShelfFragment.reloadList();
	}
}
