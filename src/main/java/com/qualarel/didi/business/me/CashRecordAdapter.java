/*
 * List adapter that renders each WithdrawRecord into the withdraw record row layout, filling four
 * text views.
 */
package com.qualarel.didi.business.me;

import android.content.Context;

import com.qualarel.didi.business.R;
import com.qualarel.didi.business.common.CommonListAdapter;
import com.qualarel.didi.business.common.ViewHolder;

import java.util.List;

class CashRecordAdapter extends
        CommonListAdapter {
    final CashRecordHandler owner;
    public void bindRecordItem(ViewHolder viewHolder, PersonalCashRecord.WithdrawRecord item) {
        viewHolder.setText(R.id.time, item.getOrderId());
        // The amount is wrapped in currency text: an amount of 50 shows as ¥50元.
        viewHolder.setText(R.id.money, "¥" + item.getAmount() + "元");
        // Remark and date share one view, joined by a single space.
        viewHolder.setText(R.id.account, item.getRemark() + " " + item.getDate());
        viewHolder.setText(R.id.status, item.getStatus());
    }

    @Override
    public void bindView(ViewHolder holder, Object object) {
        // Every list item must be a WithdrawRecord, or this cast throws ClassCastException.
        bindRecordItem(holder, (PersonalCashRecord.WithdrawRecord) object);
    }

    CashRecordAdapter(CashRecordHandler cashRecordHandler, Context context, List<PersonalCashRecord.WithdrawRecord> records, int itemLayoutId) {
        super(context, records, itemLayoutId);
        owner = cashRecordHandler;
    }
}
