/*
 * Handles a withdrawal. It shows the amount from the "yuan" extra, loads the user's bank cards,
 * lets the user pick a card and type a six-digit pay password, then submits the withdrawal. Each
 * network step builds a new ApiClient with its own callback and replaces the apiClient field:
 * BankCardQueryCallback for the card list, WithdrawCallback for the withdrawal. The password is
 * spread over six one-character EditTexts that share one TextWatcher and one OnKeyListener, and
 * only the first box starts enabled. The bank choice comes back through onActivityResult with
 * request code 12 and an index into cards.
 */
package com.qualarel.didi.business.view;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.qualarel.didi.business.R;
import com.qualarel.didi.business.base.BaseActivity;
import com.qualarel.didi.business.common.net.ApiClient;
import com.qualarel.didi.business.util.MaskPasswordTransformation;
import com.qualarel.didi.business.util.PasswordEncoder;

import java.util.ArrayList;
import java.util.Timer;

/**
 * 
 * 提现, 输入支付密码的dialog
 * 
 */
public class DialogForTiXianMima extends BaseActivity {
	private ApiClient apiClient;
	private ImageView closeButton;

	private TextView amountText;

	// 6位支付密码
	EditText[] pinBoxes = new EditText[6];
	TextView bankText;

	// 提现金额
	String amount = "0";
	// 当前用户所有银行卡列表
	ArrayList<MyBankCard> cards = null;
	// 用户选中的银行卡
	MyBankCard selectedCard = null;
	// 选中银行卡的索引
	int position;

	Handler handler = new WithdrawPasswordHandler(this);

	/**
	 * The same key listener and text watcher instances are attached to every box in
	 * addPinListeners.
	 */
	View.OnKeyListener keyListener = new PasswordKeyListener(this);

	TextWatcher textWatcher = new PasswordTextWatcher(this);

	@Override
	public void initViews() {
		setContentView(R.layout.dialog_for_tixian_mima);
		initPinBoxes();
	}

	@Override
	public void initData() {
		// The close button is looked up here rather than in initViews, so initData must run before
		// initListeners uses it.
		closeButton = (ImageView) findViewById(R.id.close);
		amountText = (TextView) findViewById(R.id.mt);
		amount = getIntent().getStringExtra("yuan");
		amountText.setText(amount + "元");
		// 显示准备中
		showPreparing();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only a successful return for request code 12 changes the selection; a cancel leaves
		// position and the label as they were. The label shows the bank name and the last four
		// digits, so a card ending 7890 gives "(尾号7890)". This relies on cards being filled before
		// the picker returns.
		if (requestCode == 12 && resultCode == RESULT_OK) {
			position = data.getIntExtra("position", 0);
			bankText.setText(cards.get(position).getBankName() + "(尾号"
					+ cards.get(position).getCardNumber().substring(
							cards.get(position).getCardNumber().length() - 4,
							cards.get(position).getCardNumber().length())
					+ ")");
		}
		// Passed on to the superclass whatever the request code is.
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void initListeners() {
		closeButton.setOnClickListener(new WithdrawPasswordCloseClickListener(this));
		// addPinListeners needs the six boxes filled by initPinBoxes in initViews; bankText is
		// also found there.
		addPinListeners();
		bankText.setOnClickListener(new BankListClickListener(this));
	}

	private void addPinListeners() {
		for (int i = 0; i < pinBoxes.length; i++) {
			pinBoxes[i].addTextChangedListener(textWatcher);
			pinBoxes[i].setOnKeyListener(keyListener);
		}
	}

	/**
	 * 开始提现
	 * 
	 * @param payPassword
	 *            支付密码
	 */
	final void startWithdraw(String payPassword, String amount, String branchBankName,
			String account, String cardType) {
		// Replaces the client created by showPreparing. The dialog title shown during this request
		// is "提现中".
		apiClient = new ApiClient(new WithdrawCallback(this));
		apiClient.setActivity(this);
		apiClient.setDialogTitle("提现中");
		// Only the encoded password goes to the client. The raw digits in payPassword are not passed on.
		apiClient.withdraw(PasswordEncoder.encode(payPassword), amount, branchBankName, account, cardType);
	}

	/**
	 * 显示正在准备的进度dialog
	 */
	public void showPreparing() {
		// Called from initData, so the card query starts as soon as the screen opens. The null
		// first argument and the true flag go straight to getCardList.
		apiClient = new ApiClient(new BankCardQueryCallback(this));
		apiClient.setActivity(this);
		apiClient.setDialogTitle("准备中");
		// 请求所有的银行卡列表
		apiClient.getCardList(null, true);
	}

	private void initPinBoxes() {
		// bankText is found here as well, so it is ready for initListeners and onActivityResult.
		bankText = (TextView) findViewById(R.id.bank);

		pinBoxes[0] = (EditText) findViewById(R.id.ed1);
		pinBoxes[0]
				.setTransformationMethod(new MaskPasswordTransformation());
		// Only the first box gets the keyboard. The other five start disabled, so input begins at
		// the first digit.
		showKeyboard(pinBoxes[0]);
		setTextDelayed(pinBoxes[0], "1");

		pinBoxes[1] = (EditText) findViewById(R.id.ed2);
		pinBoxes[1]
				.setTransformationMethod(new MaskPasswordTransformation());
		pinBoxes[1].setEnabled(false);

		pinBoxes[2] = (EditText) findViewById(R.id.ed3);
		pinBoxes[2]
				.setTransformationMethod(new MaskPasswordTransformation());
		pinBoxes[2].setEnabled(false);

		pinBoxes[3] = (EditText) findViewById(R.id.ed4);
		pinBoxes[3]
				.setTransformationMethod(new MaskPasswordTransformation());
		pinBoxes[3].setEnabled(false);

		pinBoxes[4] = (EditText) findViewById(R.id.ed5);
		pinBoxes[4]
				.setTransformationMethod(new MaskPasswordTransformation());
		pinBoxes[4].setEnabled(false);

		pinBoxes[5] = (EditText) findViewById(R.id.ed6);
		pinBoxes[5]
				.setTransformationMethod(new MaskPasswordTransformation());
		pinBoxes[5].setEnabled(false);
	}

	void showTip(String tip) {
		// Posts through runOnUiThread, so showTip can be called from any thread.
		runOnUiThread(new ToastRunnable(this, tip));
	}

	/**
	 * 显示输入法
	 * 
	 * @param view
	 */
	void showKeyboard(EditText view) {
		((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
				.showSoftInput(view, 0);
	}

	/**
	 * 隐藏输入法
	 * 
	 * @param view
	 */
	@Override
	public void hideInput(EditText view) {
		InputMethodManager imm = (InputMethodManager) view.getContext()
				.getSystemService(
						android.content.Context.INPUT_METHOD_SERVICE);
		// Hides the keyboard only while the input method is active, using the window token of the
		// given view.
		if (imm.isActive()) {
			imm.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
		}
	}

	/**
	 * 300毫秒延迟输入法
	 * 
	 * @param view
	 * @param textMsg
	 */
	public static void setTextDelayed(EditText view, String textMsg) {
		// Runs a SoftInputTask with the view and text on a java.util.Timer thread 300 ms later.
		// Each call creates a new Timer.
		new Timer().schedule(new SoftInputTask(view, textMsg), 300);
	}
}
