/*
 * Collects a new six-digit payment password in two passes, first entry then confirmation, across
 * six masked single-digit boxes. All boxes share one PayPasswordWatcher and one
 * PayPasswordKeyListener, and getPinText joins the boxes into one string. resetPayPassword and
 * changePayPassword encode passwords with PasswordEncoder and send them through ApiClient with
 * their own callbacks. A finish receiver is registered in onResume and unregistered in onDestroy,
 * while finishToSecurity and finishToVerification broadcast other screens' finish actions before
 * closing this one.
 */
package com.qualarel.didi.business.me;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.qualarel.didi.business.R;
import com.qualarel.didi.business.base.BaseActivity;
import com.qualarel.didi.business.common.TitleBarUtil;
import com.qualarel.didi.business.common.net.ApiClient;
import com.qualarel.didi.business.debug.Logger;
import com.qualarel.didi.business.notice.LoadingToast;
import com.qualarel.didi.business.util.MaskPasswordTransformation;
import com.qualarel.didi.business.util.PasswordEncoder;

/**
 * 支付密码设置页面
 * 设置的是新支付密码
 * 
 */
public class PersonSetPayPassword extends BaseActivity{
	static String TAG = "PersonSetPayPassword";
	/**
	 * First-entry state; currentState moves between this, STATE_CONFIRM and 0 once the back key
	 * leaves the first step.
	 */
	static int STATE_FIRST = 1;
	static int STATE_CONFIRM = 2;
	
	/**
	 * 
	 *################################################初始化UI和数据相关代码
	 */
	TextView tipTitle;
	private TextView tipContent;
	/**
	 * Six boxes, one digit each; initViews enables only the first.
	 */
	EditText[] pinInputs = new EditText[6];
	TextView submitButton;
	boolean isConfirming = false;
	int currentState = 0;
	/**
	 * Value of the "from" extra, or -1 when it is absent.
	 */
	int fromSource = -1;
	/**
	 * First entry kept until the confirmation step; the back key clears it.
	 */
	String firstPassword = "";
	String confirmPassword = "";
	
	/**
	 * Broadcast action that CloseActivityReceiver listens for. It is registered in onResume and
	 * unregistered in onDestroy.
	 */
	public static String ACTION_FINISH = "finish";
	public static int MODE_RESET = 3;
	public static int MODE_CHANGE = 4;
	public static int MODE_VERIFY = 5;
	
	Handler handler = new PayPasswordHandler(this);
	
	/**
	 * A single watcher instance shared by all six boxes.
	 */
	TextWatcher textWatcher = new PayPasswordWatcher(this);

	/**
	 * A single key listener instance shared by all six boxes.
	 */
	View.OnKeyListener keyListener = new PayPasswordKeyListener(this);


	
	
	/**
	 * 
	 * 初始化UI（输入框，按钮等）
	 */
	@Override
	public void initViews() {
		setContentView(R.layout.person_set_pay_password);
		
		TitleBarUtil.buildTitle(this, "设置支付密码",new PayPasswordClickListener(this));

		tipTitle = (TextView) findViewById(R.id.tip_title);
		pinInputs[0] = (EditText) findViewById(R.id.ed1);
		// Each box gets its own MaskPasswordTransformation so typed digits are shown masked.
		pinInputs[0].setTransformationMethod(new MaskPasswordTransformation());
		pinInputs[0].setEnabled(true);
		pinInputs[1] = (EditText) findViewById(R.id.ed2);
		pinInputs[1].setTransformationMethod(new MaskPasswordTransformation());
		pinInputs[1].setEnabled(false);
		pinInputs[2] = (EditText) findViewById(R.id.ed3);
		pinInputs[2].setTransformationMethod(new MaskPasswordTransformation());
		pinInputs[2].setEnabled(false);
		pinInputs[3] = (EditText) findViewById(R.id.ed4);
		pinInputs[3].setTransformationMethod(new MaskPasswordTransformation());
		pinInputs[3].setEnabled(false);
		pinInputs[4] = (EditText) findViewById(R.id.ed5);
		pinInputs[4].setTransformationMethod(new MaskPasswordTransformation());
		pinInputs[4].setEnabled(false);
		pinInputs[5] = (EditText) findViewById(R.id.ed6);
		pinInputs[5].setTransformationMethod(new MaskPasswordTransformation());
		pinInputs[5].setEnabled(false);
		tipContent = (TextView) findViewById(R.id.tip_con);
		submitButton = (TextView) findViewById(R.id.sure);
		
	}

	/**
	 * 
	 * 初始化数据（用于显示的数据，比如缓存的数据，传递的参数等）
	 */
	@Override
	public void initData() {
		currentState = STATE_FIRST;
		fromSource = getIntent().getIntExtra("from",-1);
		// The submit button starts disabled with the invalid background until input enables it.
		submitButton.setEnabled(false);
		submitButton.setBackgroundResource(R.drawable.selector_common_btn_bg_invalid_solid);
	}
	
	@Override
	protected void onResume() {
	    super.onResume();
	    IntentFilter filter = new IntentFilter();
	    filter.addAction(PersonSetPayPassword.ACTION_FINISH);
	    // Paired with the unregisterReceiver call in onDestroy.
	    registerReceiver(finishReceiver,filter);
	}

	/**
	 * 
	 * 初始化事件监听器
	 */
	@Override
	public void initListeners() {
		for (int i = 0; i < pinInputs.length; i++) {
			pinInputs[i].addTextChangedListener(textWatcher);
			pinInputs[i].setOnKeyListener(keyListener);
		}
		submitButton.setOnClickListener(new PayPwdConfirmClickListener(this));
		
	}
	
	/**
	 * Empties every box, focuses and enables the first, disables the last and disables submit; the
	 * enabled state of the middle boxes is left unchanged, and the array needs at least six
	 * entries.
	 */
	void clearInputs(EditText[] es) {
        for(EditText e : es) {
			e.setText("");
		}
		es[0].requestFocus();
		es[0].setEnabled(true);
		es[5].setEnabled(false);
		submitButton.setEnabled(false);
		submitButton.setBackgroundResource(R.drawable.selector_common_btn_bg_invalid_solid);
	}
	
	/**
	 * Concatenates the trimmed text of every box in order, e.g. "1","2","3","4","5","6" gives
	 * "123456"; empty boxes add nothing, so a partial entry gives a shorter string.
	 */
	String getPinText(EditText[] es) {
		String text = "";
        for(EditText e : es) {
			text += e.getText().toString().trim();
		}
		return text;
	}
	
	void showKeyboard(EditText e) {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// Flag 0 asks for the soft keyboard with no extra options.
		imm.showSoftInput(e, 0);
	}
	
	@Override
	protected void onDestroy() {
	    super.onDestroy();
	    unregisterReceiver(finishReceiver);
	}
	

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back during confirmation returns to first entry and consumes the key, so the activity
		// stays open; back during first entry sets the state to 0 and lets the default handling
		// run.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (currentState == STATE_CONFIRM) {
				currentState = STATE_FIRST;

				clearInputs(pinInputs);
				tipTitle.setText("请输入新的支付密码");
				submitButton.setVisibility(View.GONE);
				isConfirming = false;
				firstPassword = "";
				return true;
			}
			if (currentState == STATE_FIRST) {
				currentState = 0;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	
	/**
	 * Broadcasts PersonSetSecurity's finish action so that screen can close, then finishes this
	 * one.
	 */
	public void finishToSecurity() {
        Intent toSecurity = new Intent();
        toSecurity.setAction(PersonSetSecurity.ACTION_FINISH);
        sendBroadcast(toSecurity);
		finish();
	}
	
	/**
	 * Same pattern for PersonVerificationPwd's finish action.
	 */
	public void finishToVerification() {
		Intent toVerification = new Intent();
        toVerification.setAction(PersonVerificationPwd.ACTION_FINISH);
        sendBroadcast(toVerification);
        finish();
	}
	
	private ApiClient requestTask;
	
    /**
     * 说明：重置支付密码
     * 
     */
	public void resetPayPassword(String password,String qid,String answer) {
        // Secrets are masked in the log; only the question id is logged in clear.
        Logger.debug(TAG, "请求参数password=***,qid="+qid+",answer=***");
        requestTask = new ApiClient(new ResetPayPwdCallback(this));
        requestTask.setDialogTitle("重设支付密码");
        requestTask.setActivity(this);
        // Only the password is encoded; the question id and answer are sent as given.
        requestTask.resetPaymentPasswordByQuestion(PasswordEncoder.encode(password), qid, answer);
	}
	/**
	 * 修改支付密码
	 * @param oldPassword
	 * @param newPassword
	 */
	public void changePayPassword(String oldPassword,String newPassword) {
        Logger.debug(TAG, "请求参数oldPsw=***,newPsw=***");
        requestTask = new ApiClient(new ModifyPayPwdCallback(this));
        requestTask.setDialogTitle("修改支付密码");
        requestTask.setActivity(this);
        // Both old and new passwords are encoded before sending.
        requestTask.changePaymentPassword(PasswordEncoder.encode(oldPassword),PasswordEncoder.encode(newPassword));
	}
	
    private BroadcastReceiver finishReceiver = new CloseActivityReceiver(this);

	@Override
	public void showNotice(String text, LoadingToast.LoadState state) {
		// Hands the notice to runOnUiThread, so callers on any thread can use it.
		runOnUiThread(new ShowPayPwdNoticeRunnable(this,text, state));
	}

}
