/*
 * Shows a balance view with a record list and controls access to withdrawal. initData loads the
 * wallet list for an empty month through ApiClient, with BalanceInfoCallback receiving the result.
 * needKnow and balance are passed as extras to the withdraw page. The withdraw button checks the
 * user's wallet password and bank card flags first. Depending on them it opens the withdraw page,
 * the card binding page or a password dialog.
 */
package com.qualarel.didi.business.me;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.qualarel.didi.business.BusinessApplication;
import com.qualarel.didi.business.R;
import com.qualarel.didi.business.base.BaseActivity;
import com.qualarel.didi.business.common.CommonListAdapter;
import com.qualarel.didi.business.common.net.ApiClient;
import com.qualarel.didi.business.debug.Logger;
import com.qualarel.didi.business.model.BusinessInfo;
import com.qualarel.didi.business.msg.MsgCenterManager;
import com.qualarel.didi.business.notice.TipsToast;
import com.qualarel.didi.business.tabhome.TabHome;
import com.qualarel.didi.business.view.PasswordDialog;
import com.qualarel.didi.business.view.XListView;

import java.util.ArrayList;

/**
 * 我的钱包-余额
 */
public class PersonalMyBalance extends BaseActivity implements View.OnClickListener {
	View emptyView;
	XListView recordList;
	CommonListAdapter recordAdapter;
	ArrayList records = new ArrayList();
	/**
	 * needKnow and balance start empty, so a click before anything sets them sends empty strings
	 * to PersonalWithdraw.
	 */
	String needKnow = "";
	String balance = "";
	private Button withdrawButton;
	TextView balanceText;
	String infoText = "";
	BusinessInfo userBean;
	Handler handler = new BalanceMessageHandler(this);

	@Override
	public void initViews() {
		setContentView(R.layout.personal_my_balance_base);
		recordList = (XListView) findView(R.id.record_list);
		recordList.setVerticalScrollBarEnabled(false);
		// Pull refresh and pull load are both off, so the list only shows what the requests
		// deliver.
		recordList.setPullRefreshEnable(false);
		recordList.setPullLoadEnable(false);
		withdrawButton = (Button) findView(R.id.withdrawBtn);
		balanceText = (TextView) findView(R.id.balance);
		emptyView = findView(R.id.no_record_view);
	}

	/**
	 * 重写返回按钮
	 */
	@Override
	public void onBackPressed() {
		// Back finishes this page and starts TabHome with jump_index 3, instead of returning to
		// whatever screen came before.
		finish();
		Intent intent = new Intent(PersonalMyBalance.this, TabHome.class);
		intent.putExtra("jump_index", 3);
		startActivity(intent);
	}

	/**
	 * Each call builds a new ApiClient tied to this activity. initData passes an empty month.
	 */
	private void loadBalance(String month) {
		ApiClient client = new ApiClient(new BalanceInfoCallback(this));
		client.setActivity(this);
		client.getWalletList(month);
	}

	@Override
	public void initData() {
		userBean = BusinessApplication.getInstance().getUserInfo();
		loadBalance("");
	}

	/**
	 * 接收系统消息
	 */
	MsgCenterManager.MsgListener msgListener = new BalanceSystemMsgListener(this);

	@Override
	public void initListeners() {
		withdrawButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.withdrawBtn:
			Intent intent = new Intent(PersonalMyBalance.this, PersonalWithdraw.class);
			intent.putExtra("needknow", needKnow);
			intent.putExtra("balance", balance);

			// User info is read again on each click, so flags that changed after initData are
			// seen.
			userBean = BusinessApplication.getInstance().getUserInfo();
			Logger.debug("walletlog", "bean.getIsSetWalletPsw1:" + userBean.isWalletPswSet());
			// With no wallet password the password dialog opens. With a password but no card, the
			// card binding page opens. Only when both are set is the intent built above started.
			if (userBean.isWalletPswSet()) {
				// 已设置密码
				// 判断是否绑定银行卡
				if (userBean.isBindCard()) {
					// 已绑卡
					startActivity(intent);
				} else {
					// 未绑卡
					TipsToast.show(PersonalMyBalance.this, "请先绑定银行卡！", Toast.LENGTH_SHORT);
					// 跳转到绑定银行卡页面
					Intent i = new Intent(this, PersonalBindCard.class);
					startActivity(i);
				}
			} else {
				// 如果未设置过钱包密码，提示用户设置密码
				TipsToast.show(PersonalMyBalance.this, "请先设置密码！", Toast.LENGTH_SHORT);
				// On this path the withdraw intent built above is left unused.
				PasswordDialog p = new PasswordDialog(this, 1, "");
				p.show();
			}
			break;
		default:
			break;
		}
	}

}
