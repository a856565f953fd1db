/*
 * Second step of changing or binding the account phone: it shows the number passed from step one,
 * takes the SMS code (typed or read from an incoming SMS) and submits it. When the intent carries
 * a non-empty "openid", the code goes to bindAccount together with the third-party login type;
 * otherwise it goes to editMobile. requestByAction builds each request and sends its response to
 * onVerifyCodeResult, onSendCodeResult or onBindResult according to the action code, and each of
 * these parses the JSON body and reports through showMessage. The countdown fragment calls
 * sendCode when it resets, and the SMS receiver registered in onStart is unregistered in
 * onDestroy.
 */
package com.qualarel.didi.business.me;

import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.qualarel.didi.business.BusinessApplication;
import com.qualarel.didi.business.R;
import com.qualarel.didi.business.base.BaseActivity;
import com.qualarel.didi.business.common.TitleBarUtil;
import com.qualarel.didi.business.common.NavigationUtil;
import com.qualarel.didi.business.common.net.ApiClient;
import com.qualarel.didi.business.common.net.ResponseListener;
import com.qualarel.didi.business.common.net.ResponseListener.Response;
import com.qualarel.didi.business.debug.Logger;
import com.qualarel.didi.business.login.SMSBroadcastReceiver;
import com.qualarel.didi.business.login.VerificationCountdownFragment;
import com.qualarel.didi.business.model.BusinessInfo;
import com.qualarel.didi.business.notice.LoadingToast;
import com.qualarel.didi.business.util.SafeJsonReader;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * @info 更换登录手机：绑定手机界面
 */
public class PersonalSettingChagePhoneTwo extends BaseActivity {
	String tag = "PersonalSettingChagePhoneTwo";
	/**
	 * Action codes for requestByAction; each one selects both the request that is sent and the
	 * method that handles its response.
	 */
	int ACTION_SEND_CODE = 0;
	int ACTION_BIND_PHONE = 1;
	int ACTION_BIND_THIRD_PARTY = 2;
	/** 手机号码，验证码，输入的验证码 **/
	String phone, verifyCode;
	EditText codeEdit;
	/** 手机号、完成、未收到验证码控件 **/
	private TextView phoneView, overView, notReceiveView;
	VerificationCountdownFragment countdownFragment;
	SharedPreferences prefs;
	SharedPreferences.Editor prefsEditor;
	/**
	 * Seconds still to run on the resend countdown, worked out in initListeners from the "time"
	 * value in prefs.
	 */
	long remainingSeconds;// 剩余的时间
	private RelativeLayout notReceiveLayout;// 点击识别提示布局
	/** 短信广播接收器 **/
	private SMSBroadcastReceiver smsReceiver;
	/** 请求任务 **/
	private ApiClient requestTask;
	// 三方平台登陆标记
	String openId;// 登录ID(账户id)
	private String loginType;// 类型：sina、qq、wechat

	@Override
	public void initViews() {
		setContentView(R.layout.personal_setting_bindingphone_next);
		phoneView = (TextView) findViewById(R.id.tvPhone);
		codeEdit = (EditText) findViewById(R.id.etCode);
		overView = (TextView) findViewById(R.id.tvOver);
		notReceiveLayout = (RelativeLayout) findViewById(R.id.not_receive);
		notReceiveView = (TextView) findViewById(R.id.noReceive);
		countdownFragment = (VerificationCountdownFragment) getSupportFragmentManager()
				.findFragmentById(R.id.verificationFragment);
		prefs = getSharedPreferences("yanzhengma", MODE_PRIVATE);// 通过特定名字获得sp
		prefsEditor = prefs.edit();// 获得sp的editor
		// 获取传递的手机和验证码
		verifyCode = "" + getIntent().getIntExtra("code", -1);
		phone = getIntent().getStringExtra("phone");
		// 接收三方登录标记
		openId = getIntent().getStringExtra("openid");
		// 登录类型
		loginType = getIntent().getStringExtra("type");
		// 判断标题
		if (openId != null && !"".equals(openId)) {
			// 第三方绑定手机
			TitleBarUtil.buildTitle(PersonalSettingChagePhoneTwo.this,
					getResources().getString(
							R.string.personal_setting_phoneOne_bindPhone),
					new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							// Both title bars go back the same way, reopening step one and
							// finishing this screen, so only the title text depends on openId.
							startActivity(new Intent(
									PersonalSettingChagePhoneTwo.this,
									PersonalSettingChagePhoneOne.class));
							finish();
						}
					});
		} else {
			// 更换登录手机
			TitleBarUtil.buildTitle(PersonalSettingChagePhoneTwo.this,
					getResources().getString(
							R.string.personal_setting_myaccount_update_login_phone),
					new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							startActivity(new Intent(
									PersonalSettingChagePhoneTwo.this,
									PersonalSettingChagePhoneOne.class));
							finish();
						}
					});
		}
	}

	@Override
	public void onStart() {
		super.onStart();

		// 注册广播接收器，接收短信
		if (smsReceiver != null) {
			// A receiver left over from an earlier onStart is unregistered first, so repeated
			// starts do not stack up registered receivers.
			unregisterReceiver(smsReceiver);
		}
		smsReceiver = new SMSBroadcastReceiver();
		IntentFilter filter = new IntentFilter(
				"android.provider.Telephony.SMS_RECEIVED");
		// The highest priority puts this receiver ahead of lower-priority receivers for the
		// ordered SMS broadcast.
		filter.setPriority(Integer.MAX_VALUE);
		registerReceiver(smsReceiver, filter);

		smsReceiver.setListener(new SMSBroadcastReceiver.SmsCodeListener() {

			@Override
			public void onCodeReceived(String code) {
				// A code read from an SMS fills the field and is submitted at once, with no tap on
				// the finish button. The action is chosen the same way as on the button:
				// bind-third-party if openId is non-empty, otherwise bind-phone.
				verifyCode = code;
				codeEdit.setText(code);
				requestByAction(TextUtils.isEmpty(openId) ? ACTION_BIND_PHONE
						: ACTION_BIND_THIRD_PARTY);
			}
		});
	}

	// 以"+86 xxx-xxxx-xxxx"格式显示手机号码
	@Override
	public void initData() {
		// Only numbers longer than 10 characters are reformatted, as the first 3 digits, the next
		// 4, then the rest; for example "12345678901" becomes "+86 123-4567-8901". For shorter
		// numbers the view keeps its layout text.
		if (phone.length() > 10) {
			String newPhone = "+86 "
					+ phone.substring(0, 3)
					+ "-"
					+ phone.substring(3, 7)
					+ "-"
					+ phone.substring(7, phone.length());
			phoneView.setText(newPhone);
		}
		// 设置下滑线
		notReceiveView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
	}

	@Override
	public void initListeners() {
		// 完成（更换登录手机）
		overView.setOnClickListener(new View.OnClickListener() {
			// 已输入验证码则提交，否则提示
			@Override
			public void onClick(View v) {
				// Any non-blank input is submitted, whatever its length. If the trimmed text is
				// blank, the warning appears unless the raw text is exactly 6 characters long, for
				// example six spaces; in that case nothing happens.
				if (!TextUtils.isEmpty(codeEdit.getText().toString().trim())) {
					requestByAction(TextUtils.isEmpty(openId) ? ACTION_BIND_PHONE
							: ACTION_BIND_THIRD_PARTY);
				} else if (codeEdit.getText().toString().length() != 6) {
					showMessage(getResources().getString(
							R.string.personal_setting_phoneTwo_correct),
							LoadingToast.LoadState.LOAD_FAILURE);
				}
			}
		});
		// 倒计时结束后，重新获取验证码回调
		countdownFragment.setCountdownListener(new VerificationCountdownFragment.CountdownListener() {

			@Override
			public void onCountdownReset() {
				// When the countdown resets, a new code is requested for the same phone.
				sendCode(phone);
			}

			@Override
			public void onStateChanged(int state) {
			}
		});
		// SP设定
		prefsEditor.putLong("time", System.currentTimeMillis());
		prefsEditor.commit();
		// The timestamp is committed just before it is read back, so the elapsed time is about 0
		// ms and the test passes. remainingSeconds then comes to (61000 - ~0) / 1000 = 61, and the
		// countdown is put into state 2 with about 61 seconds.
		if ((System.currentTimeMillis() - prefs.getLong("time", 0)) < 61 * 1000) {
			remainingSeconds = System.currentTimeMillis()
					- prefs.getLong("time", 0);
			remainingSeconds = (61 * 1000 - remainingSeconds) / 1000;
			countdownFragment.updateState(2, (int) remainingSeconds);
		}
		// 提示手机短信延迟
		notReceiveView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				setNotReceiveVisible(true);
			}
		});
	}

	/**
	 * 提示信息视图状态改变
	 * 
	 * @param visible
	 *            是否可见
	 */
	public void setNotReceiveVisible(boolean visible) {
		if (visible) {
			notReceiveLayout.setVisibility(View.VISIBLE);
		} else {
			notReceiveLayout.setVisibility(View.GONE);
		}
	}

	/** 发送验证码 **/
	void sendCode(String mobile) {
		// Builds the same SMS request as requestByAction(ACTION_SEND_CODE): "type" is "1" for a
		// plain phone change and "2" when openId is set. The response goes to onVerifyCodeResult.
		// requestTask is replaced here, so onDestroy releases only the most recent request.
		requestTask = new ApiClient(new ResponseListener() {

			public void onRequestStart() {
			}

			@Override
			public void onResult(Response response) {
				onVerifyCodeResult(response);
			}

			public void onCancel() {
			}
		});

		requestTask.setActivity(this);
		requestTask.setDialogTitle(getResources().getString(
				R.string.personal_setting_phoneTwo_obtaining));
		HashMap<String, Object> requestMap = new HashMap<String, Object>();
		requestMap.put("mobile", mobile);
		if (openId == null || "".equals(openId))
			requestMap.put("type", "1");
		else
			requestMap.put("type", "2");
		requestMap.put("app", "2");
		requestTask.sendSmsVerify(requestMap);
	}

	void requestByAction(int action) {
		// The listener captures action, so each response is routed by the action that started its
		// request: ACTION_BIND_PHONE goes to onSendCodeResult and ACTION_BIND_THIRD_PARTY goes to
		// onBindResult.
		requestTask = new ApiClient(new ResponseListener() {

			public void onRequestStart() {
			}

			@Override
			public void onResult(Response response) {
				if (action == ACTION_SEND_CODE) {
					onVerifyCodeResult(response);
				} else if (action == ACTION_BIND_PHONE) {
					onSendCodeResult(response);
				} else if (action == ACTION_BIND_THIRD_PARTY) {
					onBindResult(response);
				}
			}

			public void onCancel() {
			}
		});
		HashMap<String, Object> requestMap = new HashMap<String, Object>();
		requestTask.setActivity(this);

		if (action == ACTION_SEND_CODE) {
			requestTask
					.setDialogTitle(getResources().getString(
							R.string.personal_setting_phoneTwo_obtaining));
			requestMap.put("mobile", phone);
			if (openId == null || "".equals(openId))
				requestMap.put("type", "1");
			else
				requestMap.put("type", "2");
			requestMap.put("app", "2");
			requestTask.sendSmsVerify(requestMap);
		} else if (action == ACTION_BIND_PHONE) {
			requestTask.setDialogTitle(getResources().getString(
					R.string.personal_setting_phoneTwo_binding));
			// Both bind actions send the logged-in user's mid as "id", the target phone and the
			// trimmed typed code. The third-party branch also adds the login type, "isbind" = "1"
			// and the openid.
			requestMap.put("id", BusinessApplication.getInstance()
					.getUserInfo().getMid());
			requestMap.put("appid", "2");
			requestMap.put("mobile", phone);
			requestMap.put("verify", codeEdit.getText().toString().trim());
			requestTask.editMobile(requestMap);
		} else if (action == ACTION_BIND_THIRD_PARTY) {
			requestTask.setDialogTitle(getResources().getString(
					R.string.personal_setting_phoneTwo_binding));
			requestMap.put("id", BusinessApplication.getInstance()
					.getUserInfo().getMid());
			requestMap.put("appid", "2");
			requestMap.put("mobile", phone);
			requestMap.put("verify", codeEdit.getText().toString().trim());
			requestMap.put("type", loginType);
			requestMap.put("isbind", "1");
			requestMap.put("openid", openId);
			requestTask.bindAccount(requestMap);
		}

	}

	/**
	 * The body is parsed as JSON before the result code is examined. A body that is not valid JSON
	 * therefore ends in the catch block with only a log line, whatever the code is.
	 */
	protected void onBindResult(Response response) {

		try {
			SafeJsonReader safeJson = new SafeJsonReader(new JSONObject(
					response.getData()));
			switch (response.getCode()) {
			case OK:
				// 绑定成功，更新本地账户信息
				BusinessInfo userInfo = BusinessApplication.getInstance()
						.getUserInfo();
				// On success only the field matching loginType ("sina", "qq" or "wechat") is set
				// to openId. Any other type still saves the unchanged user info and closes the
				// screen.
				if (loginType.equals("sina")) {
					userInfo.setSina(openId);// 绑定新浪
				} else if (loginType.equals("qq")) {
					userInfo.setQq(openId);// 绑定Qq
				} else if (loginType.equals("wechat")) {
					userInfo.setWechat(openId);// 绑定微信
				}
				BusinessApplication.getInstance().saveUserInfo(userInfo);// 更新本地账户
				finish();
				break;
			case FAILED:
				// 验证码错误
				runOnUiThread(new Runnable() {

					@Override
					public void run() {
						// The server's "info" text explains why the bind was rejected.
						showMessage(safeJson.getString("info"),
								LoadingToast.LoadState.LOAD_FAILURE);
					}
				});
				break;
			case TIMEOUT:// 超时
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						showMessage(getResources().getString(R.string.network_time_out),
								LoadingToast.LoadState.LOAD_FAILURE);
					}
				});
				break;
			case DISCONNECT:// 失败
				// showMessage already posts to the UI thread, so this branch can call it directly.
				showMessage(getString(R.string.edit_time_out),
						LoadingToast.LoadState.LOAD_FAILURE);
				break;
			default:
				break;
			}
		} catch (JSONException e) {
			Log.i("wu", "error = " + e.getMessage());
			e.printStackTrace();
		}
	}

	/**
	 * 更换手机号请求回调
	 * 
	 * @param response
	 *            网络请求响应
	 */
	protected void onSendCodeResult(Response response) {
		try {
			SafeJsonReader safeJson = new SafeJsonReader(new JSONObject(
					response.getData()));
			switch (response.getCode()) {
			// On success the new phone is written both to the "last_mobile" preferences and to the
			// stored user info. The login screen is then opened and this screen closed, so the
			// user signs in again with the new number.
			case OK:
				// 成功，保存最近使用的手机号
				getSharedPreferences("last_mobile", MODE_PRIVATE).edit()
						.putString("mobile", phone).commit();
				// 将数据写入保存到手机本地账户
				BusinessInfo userInfo = BusinessApplication.getInstance()
						.getUserInfo();
				userInfo.setMobile(phone);// 保存新的手机号
				BusinessApplication.getInstance().saveUserInfo(userInfo);
				// 重新登录
				NavigationUtil.startLogin(PersonalSettingChagePhoneTwo.this);
				// 关闭当前界面
				finish();
				break;
			case FAILED:
				// 验证码不正确
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						showMessage(safeJson.getString("info"),
								LoadingToast.LoadState.LOAD_FAILURE);
					}
				});
				break;
			case TIMEOUT:// 超时
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						showMessage(getResources().getString(R.string.network_time_out),
								LoadingToast.LoadState.LOAD_FAILURE);
					}
				});
				break;
			case DISCONNECT:// 手机网络质量不佳
				showMessage(getString(R.string.edit_time_out),
						LoadingToast.LoadState.LOAD_FAILURE);
				Logger.debug(tag,
						"DISCONNECT:" + getString(R.string.edit_time_out));
				break;
			default:
				break;
			}
		} catch (JSONException e) {
			Log.i("wu", "error = " + e.getMessage());
			e.printStackTrace();
		}
	}

	/** 请求发送验证码 ，返回结果写入验证码 **/
	final void onVerifyCodeResult(Response response) {
		try {
			SafeJsonReader safeJson = new SafeJsonReader(new JSONObject(
					response.getData()));
			switch (response.getCode()) {
			case OK:
				// The integer in "data" is kept as its decimal string; for example 123456 becomes
				// "123456".
				verifyCode = new StringBuilder(String.valueOf(
						safeJson.getInt("data"))).toString();
				break;
			case FAILED:
				// 错误
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						showMessage(safeJson.getString("info"),
								LoadingToast.LoadState.LOAD_FAILURE);
					}
				});

				break;
			case TIMEOUT:// 超时
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						showMessage(getResources().getString(R.string.network_time_out),
								LoadingToast.LoadState.LOAD_FAILURE);
					}
				});
				break;
			case DISCONNECT:// 手机网络质量不佳
				showMessage(getString(R.string.edit_time_out),
						LoadingToast.LoadState.LOAD_FAILURE);
				break;
			default:
				break;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 显示提示信息
	 * 
	 * @param message
	 *            提示信息
	 * @param state
	 *            信息状态
	 */
	public void showMessage(final String message,
			final LoadingToast.LoadState state) {
		// Posting to the UI thread lets this method be called from any thread.
		runOnUiThread(new Runnable() {
			public void run() {
				LoadingToast.showLoadingToast(
						PersonalSettingChagePhoneTwo.this, message, Toast.LENGTH_SHORT, state);
			}
		});
	}

	/** 返回键回到上一步界面并关闭当前界面 **/
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// Back reopens step one and finishes this screen; the key event is still passed on to
			// super.onKeyDown.
			Intent intent = new Intent(PersonalSettingChagePhoneTwo.this,
					PersonalSettingChagePhoneOne.class);
			startActivity(intent);
			finish();
			break;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (requestTask != null) {
			requestTask.release();
			requestTask = null;
		}
		// Pairs with the registration in onStart.
		unregisterReceiver(smsReceiver);
	}
}
