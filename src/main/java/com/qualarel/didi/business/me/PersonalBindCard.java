/*
 * Three-step bank-card binding wizard inside one activity, with step recording the current stage.
 * Step 1 takes the holder name and card number. Step 2 reuses the same two edit boxes for the bank
 * type and the phone number, then starts a bank-list request. Step 3 shows the SMS code view,
 * starts a 60-second countdown and submits the card with addCard. onClick checks the input for the
 * current step, onBackPressed moves back one step, and the resend button always asks for a new
 * SMS.
 */
package com.qualarel.didi.business.me;

import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.qualarel.didi.business.R;
import com.qualarel.didi.business.base.BaseActivity;
import com.qualarel.didi.business.common.net.ApiClient;
import com.qualarel.didi.business.notice.TipsToast;

import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PersonalBindCard extends BaseActivity implements View.OnClickListener {
	/**
	 * 显示标题的视图
	 */
	TextView                titleText = null;
	/**
	 * 用来显示第一步的
	 */
	private View                    cardInfoView;
	/**
	 * 显示第二步的
	 */
	private View                    verifyPhoneView;
	/**
	 * 填写卡信息的模块下的提示文字
	 */
	private View                    tipView;
	
	/**
	 * 记录当前进行到第几步
	 */
	private int                     step = 1;
	/**
	 * tag提示文字
	 */
	private TextView                tag1Text, tag2Text, verifyTipsText;
	/**
	 * 输入框的定义
	 */
	private EditText                cardHolderEdit, cardNumberEdit, verifyCodeEdit;
	/**
	 * Must be ticked before step 1 can move on to step 2.
	 */
	private CheckBox                agreeCheckBox;
	private Button                  btnNext;
	Button                          btnResend;
	/**
	 * 第一步的内容
	 */
	private String                  cardHolder   = "", cardNumber = "";
	/**
	 * 第二步的内容
	 */
	String                 bankType     = "";
	/**
	 * 手机号和验证码
	 */
	private String                  phone        = "", verifyCode = "";
	/**
	 * The server's info text from the last failed request, shown by the UI handler
	 */
	String                 lastInfo    = "";
	/**
	 * 用户的Id
	 */
	String                 userId;
	/**
	 * 请求信息、银行类型
	 */
	Map                    params;
	/**
	 * 发送请求的Handler
	 */
	Handler                requestHandler;
	/**
	 * 处理UI的Handler
	 */
	Handler                uiHandler    = new BindCardHandler(this);
	
	@Override
	public void initViews() {
		setContentView(R.layout.personal_bind_card_base);
		// Created in code rather than looked up in the layout, so its text changes only reach this
		// object.
		titleText = new TextView(PersonalBindCard.this);
		cardInfoView = findView(R.id.card_info_view);
		verifyPhoneView = findView(R.id.verify_phone_view);
		tag1Text = (TextView) findView(R.id.tag1);
		tag2Text = (TextView) findView(R.id.tag2);
		cardHolderEdit = (EditText) findView(R.id.ed1);
		// This watcher stays attached, so it also filters the bank type typed into the same box in
		// step 2.
		cardHolderEdit.addTextChangedListener(new ChineseInputWatcher());
		cardNumberEdit = (EditText) findView(R.id.ed2);
		tipView = findView(R.id.tip_view);
		agreeCheckBox = (CheckBox) findView(R.id.checkBox);
		btnNext = (Button) findView(R.id.btn);
		btnResend = (Button) findView(R.id.reBtn);
		verifyTipsText = (TextView) findView(R.id.verify_tips);
		verifyCodeEdit = (EditText) findView(R.id.verifyEd);
		
		showCardStep();
	}

	@Override
	public void initData() {
		requestHandler = new BankTypeHandler(this);
	}

	@Override
	public void initListeners() {
		btnNext.setOnClickListener(PersonalBindCard.this);
		btnResend.setOnClickListener(PersonalBindCard.this);
	}

	/**
	 * 点击发送验证码或者点击下一步时访问的网络请求
	 * @param step
	 */
	final void submitStep(final int step) {
		// Step 1 sends a reset SMS to phone, step 3 adds the card with every collected field, and
		// any other value sends nothing. The callback receives the step it was built for.
		ApiClient requestTask = new ApiClient(new BindCardResultCallback(PersonalBindCard.this,step));
		requestTask.setActivity(PersonalBindCard.this);
		
		switch (step) {
			case 1:
				requestTask.sendResetSms(phone);
				break;
			case 3:
				requestTask.addCard(phone, userId, cardNumber, cardHolder, verifyCode, "", null, false);
				break;
			default:
				break;
		}
	}

	/**
	 * 请求获得验证码一开始需要的银行列表
	 */
	private void requestVerifyCode() {
		// Fetches the bank list with a plain GET; the result is handled by BankListCallback.
		ApiClient requestTask = new ApiClient(new BankListCallback(PersonalBindCard.this));
		requestTask.setActivity(PersonalBindCard.this);
		requestTask.startGet();
	}

	@Override
	public void onClick(View view) {
		if (view.getId() == R.id.btn){
			switch (step) {
				case 1:
					cardHolder = cardHolderEdit.getText().toString().trim();
					cardNumber = cardNumberEdit.getText().toString().trim();
					if (!cardNumber.equals("") && !cardHolder.equals("")) {
						// The LengthFilter set in showCardStep caps the number at 20 characters,
						// so together the rules allow 15 to 20. A 14-digit number is rejected
						// here; a 16-digit one passes.
						if (cardNumber.length() < 15) {
							TipsToast.show(PersonalBindCard.this, "卡号长度须在15-20之间", Toast.LENGTH_SHORT);
							break;
						}

						// 检查账户名称中的字母
						boolean containAlpha = false;
						// Any ASCII letter rejects the name, even after the Chinese-only watcher
						// has run. For example, "张a" fails.
						for (int i = 0; i < cardHolder.length(); i++) {
							char ch = cardHolder.charAt(i);
							if (ch >= 'a' && ch <= 'z'
									|| ch >= 'A' && ch <= 'Z') {
								containAlpha = true;
								break;
							}
						}
						if (containAlpha) {
							TipsToast.show(PersonalBindCard.this, "无效的开户名", Toast.LENGTH_SHORT);
							break;
						}
						// 判断用户是否同意协议
						if (agreeCheckBox.isChecked()) {
							showBankTypeStep();
						} else {
							TipsToast.show(PersonalBindCard.this, "请勾选示例平台协议", Toast.LENGTH_SHORT);
						}
					} else if (cardNumber.equals("") && !cardHolder.equals("")) {
						TipsToast.show(PersonalBindCard.this, "请填写银行卡帐号", Toast.LENGTH_SHORT);
					} else if (cardHolder.equals("") && !cardNumber.equals("")) {
						TipsToast.show(PersonalBindCard.this, "请填写持卡人姓名", Toast.LENGTH_SHORT);
					} else {
						TipsToast.show(PersonalBindCard.this, "请填写完整信息", Toast.LENGTH_SHORT);
					}
					break;
				case 2:
					// Step 2 reads the same two boxes that held the name and the card number in
					// step 1.
					bankType = cardHolderEdit.getText().toString().trim();
					phone = cardNumberEdit.getText().toString().trim();
					if ("".equals(bankType)) {
						TipsToast.show(PersonalBindCard.this, "请填写卡类型(银行名称)", Toast.LENGTH_SHORT);
					} else if (phone.equals("")) {
						TipsToast.show(PersonalBindCard.this, "请填写手机号码", Toast.LENGTH_SHORT);
					} else if (phone.length() != 11) {
						TipsToast.show(PersonalBindCard.this, "手机号格式有误", Toast.LENGTH_SHORT);
					} else {
						requestVerifyCode();
					}
					break;
				case 3:
					verifyCode = verifyCodeEdit.getText().toString().trim();
					// The code must be exactly 4 characters after trimming; anything else shows a
					// toast and sends nothing.
					if (verifyCode.length() == 4) {
						// 验证码为4位、发送请求
						submitStep(3);
					} else {
						TipsToast.show(PersonalBindCard.this, "验证码格式不正确", Toast.LENGTH_SHORT);
					}
					break;
				default:
					break;
			}
		} else if (view.getId() == R.id.reBtn) {
			// Resend requests a new SMS whatever the current step is.
			submitStep(1);
		}
	}
	
	/**
	 * 显示第1步（填写卡号及姓名）
	 */
	private void showCardStep() {
		titleText.setText("添加银行卡");
		cardInfoView.setVisibility(View.VISIBLE);
		tipView.setVisibility(View.VISIBLE);
		tag1Text.setText("持卡人姓名");
		tag2Text.setText("银行卡帐号");
		cardNumberEdit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(20)});
		btnNext.setText("下一步");
		// Going back to step 1 empties both boxes, so the name and number must be typed again.
		cardHolderEdit.setText("");
		cardNumberEdit.setText("");
		cardNumberEdit.setHint("");
		step = 1;
	}

	/**
	 * 显示第2步（填写卡类型及手机号）
	 */
	private void showBankTypeStep() {
		tag1Text.setText("卡类型");
		tag2Text.setText("手机号");
		cardHolderEdit.setText("");
		cardNumberEdit.setText("");
		cardNumberEdit.setHint("请输入预留在银行的手机号码");
		// Replaces the 20-character card-number filter with an 11-character limit for the phone.
		cardNumberEdit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(11)});
		tipView.setVisibility(View.GONE);
		titleText.setText("填写银行卡信息");
		// Hides the SMS view as well, so this also works when coming back from step 3.
		verifyPhoneView.setVisibility(View.GONE);
		cardInfoView.setVisibility(View.VISIBLE);
		btnNext.setText("下一步");
		step = 2;
	}

	/**
	 * 显示第三步（验证手机号）
	 */
	final void showVerifyStep() {
		cardInfoView.setVisibility(View.GONE);
		verifyPhoneView.setVisibility(View.VISIBLE);
		verifyCodeEdit.setFocusable(true);
		verifyCodeEdit.requestFocus();
		
		btnNext.setText("完成");
		titleText.setText("验证手机号");
		String format = getResources().getString(R.string.tips_verify_num);
		// Puts the entered phone number into the tips template.
		String tips = String.format(format, phone);
		verifyTipsText.setText(tips);
		// 开始倒计时
		new SmsCountDownTimer(this, 60 * 1000L, 1000L).start();
		step = 3;
	}
	@Override
	public void onBackPressed() {
		// 从不同的阶段返回到不同的阶段
		switch (step) {
			case 1:
				finish();
				break;
			case 2:
				showCardStep();
				break;
			case 3:
				showBankTypeStep();
				break;
		}
	}
	
	/**
	 * 输入框只能填入中文
	 */
	private class ChineseInputWatcher implements TextWatcher {
		/**
		 * Stops re-entry, because the setText call below fires onTextChanged again on this same
		 * watcher.
		 */
		private boolean filtering = true;
		@Override
		public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
		}
		@Override
		public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
			if (filtering) {
				filtering = false;
				String input = cardHolderEdit.getText().toString();
				// A negated character class: everything except the range U+4E00 to U+9FA5 and the
				// characters '(' and ')' is removed. For example, "张a三1" becomes "张三".
				String regex = "[^(\\u4e00-\\u9fa5)]";
				String replacement = "";
				Pattern pattern = Pattern.compile(regex);
				Matcher matcher = pattern.matcher(input);
				input = matcher.replaceAll(replacement);
				cardHolderEdit.setText(input);
				// Puts the cursor at the end, since setText would otherwise move it.
				cardHolderEdit.setSelection(input.length());
				filtering = true;
			}
		}
		@Override
		public void afterTextChanged(Editable arg0) {
		}
	}
}
