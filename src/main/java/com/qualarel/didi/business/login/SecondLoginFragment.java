/*
 * Password screen for a returning user. It shows the saved mobile masked, the avatar and any
 * remembered password. It wires the helper listeners, which call back into its package-visible
 * fields and methods. Login goes from requestLogin through LoginRequestCallback, which posts to
 * handler. SecondLoginHandler then calls handleLoginResult and, unless notRegistered was set,
 * navigateAfterLogin. Those two steps store the token, user info and login flags on
 * BusinessApplication, then open the next activity and finish PwdLogin. PwdLogin's static fields
 * are state shared with the other login screens.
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
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.qualarel.didi.business.AppManager;
import com.qualarel.didi.business.BusinessApplication;
import com.qualarel.didi.business.R;
import com.qualarel.didi.business.cache.AsyncImageLoader;
import com.qualarel.didi.business.debug.Logger;
import com.qualarel.didi.business.model.BusinessInfo;
import com.qualarel.didi.business.notice.LoadingToast;
import com.qualarel.didi.business.notice.LoadingToast.LoadState;
import com.qualarel.didi.business.common.ResourceUtil;
import com.qualarel.didi.business.tabhome.TabHome;
import com.qualarel.didi.business.util.PasswordEncoder;
import com.qualarel.didi.business.util.SafeJsonReader;
import com.qualarel.didi.business.view.CircleImageView;

import org.json.JSONObject;

/**
 * 密码登录二级页面，登录输入界面
 */
public class SecondLoginFragment extends Fragment {

	/**
	 * Host activity passed in by the two-argument constructor; the no-argument constructor leaves
	 * this and fragmentManager null.
	 */
	Context context;
	FragmentManager fragmentManager;
	private TextView mobileText;
	EditText pwdInput;
	TextView loginButton;
	private TextView resetPwdText;
	private CircleImageView avatarView;
	private AsyncImageLoader imageLoader = AsyncImageLoader.getInstance();
	private ImageView backButton;
	private TextView changeUserText;
	private TextView loginRegText;
	private MerchantApi requestTask;
	/**
	 * Set by LoginRequestCallback on a success response; handleLoginResult saves it with savePwd.
	 */
	String phone;
	/**
	 * Set by handleLoginResult; SecondLoginHandler reads it right after that call to decide
	 * whether to navigate.
	 */
	boolean notRegistered = false;

	public SecondLoginFragment() {

	}

	public SecondLoginFragment(Context context, FragmentManager fragmentManager) {
		super();
		this.context = context;
		this.fragmentManager = fragmentManager;
	}

	/**
	 * Built with Handler's no-argument constructor, so it runs messages on the Looper of the
	 * thread that created the fragment. Network callbacks post here instead of touching views
	 * themselves.
	 */
	Handler handler = new SecondLoginHandler(this);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(
				R.layout.fragment_second_login, null);
		// Written to the shared PwdLogin flag; SettingPwdFragment sets it back to false.
		PwdLogin.pwdLoginEnabled = true;
		bindViews(rootView);
		fillLoginInfo();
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
		// Every time this screen returns to the front, it marks PwdLogin as being in logged-in
		// mode and blocks back presses. ChangeUserClickListener reverses both before leaving.
		PwdLogin.currentMode = PwdLogin.loggedInMode;
		PwdLogin.allowBackPress = false;
	}

	private void bindViews(View rootView) {
		avatarView = (CircleImageView) rootView
				.findViewById(R.id.ivLoginAvator);
		mobileText = (TextView) rootView.findViewById(R.id.tvLoginMobile);
		pwdInput = (EditText) rootView.findViewById(R.id.etLoginPwd);
		loginButton = (TextView) rootView.findViewById(R.id.tvLoginOperate);
		resetPwdText = (TextView) rootView.findViewById(R.id.tvLoginToResetPwd);
		backButton = (ImageView) rootView.findViewById(R.id.back);
		changeUserText = (TextView) rootView.findViewById(R.id.change_user);
		loginRegText = (TextView) rootView.findViewById(R.id.login_reg);
	}

	private void fillLoginInfo() {
		if (context instanceof PwdLogin) {
			((PwdLogin) context).hideTitleBar();
		}

		// Masks the middle of the saved mobile, keeping characters 0–2 and 7–10. For example
		// "12345678901" becomes "123****8901". A mobile shorter than 11 characters throws
		// StringIndexOutOfBoundsException here.
		mobileText.setText(new StringBuilder(BusinessApplication.getInstance()
				.getMobile().substring(0, 3)).append("****")
				.append(BusinessApplication.getInstance().getMobile()
						.substring(7, 11)).toString());
		imageLoader.display(BusinessApplication.getInstance().getAvatarUrl(),
				avatarView);
		// Only a non-null, non-empty saved password is filled in. The cursor moves to its end, and
		// the button gets the solid blue background. Otherwise the layout's default background
		// stays.
		if (BusinessApplication.getInstance().getPwd() != null
				&& !"".equals(BusinessApplication.getInstance().getPwd())) {
			pwdInput.setText(BusinessApplication.getInstance().getPwd());
			pwdInput.setSelection(BusinessApplication.getInstance().getPwd()
					.length());
			loginButton
					.setBackgroundResource(R.drawable.selector_common_btn_bg_blue_solid);
		}

	}

	private void bindListeners() {
		backButton.setOnClickListener(new SecondLoginBackClickListener(this)); // 返回监听事件
		changeUserText.setOnClickListener(new ChangeUserClickListener(this)); // 换号登录监听事件
		pwdInput.addTextChangedListener(new LoginPwdTextWatcher(this));// 输入框的监听事件
		loginButton.setOnClickListener(new SecondLoginClickListener(this));
		resetPwdText.setOnClickListener(new SecondLoginResetPwdClickListener(this));// 重置密码监听事件
		loginRegText.setOnClickListener(new RegisterClickListener(this));
	}

	/**
	 * The argument is sent through PasswordEncoder.encode as the secret, while the account is
	 * always the mobile saved in BusinessApplication. The same argument goes to
	 * LoginRequestCallback, which stores it in phone.
	 */
	void requestLogin(String phoneNumber) {
		requestTask = new MerchantApi(new LoginRequestCallback(this, phoneNumber));
		Logger.debug("SecondLoginFragment",
				"登录请求手机号码=" + BusinessApplication.getInstance().getMobile());
		// The cast assumes context is an Activity; any other Context throws ClassCastException.
		requestTask.setActivity((Activity) context);
		requestTask
				.setDialogTitle(ResourceUtil.getString(R.string.pwdlogin_request_tip));
		requestTask.login(BusinessApplication.getInstance().getMobile(),
				PasswordEncoder.encode(phoneNumber), null, null, true);
	}

	/**
	 * 登录提示
	 */
	final void showNotice(String msg, LoadState loadState) {
		// 显示登录提示
		LoadingToast.showLoadingToast(context, msg, Toast.LENGTH_SHORT,
				loadState);
	}

	/**
	 * 处理登录返回的结果
	 */
	void handleLoginResult(JSONObject result) {
		try {
			SafeJsonReader data = new SafeJsonReader(result);
			// isreg "0" shows the not-registered notice and sets the flag that stops
			// SecondLoginHandler from navigating. Any other value, including a missing one, counts
			// as a successful login.
			if ("0".equals(data.getString("isreg"))) {
				Logger.debug("SecondLoginFragment", "未注册");
				showNotice(
						ResourceUtil.getString(R.string.pwdlogin_no_reg_tip),
						LoadState.LOAD_NOIMG);
				notRegistered = true;
			} else {
				notRegistered = false;
				// 登录成功
				showNotice(
						ResourceUtil
								.getString(R.string.pwdlogin_login_success_tip),
						LoadState.LOAD_NOIMG);
				// The token and user info are stored before mid is read, because getMid comes from
				// the BusinessInfo that parse has just filled in. Any exception here is only
				// printed. notRegistered is already false by then, so the handler still goes on to
				// navigateAfterLogin.
				BusinessApplication.getInstance().saveLoginToken(
						data.getString("logintoken"));
				BusinessInfo.parse(data); // 保存用户信息到全局变量
				Logger.debug("SecondLoginFragment",
						"保存的登录信息LoginInfo="
								+ BusinessApplication.getInstance()
										.getUserInfo());
				String mid = BusinessApplication.getInstance().getUserInfo()
						.getMid();
				Logger.debug("SecondLoginFragment", "mid=" + mid);
				AppManager.login(context, mid);
				BusinessApplication.getInstance().savePwd(phone);
				String avatarUrl = BusinessApplication.getInstance()
						.getUserInfo().getPhoto();
				BusinessApplication.getInstance().saveAvatarUrl(avatarUrl);
				BusinessApplication.getInstance().setAutoLogin(true);
				// The city lookup runs on its own thread so it does not block the UI thread
				// running this handler.
				new Thread(new MidSyncRunnable(this)).start();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 根据业务将登录后的页面展示,如果没有选择分类，跳转到分类选择页面，如果没有商家认证，跳转到商家认证页面
	 */
	final void navigateAfterLogin() {
		BusinessInfo info = BusinessApplication.getInstance().getUserInfo();
		// With no saved user info nothing happens and the login screen stays open.
		if (info != null) {
			// Checked in order: no service categories goes to BussinessSelectType. Otherwise an
			// empty business name goes to RegisterBuild with the againLogin extra. Otherwise it
			// goes to TabHome. Each branch finishes PwdLogin when that is the host.
			if (info.getService() == null || info.getService().size() == 0) { // 没有选择分类
				Intent intent = new Intent(context, BussinessSelectType.class);
				// 跳转到类型选择界面
				context.startActivity(intent);
				if (context instanceof PwdLogin) {
					((PwdLogin) context).finish();
				}
				return;
			} else {
				if (info.getBusinessName() == null
						|| "".equals(info.getBusinessName())) {
					Intent intent = new Intent(context, RegisterBuild.class);
					intent.putExtra("againLogin", "againLogin");
					// 跳转到商家认证界面
					context.startActivity(intent);
					if (context instanceof PwdLogin) {
						((PwdLogin) context).finish();
					}
					return;
				} else {
					context.startActivity(new Intent(context, TabHome.class));
					if (context instanceof PwdLogin) {
						((PwdLogin) context).finish();
					}
				}
			}

		}
	}

}
