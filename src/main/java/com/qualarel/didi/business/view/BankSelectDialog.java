/*
 * Shows a bank-card picker for a withdrawal, or a success view, inside a second Dialog that it
 * creates and shows itself. The constructor fills that inner dialog's window from the layout.
 * Depending on type, it then asks ApiClient for the card list or shows the success view. Replies
 * go to BankListCallback along with the request type, and onClick handles the two buttons once
 * showWithdrawSuccess has wired them.
 */
package com.qualarel.didi.business.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.qualarel.didi.business.R;
import com.qualarel.didi.business.common.CommonListAdapter;
import com.qualarel.didi.business.common.net.ApiClient;
import com.qualarel.didi.business.me.PersonalMyBalance;

import java.util.ArrayList;
import java.util.List;

public class BankSelectDialog extends Dialog implements
		android.view.View.OnClickListener {
	Context context;
	Dialog dialog;
	private Button confirmButton;
	private Button cancelButton;
	private View successView;
	private TextView successButton;

	ListView bankListView;
	CommonListAdapter bankAdapter;
	List banks = new ArrayList<>();
	private String amount = "";
	private String password = "";

	String bankId = "";
	String holderName = "";
	String bankNumber = "";
	String extra = "";

	Handler handler = new BankListHandler(this);

	/**
	 * Type 0 loads the cards and type -2 goes straight to the success view. Any other type leaves
	 * the list empty. amount and password are kept for a later withdraw request.
	 */
	public BankSelectDialog(Context context, int type, String amount,
			String password) {
		super(context);
		this.context = context;
		this.amount = amount;
		this.password = password;
		dialog = new Dialog(context);
		dialog.show();
		Window w = dialog.getWindow();
		w.setBackgroundDrawable(new ColorDrawable(0));
		// The content must be set before the findViewById calls below, because they search this
		// window's view tree.
		w.setContentView(R.layout.dialog_for_select_bank);

		this.confirmButton = (Button) w.findViewById(R.id.confirm_btn);
		this.cancelButton = (Button) w.findViewById(R.id.cancel_btn);
		this.bankListView = (ListView) w.findViewById(R.id.select_bank_list);
		this.successView = w.findViewById(R.id.success_view);
		this.successButton = (TextView) w.findViewById(R.id.success_btn);

		if (type == 0) {
			submitRequest(1);
		} else if (type == -2) {
			showWithdrawSuccess();
		}
	}

	/**
	 * 查询银行卡信息或提交提现
	 */
	final void submitRequest(int requestType) {
		// Request 1 fetches the card list. Request 2 sends a withdraw with the bank fields as they
		// stand, and those fields start empty. Any other value creates a client but sends nothing.
		ApiClient apiClient = new ApiClient(new BankListCallback(BankSelectDialog.this,
				requestType));
		switch (requestType) {
		case 1:
			apiClient.getCardList(null, false);
			break;
		case 2:
			apiClient.withdraw(password, bankId, holderName, bankNumber, amount);
			break;
		}
	}

	final void showWithdrawSuccess() {
		this.bankListView.setVisibility(View.GONE);
		this.successView.setVisibility(View.VISIBLE);
		this.successButton.setText("\u63d0\u53d6\u6210\u529f");
		this.confirmButton.setText("\u6211\u7684\u4f59\u989d");

		this.confirmButton.setOnClickListener(BankSelectDialog.this);
		this.cancelButton.setOnClickListener(BankSelectDialog.this);
	}

	/**
	 * 点击 item 监听
	 */
	final void bindItemClick() {
		this.bankListView.setOnItemClickListener(new BankSelectItemClickListener(
				this));

	}

	@Override
	public void onClick(View view) {
		// Both buttons share this listener, so the view id picks the action. The inner dialog is
		// the one dismissed, because it is the one holding these views.
		if (view.getId() == R.id.cancel_btn) {
			dialog.dismiss();

		} else if (view.getId() == R.id.confirm_btn) {

			context.startActivity(new Intent(context, PersonalMyBalance.class));
			dialog.dismiss();
		}
	}
}
