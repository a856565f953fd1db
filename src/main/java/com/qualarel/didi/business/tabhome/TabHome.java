/*
 * Hosts the four main tabs and checks the signed-in merchant when it is created. The tabs are
 * work, shop, order and me, in that list order. initHook builds the list, and the tag, view and
 * content callbacks all index into it by position, so they stay aligned only while the list order
 * matches getTabTag. onCreate selects the first tab and may leave for service-type selection or
 * registration if the merchant profile is incomplete. When auto-login is off it re-sends a login
 * request with the stored mobile and password. A "firstLogin" extra shows a certification reminder
 * dialog.
 */
package com.qualarel.didi.business.tabhome;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.qualarel.didi.business.BusinessApplication;
import com.qualarel.didi.business.R;
import com.qualarel.didi.business.common.net.ApiClient;
import com.qualarel.didi.business.debug.Logger;
import com.qualarel.didi.business.login.BussinessSelectType;
import com.qualarel.didi.business.login.RegisterBuild;
import com.qualarel.didi.business.me.PersonalMainActivity;
import com.qualarel.didi.business.model.BusinessInfo;
import com.qualarel.didi.business.notice.LoadingToast;
import com.qualarel.didi.business.order.Order;
import com.qualarel.didi.business.shop.ShopMainActivity;
import com.qualarel.didi.business.util.PasswordEncoder;
import com.qualarel.didi.business.view.RemindDialog;
import com.qualarel.didi.business.work.BusinessActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TabHome extends TabHostActivity {

	/**
	 * Position in this list is the tab index used throughout the class.
	 */
	private List tabs;

	private int tabIndex = 0;

	private Long timeStamp = 0l;

	// 第一次登陆标识
	private String firstLoginFlag;
	// 登录网络请求
	private ApiClient loginTask;

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// A reused instance jumps to the "jump_index" extra, or to tab 0 when that extra is
		// absent.
		tabIndex = intent.getIntExtra("jump_index", 0);
		tabHostState = (TabHomeState) intent.getSerializableExtra("dataTransmission");
		Logger.debug("TabHome" , "get tab index:" + tabIndex);
		setCurrentTab(tabIndex);
		Logger.debug("TabHome" , "onNewIntent");
	}

	@Override
	protected void initHook() {
		TabItem workTab = new TabItem(getString(R.string.tabhome_itemtext),
				R.drawable.selector_tabhome_work_tab, 0,
                new Intent(getApplicationContext(), BusinessActivity.class));
		TabItem orderTab = new TabItem(getString(R.string.tabhome_order_itemtext),
				R.drawable.selector_tabhome_order_tab, 0, new Intent(getApplicationContext(), Order.class));
		TabItem shopTab = new TabItem(getString(R.string.tabhome_shop_itemtext),
				R.drawable.selector_tabhome_shop_tab, 0, new Intent(getApplicationContext(), ShopMainActivity.class));
		TabItem meTab = new TabItem(getString(R.string.tabhome_me_itemtext),
				R.drawable.selector_tabhome_me_tab, 0, new Intent(getApplicationContext(), PersonalMainActivity.class));
        // Shop is added before order, so positions are 0 work, 1 shop, 2 order and 3 me, matching
        // the tags in getTabTag.
        tabs = new ArrayList();
        tabs.add(workTab);
        tabs.add(shopTab);
        tabs.add(orderTab);
		tabs.add(meTab);
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB) {
            getTabWidget();
        }
		Logger.debug("TabHome" , "prepare");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Logger.debug("TabHome", "onCreate");
		checkCallingPermission("android.permission.CAMERA");// 检查权限
		checkCallingOrSelfPermission("android.permission.CAMERA");// 检查权限
		setCurrentTab(0);
		initUi();
		Logger.debug("TabHome", "isAlreadyLogin="+BusinessApplication.getInstance().isAutoLogin());
		// 登录
		if (!BusinessApplication.getInstance().isAutoLogin()) {

			// When the auto-login flag is false, this sends a fresh login with the saved
			// credentials rather than releasing anything.
			releaseResources();
		}
		//判断是否显示认证提示
		firstLoginFlag = getIntent().getStringExtra("firstLogin");
		Logger.debug("TabHome", "isFirstLogin="+firstLoginFlag);
		// The reminder appears only when the extra equals the exact string "firstLogin".
		if("firstLogin".equals(firstLoginFlag)){
		    updateMsgCount();
		}
	}

	@Override
	protected void initTabView(TextView tabView, int position) {
		// Padding values are raw pixels; the icon sits above the title text.
		tabView.setPadding(0, 15, 0, 5);
		tabView.setText(((TabItem) tabs.get(position)).getTitle());
		tabView.setBackgroundResource(((TabItem) tabs.get(position)).getBackgroundRes());
		tabView.setCompoundDrawablesWithIntrinsicBounds(0, ((TabItem) tabs.get(position)).getIconRes(), 0, 0);
	}

	@Override
	protected String getTabTag(int pos) {
		Logger.debug("TabHome", "getTabItemId");
		// Any position outside 0 to 3 gets an empty tag.
		String tag = "";
		switch (pos) {
		case 0:
			tag = "work";
			break;
		case 1:
			tag = "shop";
			break;
		case 2:
			tag = "order";
			break;
		case 3:
			tag = "me";
			break;
		}
		return tag;
	}

	@Override
	protected Intent getTabContent(int pos) {
		return ((TabItem) tabs.get(pos)).getIntent();
	}

	@Override
	protected int getTabCount() {
		return tabs.size();
	}

	@Override
	protected void onDestroy() {
		Logger.debug("TabHome" , "onDestroy");
		super.onDestroy();
		// The auto-login flag is cleared when this activity is destroyed, so the next onCreate
		// will take the re-login path.
		BusinessApplication.getInstance().setAutoLogin(false);
		tabs.clear();
		tabs = null;
		System.gc();
	}

	private void initUi() {
		BusinessInfo info = BusinessApplication.getInstance().getUserInfo();
		if (info != null) {
			List services = info.getService();
			// A merchant with no services goes to type selection first; only a merchant who has
			// services but no business name goes to registration. finish removes the tab screen
			// from the back stack in both cases.
			if ((services == null || services.size() == 0)) {
				startActivity(new Intent(getApplicationContext(), BussinessSelectType.class));
				finish();
			}else if(info.getBusinessName() == null || "".equals(info.getBusinessName())){
				Intent intent = new Intent(getApplicationContext(), RegisterBuild.class);
				intent.putExtra("againLogin", "againLogin");
				startActivity(intent);
				finish();
			}
		}
	}

	@Override
	protected void onResume() {
		Logger.debug("TabHome" , "onResume");
		super.onResume();
	}
	private void updateMsgCount(){
	    String desc = getResources().getString(R.string.shop_main_auth_fuwu_content);
        new RemindDialog(this, desc ,
                getResources().getString(R.string.shop_main_bottom_pop_quxiao),
                getResources().getString(R.string.shop_main_isauth_first_queding),
                new CertificationCallback(this)).show();
	}

	/**
	 * 重新登录获得商户信息
	 */
	private void releaseResources() {
		BusinessInfo loginInfo = BusinessApplication.getInstance().getUserInfo();
		Logger.debug("TabHome", "loginInfo=" + loginInfo);
		if (loginInfo != null) {
			// The listener receives the cached merchant info, which the login response is handled
			// against.
			loginTask = new ApiClient(new LoginResultListener(this,loginInfo));

			String psw = BusinessApplication.getInstance().getPwd();
			Logger.debug("TabHome", "上一次登录密码=" + (TextUtils.isEmpty(psw) ? "" : "******"));
			// With no saved password the method returns before any request is sent, although the
			// client has already been created.
			if (TextUtils.isEmpty(psw) || TextUtils.isEmpty(psw)) {
				return;
			}
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("mobile", BusinessApplication.getInstance().getMobile());
			// The password is encoded before it is sent, and the mobile number comes from the
			// application's stored value.
			params.put("password", PasswordEncoder.encode(psw));
			loginTask.loginMerchant(params);
		}
	}
    /**
     * Posting through runOnUiThread lets this be called from a background thread, such as a
     * network callback.
     */
    public void showMessage(String message, LoadingToast.LoadState load_state) {
        runOnUiThread(new NoticeRunnable(this, message, load_state));
    }
}
