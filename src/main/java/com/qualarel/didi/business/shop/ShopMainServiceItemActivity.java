/*
 * Hosts a service or package management screen chosen by the "serverTag" extra: 0 selects the
 * service tab titles and 1 the package titles. Two fragments page inside a ShopViewPager:
 * ShopServiceState for on-shelf items and ShopServiceOffFragment2 for off-shelf ones. Both share
 * one argument Bundle carrying the name and the tag. initData subscribes to MsgCenterManager and
 * registers a broadcast receiver, and onDestroy undoes both. System messages of types 227 and 228
 * are forwarded to the UI thread. The public refreshOnShelf, refreshOffShelf and refreshFragments
 * push items into the two lists or reload them.
 */
package com.qualarel.didi.business.shop;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;

import com.qualarel.didi.business.BusinessApplication;
import com.qualarel.didi.business.R;
import com.qualarel.didi.business.base.BaseActivity;
import com.qualarel.didi.business.common.TitleBarUtil;
import com.qualarel.didi.business.debug.Logger;
import com.qualarel.didi.business.model.BusinessInfo;
import com.qualarel.didi.business.msg.Msg;
import com.qualarel.didi.business.msg.MsgCenterManager;
import com.qualarel.didi.business.msg.MsgSystemBean;
import com.qualarel.didi.business.view.FragmentRadioGroup;
import com.qualarel.didi.business.view.ShopViewPager;

/**
 * 商店主页服务套餐管理界面
 */
public class ShopMainServiceItemActivity extends BaseActivity implements MsgCenterManager.MsgListener{

	private ShopViewPager viewPager;
	private BusinessInfo shopInfo;
	private FragmentRadioGroup tabGroup;
	private String authStatus;
	/**
	 * Comes from the "service" extra and is used as the title and as a fragment argument; it is
	 * null if the extra is missing.
	 */
	String serviceName;
	//接收Service的值
	int serverTag;
	//接收传值的集合
	private Bundle args;
	private String onShelfTitle;
	private String offShelfTitle;
	private ServiceItemBroadcastReceiver serviceReceiver;
	private ShopServiceState onShelfFragment;
	private ShopServiceOffFragment2 offShelfFragment;

	private Handler handler;

	@Override
	public void initViews() {
		setContentView(R.layout.activity_shopserviceitem);
		shopInfo = BusinessApplication.getInstance().getUserInfo();
		authStatus = shopInfo.getAuth();
		serviceName = getIntent().getStringExtra("service");
		// Defaults to 0, so a missing extra gives the service titles.
		serverTag = getIntent().getIntExtra("serverTag", 0);

		TitleBarUtil.buildTitle(this, serviceName,
				new ShopServiceItemBackClickListener(this),
				R.drawable.selector_icon_addserviceitem,
				new ShopServiceItemAuthClickListener(this));

		// Any tag other than 0 or 1 leaves both titles null when the tabs are added.
		if (serverTag == 0) {
			onShelfTitle = getResources().getString(R.string.shop_main_yishangjiafuwu);
			offShelfTitle =getResources().getString(R.string.shop_main_weishangjiafuwu);
		} else if (1 == serverTag) {
			onShelfTitle = getResources().getString(R.string.shop_main_yishangjiataican);
			offShelfTitle = getResources().getString(R.string.shop_main_weishangjiataican);
		}

		initViewPager();
	}

	@Override
	public void onMsgEvent(Msg msg, MsgEvent msgEvent) {
		//消息回调在子线程 注意切换到主线程
		if(msg instanceof MsgSystemBean){
			MsgSystemBean bean = (MsgSystemBean) msg;
			Logger.debug("ShopMainServiceItemActivity","bean"+bean.getSystemType());
			// Each matching type posts its own runnable to the UI thread; any other system type is
			// only logged.
			if(bean.getSystemType() == 227){
				runOnUiThread(new ShopServiceItemSetOpenRunnable(this));
			}
			if(bean.getSystemType() == 228){
				runOnUiThread(new ShopServiceItemSetClosedRunnable(this));
			}
		}
	}

	@Override
	public void initData() {
		// Balanced by removeListener in onDestroy, so the manager stops calling back into this
		// activity once it is destroyed.
		MsgCenterManager.getInstance().addListener(this);
		//注册广播接收
		IntentFilter filter = new IntentFilter("ShopServiceADD_BRCOAST");
		filter.setPriority(Integer.MAX_VALUE);
		serviceReceiver = new ServiceItemBroadcastReceiver();
		registerReceiver(serviceReceiver, filter);
	}

	@Override
	public void initListeners() {
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Each resume posts ShopServiceItemGuideRunnable one second later on a new main-thread
		// Handler, so it runs again after every return to this screen.
		new Handler().postDelayed(new ShopServiceItemGuideRunnable(this), 1000L);

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Detaches from the manager and then unregisters the receiver from initData;
		// unregisterReceiver throws IllegalArgumentException if it was never registered.
		MsgCenterManager.getInstance().removeListener(this);
		unregisterReceiver(serviceReceiver);
		if (handler != null) {
			handler.removeCallbacksAndMessages(null);
			handler = null;
		}
	}

	private void initViewPager() {
		viewPager = (ShopViewPager) findViewById(R.id.act_shop_main_serviceitem_manage_viewPager);
		tabGroup = (FragmentRadioGroup) findViewById(R.id.act_shop_main_serviceitem_manage_tabGroup);
		tabGroup.bindViewPager(this, viewPager);
		viewPager.setCurrentItem(0);
		// One Bundle instance goes to both fragments, so anything written to it later is seen by
		// both; setArguments must run before the fragments are added.
		args = new Bundle();
		args.putString("shopMainItentName", serviceName);
		args.putInt("shopMainItentTag", serverTag);
		onShelfFragment = new ShopServiceState();
		offShelfFragment = new ShopServiceOffFragment2();
		onShelfFragment.setArguments(args);
		offShelfFragment.setArguments(args);
		tabGroup.addTab(onShelfFragment, onShelfTitle);
		tabGroup.addTab(offShelfFragment, offShelfTitle);
		viewPager.setAdapter(tabGroup.getAdapter());
	}

	/**
	 * 添加到第二个底部界面
	 */
	public void refreshOffShelf(ShopServiceItemBean item) {
		// Appends through addItem on the off-shelf list, whereas refreshOnShelf inserts at the top
		// of the on-shelf list.
		offShelfFragment.addItem(item);
	}

	/**
	 * 添加到第一个底部界面
	 */
	public void refreshOnShelf(ShopServiceItemBean item) {
		onShelfFragment.addItemToTop(item);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		// An exception thrown while restoring saved state is swallowed, so the activity carries on
		// without the failed restore.
		try {
			super.onRestoreInstanceState(savedInstanceState);
		} catch (Exception e) {
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			// A successful 708 result returns the pager to the on-shelf tab, and a 709 result only
			// sets the local status to "1".
			if (requestCode == 708) {
				Logger.debug("ShopMainServiceItemActivity", "supPay" + data.getStringExtra("Support_pay"));
				//调用刷新方法
				viewPager.setCurrentItem(0);
			} else if (requestCode == 709) {
				authStatus = "1";
				Logger.debug("ShopMainServiceItemActivity", authStatus + "onActivityResult》》auth");
			}
		}
	}

	public void refreshFragments(){
		//刷新当前的两个界面
		onShelfFragment.reload();
		// Each fragment reloads through its own call: reload for the on-shelf list and
		// restartRequest for the off-shelf one.
		offShelfFragment.restartRequest();
	}

	/**
	 * A non-static inner class so it can move viewPager; any "ShopServiceADD_BRCOAST" broadcast
	 * selects the on-shelf tab.
	 */
	class ServiceItemBroadcastReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {

			Logger.debug("ShopMainServiceItemActivity", "ServiceBroadcastReceiver");
			viewPager.setCurrentItem(0);
		}
	}



}
