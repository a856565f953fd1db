/*
 * Shows a six-box payment PIN dialog, with an optional email field, whose flow is chosen by a
 * request code and then driven as a state machine held in stage. The constructor maps the request
 * code to a starting stage and layout. Each confirm click, or text in the sixth box via
 * PinTextWatcher, calls submit, which either moves to the next stage (for example PIN,
 * confirmation PIN, then email) or calls sendRequest. sendRequest issues the API call for that
 * code using firstInput, secondInput, enteredCode, emailText or amount. PinTextWatcher,
 * PinKeyListener and ShiftFocusTask share pinBoxes and move the enabled, focused box forward on
 * typing and back on delete.
 */
package com.qualarel.didi.business.view;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.qualarel.didi.business.R;
import com.qualarel.didi.business.common.net.ApiClient;
import com.qualarel.didi.business.debug.Logger;
import com.qualarel.didi.business.notice.BaseNoticeDialog;
import com.qualarel.didi.business.notice.TipsToast;
import com.qualarel.didi.business.util.KeyboardUtil;
import com.qualarel.didi.business.util.MaskPasswordTransformation;
import com.qualarel.didi.business.util.PasswordEncoder;

/**
 * Acts as its own click listener for the confirm, cancel, close and bank views.
 */
public class PasswordDialog extends BaseNoticeDialog implements
		View.OnClickListener {

	private Button confirmButton;
	private Button cancelButton;
	TextView titleView;
	TextView tipView;
	TextView hintView;
	private TextView bankView;
	/**
	 * joinPinDigits reads the boxes in index order, so index order is digit order.
	 */
	EditText[] pinBoxes = new EditText[6];
	private EditText emailInput;
	private LinearLayout withdrawLayout;
	private ImageView closeView;
	/**
	 * First entry in the set flow (stage 4), or the old PIN in the change flow (stage 7).
	 */
	private String firstInput = "";
	/**
	 * Confirmation entry in the set flow (stage 5), or the new PIN in the change flow (stage 8).
	 */
	private String secondInput = "";
	/**
	 * PIN sent by the single-step stages -3, -2 and 11; in stage 6 it is filled from secondInput
	 * or amount.
	 */
	String enteredCode = "";
	private String emailText = "";
	String tipText = "";
	/**
	 * Current step of submit's state machine; set from the request code in the constructor and
	 * advanced by submit.
	 */
	int stage;
	private View passwordView;
	int pendingState = -1;
	// 标志是否通过邮箱来找回密码，否则就普通的弹窗
	private boolean resetByEmail = false;

	String amount;
	private View dialogView;

	/**
	 * One watcher instance serves all six boxes, so it finds the edited box through window focus
	 * rather than through its argument.
	 */
	TextWatcher pinTextWatcher = new PinTextWatcher(this);

	// 对某个输入框进行删除时，会联动的对它前面的输入框也进行一次删除
	View.OnKeyListener pinKeyListener = new PinKeyListener(this);

	Context context;
	Handler refreshHandler;
	/**
	 * Runs the focus-shifting and no-op tasks that PinTextWatcher posts.
	 */
	Handler uiHandler = new PasswordDialogHandler(this);

	
	/**
	 * @param context
	 * @param requestCode
	 *            请求码
	 * @param amount
	 *            金额
	 */
	public PasswordDialog(Context context, int requestCode, String amount) {
		super(context);
		this.context = context;
		this.amount = amount;
		// Inflated once here; createContentView returns this same view.
		dialogView = this.getLayoutInflater().inflate(
				R.layout.dialog_for_password, null);
		this.setContentView(dialogView);
		titleView = (TextView) dialogView.findViewById(R.id.dlg_title);
		tipView = (TextView) dialogView.findViewById(R.id.dlg_tip);
		pinBoxes[0] = (EditText) dialogView.findViewById(R.id.ed1);
		pinBoxes[0].setTransformationMethod(new MaskPasswordTransformation());

		// Only box 0 starts enabled; the keyboard is requested for it now and is also scheduled
		// through KeyboardUtil.
		showKeyboard(pinBoxes[0]);
		KeyboardUtil.scheduleKeyboard(pinBoxes[0], "open");

		pinBoxes[1] = (EditText) dialogView.findViewById(R.id.ed2);
		pinBoxes[1].setTransformationMethod(new MaskPasswordTransformation());
		// Boxes 1 to 5 start disabled, so digits can only go into the one enabled box, which
		// ShiftFocusTask moves forward.
		pinBoxes[1].setEnabled(false);
		pinBoxes[2] = (EditText) dialogView.findViewById(R.id.ed3);
		pinBoxes[2].setTransformationMethod(new MaskPasswordTransformation());
		pinBoxes[2].setEnabled(false);
		pinBoxes[3] = (EditText) dialogView.findViewById(R.id.ed4);
		pinBoxes[3].setTransformationMethod(new MaskPasswordTransformation());
		pinBoxes[3].setEnabled(false);
		pinBoxes[4] = (EditText) dialogView.findViewById(R.id.ed5);
		pinBoxes[4].setTransformationMethod(new MaskPasswordTransformation());
		pinBoxes[4].setEnabled(false);
		pinBoxes[5] = (EditText) dialogView.findViewById(R.id.ed6);
		pinBoxes[5].setTransformationMethod(new MaskPasswordTransformation());
		pinBoxes[5].setEnabled(false);
		confirmButton = (Button) dialogView.findViewById(R.id.confirm_btn);
		cancelButton = (Button) dialogView.findViewById(R.id.cancel_btn);
		emailInput = (EditText) dialogView
				.findViewById(R.id.ed_for_input_email);
		withdrawLayout = (LinearLayout) dialogView
				.findViewById(R.id.ti_xian);
		hintView = (TextView) dialogView.findViewById(R.id.tip_do);
		bankView = (TextView) dialogView.findViewById(R.id.bank);
		closeView = (ImageView) dialogView.findViewById(R.id.close_dialog);
		bankView.setOnClickListener(this);
		KeyboardUtil.scheduleKeyboard(emailInput,"open");
		passwordView = dialogView.findViewById(R.id.set_psw_view);

		// Maps the request code to the starting stage: -2 to -2, 1 to 4, 2 to 7, -1 to 6, 0 to 0,
		// -3 to -3, 11 to 11, 3 to 10.
		switch (requestCode) {
		case -2:
			stage = -2;
			titleView.setText("输入支付密码");
			tipView.setText(this.amount+"M&t");
			passwordView.setVisibility(View.VISIBLE);
			break;

		// 设置支付密码
		case 1:
			stage = 4;
			titleView.setText("设置支付密码");
			tipView.setVisibility(View.GONE);
			hintView.setText("请输入密码");
			hintView.setVisibility(View.VISIBLE);
			passwordView.setVisibility(View.VISIBLE);
			break;

		// 修改支付密码
		case 2:
			stage = 7;
			titleView.setText("修改支付密码");
			tipView.setVisibility(View.GONE);
			hintView.setText("请输入旧密码");
			hintView.setVisibility(View.VISIBLE);
			passwordView.setVisibility(View.VISIBLE);
			break;
		// Request -1 skips the PIN stages and opens on the email step with resetByEmail set, so
		// stage 6 later sends amount as the PIN.
		case -1:
			resetByEmail = true;
			titleView.setText("请输入找回密码邮箱");
			hintView.setText("绑定邮箱后，请前往邮箱验证");
			hintView.setVisibility(View.VISIBLE);
			tipView.setVisibility(View.GONE);
			passwordView.setVisibility(View.GONE);
			emailInput.setVisibility(View.VISIBLE);
			confirmButton.setVisibility(View.VISIBLE);
			stage = 6;
			break;
		// 提现
		case 0:
			stage = 0;
			titleView.setText("输入支付密码");
			tipView.setText(this.amount + "元");
			passwordView.setVisibility(View.VISIBLE);
			withdrawLayout.setVisibility(View.VISIBLE);
			break;
		case -3:
			stage = -3;
			titleView.setVisibility(View.VISIBLE);
			titleView.setText("验证支付密码");
			tipView.setVisibility(View.GONE);
			hintView.setVisibility(View.VISIBLE);
			hintView.setText("请输入密码");
			passwordView.setVisibility(View.VISIBLE);
			break;
		case 11:
			stage = 11;
			titleView.setVisibility(View.VISIBLE);
			titleView.setText("验证支付密码");
			tipView.setVisibility(View.GONE);
			hintView.setVisibility(View.VISIBLE);
			hintView.setText("请输入密码");
			passwordView.setVisibility(View.VISIBLE);
			break;
		case 3:
			stage = 10;
			titleView.setText("找回密码");
			tipView.setVisibility(View.GONE);
			passwordView.setVisibility(View.GONE);
			emailInput.setVisibility(View.VISIBLE);
			hintView.setText("输入找回密码邮箱");
			hintView.setVisibility(View.VISIBLE);
			confirmButton.setVisibility(View.VISIBLE);
			break;
		// Any other code leaves stage at its default 0, so confirm only dismisses.
		default:
			break;
		}
		// Listeners are attached after the switch, once every view has been looked up.
		this.setupListeners();
	}

	private void setupListeners() {
		confirmButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
		closeView.setOnClickListener(this);

		for (int i = 0; i < pinBoxes.length; i++) {
			pinBoxes[i].addTextChangedListener(pinTextWatcher);
			pinBoxes[i].setOnKeyListener(pinKeyListener);
		}

		refreshHandler = new DialogDataHandler(this);

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.setOnCancelListener(new DialogCancelListener(this));
	}

	@Override
	protected View createContentView() {
		return dialogView;
	}

	@Override
	public void onClick(View view) {
		// "取消"按钮
		if (view.getId() == R.id.cancel_btn) {
			Logger.debug("zyxxx", "zhixing:dialog");
			InputMethodManager imm = (InputMethodManager) context
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(),
					0);
			this.dismiss();
		} else if (view.getId() == R.id.confirm_btn) {
			// submit runs first; the keyboard is then hidden with the button's window token.
			this.submit();

			// 隐藏软件盘
			InputMethodManager imm = (InputMethodManager) view.getContext()
					.getSystemService(Context.INPUT_METHOD_SERVICE);

			imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
		} else if (view.getId() != R.id.bank && view.getId() == R.id.close_dialog) {
			InputMethodManager imm = (InputMethodManager) view.getContext()
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
			this.dismiss();
		}
	}

	/**
	 * Called from the confirm button and from PinTextWatcher once the sixth box gets text. Each
	 * case checks the input for the current stage, then either changes stage in place or calls
	 * sendRequest. A full PIN is a six-character join: boxes 1, 2, 3, 4, 5 and an empty box give
	 * "12345", so a toast is shown.
	 */
	final void submit() {
		switch (stage) {
		case -3:
			enteredCode = joinPinDigits(pinBoxes);
			if (enteredCode.length() == 6) {
				sendRequest(-3);
			} else {
				TipsToast.show(context, "输入有误", Toast.LENGTH_SHORT);
			}
			return;

		case 4:// 设置第一次输入密码
			firstInput = joinPinDigits(pinBoxes);
			if (firstInput.length() == 6) {
				hintView.setText("请再次输入支付密码");
				hintView.setVisibility(View.VISIBLE);
				// Clearing re-arms box 0 for the confirmation; the empty text it writes does not
				// move focus, because PinTextWatcher ignores empty text.
				clearPins(pinBoxes);
				stage = 5;
			} else {
				TipsToast.show(context, "输入有误", Toast.LENGTH_SHORT);
			}
			return;

		case 5:// 设置第二次输入密码
			secondInput = joinPinDigits(pinBoxes);
			if (secondInput.length() == 6) {
				// A match moves to the email step (stage 6); secondInput is kept and becomes
				// enteredCode there.
				if (secondInput.equals(firstInput)) {
					titleView.setText("请输入找回密码邮箱");
					hintView.setText("绑定邮箱后，请前往邮箱验证");
					hintView.setVisibility(View.VISIBLE);
					tipView.setVisibility(View.GONE);
					passwordView.setVisibility(View.GONE);
					emailInput.setVisibility(View.VISIBLE);
					confirmButton.setVisibility(View.VISIBLE);
					stage = 6;
				} else {
					// On a mismatch the flow restarts at stage 4, and the next entry overwrites
					// firstInput.
					TipsToast.show(context, "输入不一致,请重新输入",
							Toast.LENGTH_SHORT);
					clearPins(pinBoxes);
					titleView.setText("设置支付密码");
					hintView.setText("请输入密码");
					hintView.setVisibility(View.VISIBLE);
					stage = 4;
				}
			} else {
				TipsToast.show(context, "输入有误", Toast.LENGTH_SHORT);
			}
			return;

		case 7:// 第一次输入旧密码
			firstInput = joinPinDigits(pinBoxes);
			if (firstInput.length() == 6) {
				// Stage stays at 7 here; the old PIN in firstInput goes out as request 0.
				sendRequest(0);
			} else {
				TipsToast.show(context, "输入有误", Toast.LENGTH_SHORT);
			}
			return;

		case 8:// 设置新密码
			secondInput = joinPinDigits(pinBoxes);
			if (secondInput.length() == 6) {
				titleView.setText("修改支付密码");
				tipView.setVisibility(View.GONE);
				hintView.setText("请再次输入新密码");
				hintView.setVisibility(View.VISIBLE);
				clearPins(pinBoxes);
				stage = 9;
			} else {
				TipsToast.show(context, "输入有误", Toast.LENGTH_SHORT);
			}
			return;
		case 9:
			// No length check is needed: secondInput passed the six-character check in stage 8, so
			// only an equal six-digit string matches.
			if (joinPinDigits(pinBoxes).equals(secondInput)) {
				sendRequest(2);
			} else {
				TipsToast.show(context, "输入不一致,请重新输入",
						Toast.LENGTH_SHORT);
				clearPins(pinBoxes);
				titleView.setText("修改支付密码");
				hintView.setText("请输入新密码");
				hintView.setVisibility(View.VISIBLE);
				stage = 8;
			}

			return;
		case 10:// 输入邮箱
			emailText = emailInput.getText().toString().trim();
			if (!emailText.equals("")) {
				sendRequest(3);
			} else {
				TipsToast.show(context, "请输入完整内容", Toast.LENGTH_SHORT);
			}
			return;

			// 提现界面
		case 0:
			// In the withdraw layout, confirm closes the dialog without a request.
			this.dismiss();
			return;

		case -2:
			enteredCode = joinPinDigits(pinBoxes);
			if (enteredCode.length() == 6) {
				sendRequest(-2);
				// The dialog is dismissed right after request -2 is issued, without waiting for
				// the response.
				this.dismiss();
			} else {
				TipsToast.show(context, "输入有误", Toast.LENGTH_SHORT);
			}
			return;
		case 11:
			enteredCode = joinPinDigits(pinBoxes);
			if (enteredCode.length() == 6) {
				sendRequest(11);
			} else {
				TipsToast.show(context, "输入有误", Toast.LENGTH_SHORT);
			}
			return;
		case 6: // 输入找回密码邮箱后提交密码
			// The PIN confirmed in stage 5 is what gets bound to the email.
			enteredCode = secondInput;
			emailText = emailInput.getText().toString().trim();
			if (emailText != null && !"".equals(emailText)) {
				// When opened with request code -1 there were no PIN stages, so the constructor's
				// amount argument is sent as the PIN.
				if (resetByEmail) {
					enteredCode = amount;
				}
				sendRequest(1);
			} else {
				TipsToast.show(context, "请输入完整内容", Toast.LENGTH_SHORT);
			}
			return;
		default:
			return;
		}
	}

	private void sendRequest(int requestCode) {
		// A new ApiClient is built for each call, and its PasswordResponseCallback carries the
		// same requestCode so the response can be told apart.
		ApiClient apiClient = new ApiClient(new PasswordResponseCallback(this, //自定义的网络请求监听器，主要是在网络请求结束返回时对各种情况的处理
				requestCode));
		// context must be an Activity, or this cast throws ClassCastException.
		apiClient.setActivity((Activity) context);//设置访问到网络等待的窗口添加给那个activity
		switch (requestCode) {
		case -3: // 验证密码
			// PINs go through PasswordEncoder.encode; the email and amount are passed as they are.
			apiClient.setPaymentPassword(PasswordEncoder.encode(enteredCode));//验证支付密码
			break;

		case 0:
			// Request 0 sends the old PIN through the same call that requests -3 and 11 use.
			apiClient.setPaymentPassword(PasswordEncoder.encode(firstInput));
			break;

		case 2:
			// Sends the old PIN (firstInput) and the new PIN (secondInput), both encoded.
			apiClient.changePaymentPassword(
					PasswordEncoder.encode(firstInput),
					PasswordEncoder.encode(secondInput));
			break;

		case 11:
			apiClient.setPaymentPassword(PasswordEncoder.encode(enteredCode));
			break;

		case 3:
			apiClient.setPaymentPasswordByEmail(emailText);
			break;

		case 1:
		Logger.debug("zyxxxx", "123123");
			apiClient
					.setPaymentPasswordWithEmail(
							PasswordEncoder.encode(enteredCode), emailText);
			break;
		case -2:
			// Request -2 sends the amount alone.
			apiClient.exchangeMt(amount);
			break;
		default:
			break;
		}

	}

	/**
	 * Empties every box, then enables and focuses box 0 and disables box 5, which holds focus
	 * after a full entry.
	 */
	void clearPins(EditText[] pins) {
		for (EditText pin : pins) {
			pin.setText("");
		}
		pins[0].requestFocus();
		pins[0].setEnabled(true);
		pins[5].setEnabled(false);
	}

	/**
	 * Joins the trimmed text of each box in order; empty boxes add nothing, so a length below six
	 * means a digit is missing.
	 */
	String joinPinDigits(EditText[] pins) {
		String result = "";
		for (EditText pin : pins) {
			result += pin.getText().toString().trim();
		}
		return result;
	}

	/**
	 * Asks the input method, through the dialog's context, to show the keyboard for ed.
	 */
	void showKeyboard(EditText ed) {
		InputMethodManager ims = (InputMethodManager) context
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		ims.showSoftInput(ed, 0);
	}

	/**
	 * Hides the keyboard only when the input method reports it is active, using ed's application
	 * window token.
	 */
	public void hideKeyboard(EditText ed) {
		InputMethodManager ims = (InputMethodManager) ed
				.getContext().getSystemService(
						Context.INPUT_METHOD_SERVICE);
		// 输入法如果是显示状态，那么就隐藏输入法
		if (ims.isActive()) {
			ims.hideSoftInputFromWindow(
					ed.getApplicationWindowToken(), 0); // 隐藏键盘
		}
	}

}
