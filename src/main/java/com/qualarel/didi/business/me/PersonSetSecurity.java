/*
 * Screen for choosing and answering the security question tied to the payment password, in one of
 * two modes picked by the int "from" extra. With FROM_PASSWORD it takes the new password from the
 * "pwd" extra, creates the question popup and shows the tip. With FROM_QUESTION it shows the
 * question already stored in the user's login info and hides the selection controls.
 * submitSecurity and verifySecurity each send one ApiClient request whose callback is given the
 * current qid. A receiver registered in onResume and removed in onDestroy reacts to ACTION_FINISH.
 */
package com.qualarel.didi.business.me;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.qualarel.didi.business.BusinessApplication;
import com.qualarel.didi.business.R;
import com.qualarel.didi.business.base.BaseActivity;
import com.qualarel.didi.business.common.TitleBarUtil;
import com.qualarel.didi.business.common.net.ApiClient;
import com.qualarel.didi.business.AppLog;
import com.qualarel.didi.business.notice.LoadingToast;
import com.qualarel.didi.business.util.PasswordEncoder;

public class PersonSetSecurity extends BaseActivity {

	static String logTag = "PersonSetSecurity";
	
	public static int FROM_QUESTION = 1;
	public static int FROM_PASSWORD = 2;
	
	public static String ACTION_FINISH = "finish_security";
	
	private TextView starSecurityView,starAnswerView;
	TextView sureButton,problemText;
	View separateView;
	EditText answerEdit;
	private TextView tipView;
	int fromType = -1;
	/**
	 * One-based question number sent to the server and used to pick text from questions; the
	 * default "2" stands for the second question until it is replaced.
	 */
	String qid = "2";
	String password = "";
	
	private ImageView problemSelector;
	
	/**
	 * Indexed by qid minus one, so with these 11 entries a shown qid must lie between 1 and 11.
	 */
	private String[] questions = 
		{"您父亲的姓名是？","您母亲的姓名是？","您配偶的姓名是？","您的出生地是？","您高中班主任的姓名是？","您初中班主任的姓名是？",
			"您小学班主任的姓名是？","你的小学校名是？","您父亲的生日是？","您母亲的生日是？","您配偶的生日是？"};
	
	SecurityProblemPopup dialog;
	private ApiClient requestTask;
	
	@Override
	public void initViews() {
		setContentView(R.layout.activity_person_set_security);
		TitleBarUtil.buildTitle(this, "设置支付密码");
		
		sureButton = (TextView) findViewById(R.id.sure_security);
		problemText = (TextView) findViewById(R.id.problem);
		separateView = findViewById(R.id.separate);
		answerEdit = (EditText) findViewById(R.id.answer_ed);
		tipView = (TextView) findViewById(R.id.tip);
		starSecurityView = (TextView) findViewById(R.id.star_security);
		starAnswerView = (TextView) findViewById(R.id.star_answer);
		problemSelector = (ImageView) findViewById(R.id.problem_selector);
	}

	@Override
	public void initData() {
		// 获取传入的参数
		fromType = getIntent().getIntExtra("from", -1);
		if (fromType == FROM_PASSWORD){
			password = getIntent().getStringExtra("pwd");
			dialog = new SecurityProblemPopup(this);
			tipView.setVisibility(View.VISIBLE);
		}
		
		// The stored qid replaces the default. A null or empty value leaves the layout's own
		// question text in place.
		if (fromType == FROM_QUESTION){
			// 查看本地保存的登录信息的qid
			AppLog.debug(logTag,"登入信息qid="+BusinessApplication.getInstance().getUserInfo().getQid());
			qid = BusinessApplication.getInstance().getUserInfo().getQid();
			if (qid != null && !"".equals(qid)){
				// 如果qid为"0"，弹出重新设置密码的提示框
				if ("0".equals(qid)){
					// A qid of "0" means no question was ever set, so the user is told to start
					// over instead of being shown a question.
					showNotice("没有设置过密保，请清除用户数据，重新设置支付密码！", LoadingToast.LoadState.LOAD_NOIMG);
				}else{
					// 将对应的问题文本显示
					problemText.setText(questions[Integer.parseInt(qid)-1]);
				}
			}
			// 隐藏相关的控件
			starSecurityView.setVisibility(View.GONE);
			starAnswerView.setVisibility(View.GONE);
			problemSelector.setVisibility(View.GONE);
			tipView.setVisibility(View.GONE);
		}
		// In both modes the confirm button starts disabled and shows the invalid-state background.
		sureButton.setEnabled(false);
		sureButton.setBackgroundResource(R.drawable.selector_common_btn_bg_invalid_solid);
	}

	@Override
	public void initListeners() {
		// 确定按钮点击事件监听器
		sureButton.setOnClickListener(new SecurityConfirmClickListener(PersonSetSecurity.this));
		// 监听上拉菜单
		problemText.setOnClickListener(new SecurityDropDownClickListener(PersonSetSecurity.this));
		// 监听答案框的变化
		answerEdit.addTextChangedListener(new AnswerTextWatcher(PersonSetSecurity.this));
	}
	
	/**
	 * 提交进行密保设置
	 * @param password
	 * @param qid
	 * @param answer
	 */
	public void submitSecurity(String password,String qid,String answer) {
		// The password and the answer are masked in the log; only qid is written out.
		AppLog.debug(logTag,"请求参数password=***,qid="+qid+",answer=***");
		requestTask = new ApiClient(new SetPayPwdCallback(PersonSetSecurity.this,qid));
		requestTask.setDialogTitle("设置密码中");
		requestTask.setActivity(PersonSetSecurity.this);
		// 加密后请求
		requestTask.setPaymentPasswordWithQuestion(PasswordEncoder.encode(password), qid, answer);
	}
	
	/**
	 * 验证密保
	 */
	public void verifySecurity(String qid,String answer) {
		AppLog.debug(logTag,"请求参数password=空"+",qid="+qid+",answer=***");
		requestTask = new ApiClient(new VerifySecurityCallback(PersonSetSecurity.this,qid));
		requestTask.setDialogTitle("验证密保");
		requestTask.setActivity(PersonSetSecurity.this);
		// Verification sends no password (null), only the question number and the answer.
		requestTask.resetPaymentPasswordByQuestion(null, qid, answer);
	}
	
	/**
	 * 设置选出的问题的内容
	 * @param problemStr
	 */
	public void setProblemText(String problemStr) {
		problemText.setText(problemStr);
	}

	public String getQid() {
		return qid;
	}

	public void setQid(String qid) {
		this.qid = qid;
	}
	
	/**
	 * 提示语
	 * @param msg
	 * @param state
	 */
	@Override
	public void showNotice(String msg, LoadingToast.LoadState state) {
		// Posted to the UI thread so it can be called from request callbacks that may run off the
		// main thread.
		runOnUiThread(new ShowSecurityNoticeRunnable(PersonSetSecurity.this,msg,state));
	}

	public void sendFinishBroadcast() {
		Intent intent=new Intent();
		// Sends PersonSetPayPassword's finish action, not this class's ACTION_FINISH, and then
		// closes this screen.
		intent.setAction(PersonSetPayPassword.ACTION_FINISH);
		sendBroadcast(intent);
		finish();
	}
	
	private BroadcastReceiver finishReceiver	=new FinishOnReceiveReceiver(this);
	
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
