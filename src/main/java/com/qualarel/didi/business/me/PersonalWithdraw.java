/*
 * Withdraw amount screen. It shows the notice and balance passed in the intent, and asks ApiClient
 * for the expense list, with WithdrawRecordCallback receiving the reply. It handles two buttons.
 * "See all" passes the current records to PersonalCashRecord. Confirm checks the network and
 * checks that an amount was entered before it opens the password dialog with that amount. The
 * handler, the record callback and the amount text watcher each get a reference to this activity.
 */
package com.qualarel.didi.business.me;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.qualarel.didi.business.BusinessApplication;
import com.qualarel.didi.business.R;
import com.qualarel.didi.business.base.BaseActivity;
import com.qualarel.didi.business.common.CommonListAdapter;
import com.qualarel.didi.business.common.TitleBarUtil;
import com.qualarel.didi.business.common.net.ApiClient;
import com.qualarel.didi.business.common.net.ResponseListener;
import com.qualarel.didi.business.debug.Logger;
import com.qualarel.didi.business.notice.LoadingToast;
import com.qualarel.didi.business.notice.TipsToast;
import com.qualarel.didi.business.view.DialogForTiXianMima;

import java.util.ArrayList;

/**
 * 提现金额
 */
public class PersonalWithdraw extends BaseActivity implements View.OnClickListener {
	
	Button confirmButton;
	EditText amountEdit;
	private String needKnow;
	private TextView needKnowText;
	ListView withdrawList;
	CommonListAdapter adapter;
	/**
	 * A raw ArrayList can be passed whole to the record screen as a Serializable intent extra.
	 */
	ArrayList records = new ArrayList();
	View seeAllButton,noRecordView;
	boolean autoLoad = true;
	String balance = "";
	String lastInfo = "";
	
	/**
	 * This is created when the activity object is constructed, before any view exists.
	 */
	Handler handler = new PersonalWithdrawHandler(this);

	/**
	 * Set in the constructor, so it holds the most recently constructed withdraw screen.
	 */
	public static Context activeInstance;
	
	public PersonalWithdraw(){
		activeInstance = this;
	}
	@Override
	public void initViews() {
		setContentView(R.layout.personal_withdraw_base);
		
		confirmButton = (Button)findView(R.id.confirmBtn);
		TitleBarUtil.buildTitle(this, "提取现金");
		withdrawList = (ListView) findView(R.id.withdraw_list);
		withdrawList.setVerticalScrollBarEnabled(false);
		seeAllButton = findView(R.id.see_all_btn);
		amountEdit = (EditText)findView(R.id.moneyEd);
		needKnowText = (TextView)findView(R.id.needknowTxt);
		noRecordView = findView(R.id.no_record_view);
		
	}

	@Override
	public void initData() {
		// Reads the extras that PersonMyChangeWithdrawClickListener puts under "needknow" and
		// "balance". The text views written here are found in initViews, which must run first.
		needKnow = getIntent().getStringExtra("needknow");
		needKnowText.setText(needKnow);

		balance = getIntent().getStringExtra("balance");
		amountEdit.setHint("当前零钱余额" + balance + "元");
		// The first load passes an empty date.
		loadRecords("");
	}

	private void loadRecords(String date) {
		// The listener receives the result of the request below.
		ResponseListener listener = new WithdrawRecordCallback(this);
		ApiClient net = new ApiClient(listener);
		net.setActivity(this);
		// The request runs with this activity attached, and its result reaches the screen only
		// through WithdrawRecordCallback.
		net.getExpenseList(date);
	}
	

	@Override
	public void initListeners() {
		seeAllButton.setOnClickListener(this);
		confirmButton.setOnClickListener(this);
		amountEdit.addTextChangedListener(new WithdrawAmountTextWatcher(this));
	}

	
	
	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		case R.id.see_all_btn:
			Intent intent = new Intent();
			intent.setClass(this, PersonalCashRecord.class);
			intent.putExtra("datas", records);
			startActivity(intent);
			break;
		case R.id.confirmBtn:
			// The network is checked first. With no connection the amount is never read, and a
			// failure toast is shown.
			if (BusinessApplication.getInstance().isNetworkAvailable()) {
				String num = amountEdit.getText().toString().trim();
				Logger.debug("PersonalWithdraw", "num=" + num);
				// Only emptiness is checked here. The amount goes to the dialog as the "yuan"
				// extra, trimmed but otherwise as typed.
				if (num.length() > 0) {
					Intent passwordIntent = new Intent(PersonalWithdraw.this,
							DialogForTiXianMima.class);
					passwordIntent.putExtra("yuan", num);
					startActivity(passwordIntent);
				} else {
					TipsToast.show(this, "请输入提现金额",
							Toast.LENGTH_SHORT);
				}
			} else {
				LoadingToast.showLoadingToast(PersonalWithdraw.this, "网络异常,请检查网络重试",
						Toast.LENGTH_SHORT, LoadingToast.LoadState.LOAD_FAILURE);
			}
			break;
		
		}
		
	}
	
}
