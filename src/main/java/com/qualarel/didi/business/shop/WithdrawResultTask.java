/*
 * UI-thread step for a withdrawal reply, reached through AccountRequestCallback's activity fields.
 * On result "1" it shows a success toast and subtracts the amount from the cash balance (type "1")
 * or the mati balance (type "2"). It then updates the matching label and shopInfo, returns the
 * combined balance as the activity result, saves the user info and reloads the account list. On
 * result "0" it shows the server's info text instead.
 */
package com.qualarel.didi.business.shop;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.qualarel.didi.business.BusinessApplication;
import com.qualarel.didi.business.R;
import com.qualarel.didi.business.debug.Logger;
import com.qualarel.didi.business.notice.TipsToast;
import com.qualarel.didi.business.util.KeyboardUtil;
import com.qualarel.didi.business.util.SafeJsonReader;

class WithdrawResultTask implements Runnable {
	final AccountRequestCallback owner;
	private final String resultCode, type, amount;
	private final SafeJsonReader response;
	
	WithdrawResultTask(AccountRequestCallback owner, String resultCode, String type, String amount, SafeJsonReader response) {
		this.owner = owner;
		this.resultCode = resultCode;
		this.type = type;
		this.amount = amount;
		this.response = response;
	}

	@Override
	public void run() {
		// Dismissed before the result branches, so the notice closes for every result code; the
		// success path dismisses it again at the end.
		owner.activity.noticeHelper.dismiss();
		if ("1".equals(resultCode)) {
			TipsToast.show(
					owner.activity.getApplicationContext(),
					owner.activity
							.getResources()
							.getString(
									R.string.shop_account_tixian_sucess),
					Toast.LENGTH_SHORT);
			if ("1".equals(type)) {
				// amount must parse as a double, or NumberFormatException is thrown after the
				// success toast; for example, a balance of 100.0 and amount "30" give 70.0,
				// formatted by moneyFormat.
				owner.activity.balance = owner.activity.balance
						- Double.parseDouble(amount);
				Logger.debug(owner.activity.TAG, "accout" + amount + ">>"
						+ owner.activity.moneyFormat.format(owner.activity.balance)
						+ ">>" + owner.activity.balance);
				owner.activity.balanceText.setText(String.format(owner.activity
						.getResources().getString(R.string.shop_account_yuan),
						owner.activity.moneyFormat.format(owner.activity.balance)));

				owner.activity.shopInfo.setBalance(owner.activity.moneyFormat
						.format(owner.activity.balance));

			} else if ("2".equals(type)) {
				Logger.debug(owner.activity.TAG, "accout" + amount + "mt"
						+ owner.activity.matiBalance);
				owner.activity.matiBalance = owner.activity.matiBalance
						- Double.parseDouble(amount);
				Logger.debug(owner.activity.TAG, "Double.parseDouble(accout)"
						+ Double.parseDouble(amount) + ">>"
						+ owner.activity.matiBalance + ">>"
						+ owner.activity.matiBalance);
				owner.activity.matiText
						.setText(owner.activity.moneyFormat.format(owner.activity.matiBalance)
								+ owner.activity.getResources().getString(
										R.string.shop_account_mati));
				owner.activity.shopInfo.setMatiBalance(owner.activity.moneyFormat
						.format(owner.activity.matiBalance));

			}
			Intent intent = new Intent();
			// Uses both balances after the subtraction; for example, a balance of 70.0 plus a mati
			// balance of 20.0 is returned as "yue" 90.0 after formatting.
			Double balancesum = owner.activity.matiBalance
					+ owner.activity.balance;
			intent.putExtra("yue",
					owner.activity.moneyFormat.format(balancesum));
			// 设置返回数据
			owner.activity.setResult(Activity.RESULT_OK, intent);
			// 保存
			BusinessApplication.getInstance().saveUserInfo(owner.activity.shopInfo);
			// dataList is cleared and lastTime reset to "0" before loadAccountList, so the list is
			// rebuilt instead of extended after the last loaded time.
			owner.activity.dataList.clear();
			owner.activity.lastTime = "0";
			owner.activity.loadAccountList();

			KeyboardUtil.hideKeyboard(owner.activity.amountEdit); // 隐藏输入框
			owner.activity.noticeHelper.dismiss();

		}
		// 提现失败,打印出失败的提示信息
		if ("0".equals(resultCode)) {
			TipsToast.show(owner.activity.getApplicationContext(),
					response.getString("info"), Toast.LENGTH_SHORT);
		}
	}
	
}
