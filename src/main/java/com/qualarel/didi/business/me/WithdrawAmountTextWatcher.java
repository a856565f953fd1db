/*
 * Normalises the withdraw amount as it is typed and enables the confirm button only when the
 * amount does not exceed the balance. Because setText triggers afterTextChanged again, the
 * autoLoad flag is cleared while the text is rewritten and set back at the end.
 */
package com.qualarel.didi.business.me;

import android.text.Editable;
import android.text.TextWatcher;

import com.qualarel.didi.business.R;

class WithdrawAmountTextWatcher implements TextWatcher {

	final PersonalWithdraw activity;

	WithdrawAmountTextWatcher(PersonalWithdraw activity){
		this.activity = activity;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,int after) {

	}

	@Override
	public void afterTextChanged(Editable s) {
		if (!this.activity.autoLoad) {
			return;
		}
		this.activity.autoLoad = false;
		String money = this.activity.amountEdit.getText().toString().trim();
		int length = money.length();
		// Each pass strips one leading zero unless the text starts with "0.", and cuts the text to
		// two decimals; for example, "007.456" becomes "07.45", then "7.45", and "00" becomes "0".
		for (int i = 0; i < length; i++) {
			// 首位是否为"0"
			if (!money.startsWith("0.") && money.startsWith("0")
					&& money.length() >= 2) {
				money = money.substring(1, money.length());
			}
			// 是否包含"."
			int index;
			if (money.contains(".")) {
				index = money.lastIndexOf(".");
				if (money.length() >= index + 3) {
					money = money.substring(0, index + 3);// 最多保留两位小数
				}
			}
		}
		// With no balance or an empty amount, nothing is compared or rewritten and only the cursor
		// moves.
		if (this.activity.balance != null && !("").equals(this.activity.balance)
				&& money != null && !("").equals(money)) {
			if (!".".equals(money)) {
				// 比较金额
				if (Double.valueOf(money) > Double.valueOf(this.activity.balance)) {
					this.activity.confirmButton.setEnabled(false);
					this.activity.confirmButton
							.setBackgroundResource(R.drawable.selector_common_btn_bg_invalid_solid);
				} else {
					this.activity.confirmButton.setEnabled(true);
					this.activity.confirmButton
							.setBackgroundResource(R.drawable.selector_common_btn_bg_blue_solid);
				}
				this.activity.amountEdit.setText(money);
			} else {
				this.activity.amountEdit.setText("0.");
				money = "0.";
			}
		}
		this.activity.amountEdit.setSelection(money.length());
		this.activity.autoLoad = true;
	}

}
