/*
 * Changes the signed-in account's password. The confirm button checks the three fields on the
 * device and gathers every problem into one toast. Only when all checks pass does it call
 * requestChangePassword, which encodes both passwords with PasswordEncoder and sends them through
 * editPassword. The response is posted to PasswordHandler with its action code. On success the
 * saved "pwd" preference is cleared, and the login screen is opened before this one closes.
 */
package com.qualarel.didi.business.me;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.qualarel.didi.business.BusinessApplication;
import com.qualarel.didi.business.R;
import com.qualarel.didi.business.base.BaseActivity;
import com.qualarel.didi.business.common.NavigationUtil;
import com.qualarel.didi.business.common.TitleBarUtil;
import com.qualarel.didi.business.common.net.ApiClient;
import com.qualarel.didi.business.common.net.ResponseListener;
import com.qualarel.didi.business.common.net.ResponseListener.Response;
import com.qualarel.didi.business.notice.LoadingToast;
import com.qualarel.didi.business.util.PasswordEncoder;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @info 修改密码
 * @remark 老密码、新密码、确认密码、确认按钮、错误提示
 */

public class PersonalSettingModifyPassword extends BaseActivity {

	EditText oldPwdEdit, newPwdEdit, confirmPwdEdit;// 旧密码、新密码、复核密码
	LinearLayout errorTipsLayout;// 提示布局
	PasswordHandler handler;// 修改密码处理
	private TextView errorInfoView;// 密码错误警告
	private TextView confirmView;// 确认
	private ApiClient requestTask;// 修改密码请求任务
	/**
	 * Set in initViews and read by the confirm listener, so a click depends on initViews having
	 * run.
	 */
	private Context context;
	private BusinessApplication application = BusinessApplication.getInstance();
	private String mobile=null;// 账户手机号
	@Override
	public void initData() {
		handler = new PasswordHandler();
		mobile=application.getUserInfo().getMobile();
	}

	/** 请求点击事件 **/
	void requestChangePassword(final int action, String oldPwd,
			String newPwd) {

		requestTask = new ApiClient(new ResponseListener() {

			public void onRequestStart() {
			}

			@Override
			public void onResult(Response response) {
				Message msg = new Message();
				msg.arg1 = action;
				msg.obj = response;
				handler.sendMessage(msg);
			}

			public void onCancel() {
			}
		});
		requestTask.setActivity(this);
		// Only action 0 builds and sends a request; any other value creates the client but sends
		// nothing.
		if (action == 0) {
			requestTask.setDialogTitle(getString(R.string.get_ing));
			// 密码业务(修改密码)
			HashMap<String, Object> requestMap = new HashMap<String, Object>();
			requestMap.put("id", BusinessApplication.getInstance()
					.getUserInfo().getMid());
			requestMap.put("appid", "2");
			// A null password is sent as an empty string; otherwise the encoded form is sent,
			// never the raw text.
			requestMap.put("oldpwd", oldPwd == null ? "" : PasswordEncoder
					.encode(oldPwd));
			requestMap.put("password", newPwd == null ? "" : PasswordEncoder
					.encode(newPwd));

			requestTask.editPassword(requestMap);
		}
	}

	@Override
	public void initListeners() {
		confirmView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				boolean fault = false;
				// 旧密码不能为空
				String errorTips = "";

				// The old password only has to be non-empty; it is checked by the server.
				if (oldPwdEdit.getText().toString().length() == 0) {
					errorTips += context.getString(
							R.string.personal_setting_modifyPss_oldErr);
					fault = true;
				}

				// 新密码长度及两次输入是否一致
				if (newPwdEdit.getText().toString().length() < 6
						|| newPwdEdit.getText().toString().length() > 20) {
					// The new password must be 6 to 20 characters, so 5 or 21 fails. The
					// confirmation is compared only when the length passes, so at most one of
					// these two tips is added.
					errorTips += context.getString(
							R.string.problem_input_password_lv);
					fault = true;
				} else if (!newPwdEdit
						.getText()
						.toString()
						.equals(confirmPwdEdit.getText().toString()
								.toString())) {
					errorTips += context.getString(
							R.string.forget_password_check_incorrect);

					fault = true;
				}
				// The tips are joined into one message, so several problems appear together in a
				// single toast.
				if (fault)
					showMessage(errorTips, LoadingToast.LoadState.LOAD_FAILURE);
				else
					requestChangePassword( 0, oldPwdEdit
							.getText().toString(), newPwdEdit.getText()
							.toString());
			}
		});
	}

	// 显示提示信息
	final void showMessage(String message, LoadingToast.LoadState loadState) {
		LoadingToast.showLoadingToast(this, message, Toast.LENGTH_SHORT, loadState);
	}

	/** 布局赋值 **/
	@Override
	public void initViews() {
		context = this;
		setContentView(R.layout.personal_setting_account);
		// 标题栏返回
		TitleBarUtil.buildTitle(this,
				getString(R.string.personal_setting_modifyPss_changePss),
				new View.OnClickListener() {
					public void onClick(View v) {
						onBackPressed();
					}
				});
		oldPwdEdit = (EditText) findViewById(R.id.etPSACurrentPwd);
		newPwdEdit = (EditText) findViewById(R.id.etPSANewPwd);

		confirmPwdEdit = (EditText) findViewById(R.id.etPSANewPwdConfirm);
		errorInfoView = (TextView) findViewById(R.id.tvPSAErrorInfo);
		confirmView = (TextView) findViewById(R.id.tvPSAConfirm);

		errorTipsLayout = (LinearLayout) findViewById(R.id.llPSAErrorTips);

	}

	@Override
	public void onBackPressed() {
		finish();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clears the button background and drops the view reference once the activity is
		// destroyed.
		confirmView.setBackgroundResource(0);
		confirmView = null;
		if (requestTask != null) {
			requestTask.release();
			requestTask = null;
		}
		System.gc();
	}

	class PasswordHandler extends Handler {
		private PasswordHandler() {
		}

		@Override
		public void handleMessage(Message m) {
			switch (m.arg1) {

			case 0:
				if (m.obj instanceof Response) {
					Response response = (Response) m.obj;
					// The error-tips layout is shown for every response, before its code is
					// examined.
					errorTipsLayout.setVisibility(View.VISIBLE);
					try {
						JSONObject result = new JSONObject(response.getData());
						if (response.getCode() == ResponseListener.ResultCode.OK) {

							showMessage(
									getString(R.string.personal_setting_modifyPss_changePssSucc),
									LoadingToast.LoadState.LOAD_NOIMG);
							// Empties the "pwd" entry of the "photo" preferences, then sends the
							// user to sign in again.
							getSharedPreferences("photo", MODE_PRIVATE).edit()
							.putString("pwd", "")
							.commit();
							NavigationUtil.startLogin(PersonalSettingModifyPassword.this);
							onBackPressed();
						} else if (response.getCode() == ResponseListener.ResultCode.FAILED) {
							showMessage(result.getString("info"),
									LoadingToast.LoadState.LOAD_NOIMG);
						} else if (response.getCode() == ResponseListener.ResultCode.TIMEOUT) {
							showMessage(
									getString(R.string.network_time_out),
									LoadingToast.LoadState.LOAD_NOIMG);
						} else {
							// Any other code, such as a disconnect, shows the same network-timeout
							// text.
							showMessage(
									getString(R.string.network_time_out),
									LoadingToast.LoadState.LOAD_NOIMG);
						}

					} catch (JSONException e) {
						showMessage(getString(R.string.exception),
								LoadingToast.LoadState.LOAD_NOIMG);
					}
				}
				break;

			}
		}
	}
}
