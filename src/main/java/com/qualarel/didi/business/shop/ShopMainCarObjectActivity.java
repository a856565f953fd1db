/*
 * Hosts the merchant's car service items as two pager tabs, on sale first and off sale second,
 * linked to a FragmentRadioGroup. onAddServiceClick branches on the current auth state: "2" opens
 * the add screen with request code 711, while "0" and "1" build once and then show a centered
 * popup that dims the window. Both a broadcast on "ShopServiceADD_BRCOAST" and a successful 711
 * result bring the pager back to the first tab. The receiver registered in initData is
 * unregistered in onDestroy, so the two calls come as a pair.
 */
package com.qualarel.didi.business.shop;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.qualarel.didi.business.BusinessApplication;
import com.qualarel.didi.business.R;
import com.qualarel.didi.business.base.BaseActivity;
import com.qualarel.didi.business.common.TitleBarUtil;
import com.qualarel.didi.business.debug.Logger;
import com.qualarel.didi.business.model.BusinessInfo;
import com.qualarel.didi.business.view.FragmentRadioGroup;
import com.qualarel.didi.business.view.ShopViewPager;

public class ShopMainCarObjectActivity extends BaseActivity {
	
	private FragmentRadioGroup tabGroup;
	private ShopViewPager viewPager;
	private ShopCarObjectFragmentTab onSaleFragment;
	private ShopServiceOffFragment offSaleFragment;
	private String onText;
	private String offText;
	private BusinessInfo user;	

	private Bundle fragmentArgs;
	
	PopupWindow unauthPopup;
	PopupWindow authedPopup;
	private ServiceAddReceiver serviceReceiver;
	
	private String authState;//认证状态
	private Handler handler;


	@Override
	public void initViews() {
		setContentView(R.layout.activity_shopserviceitem);
		// authState is read here once, and onAddServiceClick reads it again from
		// BusinessApplication on every click.
		user = BusinessApplication.getInstance().getUserInfo();
		//获取认证状态
		authState = user.getAuth();

		TitleBarUtil.buildTitle(this, getResources().getString(R.string.shop_main_carobject_title), new ShopCarBackClickListener(
				ShopMainCarObjectActivity.this), R.drawable.selector_icon_addserviceitem, new ShopCarTitleAddClickListener(
						ShopMainCarObjectActivity.this));

		onText = getResources().getString(R.string.shop_main_carobject_on);
		offText = getResources().getString(R.string.shop_main_carobject_off);


		initPager();
	}

	@Override
	public void initData() {
		// 动态注册广播，优先级设为最高
		IntentFilter filter = new IntentFilter("ShopServiceADD_BRCOAST");
		// Priority only affects ordered broadcasts; this receiver just switches tabs and never
		// aborts the broadcast.
		filter.setPriority(Integer.MAX_VALUE);
		serviceReceiver = new ServiceAddReceiver();
		registerReceiver(serviceReceiver, filter);
	}

	@Override
	public void initListeners() {
		
	}

	@Override
	protected void onDestroy() {	
		super.onDestroy();
		// unregisterReceiver throws IllegalArgumentException when the receiver was never
		// registered, so this depends on initData having run.
		unregisterReceiver(serviceReceiver);
		if (handler != null) {
			// Passing null removes every pending callback and message on the handler.
			handler.removeCallbacksAndMessages(null);
			handler = null;
		}	
	}

	/**
	 * 初始化viewPager并与底部TAB关联
	 */
	private void initPager() {
		viewPager = (ShopViewPager) findViewById(R.id.act_shop_main_serviceitem_manage_viewPager);
        tabGroup = (FragmentRadioGroup) findViewById(R.id.act_shop_main_serviceitem_manage_tabGroup);
        // The pager is bound before the tabs are added. The group's adapter is attached only after
        // both addTab calls, so page order follows tab order: 0 is on sale and 1 is off sale.
        tabGroup.bindViewPager(this, viewPager);
        viewPager.setCurrentItem(0);
        
		onSaleFragment = new ShopCarObjectFragmentTab();
		offSaleFragment = new ShopServiceOffFragment();			
		onSaleFragment.setArguments(fragmentArgs);
		offSaleFragment.setArguments(fragmentArgs);

        tabGroup.addTab(this.onSaleFragment,onText);
        tabGroup.addTab(this.offSaleFragment,offText);
        //添加底部切换数据源
        viewPager.setAdapter(tabGroup.getAdapter());
        
	}


	/**
	 * 添加汽车服务项目
	 */
	public void onAddServiceClick() {
		//获取认证状态
		authState = BusinessApplication.getInstance().getUserInfo().getAuth();
		Logger.debug("ShopMainCarObjectActivity", authState+"》》isAuth");
		// A null auth state throws here. Any value other than "0", "1" or "2" does nothing.
		if(authState.equals("2")){
			// Request code 711 is matched in onActivityResult.
			startActivityForResult(new Intent(ShopMainCarObjectActivity.this, ShopCarObjectUpAddActivity.class), 711);
		}
		else if(authState.equals("0")){
			Logger.debug("ShopMainCarObjectActivity", authState+"0》isAuth");
			showUnauthDialog(getResources().getString(R.string.shop_main_auth_fuwu_title), 
					getResources().getString(R.string.shop_main_auth_fuwu_content), "0");
			unauthPopup.showAtLocation(viewPager,Gravity.CENTER,0,0);

		} 
		else if(authState.equals("1")){
			Logger.debug("ShopMainCarObjectActivity", authState+"1》isAuth");
			showAuthedDialog(getResources().getString(R.string.shop_main_authed_fuwu_title), 
					getResources().getString(R.string.shop_main_authed_car_content), "1");	
			authedPopup.showAtLocation(viewPager,Gravity.CENTER,0,0);
		}

	}	


	/**
	 * 将汽车服务添加到下架列表
	 * @param serviceItem
	 */
	public void refreshOffSale(ShopServiceItemBean serviceItem) {
		offSaleFragment.addServiceItem(serviceItem);
	}

	/**
	 * 将汽车服务添加到上架列表
	 * @param serviceItem
	 */
	public void refreshOnSale(ShopServiceItemBean serviceItem) {
		onSaleFragment.addOnSaleItem(serviceItem);
	}

	/**
	 * 汽车商品服务广播
	 */
	class ServiceAddReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context arg0, Intent arg1) {
			Logger.debug("ShopMainCarObjectActivity", "ServiceBroadcastReceiver");
			// Any broadcast matching the filter returns the pager to the on-sale tab.
			viewPager.setCurrentItem(0); 
		}
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		// An exception thrown while restoring is swallowed, and the activity goes on with the
		// state set by initViews and initData.
		try {
			super.onRestoreInstanceState(savedInstanceState);
		} catch (Exception e) {

		}
	}
	/**
	 * 接收返回的结果
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent imageData) {
		super.onActivityResult(requestCode, resultCode, imageData);

		// Results other than RESULT_OK are ignored.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			case 711:
				// Assumes the 711 result carries an Intent. The value is only logged before the
				// pager switches to the first tab.
				String supPay = imageData.getStringExtra("Support_pay");
				Logger.debug("ShopMainCarObjectActivity", "supPay"+supPay);
				viewPager.setCurrentItem(0); 
				break;
			case 712:
				// This changes only the local field; onAddServiceClick reads the auth state again
				// from BusinessApplication, so this value is replaced on the next click.
				authState = "1";
				Logger.debug("ShopMainCarObjectActivity", authState+"onActivityResult》》auth");
				break;

			}
		}
	}


	/**
	 * 没有认证的Dialog	
	 */
	public void showUnauthDialog(String titleText, String message, String state) {
		if(null != unauthPopup){
			unauthPopup.dismiss();
			return;
		}else{	
			Logger.debug("ShopMainCarObjectActivity",authState+"getAuthPopupWindow》isAuth");
			final View content = View.inflate(ShopMainCarObjectActivity.this, R.layout.dialog_shop_add_server, null);
			DisplayMetrics outMetrics = new DisplayMetrics();  
			getWindowManager().getDefaultDisplay().getMetrics(outMetrics);  
			int screenWidth = outMetrics.widthPixels;
			int screenHeight = outMetrics.heightPixels;
			// The width is divided before it is multiplied. For example, on a 1080×1920 screen,
			// 1080/5*4 = 864 and 1920/5 = 384, and 384 × 1.8 = 691.2, which truncates to 691.
			unauthPopup = new PopupWindow(content,screenWidth/5*4, (int) (screenHeight/5*1.8));
			unauthPopup.setBackgroundDrawable(getResources().getDrawable(R.drawable.auth_pop_bg));
			setWindowAlpha(0.5f);
			setUnauthDismissListener();

			TextView title = (TextView) content.findViewById(R.id.dialog_title);
			TextView cot = (TextView) content.findViewById(R.id.dialog_content);
			title.setText(titleText);
			cot.setText(message);

			Button goCertify = (Button) content.findViewById(R.id.dialog_button_ok);
			Button quit = (Button) content.findViewById(R.id.dialog_button_cancel);
			goCertify.setOnClickListener(new ShopCarCertifyClickListener(
					ShopMainCarObjectActivity.this));
			quit.setOnClickListener(new ShopCarDismissClickListener(
					ShopMainCarObjectActivity.this));	

		}
	}

	/**
	 * 服务已经认证过
	 * 仅仅有一个提示性的提示,该显示数据的Dialog 	
	 */
	public void showAuthedDialog(String titleText, String message, String state) {
		if(null != authedPopup){
			authedPopup.dismiss();
			return;
		}else{	
			Logger.debug("ShopMainCarObjectActivity",authState+"getAuthedPopupWindow》isAuth");
			final View content = View.inflate(ShopMainCarObjectActivity.this, R.layout.dialog_shop_add_server, null);
			DisplayMetrics outMetrics = new DisplayMetrics();  
			getWindowManager().getDefaultDisplay().getMetrics(outMetrics);  
			int screenWidth = outMetrics.widthPixels;
			int screenHeight = outMetrics.heightPixels;
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			AlertDialog dialog = builder.create();
		
			authedPopup = new PopupWindow(content,screenWidth/5*4, (int) (screenHeight/5*1.8));			
			setWindowAlpha(0.5f);
			setAuthedDismissListener();
			authedPopup.setBackgroundDrawable(getResources().getDrawable(R.drawable.auth_pop_bg));	
			TextView title = (TextView) content.findViewById(R.id.dialog_title);
			TextView cot = (TextView) content.findViewById(R.id.dialog_content);
			View jiange = content.findViewById(R.id.jiange_view);
			title.setText(titleText);
			cot.setText(message);
			
			Button shrink_up = (Button) content.findViewById(R.id.dialog_button_ok);
			Button quit = (Button) content.findViewById(R.id.dialog_button_cancel);
			// The cancel button and the divider view are hidden and the OK button is relabeled,
			// leaving a single confirm button.
			quit.setVisibility(View.GONE);
			shrink_up.setText(getResources().getString(R.string.shop_main_auth_fuwu_queding));
			jiange.setVisibility(View.GONE);
			// Padding is given in pixels, not dp.
			shrink_up.setPadding(15, 8, 15, 8);

			shrink_up.setOnClickListener(new ShopCarDismissAsyncClickListener(
					ShopMainCarObjectActivity.this));		

		}
	}
	//设置屏幕透明度
	void setWindowAlpha(float f) {
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		// Alpha applies to the whole activity window; 0.5 dims it by half and 1.0 is fully opaque.
		lp.alpha = f;
		getWindow().setAttributes(lp);

	}
	//设置去认证popup的状态恢复设置
	private void setUnauthDismissListener() {
		// Each popup is given its own dismiss listener, created once, when the popup is first
		// built.
		unauthPopup.setOnDismissListener(new ShopCarObjectDismissListener(ShopMainCarObjectActivity.this));				
	}
	//设置显示认证数据的状态恢复设置
	private void setAuthedDismissListener() {
		authedPopup.setOnDismissListener(new ShopCarObjectDialogDismissListener(ShopMainCarObjectActivity.this));				
	}	



}
