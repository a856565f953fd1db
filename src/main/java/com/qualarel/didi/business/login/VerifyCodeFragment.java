/*
 * Shows the second verification step: the formatted number, a code field, a resend button with a
 * 60-second countdown and a "not received" link. Click and text handling go to same-package
 * listener classes that read its package-private fields. onCreateView binds views, then sets them
 * up, then attaches listeners, because each step uses fields the one before it fills. The
 * countdown starts on the first resume; once onPause sets paused, later resumes leave it alone. An
 * SMS receiver is registered during setup and removed in onDestroy.
 */
package com.qualarel.didi.business.login;

import android.app.Activity;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.qualarel.didi.business.R;
import com.qualarel.didi.business.common.ResourceUtil;
import com.qualarel.didi.business.debug.Logger;
import com.qualarel.didi.business.notice.LoadingToast;

public class VerifyCodeFragment extends Fragment {
	TextView getCodeButton; // 获取验证码控件
	EditText codeInput; // 验证码输入控件
	TextView loginButton;
	private TextView noReceiveView; // 收不到验证码控件
	private MerchantApi merchantApi;
	Context context;
	FragmentManager fragmentManager;
	String phone;
	String expectedCode;
	/**
	 * Chooses the SMS flow string ("1" for 3, "2" otherwise) and which SettingPwdFragment mode
	 * follows a correct code.
	 */
	int flowType;
	RelativeLayout notReceiveLayout; // 不接受验证码布局
	private TextView mobileShow; // 手机显示控件
	private SMSBroadcastReceiver smsReceiver;
	/**
	 * NextStepClickListener also sets this before it navigates away.
	 */
	boolean paused = false; // 是否暂停中
	CodeCountDownTimer countDownTimer = null; // 定时器
	/**
	 * 60000 ms makes the countdown start at "60s" and tick once a second.
	 */
	private int countdownMillis = 60000;
	/**
	 * Created on the thread that constructs the fragment, so its messages are handled on that
	 * thread.
	 */
	Handler handler = new VerifyCodeHandler(this);

	/**
	 * Leaves context, phone, expectedCode and flowType at their defaults; only the five-argument
	 * constructor fills them.
	 */
	public VerifyCodeFragment() {
	}

	public VerifyCodeFragment(Context context, FragmentManager fragmentManager,
			String phone, String expectedCode, int flowType) {
		this.context = context;
		this.fragmentManager = fragmentManager;
		this.phone = phone;
		this.expectedCode = expectedCode;
		this.flowType = flowType;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_forget_pwd_second, null);
		PwdLogin.pwdLoginEnabled = false;
		bindViews(view);
		setupViews();
		bindListeners();
		return view;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		try {
			// Exceptions, for example from a receiver that was never registered, are logged rather
			// than thrown.
			context.unregisterReceiver(smsReceiver);
		} catch (Exception e) {
			Logger.debug("ForgetPwdSecondFragment", "e=" + e.toString());
		}
	}

	// 注册短信广播，收到验证码后自动填入
	private void registerSmsReceiver() {
		// Unregistering first keeps at most one receiver from this fragment active if setup runs
		// again.
		if (smsReceiver != null) {
			context.unregisterReceiver(smsReceiver);
		}
		smsReceiver = new SMSBroadcastReceiver();
		IntentFilter smsFilter = new IntentFilter(
				"android.provider.Telephony.SMS_RECEIVED");
		// Maximum priority asks for this receiver to be among the first to get the ordered
		// broadcast.
		smsFilter.setPriority(Integer.MAX_VALUE);
		context.registerReceiver(smsReceiver, smsFilter);
		smsReceiver.setListener(new SmsCodeFiller(this));
	}

	@Override
	public void onDestroyView() {
		// Cancelling here stops timer callbacks from touching the views being discarded.
		cancelCountdown();
		super.onDestroyView();
	}

	@Override
	public void onResume() {
		if (!paused) {
			startCountdown();
		}
		super.onResume();
	}

	@Override
	public void onPause() {
		paused = true;
		super.onPause();
	}

	private void bindViews(View view) {
		mobileShow = (TextView) view.findViewById(R.id.tvVCMobileShow);
		codeInput = (EditText) view.findViewById(R.id.etLoginVertificationCode);
		getCodeButton = (TextView) view
				.findViewById(R.id.tvLoginVerificationCodeGet);
		loginButton = (TextView) view.findViewById(R.id.tvLoginOperate);
		notReceiveLayout = (RelativeLayout) view
				.findViewById(R.id.not_receive);

		noReceiveView = (TextView) view.findViewById(R.id.noReceive);
	}

	private void setupViews() {
		if (context instanceof PwdLogin) {
			((PwdLogin) context).showTitleBar();
			final TextView titleView = (TextView) ((PwdLogin) context)
					.findViewById(5);
			titleView.setText(ResourceUtil.getString(R.string.forgetpwd_fragment_title_3));
		}

		mobileShow.setText(formatMobile(phone));
		noReceiveView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

		registerSmsReceiver();
	}

	private void bindListeners() {
		getCodeButton.setOnClickListener(new ResendClickListener(this));
		codeInput.addTextChangedListener(new CodeTextWatcher(this));
		loginButton.setOnClickListener(new NextStepClickListener(this));
		// 点击收不到验证码
		noReceiveView.setOnClickListener(new NotReceiveClickListener(this));
	}

	/**
	 * Splits an 11-digit number 3-4-4 after a "+86 " prefix, so "13800001111" becomes "+86
	 * 138-0000-1111"; a shorter string makes subSequence throw.
	 */
	private String formatMobile(String mobile) {
		return "+86 " + mobile.subSequence(0, 3) + "-"
				+ mobile.subSequence(3, 7) + "-"
				+ mobile.subSequence(7, 11);
	}

	// 供同包的监听器调用
	static void callSendCodeRequest(VerifyCodeFragment fragment, String phone, String flow) {
		fragment.sendCodeRequest(phone, flow);
	}

	private void sendCodeRequest(final String phone, String flow) {
		// 发送验证码

		merchantApi = new MerchantApi(new ForgetPwdVerifyCallback(this));
		// context must be an Activity or this cast fails; requestVerifyCode has the same
		// requirement.
		merchantApi.setActivity((Activity) context);
		merchantApi.setDialogTitle(ResourceUtil.getString(R.string.get_ing));
		// Unlike requestVerifyCode, the caller supplies the flow and the fourth argument is "1".
		merchantApi.sendSmsCode(phone, flow, null, "1", null, true);
	}

	final void requestVerifyCode(String mobile) {
		// 开始请求网络
		merchantApi = new MerchantApi(new ForgetPwdCodeCallback(this));
		merchantApi.setActivity((Activity) context);
		merchantApi
				.setDialogTitle(ResourceUtil.getString(R.string.pwdlogin_getyan_request_tip));
		// flowType 3 sends "1" and every other type sends "2", the same split
		// NotReceiveClickListener uses.
		if (flowType == 3) {
			merchantApi.sendSmsCode(mobile, "1", null, "0", null, true);
		} else {
			merchantApi.sendSmsCode(mobile, "2", null, "0", null, true);
		}

	}

	// 供同包的监听器调用
	static void callShowMessage(VerifyCodeFragment fragment, String message, LoadingToast.LoadState state) {
		fragment.showMessage(message, state);
	}

	private void showMessage(String message, LoadingToast.LoadState state) {
		LoadingToast.showLoadingToast(context, message, Toast.LENGTH_SHORT,
				state);
	}

	// 开始倒计时
	final void startCountdown() {
		// Cancelling the old timer first keeps two timers from updating the same label.
		if (countDownTimer != null) {
			countDownTimer.cancel();
		}
		getCodeButton.setEnabled(false);
		getCodeButton.setText(new StringBuilder(String.valueOf(countdownMillis
				/ 1000)).append("s").toString());
		countDownTimer = new CodeCountDownTimer(countdownMillis, 1000);
		countDownTimer.start();

	}

	// 停止倒计时
	private void cancelCountdown() {
		if (countDownTimer != null) {
			countDownTimer.cancel();
			countDownTimer = null;
		}
		getCodeButton.setText("验证");

	}

	// 倒计时

class CodeCountDownTimer extends CountDownTimer {

	public CodeCountDownTimer(long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
	}

	/**
	 * Re-enables the button with a resend label, so the user can ask for a new code once the full
	 * 60 seconds have passed.
	 */
	@Override
	public void onFinish() {
		if (getCodeButton != null) {
			getCodeButton.setText("重发");
		}
		getCodeButton.setEnabled(true);
		getCodeButton
				.setBackgroundResource(R.drawable.selector_login_yan_btn);
	}

	@Override
	public void onTick(long millisUntilFinished) {
		if (getCodeButton != null) {
			getCodeButton.setText(new StringBuilder(String
					.valueOf(millisUntilFinished / 1000)).append("s")
					.toString());
			// Integer division turns, for example, 30400 ms into 30, so the not-received layout
			// appears on the tick that falls between 30000 and 30999 ms.
			if (millisUntilFinished / 1000 == 30) {
				notReceiveLayout.setVisibility(View.VISIBLE);
			}
		}
	}
}
}
