/*
 * Applies the outcome of the withdraw-record request to the PersonalWithdraw screen on the
 * handler's thread. WithdrawRecordCallback fills activity.records or lastInfo before sending the
 * message, so the data is ready when handleMessage reads it.
 */
package com.qualarel.didi.business.me;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.qualarel.didi.business.R;
import com.qualarel.didi.business.notice.TipsToast;

import java.util.ArrayList;

/**
 * 提现Handler
 */
class PersonalWithdrawHandler extends Handler{

	final PersonalWithdraw activity;

	PersonalWithdrawHandler(PersonalWithdraw activity){
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// what 0 shows the server text in lastInfo, and 1 means records loaded. Other values,
		// such as -2 for bad JSON, do nothing.
		switch (msg.what) {
			case 0:// 显示服务器返回的提示
				TipsToast.show(this.activity, this.activity.lastInfo, Toast.LENGTH_SHORT);
				break;
			case 1:// 成功
				ArrayList<WithdrawRecord> withdrawRecords = new ArrayList<WithdrawRecord>();
				// 最多显示前两条记录
				int count = Math.min(2, this.activity.records.size());
				for (int i = 0; i < count; i++) {
					// Example: five loaded records give count 2, so only entries 0 and 1 are
					// copied; zero records skip the loop.
					withdrawRecords.add((WithdrawRecord) this.activity.records.get(i));
				}
				if (withdrawRecords.size() > 0) {
					this.activity.withdrawList.setVisibility(View.VISIBLE);
					this.activity.seeAllButton.setVisibility(View.VISIBLE);
					// A new adapter is built for each success message and holds only the copied
					// items, so later additions to activity.records do not appear until the next
					// message.
					this.activity.adapter = new WithdrawRecordAdapter(this,this.activity,withdrawRecords,R.layout.personal_my_withdraw_record_list_item);
					this.activity.withdrawList.setAdapter(this.activity.adapter);
				} else {
					this.activity.noRecordView.setVisibility(View.VISIBLE);
					this.activity.seeAllButton.setVisibility(View.GONE);
				}
				break;
			default:
				break;
		}
	}
}
