/*
 * Binds each M&t record into a row, copying its time, formatted amount, type and note into their
 * text views.
 */
package com.qualarel.didi.business.me;

import android.content.Context;

import com.qualarel.didi.business.R;
import com.qualarel.didi.business.common.CommonListAdapter;
import com.qualarel.didi.business.common.ViewHolder;

import java.util.List;

class MatiRecordAdapter extends CommonListAdapter {
	final MatiMessageHandler matiHandler;

	MatiRecordAdapter(MatiMessageHandler matiHandler, Context context, List list, int layoutRes) {
		super(context, list, layoutRes);
		this.matiHandler = matiHandler;
	}

	@Override
	public void bindView(ViewHolder holder, Object obj) {
		this.bindRecord(holder, (RecordBean) obj);
	}

	public void bindRecord(ViewHolder holder, RecordBean item) {
		holder.setText(R.id.time, item.getTime());
		// The amount gets a leading space and a unit suffix, so "5" is shown as " 5M&t".
		holder.setText(R.id.money, " " + item.getMoney() + "M&t");
		holder.setText(R.id.type, item.getType());
		holder.setText(R.id.remark, item.getRemark());
	}
}
