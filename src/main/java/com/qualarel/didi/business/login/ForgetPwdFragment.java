/*
 * Fragment that takes a phone number, asks the server for an SMS code and submits a code for
 * checking. It inflates the phone-entry layout, sets the title and agreement row, then wires a
 * text watcher and two click listeners that each hold this fragment. requestCode and verifyCode
 * each build a new MerchantApi around a callback object, attach the hosting activity and a dialog
 * title, and then send; each new request replaces the previous one in smsRequester. The context,
 * fragment manager and type come from the three-argument constructor.
 */
package com.qualarel.didi.business.login;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.qualarel.didi.business.R;
import com.qualarel.didi.business.common.ResourceUtil;
import com.qualarel.didi.business.notice.LoadingToast;

/**
 * 说明：登陆->判定账号手机验证码  页面
 */
public class ForgetPwdFragment extends Fragment {

	/**电话输入*/
	EditText phoneInput;

	/**下一步*/
	TextView nextButton;

	public int mode = 0;

    Handler handler = new LoginMessageHandler(this);
	
	Context context;
	
	 String phone;
     String code;
	
	android.support.v4.app.FragmentManager fragmentManager;

    private MerchantApi smsRequester;
    
    private LinearLayout shxyLayout;
    private TextView serveText;

    public ForgetPwdFragment() {
    	
    }

    /**默认的登陆类型*/
	int type;
    /**
     * Stores the context, fragment manager and login type; type later decides the agreement row's
     * visibility and the SMS type code in requestCode.
     */
    public ForgetPwdFragment(Context context,android.support.v4.app.FragmentManager fragmentManager,int type){
        this.context = context;
        this.fragmentManager = fragmentManager;
		this.type = type;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_forget_pwd_first,null);
        // Clears the static PwdLogin.pwdLoginEnabled flag every time this view is created.
        PwdLogin.pwdLoginEnabled = false;
        // Views must be bound before updateTitle and bindListeners run, because both use the bound
        // fields.
        bindViews(view);
        updateTitle();
        bindListeners();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
    
    /**标题文字**/
    private void updateTitle() {
    	// With the no-argument constructor, context is still null here, so it falls back to the
    	// hosting activity.
    	if (context == null) {
    		context = getActivity();
    	}
    	if (context instanceof PwdLogin) {
    		((PwdLogin) context).showTitleBar();
    	}
    	// 标题栏中的标题文字控件
    	TextView titlebar_title = (TextView) ((PwdLogin) context).findViewById(5);
    	titlebar_title.setText(ResourceUtil.getString(R.string.forgetpwd_fragment_title_1));

    	// Only type 3 shows the agreement row. Types 1 and 2 hide it, and any other value leaves
    	// the visibility set by the layout.
    	switch (type) {
			case 1:
				shxyLayout.setVisibility(View.GONE);
				break;
			case 2:
				shxyLayout.setVisibility(View.GONE);
				break;
			case 3:
				shxyLayout.setVisibility(View.VISIBLE);
				break;

			default:
				break;
		}
    	
    	serveText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);	//下划线
	}
    
	/**初始化页面**/
	private void bindViews(View parent) {
		phoneInput = (EditText) parent.findViewById(R.id.etPhone);
        nextButton = (TextView) parent.findViewById(R.id.tvNext);
        shxyLayout = (LinearLayout) parent.findViewById(R.id.tv_shxy);
        serveText  = (TextView) parent.findViewById(R.id.read_serve);
	}
	
	/**绑定事件**/
	private void bindListeners() {
		phoneInput.addTextChangedListener(new ForgetPwdMobileTextWatcher(this));
        nextButton.setOnClickListener(new ForgetPwdNextClickListener(this));
        serveText.setOnClickListener(new AgreementClickListener(this));
	}

    /**获取短信验证码**/
    void requestCode(String phone) {
    	smsRequester = new MerchantApi(new VerifyCodeCallback(this, phone));
        smsRequester.setActivity((Activity) context);
        smsRequester.setDialogTitle(ResourceUtil.getString(R.string.pwdlogin_getyan_request_tip));
        // Type 3 sends SMS type code "5" and every other type sends "2"; the remaining arguments
        // are the same in both calls.
        if (type == 3) {
			smsRequester.sendSmsCode(phone, "5", null, "0", null, true);
		} else {
			smsRequester.sendSmsCode(phone, "2", null, "0", null, true);
		}
    }
	
    /**请求验证手机验证码是否正确**/
    final void verifyCode(String code) {
        // Replaces smsRequester with a new request whose result goes to a ReferrerCheckCallback
        // for this fragment.
        smsRequester = new MerchantApi(new ReferrerCheckCallback(this));
        smsRequester.setActivity((Activity) context);
        smsRequester.setDialogTitle(ResourceUtil.getString(R.string.yan_ing));
        smsRequester.getDidinumber(code, null, true);
    }
    
	/**
	 * Shows a short loading toast on the stored context with the given state.
	 */
	final void showTip(String msg, LoadingToast.LoadState state) {
		LoadingToast.showLoadingToast(context, msg, Toast.LENGTH_SHORT, state);
	}
}
