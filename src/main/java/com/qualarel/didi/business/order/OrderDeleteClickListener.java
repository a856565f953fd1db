package com.qualarel.didi.business.order;

import android.view.View;

import com.qualarel.didi.business.R;
import com.qualarel.didi.business.view.RemindDialog;

/**
 * 删除订单
 */
class OrderDeleteClickListener implements View.OnClickListener {

	private final OrderServiceOrderBean order;
	final ServiceOrderAdapter adapter;

	OrderDeleteClickListener(ServiceOrderAdapter adapter, OrderServiceOrderBean order) {
		this.adapter = adapter;
		this.order = order;
	}

	@Override
	public void onClick(View v) {
		// Nothing is deleted here. Only the dialog's delete button reaches ServiceOrderListDeleteConfirmListener,
		// and the title and both button labels come from string resources.
		RemindDialog dialog = new RemindDialog(
				adapter.context,
				adapter.context.getResources().getString(
						R.string.order_serviceordelist_item_del_tishi),
				adapter.context.getResources()
						.getString(R.string.dialog_cancel), adapter.context
						.getResources()
						.getString(R.string.order_serviceordelist_delete),
				new ServiceOrderListDeleteConfirmListener(this, order));

		dialog.show();

	}

}
