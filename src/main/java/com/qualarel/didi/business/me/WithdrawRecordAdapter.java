/*
 * Renders withdraw records into the row layout it is given through CommonListAdapter. bindView
 * casts each item to WithdrawRecord and fills the time, the status, the amount as "¥" + amount +
 * "元" (100 gives ¥100元), and the bank name and account separated by a space.
 */
package com.qualarel.didi.business.me;

import android.content.Context;

import com.qualarel.didi.business.R;
import com.qualarel.didi.business.common.CommonListAdapter;
import com.qualarel.didi.business.common.ViewHolder;

import java.util.List;

class WithdrawRecordAdapter extends CommonListAdapter {

	final PersonalWithdrawHandler handler;

	WithdrawRecordAdapter(PersonalWithdrawHandler handler, Context context, List records, int layoutId) {
		super(context, records, layoutId);
		this.handler = handler;
	}

	@Override
	public void bindView(ViewHolder holder, Object obj) {
		this.bindItem(holder, (WithdrawRecord) obj);
	}

	public void bindItem(final ViewHolder helper, final WithdrawRecord item) {
		helper.setText(R.id.time, item.getTime());
		helper.setText(R.id.money, "¥" + item.getAmount() + "元");
		helper.setText(R.id.account, item.getBankName() + " " + item.getBankAccount());
		helper.setText(R.id.status, item.getStatus());
	}
}
