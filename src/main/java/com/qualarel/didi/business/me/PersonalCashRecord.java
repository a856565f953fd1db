/*
 * Withdrawal-record list screen. initData requests the expense list through ApiClient with
 * CashRecordCallback. The list view, adapter, empty view, records and lastInfo are package-visible
 * fields held on the activity next to the CashRecordHandler. WithdrawRecord is a read-only holder
 * of five strings for one row.
 */
package com.qualarel.didi.business.me;

import android.os.Handler;
import android.view.View;
import android.widget.ListView;

import com.qualarel.didi.business.R;
import com.qualarel.didi.business.base.BaseActivity;
import com.qualarel.didi.business.common.CommonListAdapter;
import com.qualarel.didi.business.common.TitleBarUtil;
import com.qualarel.didi.business.common.net.ApiClient;

import java.io.Serializable;
import java.util.ArrayList;

public class PersonalCashRecord extends BaseActivity {

	ListView                           recordList;
	CommonListAdapter                  adapter;
	View                               emptyView;
	ArrayList<WithdrawRecord> records      = new ArrayList<WithdrawRecord>();
	String                             lastInfo    = "";

	Handler handler = new CashRecordHandler(this);
	
	@Override
	public void initViews() {
		setContentView(R.layout.personal_cash_records);
		TitleBarUtil.buildTitle(this, "提现记录",new CashBackClickListener(this));
		recordList = (ListView) findView(R.id.personal_withdraw_list);
		recordList.setVerticalScrollBarEnabled(false);
		emptyView = findView(R.id.no_record_view);
		
	}

	@Override
	public void initData() {
		// The list is requested with an empty user id.
		loadRecords("");
	}

	private void loadRecords(String userId) {
		ApiClient requestTask = new ApiClient(new CashRecordCallback(this));
		requestTask.setActivity(PersonalCashRecord.this);
		requestTask.getExpenseList(userId);
	}

	@Override
	public void initListeners() {

	}
	
	/**
	 * Its values are set only in the constructor and have getters but no setters.
	 */
	class WithdrawRecord implements Serializable {

		private String remark;

		public String getRemark() {
			return remark;
		}

		private String orderId;
		private String amount;
		private String date;
		private String status;

		public String getOrderId() {
			return orderId;
		}

		public String getAmount() {
			return amount;
		}

		public String getDate() {
			return date;
		}

		public String getStatus() {
			return status;
		}

		/**
		 * The argument order is orderId, amount, date, status and then remark, which differs from
		 * the order the fields are declared in.
		 */
		public WithdrawRecord(String orderId, String amount, String date,String status, String remark) {
			this.orderId = orderId;
			this.amount = amount;
			this.date = date;
			this.status = status;
		   	this.remark = remark;
		}

	}
}
