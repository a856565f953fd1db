/*
 * Checks the bind-card form when confirm is tapped. If the form passes, it sends the bind request
 * through the activity and disables the button until a result task turns it back on. The checks
 * run in the order bank, card number, holder name, then length. The first one that fails shows a
 * toast and stops the method.
 */
package com.qualarel.didi.business.me;

import android.view.View;
import android.widget.Toast;

import com.qualarel.didi.business.debug.Logger;
import com.qualarel.didi.business.notice.LoadingToast;

class BindCardSubmitListener implements View.OnClickListener {

	final PersonBindCard card;

	BindCardSubmitListener(PersonBindCard card){
		this.card = card;
	}

	@Override
	public void onClick(View view) {
		Logger.debug("PersonBindCard", "mobile=" + ",bid=" + card.selectedBankId 
				+ ",银行卡号="+ card.bankNumEdit.getText().toString().trim() 
				+ ",姓名="+ card.holderNameEdit.getText().toString().trim()
				+ ",开户行地址=" + card.bankNameEdit.getText().toString().trim());
		// A null or empty bank id means no bank has been chosen, and the method stops here before
		// any text field is checked.
		if (card.selectedBankId == null || "".equals(card.selectedBankId)) {
			LoadingToast.showLoadingToast(card, "请选择银行", Toast.LENGTH_SHORT,LoadingToast.LoadState.LOAD_NOIMG);
			return;
		}
		if (card.bankNumEdit.getText().toString().trim() == null 
				|| "".equals(card.bankNumEdit.getText().toString().trim())) {
			LoadingToast.showLoadingToast(card, "银行卡号不能为空",
					Toast.LENGTH_SHORT, LoadingToast.LoadState.LOAD_NOIMG);
			return;
		}
		if (card.holderNameEdit.getText().toString().trim() == null 
				|| "".equals(card.holderNameEdit.getText().toString().trim())) {
			LoadingToast.showLoadingToast(card, "姓名不能为空", Toast.LENGTH_SHORT,LoadingToast.LoadState.LOAD_NOIMG);
			return;
		}
		// The length is measured on the trimmed text before non-digits are removed. For example,
		// "6222 0000 0000 0000 00" is 22 characters, so it passes, and it is then sent as 18
		// digits.
		if (card.bankNumEdit.getText().toString().trim().length() >= 18) {
			// The first and fifth arguments are null. The card number is sent with every non-digit
			// character removed, and the holder name and bank address are trimmed.
			card.bindCard(
					null,
					card.selectedBankId,
					card.bankNumEdit.getText().toString().trim()
							.replaceAll("[^0-9]", ""), card.holderNameEdit
							.getText().toString().trim(), null, card.bankNameEdit
							.getText().toString().trim());
			// Disabling the button stops a second tap from sending the request again while it is
			// pending. BindCardSuccessTask and BindCardFailTask turn the button back on.
			card.confirmButton.setEnabled(false);
		} else {
			LoadingToast.showLoadingToast(card, "卡号长度须在15～23之间",
					Toast.LENGTH_SHORT, LoadingToast.LoadState.LOAD_NOIMG);
		}
	}
}
