/*
 * Binds a list of AddressInfo records to list rows. The CommonListAdapter base calls bindView for
 * each item with a ViewHolder for the row layout given by id, and bindItem copies the name,
 * address, phone number and email into that row's text views.
 */
package com.qualarel.didi.business.me;

import android.content.Context;

import com.qualarel.didi.business.R;
import com.qualarel.didi.business.common.CommonListAdapter;
import com.qualarel.didi.business.common.ViewHolder;

import java.util.List;

class AddressAdapter extends CommonListAdapter {

	final PersonalManagerAddr addr;

	AddressAdapter(PersonalManagerAddr addr, Context context, List list, int id) {
		super(context, list, id);
		this.addr = addr;
	}

	@Override
	public void bindView(ViewHolder holder, Object obj) {
		// The list given to the constructor must hold only AddressInfo. Any other element type
		// throws ClassCastException here.
		bindItem(holder, (AddressInfo) obj);
	}

	/**
	 * Can also be called directly with a typed AddressInfo; it sets text only and leaves every
	 * other view in the row unchanged.
	 */
	public void bindItem(ViewHolder holder, AddressInfo address) {
		holder.setText(R.id.name, address.getName());
		holder.setText(R.id.addr, address.getAddress());
		holder.setText(R.id.phone_num, address.getPhoneNum());
		holder.setText(R.id.email, address.getEmail());
	}
}
