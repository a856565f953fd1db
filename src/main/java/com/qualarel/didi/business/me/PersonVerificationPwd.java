/*
 * Screen where the user types a six-digit payment password, one masked character per box, and
 * sends it for verification. Only the first box starts enabled. One shared TextWatcher and one key
 * listener are attached to all six boxes. joinInput builds the full password from the boxes,
 * verifyPassword encodes it and sends it, and clearInputs resets the boxes and the button after a
 * failed try. The "from" extra only changes a heading, and a receiver for ACTION_FINISH is
 * registered in onResume and removed in onDestroy.
 */
package com.qualarel.didi.business.me;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Handler;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.qualarel.didi.business.R;
import com.qualarel.didi.business.base.BaseActivity;
import com.qualarel.didi.business.common.TitleBarUtil;
import com.qualarel.didi.business.common.net.ApiClient;
import com.qualarel.didi.business.AppLog;
import com.qualarel.didi.business.notice.LoadingToast;
import com.qualarel.didi.business.util.MaskPasswordTransformation;
import com.qualarel.didi.business.util.PasswordEncoder;

public class PersonVerificationPwd extends BaseActivity {

	static String logTag = "PersonVerificationPwd";
	
	public static String ACTION_FINISH = "finish";
	
	TextView sureButton;
	/**
	 * Exactly six boxes. clearInputs uses indexes 0 and 5 directly, so it relies on this length.
	 */
	EditText[]      codeEdits = new EditText[6];
	
	public static int FROM_VERIFY = 1;
	public static int FROM_SET    = 2;
	public static int FROM_CHANGE = 3;
	public static int FROM_RESET = 4;
	int                        fromType = 0;
	
	Handler                   handler = new PersonVerificationPwdHandler(this);
	
	private ApiClient requestTask;
	
	TextWatcher         textWatcher  = new PwdInputWatcher(PersonVerificationPwd.this);
	
	View.OnKeyListener  keyListener = new PwdDeleteKeyListener(PersonVerificationPwd.this);
	
	@Override
	public void initViews() {
		setContentView(R.layout.activity_verification_pwd);
		TitleBarUtil.buildTitle(this, "修改支付密码");
		
		// Only the first box starts enabled; boxes two to six start disabled so input begins at
		// the first position.
		codeEdits[0] = (EditText) findViewById(R.id.ed1);
		// 改变输入框的显示
		codeEdits[0].setTransformationMethod(new MaskPasswordTransformation());
		codeEdits[0].setEnabled(true);
		
		codeEdits[1] = (EditText) findViewById(R.id.ed2);
		codeEdits[1].setTransformationMethod(new MaskPasswordTransformation());
		codeEdits[1].setEnabled(false);
		
		codeEdits[2] = (EditText) findViewById(R.id.ed3);
		codeEdits[2].setTransformationMethod(new MaskPasswordTransformation());
		codeEdits[2].setEnabled(false);
		
		codeEdits[3] = (EditText) findViewById(R.id.ed4);
		codeEdits[3].setTransformationMethod(new MaskPasswordTransformation());
		codeEdits[3].setEnabled(false);
		
		codeEdits[4] = (EditText) findViewById(R.id.ed5);
		codeEdits[4].setTransformationMethod(new MaskPasswordTransformation());
		codeEdits[4].setEnabled(false);
		
		codeEdits[5] = (EditText) findViewById(R.id.ed6);
		codeEdits[5].setTransformationMethod(new MaskPasswordTransformation());
		codeEdits[5].setEnabled(false);
		
		sureButton = (TextView) findViewById(R.id.sure);
	}

	@Override
	public void initData() {
		// If the extra is missing, fromType defaults to 0, which is not FROM_VERIFY, so the
		// heading is still replaced.
		fromType = getIntent().getIntExtra("from", 0);
		if (fromType != FROM_VERIFY){
			((TextView)findViewById(5)).setText("验证支付密码");
		}
		sureButton.setEnabled(false);
		sureButton.setBackgroundResource(R.drawable.selector_common_btn_bg_invalid_solid);
	}

	@Override
	public void initListeners() {
		// The same watcher and key listener instances serve all six boxes, so any state they keep
		// is shared across them.
		for(int i=0;i<codeEdits.length;i++){
			// 为输入框设置监听器
			codeEdits[i].addTextChangedListener(textWatcher);
			codeEdits[i].setOnKeyListener(keyListener);
		}
		// 验证按钮点击事件监听
		sureButton.setOnClickListener(new VerifyClickListener(PersonVerificationPwd.this));
	}

	void showKeyboard(EditText edit) {
		InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		imm.showSoftInput(edit, 0);
	}
	
	/**
	 * Each box is trimmed before joining, so empty boxes add nothing. Boxes holding "1" through
	 * "6" give "123456".
	 */
	String joinInput(EditText[] edits) {
		String text = "";
		for(EditText edit : edits){
			text += edit.getText().toString().trim();
		}
		return text;
	}

	/**
	 * 进行验证密码请求
	 * @param password
	 */
	public void verifyPassword(String password){
		AppLog.debug(logTag,"请求参数password=***");
		// The callback gets the plain password, while the request carries only the encoded form.
		requestTask = new ApiClient(new PwdVerifyCallback(PersonVerificationPwd.this,password));
		requestTask.setDialogTitle("验证支付密码");
		requestTask.setActivity(PersonVerificationPwd.this);
		// 加密后请求
		requestTask.setPaymentPassword(PasswordEncoder.encode(password));
	}

	/**
	 * Clears every box and moves focus back to the first one. Of the boxes, only the first and
	 * last have their enabled state changed, and the button returns to disabled.
	 */
	void clearInputs(EditText[] edits) {
		for(EditText edit : edits){
			edit.setText("");
		}
		edits[0].requestFocus();
		edits[0].setEnabled(true);
		edits[5].setEnabled(false);
		sureButton.setEnabled(false);
		sureButton.setBackgroundResource(R.drawable.selector_common_btn_bg_invalid_solid);
	}
	
	/**
	 * 显示提示
	 * @param msg
	 * @param style
	 */
	@Override
	public void showNotice(String msg, LoadingToast.LoadState style) {
		// Runs on the UI thread so request callbacks can call it from any thread.
		runOnUiThread(new ShowNoticeRunnable(PersonVerificationPwd.this,msg,style));
	}
	
	private BroadcastReceiver finishReceiver	=new CloseActivityReceiver2(this);
	
	@Override
	protected void onResume() {
		super.onResume();
		
		IntentFilter filter	=new IntentFilter();
		filter.addAction(ACTION_FINISH);
		registerReceiver(finishReceiver, filter);
		
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(finishReceiver);
	}
	
}
