/*
 * Applies a parsed balance result on the handler's thread. On what=1 it fills the record list or
 * shows the empty view, then sets the balance text. On what=0 it toasts the stored server message.
 */
package com.qualarel.didi.business.me;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.qualarel.didi.business.R;
import com.qualarel.didi.business.notice.TipsToast;

class BalanceMessageHandler extends Handler {
	final PersonalMyBalance balanceView;

	BalanceMessageHandler(PersonalMyBalance balanceView) {
		super();
		this.balanceView = balanceView;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			if (balanceView.records.size() > 0) {
				balanceView.recordList.setVisibility(View.VISIBLE);
				// A new adapter is built over the shared records list each time a success message
				// arrives. The balance screen itself serves as the adapter's context.
				balanceView.recordAdapter = new BalanceRecordAdapter(this, balanceView, balanceView.records, R.layout.personal_my_balance_record_list_item);
				balanceView.recordList.setAdapter(balanceView.recordAdapter);
			} else {
				balanceView.emptyView.setVisibility(View.VISIBLE);
			}
			balanceView.balanceText.setText(balanceView.balance);
			break;
		case 0:
			TipsToast.show(balanceView, balanceView.infoText, Toast.LENGTH_SHORT);
			break;
		}
	}
}
