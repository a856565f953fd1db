/*
 * Account page that shows the balance and mt from the stored user info, a paged account log list,
 * and a withdraw dialog. initData registers this activity with MsgCenterManager (onDestroy removes
 * it), fills the texts and, on first setup only, builds the list and starts loadAccountList. The
 * requesting flag is set before a load starts and cleared in refreshList, so a new load cannot
 * start while one is running. onMsgEvent asks for fresh merchant info when certain system messages
 * arrive. onResponse parses a response and, on OK, posts ShopAccountUpdateTask to the UI thread.
 * showWithdrawDialog gives the confirm listener the withdraw type.
 */
package com.qualarel.didi.business.shop;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qualarel.didi.business.BusinessApplication;
import com.qualarel.didi.business.R;
import com.qualarel.didi.business.base.BaseActivity;
import com.qualarel.didi.business.common.TitleBarUtil;
import com.qualarel.didi.business.common.Network;
import com.qualarel.didi.business.debug.Logger;
import com.qualarel.didi.business.model.BusinessInfo;
import com.qualarel.didi.business.msg.Msg;
import com.qualarel.didi.business.msg.MsgCenterManager;
import com.qualarel.didi.business.msg.MsgSystemBean;
import com.qualarel.didi.business.notice.NoticeHelper;
import com.qualarel.didi.business.util.NumberFormatter;
import com.qualarel.didi.business.util.SafeJsonReader;
import com.qualarel.didi.business.view.XListView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 账户管理页面
 * 
 */
public class ShopAccoutActivity extends BaseActivity implements MsgCenterManager.MsgListener {
	String TAG = "ShopAccoutActivity";
	EditText amountEdit;
	XListView accountList;
	List dataList;
	ShopAccoutAdapter adapter;
	MerchantRequest accountRequest;
	TextView matiText, balanceText;
	private Button withdrawButton;
	private TextView matiGetText;
	LinearLayout contentLayout;
	/**
	 * Paging cursor sent as the "lasttime" parameter; the first request sends "0".
	 */
	String lastTime = "0";
	boolean requesting = false;
	/**
	 * Passed to getAccountLogAsync with each log request.
	 */
	Boolean firstPage = true;
	BusinessInfo shopInfo;
	Dialog withdrawDialog;
	NoticeHelper noticeHelper;
	/**
	 * Pattern "######0.00" always prints at least one integer digit and exactly two decimals, so 5
	 * becomes "5.00" and 0.5 becomes "0.50".
	 */
	DecimalFormat moneyFormat;
	double matiBalance, balance;
	boolean pending = false;
	LinearLayout emptyLayout;
	@Override
	public void initViews() {
		setContentView(R.layout.activity_shop_accout);
		TitleBarUtil.buildTitle(this, getResources().getString(R.string.shop_account_title), new BackClickListener(this));
		accountList = (XListView) findViewById(R.id.shop_accout_list);
		balanceText = (TextView) findViewById(R.id.shop_account_my);
		matiText = (TextView) findViewById(R.id.shop_account_mt);
		withdrawButton = (Button) findViewById(R.id.shop_account_my_get);
		matiGetText = (TextView) findViewById(R.id.shop_account_mt_get);
		emptyLayout = (LinearLayout) findViewById(R.id.shopaccount_list_bg);
		
		contentLayout = (LinearLayout) findViewById(R.id.shop_accout_layout);
		// The content stays hidden until later code shows it.
		contentLayout.setVisibility(View.GONE);
	}

	@Override
	public void initData() {
		MsgCenterManager.getInstance().addListener(this);
		shopInfo = BusinessApplication.getInstance().getUserInfo();
		noticeHelper = new NoticeHelper(this);
		String balanceValue = shopInfo.getBalance();
		String mtValue = shopInfo.getMt();
		moneyFormat = new DecimalFormat("######0.00");
		// Double.parseDouble throws NumberFormatException for non-numeric text and
		// NullPointerException for null, so the user info must hold numeric balance and mt
		// strings.
		balance = Double.parseDouble(balanceValue);
		matiBalance = Double.parseDouble(mtValue);
		moneyFormat.format(balance);
		moneyFormat.format(matiBalance);
		// The label uses the raw balance string, not the parsed double or the DecimalFormat
		// output.
		balanceText.setText(String.format(getResources().getString(R.string.shop_account_yuan), shopInfo.getBalance()));
		matiText.setText(shopInfo.getMt() + getResources().getString(R.string.shop_account_mati));
		accountList.setPullRefreshEnable(false);
		// dataList is null only on the first call, so the adapter is built and the first load
		// starts once per activity instance. A later call reuses the existing adapter.
		if (dataList == null) {
			dataList = new ArrayList();
			adapter = new ShopAccoutAdapter(this, dataList);
			adapter.notifyDataSetChanged();
			if (!requesting) {
				requesting = true;
				loadAccountList();
			}
		}
		// This runs on every call, so the list always gets the current adapter even when no new
		// load starts.
		accountList.setAdapter(adapter);

	}
	@Override
	public void initListeners() {
		accountList.setXListViewListener(new ShopAccountListListener(this));
		withdrawButton.setOnClickListener(new ShopAccountClickListener(this));
		matiGetText.setOnClickListener(new ShopAccountSetTypeClickListener(this));

	}
	@Override
	protected void onDestroy(){
		super.onDestroy();
		MsgCenterManager.getInstance().removeListener(this);
	}

	public void loadAccountList() {
		// The title view is passed to the request as its progress view.
		View progress = findViewById(R.id.shop_accout_common_title);
		accountRequest = new MerchantRequest(new ShopAccountRequestCallback(this));
		HashMap params = new HashMap<String, String>();
		// The mid is read fresh from the application's user info, not from the cached shopInfo.
		params.put("mid", BusinessApplication.getInstance().getUserInfo().getMid());
		params.put("lasttime", lastTime);
		accountRequest.setActivity(this);
		accountRequest.getAccountLogAsync(params, firstPage, progress);
	
	}
	/**
	 * 刷新列表
	 */
	final void refreshList() {
		if (adapter != null) {
			Logger.debug(TAG, "updateAdapter is runlistBean" + dataList.size());
			adapter.notifyDataSetChanged();
		}
		// An empty result shows the empty-state layout. Otherwise the layout is hidden and the
		// list gets its word_bg background.
		if(dataList.size()==0){
			emptyLayout.setVisibility(View.VISIBLE);
		}else{
			emptyLayout.setVisibility(View.GONE);
			accountList.setBackgroundResource(R.color.word_bg);
		}
		// Both the pull-refresh and load-more indicators are stopped, since either kind of load
		// can end here. Clearing requesting then allows the next load.
		accountList.stopRefresh();
		accountList.stopLoadMore();
		requesting =false;
	}

	public void withdraw(String type, String amount) {
		// Type and amount go both into the request parameters and into the callback, so the
		// callback can act on the same values that were sent.
		MerchantRequest request = new MerchantRequest(new AccountRequestCallback(this, type, amount));
		HashMap params = new HashMap<String, String>();
		params.put("mid", BusinessApplication.getInstance().getUserInfo().getMid());
		params.put("type", type);
		params.put("amount", amount);
		request.getWallet(params, true);
	}

	@Override
	public void onMsgEvent(Msg msg, MsgCenterManager.MsgListener.MsgEvent event) {
		// Messages that are not MsgSystemBean are ignored.
		if(msg instanceof MsgSystemBean){
			MsgSystemBean sysBean = (MsgSystemBean)msg;
				// Only these four system types trigger a merchant info refresh. Any other system
				// type does nothing.
				if(sysBean.getSystemType()==230||sysBean.getSystemType()==213||sysBean.getSystemType()==401||sysBean.getSystemType()==221){
				MerchantRequest request = new MerchantRequest(new ShopAccountResultListener(this));
				HashMap params = new HashMap<String, String>();
				params.put("mid", shopInfo.getMid());
				request.setActivity(this);
				request.getMerchantInfo(params, true);
			}
		
		}
	}

	public void onResponse(Network.Response response) {
		try {
			// The "data" object is pulled out before the code is checked, so it is read even for
			// non-OK responses. Only OK is handled, and a JSONException is printed and dropped.
			SafeJsonReader jo = new SafeJsonReader(new JSONObject(response.getData()));
			response.getInfo();
			SafeJsonReader data = new SafeJsonReader(jo.getJsonObject("data"));
			switch (response.getCode()) {
			case OK: {
				// Posting to the UI thread lets the update task touch views even when the response
				// arrives on another thread.
				runOnUiThread(new ShopAccountUpdateTask(this, data));

				break;
			}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	public void showWithdrawDialog(String type) {
		withdrawDialog = new Dialog(this, R.style.ShopDialogStyle);
		// show() is called before the window is set up, so the dialog's window exists when
		// getWindow is used. The content view and layout are then applied to it.
		withdrawDialog.show();
		Window window = withdrawDialog.getWindow();
		// The window background is transparent, so only the inflated layout's own background shows.
		window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		LayoutInflater inflater = getLayoutInflater();
		View dialogView = inflater.inflate(R.layout.popwindows_getaccont, null, false);
		window.setContentView(dialogView);
		// Fill the screen width and wrap the height of the inflated layout.
		window.setLayout(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		amountEdit = (EditText) dialogView.findViewById(R.id.shop_account_get);
		new NumberFormatter(this).attach(amountEdit);
		// Type "1" shows the balance in the hint. Any other type shows mt. Only type "2" also
		// swaps the hint text and title below, so a type of "3" would show the mt hint under the
		// default title.
		if ("1".equals(type))
			amountEdit.setHint(String.format(getResources().getString(R.string.shop_account_most_tixian_yuan), BusinessApplication.getInstance().getUserInfo()
					.getBalance()));
		else
			amountEdit.setHint(String.format(getResources().getString(R.string.shop_account_most_tixian_mati), BusinessApplication.getInstance().getUserInfo()
					.getMt()));
		amountEdit.requestFocus();
		Button confirmButton = (Button) dialogView.findViewById(R.id.shop_pop_btok);
		confirmButton.setOnClickListener(new AmountConfirmListener(this, type));
		if ("2".equals(type)) {
			TextView hintView = (TextView) dialogView.findViewById(R.id.shop_accout_pop_hint);
			
			TextView titleView = (TextView) dialogView.findViewById(R.id.pop_title);
			hintView.setText(getResources().getString(R.string.shop_account_tixian_mati_hint));
			titleView.setText(getResources().getString(R.string.shop_account_tixian_mati_title));

		}
		View cancelView = dialogView.findViewById(R.id.shop_pop_btoff);
		cancelView.setOnClickListener(new AccountDialogCancelListener(this));
	}
}
