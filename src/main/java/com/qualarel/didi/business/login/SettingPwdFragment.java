/*
 * Password setup screen used both for new registration and for password reset. applyMode shows or
 * hides the mobile and referral rows according to mode. The helper watchers and
 * ConfirmClickListener read and write its package-visible fields. requestRegister and
 * requestSetPwd send the encoded password through MerchantApi, and their callbacks post to
 * handler, which is a SettingPwdHandler. That handler calls back into handleRegisterResult,
 * showRetryDialog or showNotice. On a successful registration the token, user info and login flags
 * are stored on BusinessApplication, and the category selection screen opens.
 */
package com.qualarel.didi.business.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.qualarel.didi.business.AppManager;
import com.qualarel.didi.business.BusinessApplication;
import com.qualarel.didi.business.R;
import com.qualarel.didi.business.base.DialogFactory;
import com.qualarel.didi.business.common.ResourceUtil;
import com.qualarel.didi.business.debug.Logger;
import com.qualarel.didi.business.model.BusinessInfo;
import com.qualarel.didi.business.notice.LoadingToast;
import com.qualarel.didi.business.notice.LoadingToast.LoadState;
import com.qualarel.didi.business.util.PasswordEncoder;
import com.qualarel.didi.business.util.SafeJsonReader;

import org.json.JSONObject;

public class SettingPwdFragment extends Fragment {

	Context context;
	FragmentManager fragmentManager;
	EditText firstPwdInput;
	EditText secondPwdInput;
	TextView submitText;
	private LinearLayout recomLayout;
	EditText recomIdInput;
	String mobile;
	/**
	 * Selects the layout in applyMode: 1 shows the referral row and hides the mobile. 2 shows the
	 * mobile and hides the referral row. 3 hides both. Any other value keeps the layout's
	 * defaults.
	 */
	int mode;
	private TextView mobileText;
	String extraInfo;
	private MerchantApi requestTask;
	/**
	 * Passed to savePwd in handleRegisterResult; it is null unless one of the helper classes
	 * assigns it first.
	 */
	String account;
	/**
	 * Start false; presumably updated by the text watchers bound in bindListeners, whose code
	 * decides when they change.
	 */
	boolean pwdValid = false;
	boolean confirmValid = false;

	public SettingPwdFragment() {

	}

	public SettingPwdFragment(Context context,
			FragmentManager fragmentManager, String mobile, int mode,
			String extraInfo) {
		super();
		this.context = context;
		this.fragmentManager = fragmentManager;
		this.mobile = mobile;
		this.mode = mode;
		this.extraInfo = extraInfo;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater
				.inflate(R.layout.fragment_setting_pwd, null);
		// Sets the shared flag opposite to SecondLoginFragment, which turns it on in its own
		// onCreateView.
		PwdLogin.pwdLoginEnabled = false;
		bindViews(rootView);
		applyMode();
		bindListeners();
		return rootView;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Set on every resume and never cleared in this class.
		PwdLogin.keepLoggedIn = true;
	}

	private void bindViews(View view) {
		firstPwdInput = (EditText) view.findViewById(R.id.etLoginPwdFirst);
		secondPwdInput = (EditText) view.findViewById(R.id.etLoginPwdSecond);
		submitText = (TextView) view.findViewById(R.id.tvLoginOperate);
		recomLayout = (LinearLayout) view.findViewById(R.id.ll_recom);
		recomIdInput = (EditText) view.findViewById(R.id.etRecomId);
		mobileText = (TextView) view.findViewById(R.id.tvPwdSettingMoble);
	}

	private void applyMode() {
		if (context instanceof PwdLogin) {
			((PwdLogin) context).showTitleBar();
			((TextView) ((PwdLogin) context).findViewById(5))
					.setText(ResourceUtil
							.getString(R.string.forgetpwd_fragment_title_4));
		}
		// Formatted before the mode switch, so the text is ready even when mode 2 makes it
		// visible. mobile must be at least 11 characters or formatMobile throws.
		mobileText.setText(formatMobile(mobile));
		// 更新显示模式
		switch (mode) {
		case 1:
			// 推荐ID显示,手机号隐藏
			mobileText.setVisibility(View.GONE);
			recomLayout.setVisibility(View.VISIBLE);
			break;
		case 2:
			// 手机号显示，推荐ID隐藏
			mobileText.setVisibility(View.VISIBLE);
			recomLayout.setVisibility(View.GONE);
			break;
		case 3:
			// 手机号与推荐ID隐藏
			recomLayout.setVisibility(View.GONE);
			mobileText.setVisibility(View.GONE);
			break;
		default:
			break;
		}
	}

	/**
	 * 格式化手机号码
	 */
	private String formatMobile(String mobile) {
		// Groups the digits 3-4-4 after a +86 prefix. For example "12345678901" becomes "+86
		// 123-4567-8901". Characters past index 10 are dropped.
		return new StringBuilder("+86 ").append(mobile.subSequence(0, 3))
				.append("-").append(mobile.subSequence(3, 7)).append("-")
				.append(mobile.subSequence(7, 11)).toString();
	}

	private void bindListeners() {
		firstPwdInput.addTextChangedListener(new SettingPwdTextWatcher(this));
		secondPwdInput.addTextChangedListener(new PasswordLengthWatcher(this));
		recomIdInput.addTextChangedListener(new PhoneLengthWatcher(this));
		submitText.setOnClickListener(new ConfirmClickListener(this));
	}
	
	/**
	 * Field initializer, so the handler exists before any request can post to it. It is bound to
	 * the Looper of the creating thread.
	 */
	Handler handler = new SettingPwdHandler(this);

	/**
	 * 请求注册
	 * 
	 * @param pwd
	 *            密码
	 * @param vcode
	 *            验证码
	 */
	final void requestRegister(String mobile, String pwd, String vcode,
			String refcode) {
		Logger.debug("SettingPwdFragment",
				"注册请求手机号码=" + mobile + ",验证码=" + vcode);
		// The plain password goes to RegisterPwdCallback, while only the encoded form is sent to
		// the server.
		requestTask = new MerchantApi(new RegisterPwdCallback(
				this, pwd));
		// Requires an Activity context; the cast fails for any other Context.
		requestTask.setActivity((Activity) context);
		requestTask
				.setDialogTitle(ResourceUtil.getString(R.string.pwdlogin_request_setpwd_tip));
		requestTask.register(mobile, PasswordEncoder.encode(pwd), vcode,
				refcode, null, true);
	}

	/**
	 * 显示重新填写/继续注册的确认对话框
	 */
	void showRetryDialog(String text) {
		// Two-button confirm dialog whose choices are handled by PwdViewListener.
		// SettingPwdHandler opens it when the server answers with status 2.
		DialogFactory
				.createConfirmDialog(
						context,
						text,
						"重新填写",
						"继续注册",
						new PwdViewListener(this)).show();
	}

	/**
	 * 重置密码请求
	 */
	final void requestSetPwd(String phone, String pwd, String smsCode) {
		// Same setup as requestRegister but with ResetPwdCallback and the setPassword call. There
		// is no referral code, and the mobile comes from the caller.
		requestTask = new MerchantApi(
				new ResetPwdCallback(this, pwd));
		requestTask.setActivity((Activity) context);
		requestTask
				.setDialogTitle(ResourceUtil.getString(R.string.pwdlogin_request_setpwd_tip));
		requestTask.setPassword(phone, PasswordEncoder.encode(pwd), smsCode,
				null, true);
	}

	/**
	 * 处理注册返回结果
	 */
	void handleRegisterResult(JSONObject data) {
		// Mirrors the success branch of SecondLoginFragment.handleLoginResult: token first, then
		// parse, so getMid and getPhoto read the new user info. It also saves the mobile and
		// always opens the category selection screen.
		SafeJsonReader readData = new SafeJsonReader(data);
		try {
			BusinessApplication.getInstance().saveLoginToken(
					readData.getString("logintoken"));
			BusinessInfo.parse(readData); // 保存用户信息到全局变量
			Logger.debug("SettingPwdFragment",
					"保存的登录信息LoginInfo="
							+ BusinessApplication.getInstance().getUserInfo());

			String mid = BusinessApplication.getInstance().getUserInfo()
					.getMid();
			Logger.debug("SettingPwdFragment", "mid=" + mid);
			AppManager.login(context, mid);
			BusinessApplication.getInstance().savePwd(account);
			BusinessApplication.getInstance().saveMobile(mobile);
			String avatarUrl = BusinessApplication.getInstance().getUserInfo()
					.getPhoto();
			BusinessApplication.getInstance().saveAvatarUrl(avatarUrl);
			BusinessApplication.getInstance().setAutoLogin(true);
			// Starts UserInfoRefreshTask on a separate thread so the activity switch below is not
			// delayed.
			new Thread(new UserInfoRefreshTask(this)).start();
			// 跳转到分类选择
			context.startActivity(new Intent(context,
					BussinessSelectType.class));
			// 注册成功，关闭登录
			if (context instanceof PwdLogin) {
				((PwdLogin) context).finish();
			}
		} catch (Exception e) {
			// Any failure in the chain is only printed and logged, so the user stays on this
			// screen without a notice.
			e.printStackTrace();
			Logger.debug("SettingPwdFragment", "e=" + e.toString());
		}
	}

	/**
	 * 提示消息
	 */
	final void showNotice(String msg, LoadState loadState) {
		// 显示登录提示
		LoadingToast.showLoadingToast(context, msg, Toast.LENGTH_SHORT,
				loadState);
	}
	

}
