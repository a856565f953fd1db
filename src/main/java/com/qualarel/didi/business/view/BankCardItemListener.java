/*
 * Opens the bank card list screen, PersonBankList, when its item of the wallet popup is tapped,
 * then dismisses the popup.
 */
package com.qualarel.didi.business.view;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.qualarel.didi.business.me.PersonBankList;

class BankCardItemListener implements BasePopupWindow.PopupItemClickListener {
	final WalletPopupWindow popup;
	private final Context context;

	BankCardItemListener(WalletPopupWindow popup, Context context) {
		this.popup = popup;
		this.context = context;
	}

	@Override
	public void onItemClick(View item) {
		context.startActivity(new Intent(context, PersonBankList.class));
		// Dismissed only after the start call, so the popup closes once the list screen is
		// requested.
		this.popup.dismiss();
	}
}
