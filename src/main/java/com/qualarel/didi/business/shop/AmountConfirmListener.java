/*
 * Checks the amount typed into the activity's amount field when the confirm button is clicked, and
 * starts a withdrawal only if every check passes. The text must parse as a float, be greater than
 * zero, pass both of the formatter's amount and decimal checks, and not exceed one of the user's
 * stored figures. The type string picks that figure: "1" compares against the balance, and any
 * other value compares against getMt. Each failed check shows a toast and returns; on success the
 * keyboard is hidden, the withdraw dialog dismissed and the notice shown before activity.withdraw
 * runs.
 */
package com.qualarel.didi.business.shop;

import android.view.View;
import android.widget.Toast;

import com.qualarel.didi.business.BusinessApplication;
import com.qualarel.didi.business.R;
import com.qualarel.didi.business.common.DebouncedClickListener;
import com.qualarel.didi.business.notice.TipsToast;
import com.qualarel.didi.business.util.KeyboardUtil;
import com.qualarel.didi.business.util.NumberFormatter;

class AmountConfirmListener extends DebouncedClickListener {
	private final String type;
	final ShopAccoutActivity activity;
	/**
	 * The type is passed unchanged to activity.withdraw, so it both selects the limit here and
	 * tells the activity which kind of withdrawal to make.
	 */
	AmountConfirmListener(ShopAccoutActivity activity,String type) {
		this.activity = activity;
		this.type=type;
	}
	@Override
	public void onSafeClick(View v) {
		// Non-empty text is test-parsed first so that input like "12a" gets the format toast here,
		// instead of throwing from the parse in the next check.
		if (!"".equals(activity.amountEdit.getText().toString())) {
			try {
				Float.parseFloat(activity.amountEdit.getText().toString());
			} catch (NumberFormatException e) {
				TipsToast.show(activity.getApplicationContext(), activity.getResources().getString(R.string.shop_account_xuyao_geshi),Toast.LENGTH_SHORT);
				return;
			}
		}
		// Empty text short-circuits before any parse, and non-empty text already parsed above, so
		// this parse cannot throw; "0" or "-3" fail the greater-than-zero test and show the amount
		// toast.
		if ("".equals(activity.amountEdit.getText().toString()) || activity.amountEdit.getText().toString() == null || !(Float.parseFloat(activity.amountEdit.getText().toString()) > 0.0)) {
			TipsToast.show(activity.getApplicationContext(), activity.getResources().getString(R.string.shop_account_xuyao_edu),Toast.LENGTH_SHORT);
			return;
		}

		if (new NumberFormatter(activity).isInvalidAmount(activity.amountEdit.getText().toString()) || new NumberFormatter(activity).isInvalidDecimal(activity.amountEdit.getText().toString())) {
			TipsToast.show(activity.getApplicationContext(), activity.getResources().getString(R.string.shop_account_xuyao_geshi),Toast.LENGTH_SHORT);
			return;
		}
		// With type "1" and a balance of "50", an entry of "60" shows the balance toast, while
		// "40" proceeds to the withdrawal.
		if ("1".equals(type)) {
			if (Float.parseFloat(BusinessApplication.getInstance().getUserInfo().getBalance()) >= Float.parseFloat(activity.amountEdit.getText().toString())) {
				KeyboardUtil.hideKeyboard(activity.amountEdit);
				activity.withdrawDialog.dismiss();
				activity.noticeHelper.show();
				activity.withdraw(type,activity.amountEdit.getText().toString());
			} else {
				TipsToast.show(activity.getApplicationContext(), activity.getResources().getString(R.string.shop_account_xuyao_yue),Toast.LENGTH_SHORT);
			}

		} else {
			// For every type other than "1", the limit is the getMt figure, and failures show the
			// withdrawal hint instead of the balance message.
			if (Float.parseFloat(BusinessApplication.getInstance().getUserInfo().getMt()) >= Float.parseFloat(activity.amountEdit.getText().toString())) {
				KeyboardUtil.hideKeyboard(activity.amountEdit);
				activity.withdrawDialog.dismiss();
				activity.noticeHelper.show();
				activity.withdraw(type,activity.amountEdit.getText().toString());
			} else {
				TipsToast.show(activity.getApplicationContext(), activity.getResources().getString(R.string.shop_account_tixian_hint),Toast.LENGTH_SHORT);
			}
		}

	}

}
