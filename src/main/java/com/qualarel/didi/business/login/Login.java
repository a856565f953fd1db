/*
 * Runs a merchant sign-in screen that moves between password login, phone entry, SMS code entry
 * and password setting by showing and hiding layouts, with the current stage kept in step. A
 * password login runs on a LoginTask, which sends one GET request, parses the JSON reply, stores
 * the member's mid, phone, photo URL and password in the "photo" preferences, and then opens the
 * next screen. SMS requests, registration, code login and password setting go through requestApi
 * to an ApiClient, and LoginResultHandler has cases numbered to match requestApi's action codes 1
 * to 5. The text watchers share the phoneValid, loginPasswordValid and setPasswordValid flags and
 * only restyle the login button. onClick, onKeyDown and changeStep must keep step in line with the
 * layouts that are visible.
 */
package com.qualarel.didi.business.login;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qualarel.didi.business.AppManager;
import com.qualarel.didi.business.BusinessApplication;
import com.qualarel.didi.business.R;
import com.qualarel.didi.business.base.BaseActivity;
import com.qualarel.didi.business.cache.AsyncImageLoader;
import com.qualarel.didi.business.common.TitleBarUtil;
import com.qualarel.didi.business.common.net.ApiClient;
import com.qualarel.didi.business.common.Network;
import com.qualarel.didi.business.debug.Logger;
import com.qualarel.didi.business.debug.NetRecordWriter;
import com.qualarel.didi.business.model.BusinessInfo;
import com.qualarel.didi.business.notice.LoadingDialog;
import com.qualarel.didi.business.notice.LoadingToast;
import com.qualarel.didi.business.tabhome.TabHome;
import com.qualarel.didi.business.util.DeviceIdUtil;
import com.qualarel.didi.business.util.InputValidator;
import com.qualarel.didi.business.util.KeyboardUtil;
import com.qualarel.didi.business.util.PasswordEncoder;
import com.qualarel.didi.business.util.SafeJsonReader;
import com.mellalix.xmpp.core.manager.ConnectionManager;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.regex.Pattern;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONException;
import org.json.JSONObject;

/*
* 登录注册页面
* */
public class Login extends BaseActivity implements View.OnClickListener {
    /**
     * Created in LoginTask.onPreExecute, so it stays null until the first password login starts;
     * onStop checks for null before dismissing it.
     */
    LoadingDialog loadingDialog;
    /**
     * Replaced with a new ApiClient on every requestApi call, so only the most recent request is
     * held here.
     */
    private ApiClient request;

    private AsyncImageLoader imageLoader = AsyncImageLoader.getInstance();
    /**
     * Found in the layout in initViews; after a successful text-SMS reply it gets a countdown
     * listener and the number of seconds left.
     */
    VerificationCountdownFragment countdownFragment;

    InputMethodManager inputMethod;

    TextView noReceiveText;

    private ImageView logoView;
    LinearLayout logoLayout;
    private TextView phoneLabel;
    private TextView phoneErrorText;
    EditText phoneInput;
    EditText passwordInput;
    EditText codeInput;
    private TextView titleText;

    private EditText setPasswordInput;
    private EditText repeatPasswordInput;
    TextView loginButton;
    private TextView registerButton;
    private RelativeLayout codeLayout;
    private LinearLayout setPasswordLayout;

    LinearLayout phoneLayout;
    private ImageView avatarView;
    TextView switchAccountButton;
    private EditText recommendIdInput;
    private LinearLayout recommendLayout;

    private TextView problemText;

    /**
     * Read from the "photo" preferences in initData and rewritten there by each successful login
     * or registration; an empty savedPhone means no account was saved.
     */
    private String savedPhotoUrl;
    private String savedPhone;
    private String savedPassword;

    /**
     * Filled from the "mid" field of a successful password login, code login or registration
     * reply.
     */
    String memberId;

    /**
     * True while the saved phone is shown as a label instead of the phone input; onClick reads the
     * phone from the label or the input based on it, and onKeyDown uses it to pick the login
     * layout to return to.
     */
    boolean savedAccountMode = false;
    // -1: password login, 1: phone input, 2: code input, 3: set password
    int step = -1;
    private static final int typeLogin = 0;
    private static final int typeSms = 1;
    private static final int typeVerify = 2;
    private static final int typeSetPassword = 3;

    private static final int actionSms = 1;
    private static final int actionVerify = 2;
    private static final int actionSetPassword = 3;
    private static final int actionRegister = 4;
    private static final int actionRegisterDone = 5;
    /**
     * Set true by the register button and false by the login-problem link; it picks the SMS type
     * sent, the stage titles, and whether a matched code leads to setting a password (register) or
     * to a code login (action 5).
     */
    private boolean registerMode = false;

    /**
     * Written by LoginTask on its background thread from the reply's "status" field and read in
     * handleLoginResult: 1 means success, and 503, 404 and 0 are mapped to messages.
     */
    private int resultCode;
    /**
     * Holds the code the server returned in "data" after an SMS request; the step-2 click compares
     * the typed code with it locally. While it is empty, any non-empty input fails that
     * comparison.
     */
    private String verifyCode = "";
    /**
     * Captured from the phone input when SendCodeDialog is built; the code-entry display and
     * requestApi actions 2, 4 and 5 use it.
     */
    String phoneNumber = "";
    /**
     * Set by PhoneWatcher when the input holds exactly 11 characters; together with
     * loginPasswordValid it decides the button style.
     */
    private boolean phoneValid = false;
    /**
     * Set by SetPasswordLengthWatcher (at least 8 characters) and read by RepeatPasswordWatcher.
     */
    private boolean setPasswordValid = false;
    /**
     * Set by LoginButtonWatcher when the password field holds at least 8 characters.
     */
    private boolean loginPasswordValid = false;
    /**
     * Message passed in by the caller's intent; if present it is shown as a failure notice when
     * the screen opens.
     */
    private String infoTips = null;

    /**
     * Built in initData on the main thread, so the Handler is bound to the main looper and its
     * cases may touch views.
     */
    LoginResultHandler resultHandler;
    LoginTask loginTask;
    private InputValidator validator;

    /**
     * Private preferences file whose "time" key records when the last text SMS request succeeded;
     * the countdown reads it and onKeyDown may clear it.
     */
    SharedPreferences codePrefs;
    SharedPreferences.Editor codePrefsEditor;
    /**
     * Registered in onStart for incoming SMS broadcasts and unregistered in onDestroy.
     */
    private SMSBroadcastReceiver smsReceiver;

    /**
     * loginPassword and loginPhone are set in onClick on the main thread and read by LoginTask's
     * background thread; after success the password is also written to preferences.
     */
    private String loginPassword;
    private String loginPhone;
    /**
     * Attached to the loading dialog in LoginTask.onPreExecute; it is built in the constructor
     * because it needs this activity instance.
     */
    DialogInterface.OnKeyListener dialogKeyListener;
    /**
     * Read from the launching intent's isFrom_MsgSystem extra, defaulting to false.
     */
    private boolean fromMsgSystem;

    public Login() {
        super();
        this.dialogKeyListener = new LoginBackKeyListener(this);
    }

    @Override
    public void initViews() {
        // The content view must be set before any findViewById call below, or those lookups return
        // null.
        setContentView(R.layout.login_sec);
        Logger.debug("Login", "getIntent().getIntExtra(AppManager.LOGINOUT, 0)=" + this.getIntent().getIntExtra("login_out", 0));
        // A login_out extra equal to 1 makes this activity call AppManager's removeActivity on
        // itself.
        if(this.getIntent().getIntExtra("login_out", 0) == 1) {
            Logger.debug("Login", "AppManager.getAppManager().finishActivity(this) is run");
            AppManager.getInstance().removeActivity(this);
        }

        this.noReceiveText = (TextView) this.findViewById(R.id.tv_noreciver);

        this.logoLayout = (LinearLayout) this.findViewById(R.id.ll_login_logo);
        this.logoView = (ImageView) this.findViewById(R.id.img_login_logo);
        this.phoneLabel = (TextView) this.findViewById(R.id.tv_login_phone);
        this.phoneInput = (EditText) this.findViewById(R.id.et_login_phone);
        this.passwordInput = (EditText) this.findViewById(R.id.et_login_passworld);
        this.phoneErrorText = (TextView) this.findViewById(R.id.tv_login_error_phone);
        this.codeInput = (EditText) this.findViewById(R.id.et_login_error_code);
        this.setPasswordInput = (EditText) this.findViewById(R.id.et_login_setting_passworld);
        this.repeatPasswordInput = (EditText) this.findViewById(R.id.et_login_setting_repassworld);
        this.loginButton = (TextView) this.findViewById(R.id.tv_login_login);
        this.registerButton = (TextView) this.findViewById(R.id.tv_login_register);
        this.phoneLayout = (LinearLayout) this.findViewById(R.id.ll_login_mobileInput);
        this.problemText = (TextView) this.findViewById(R.id.tv_login_problem);
        this.codeLayout = (RelativeLayout) this.findViewById(R.id.ll_login_llVertificationCodeMain);
        this.setPasswordLayout = (LinearLayout) this.findViewById(R.id.ll_login_llPwdSettingMain);
        this.recommendIdInput = (EditText) this.findViewById(R.id.etRecomId);
        this.recommendLayout = (LinearLayout) this.findViewById(R.id.ll_recom);
        // Found through the support fragment manager, so the login_sec layout must declare a
        // fragment with this id for the countdown calls to work.
        this.countdownFragment = (VerificationCountdownFragment) this.getSupportFragmentManager().findFragmentById(R.id.verificationFragment);
        this.loginButton.setText("登录");
        this.inputMethod = (InputMethodManager) this.getSystemService("input_method");
        // The editor is kept as a field so later code can write or clear the stored send time
        // without calling edit again.
        this.codePrefs = this.getSharedPreferences("yanzhengma", Context.MODE_PRIVATE);
        this.codePrefsEditor = this.codePrefs.edit();
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs each time the screen becomes visible; the null check keeps one receiver
        // registered per activity instance. The maximum priority places it first in line for
        // ordered SMS_RECEIVED broadcasts.
        if(this.smsReceiver == null) {
            this.smsReceiver = new SMSBroadcastReceiver();
            IntentFilter smsFilter = new IntentFilter("android.provider.Telephony.SMS_RECEIVED");
            smsFilter.setPriority(Integer.MAX_VALUE);
            this.registerReceiver(this.smsReceiver, smsFilter);
            this.smsReceiver.setListener(new SmsCodeReceiverListener(this));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onStart; the receiver field is never reset, so it is
        // unregistered once per instance.
        this.unregisterReceiver(this.smsReceiver);
    }

    @Override
    public void initData() {
        // Uses views bound in initViews (passwordInput, loginButton, phoneInput and others), so
        // those lookups must already have run.
        this.resultHandler = new LoginResultHandler();
        this.validator = new InputValidator(this);
        SharedPreferences photoPerference = this.getSharedPreferences("photo", Context.MODE_PRIVATE);
        this.savedPhotoUrl = this.getSharedPreferences("photo", Context.MODE_PRIVATE).getString("photourl", "");
        Logger.info("Login", "历史登录头像photo= " + this.savedPhotoUrl);
        this.savedPhone = photoPerference.getString("sellphoto", "");
        Logger.info("Login", "历史登录手机号phone = " + this.savedPhone);
        this.savedPassword = photoPerference.getString("pwd", "");
        Logger.info("Login", "历史登录保存pwd = ***");
        // A saved password is filled in with the cursor at its end, and the button is given its
        // active style, because no text watcher is attached yet to do it.
        if(this.savedPassword != null && !"".equals(this.savedPassword)) {
            this.passwordInput.setText(this.savedPassword);
            this.passwordInput.setSelection(this.savedPassword.length());
            this.loginButton.setBackgroundResource(R.drawable.selector_common_btn_bg_white);
            this.loginButton.setTextColor(this.getResources().getColorStateList(R.color.selector_common_text_color_red));
        }

        // Builds the title bar, then reads the avatar, title and switch views with plain numeric
        // ids 0, 5 and 6. titleText and switchAccountButton are used right away, so views with
        // those ids must exist after buildTitle.
        TitleBarUtil.buildTitle(this, "示例商家", new TitleBackClickListener(this), "切换账号", new ShowAccountInputClickListener(this));
        this.avatarView = (ImageView) this.findViewById(0);
        this.titleText = (TextView) this.findViewById(5);
        this.switchAccountButton = (TextView) this.findViewById(6);
        this.titleText.setTextColor(Color.parseColor("#333333"));
        this.switchAccountButton.setText("切换账号");
        this.switchAccountButton.setTextColor(Color.parseColor("#333333"));
        this.switchAccountButton.setOnClickListener(new SwitchAccountInputClickListener(this));
        // With no saved phone, the screen opens for a new account: the switch button is hidden and
        // the phone input gets focus. Otherwise the saved avatar and phone label are shown, the
        // phone input is hidden, and focus goes to the password.
        if("".equals(this.savedPhone)) {
            this.savedAccountMode = false;
            this.switchAccountButton.setVisibility(View.GONE);
            this.phoneInput.setFocusable(true);
            this.phoneInput.setFocusableInTouchMode(true);
            this.phoneInput.requestFocus();
            if(this.inputMethod == null) {
                this.inputMethod = (InputMethodManager) this.getSystemService("input_method");
            }

            if(this.inputMethod != null) {
                // toggleSoftInput flips the keyboard's shown state rather than forcing it open, so
                // the result depends on whether it was already showing.
                this.inputMethod.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        } else {
            this.savedAccountMode = true;
            this.passwordInput.setFocusable(true);
            this.passwordInput.setFocusableInTouchMode(true);
            this.passwordInput.requestFocus();
            if(this.inputMethod == null) {
                this.inputMethod = (InputMethodManager) this.getSystemService("input_method");
            }

            if(this.inputMethod != null) {
                this.inputMethod.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }

            this.imageLoader.setTargetSize(128, 128);
            this.imageLoader.display(this.savedPhotoUrl, this.logoView);
            this.phoneLabel.setText(this.savedPhone);
            this.phoneLayout.setVisibility(View.GONE);
            this.logoLayout.setVisibility(View.VISIBLE);
        }

        Intent intent = this.getIntent();
        this.fromMsgSystem = intent.getBooleanExtra("isFrom_MsgSystem", false);
        this.infoTips = intent.getStringExtra("info_tips");
        Logger.debug("Login", "infoTips=" + this.infoTips);
        // A literal "null" string is treated like a missing or empty extra, so only a real message
        // produces a notice.
        if(this.infoTips != null && !this.infoTips.equals("null") && !this.infoTips.equals("")) {
            this.showNotice(this.infoTips, LoadingToast.LoadState.LOAD_FAILURE);
        }

    }

    @Override
    public void initListeners() {
        // The login button, problem link, register button and "not received" text all route to
        // onClick, which branches on the view id.
        this.loginButton.setOnClickListener(this);
        this.problemText.setOnClickListener(this);
        this.registerButton.setOnClickListener(this);
        this.noReceiveText.setOnClickListener(this);
        // The four watchers only restyle loginButton; the button stays clickable whatever they
        // decide, and onClick does its own checks.
        this.passwordInput.addTextChangedListener(new LoginButtonWatcher(this.loginButton));
        this.phoneInput.addTextChangedListener(new PhoneWatcher(this.loginButton));
        this.codeInput.addTextChangedListener(new CodeWatcher(this.loginButton));
        this.setPasswordInput.addTextChangedListener(new SetPasswordLengthWatcher());
        this.repeatPasswordInput.addTextChangedListener(new RepeatPasswordWatcher(this.loginButton));
    }

    @Override
    public void onClick(View v) {
        // Any click here replaces the listener on noReceiveText with ResendCodeClickListener, so
        // after the first click, taps on that text no longer reach this method.
        this.noReceiveText.setOnClickListener(new ResendCodeClickListener(this));
        if(v.getId() == R.id.tv_login_login) {
            KeyboardUtil.hideKeyboard(this.loginButton);
            // step -1 is password login. The phone comes from the label in saved-account mode and
            // from the input otherwise, and both phone and password must pass the validator before
            // a task starts.
            if(this.step == -1) {
                if(this.savedAccountMode) {
                    this.loginPhone = this.phoneLabel.getText().toString().trim();
                } else {
                    this.loginPhone = this.phoneInput.getText().toString().trim();
                }

                this.loginPassword = this.passwordInput.getText().toString().trim();
                if(!this.validator.validatePhone(this.loginPhone)) {
                    return;
                }

                if(!this.validator.validatePassword(this.loginPassword, true)) {
                    return;
                }

                // A new task is made each time because an AsyncTask instance can be executed only
                // once; the empty-string argument is never read by loginRequest.
                this.loginTask = new Login.LoginTask();
                this.loginTask.execute(new String[]{""});
            } else if(this.step == 2) {
                // The empty check uses the trimmed text but the match uses it untrimmed. For
                // example, with verifyCode "1234", typing "1234 " passes the first check and fails
                // the second.
                if(this.codeInput.getText().toString().trim().length() == 0) {
                    this.showNotice("请输入验证码", LoadingToast.LoadState.LOAD_FAILURE);
                    return;
                }

                if(!this.verifyCode.equals(this.codeInput.getText().toString())) {
                    this.showNotice("验证码输入不正确", LoadingToast.LoadState.LOAD_FAILURE);
                    return;
                }

                // For registration, a matched code moves to the set-password stage (step 3) on the
                // device with no network call. For the problem flow, it logs in by code through
                // action 5.
                if(this.registerMode) {
                    this.step = 3;
                    if(this.inputMethod == null) {
                        this.inputMethod = (InputMethodManager) this.getSystemService("input_method");
                    }

                    if(this.inputMethod != null) {
                        this.inputMethod.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                    }

                    this.setPasswordInput.setText("");
                    this.repeatPasswordInput.setText("");
                    this.titleText.setText("设定密码");
                    this.setPasswordLayout.setVisibility(View.VISIBLE);
                    this.loginButton.setText("完成");
                    this.recommendLayout.setVisibility(View.VISIBLE);
                    this.codeLayout.setVisibility(View.GONE);
                } else {
                    this.requestApi(5, this.phoneNumber, this.verifyCode);
                }
            } else if(this.step == 1) {
                // step 1 is phone entry. A valid number opens SendCodeDialog, which also copies
                // the number into phoneNumber for the later steps.
                if(this.validator.validatePhone(this.phoneInput.getText().toString().trim())) {
                    new SendCodeDialog(this);
                }
            } else {
                // This branch covers step 3, the only other value step takes. The new password
                // must pass the validator in non-login mode before the repeat field is checked.
                this.loginPassword = this.setPasswordInput.getText().toString();
                if(!this.validator.validatePassword(this.loginPassword, false)) {
                    return;
                }

                String repeat = this.repeatPasswordInput.getText().toString();
                // The repeat field is checked in order: empty, shorter than 8 characters after
                // trimming, then an exact untrimmed match. For example, "abcdefgh" and "abcdefgh "
                // fail the match.
                if(repeat.trim().length() == 0) {
                    this.showNotice(this.getResources().getString(R.string.plesean_input_repassword), LoadingToast.LoadState.LOAD_FAILURE);
                } else if(repeat.trim().length() < 8) {
                    this.showNotice(this.getResources().getString(R.string.re_password_error), LoadingToast.LoadState.LOAD_FAILURE);
                } else if(!this.loginPassword.equals(repeat)) {
                    this.showNotice(this.getResources().getString(R.string.password_different), LoadingToast.LoadState.LOAD_FAILURE);
                } else if(this.registerMode) {
                    this.requestApi(4, this.phoneNumber, this.loginPassword);
                } else {
                    this.requestApi(2, this.phoneNumber, this.loginPassword);
                }
            }
        } else if(v.getId() == R.id.tv_login_problem) {
            // Leaving register mode before changeStep(2) makes the phone-entry stage prefill the
            // saved phone and use the code-login title.
            this.registerMode = false;
            InputMethodManager imm = (InputMethodManager) this.getSystemService("input_method");
            imm.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            this.changeStep(2);
        } else if(v.getId() == R.id.tv_login_register) {
            this.registerMode = true;
            // Register mode clears the phone field in changeStep(2) and changes the SMS type and
            // title used from here on.
            this.changeStep(2);
        }

    }

    /**
     * Removes every whitespace character, including those inside JSON string values: {"info": "a
     * b"} becomes {"info":"ab"}. A null input gives "".
     */
    private String stripWhitespace(String response) {
        return response == null?"":Pattern.compile("\\s").matcher(response).replaceAll("");
    }

    /**
     * Copies the stream in 1024-byte chunks and decodes the whole buffer once as UTF-8, so a
     * multi-byte character split across chunks still decodes correctly. The stream is not closed
     * here; the caller closes it.
     */
    protected String readStream(InputStream is) throws IOException {
        int i = -1;
        byte[] b = new byte[1024];
        ByteArrayOutputStream bo = new ByteArrayOutputStream();

        while((i = is.read(b)) != -1) {
            bo.write(b, 0, i);
        }

        bo.flush();
        String result = new String(bo.toByteArray(), "UTF-8");
        bo.close();
        return result;
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Cancelling means the task's onPostExecute is not called, so no navigation or notice
        // follows once the screen is stopped.
        if(this.loginTask != null && !this.loginTask.isCancelled()) {
            this.loginTask.cancel(true);
        }

        if(this.loadingDialog != null) {
            this.loadingDialog.dismiss();
        }

    }

    /**
     * Only the first back event of a press (repeat count 0) is handled here; every such press is
     * consumed and returns true, even when nothing changes.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = true;
        if(keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            // From phone entry, back returns to the password login that fits the account: the
            // saved-account layout (changeStep(1)) or the fresh one (changeStep(0)).
            if(this.step == 1) {
                this.loginButton.setText("登录");
                if(this.savedAccountMode) {
                    this.changeStep(1);
                } else {
                    this.changeStep(0);
                }
            } else if(this.step != 2 && this.step != 3) {
                // At the password login, back closes the screen.
                if(this.step == -1) {
                    this.finish();
                }
            } else {
                // From code entry or password setting, back returns to phone entry; the stored SMS
                // send time is cleared once more than 60000 ms have passed since it was recorded.
                if(System.currentTimeMillis() - this.codePrefs.getLong("time", 0L) > 60000L || System.currentTimeMillis() - this.codePrefs.getLong("time", 0L) == 6000L) {
                    this.codePrefsEditor.clear().commit();
                }

                this.changeStep(2);
            }
        } else {
            result = super.onKeyDown(keyCode, event);
        }

        return result;
    }

    /**
     * The argument is a layout id, not a step value: 0 and 1 set step to -1, 2 sets it to 1, and 3
     * sets it to 2. Step 3 is reached only by setting step directly in onClick or in the handler.
     */
    void changeStep(int step) {
        switch(step) {
            // Fresh password login: clears both fields, leaves saved-account mode, hides the
            // avatar area, and focuses the phone input.
            case 0:
                this.phoneInput.setText("");
                this.passwordInput.setText("");
                this.savedAccountMode = false;
                this.switchAccountButton.setVisibility(View.GONE);
                this.passwordInput.setVisibility(View.VISIBLE);
                this.problemText.setVisibility(View.VISIBLE);
                this.loginButton.setVisibility(View.VISIBLE);
                this.registerButton.setVisibility(View.VISIBLE);
                this.phoneLayout.setVisibility(View.VISIBLE);
                this.titleText.setText("示例商家");
                this.switchAccountButton.setVisibility(View.GONE);
                this.step = -1;
                this.switchAccountButton.setVisibility(View.GONE);
                this.logoLayout.setVisibility(View.GONE);
                this.phoneInput.setFocusable(true);
                this.phoneInput.setFocusableInTouchMode(true);
                this.phoneInput.requestFocus();
                if(this.inputMethod == null) {
                    this.inputMethod = (InputMethodManager) this.getSystemService("input_method");
                }

                if(this.inputMethod != null) {
                    this.inputMethod.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                }
                break;
            // Saved-account password login: shows the saved avatar and phone label, hides the
            // phone input, and focuses the password.
            case 1:
                this.passwordInput.setText("");
                this.passwordInput.setVisibility(View.VISIBLE);
                this.problemText.setVisibility(View.VISIBLE);
                this.loginButton.setVisibility(View.VISIBLE);
                this.registerButton.setVisibility(View.VISIBLE);
                this.phoneInput.setText("");
                this.titleText.setText("示例商家");
                this.switchAccountButton.setText("切换账号");
                this.step = -1;
                this.switchAccountButton.setVisibility(View.VISIBLE);
                this.savedAccountMode = true;
                this.imageLoader.setTargetSize(128, 128);
                this.imageLoader.display(this.savedPhotoUrl, this.logoView);
                this.phoneLabel.setText(this.savedPhone);
                this.logoLayout.setVisibility(View.VISIBLE);
                this.phoneLayout.setVisibility(View.GONE);
                this.passwordInput.setFocusable(true);
                this.passwordInput.setFocusableInTouchMode(true);
                this.passwordInput.requestFocus();
                if(this.inputMethod == null) {
                    this.inputMethod = (InputMethodManager) this.getSystemService("input_method");
                }

                if(this.inputMethod != null) {
                    this.inputMethod.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                }
                break;
            // Phone entry for both flows; hiding the code and set-password layouts here also
            // resets the screen when back is pressed from step 2 or 3.
            case 2:
                this.codeLayout.setVisibility(View.GONE);
                this.logoLayout.setVisibility(View.GONE);
                this.passwordInput.setVisibility(View.GONE);
                this.problemText.setVisibility(View.GONE);
                this.registerButton.setVisibility(View.GONE);
                // The saved phone is prefilled only for code login; registration always starts
                // with an empty number.
                if(!"".equals(this.savedPhone) && !this.registerMode) {
                    this.phoneInput.setText(this.savedPhone);
                } else {
                    this.phoneInput.setText("");
                }

                this.phoneLayout.setVisibility(View.VISIBLE);
                if(this.registerMode) {
                    this.titleText.setText("获取短信验证码");
                } else {
                    this.titleText.setText("用短信验证码登入");
                }

                this.phoneInput.setFocusable(true);
                this.phoneInput.setFocusableInTouchMode(true);
                this.phoneInput.requestFocus();
                if(this.inputMethod == null) {
                    this.inputMethod = (InputMethodManager) this.getSystemService("input_method");
                }

                if(this.inputMethod != null) {
                    this.inputMethod.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                }

                this.loginButton.setText("下一步");
                this.switchAccountButton.setVisibility(View.GONE);
                this.setPasswordLayout.setVisibility(View.GONE);
                this.step = 1;
                break;
            // Code entry. The register button and password area were already hidden by case 2,
            // which always comes first in this flow, so they are not touched again here.
            case 3:
                this.switchAccountButton.setVisibility(View.GONE);
                this.titleText.setText("填写验证码");
                this.step = 2;
                this.codeInput.setText("");
                this.codeLayout.setVisibility(View.VISIBLE);
                this.codeInput.setFocusable(true);
                this.codeInput.setFocusableInTouchMode(true);
                this.codeInput.requestFocus();
                if(this.inputMethod == null) {
                    this.inputMethod = (InputMethodManager) this.getSystemService("input_method");
                }

                if(this.inputMethod != null) {
                    this.inputMethod.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                }

                // Numbers longer than 10 characters are shown split 3-4-rest: "12345678901"
                // becomes "123-4567-8901". Shorter ones leave the previous text in place.
                if(this.phoneNumber.length() > 10) {
                    this.phoneErrorText.setText("" + this.phoneNumber.substring(0, 3) + "-" + this.phoneNumber.substring(3, 7) + "-" + this.phoneNumber.substring(7));
                }

                this.passwordInput.setVisibility(View.GONE);
                this.phoneLayout.setVisibility(View.GONE);
                this.loginButton.setVisibility(View.VISIBLE);
                this.loginButton.setText("下一步");
                this.logoLayout.setVisibility(View.GONE);
                break;
            default:
                break;
        }

    }

    /**
     * Each call makes a new ApiClient whose callback carries the action number. Action 1 asks for
     * a text SMS, 2 sets a password, 3 asks for a voice SMS, 4 registers, and 5 logs in by code;
     * the meaning of the verify argument changes with the action.
     */
    void requestApi(int action, String phone, String verify) {
        this.request = new ApiClient(new ResultForwardingCallback(this, action));
        this.request.setActivity(this);
        if(action == 1) {
            this.request.setDialogTitle("获取中");
            HashMap params = new HashMap();
            params.put("mobile", phone);
            // The type sent for a text SMS is "1" when registering and "5" otherwise, with isvoice
            // "0".
            if(this.registerMode) {
                params.put("type", "1");
                Logger.debug("zyxx", "type 1");
            } else {
                params.put("type", "5");
            }
            params.put("app", "2");
            params.put("isvoice", "0");
            Logger.debug("zyxx", "type 3");
            this.request.sendSms(params);
        } else {
            HashMap params;
            if(action == 2) {
                this.request.setDialogTitle("递交中");
                params = new HashMap();
                params.put("mobile", phone);
                // Here the verify argument carries the new password and is sent encoded, while the
                // "verify" parameter uses the verifyCode field, the code the server sent earlier.
                params.put("password", PasswordEncoder.encode(verify));
                params.put("appid", "2");
                params.put("verify", this.verifyCode);
                this.request.setPassword(params);
            } else if(action == 3) {
                this.request.setDialogTitle("获取中");
                params = new HashMap();
                params.put("mobile", phone);
                if(this.registerMode) {
                    params.put("type", "1");
                } else {
                    // Voice requests send type "1" for registration and "2" otherwise, with
                    // isvoice "1".
                    params.put("type", "2");
                }

                params.put("app", "2");
                params.put("isvoice", "1");
                this.request.sendSms(params);
            } else if(action == 4) {
                Logger.debug("Login", "去注册");
                this.request.setDialogTitle("递交中");
                params = new HashMap();
                Logger.debug("Login", "mobile=" + phone);
                Logger.debug("Login", "password=***");
                params.put("mobile", phone);
                params.put("password", PasswordEncoder.encode(verify));
                // The recommender id is optional; if one is given, it must be exactly 7 characters
                // after trimming. "1234567" is sent as didinumber, while "123456" shows a notice
                // and sends no request.
                if(this.recommendIdInput.getText().toString().trim() != null && !"".equals(this.recommendIdInput.getText().toString().trim())) {
                    if(this.recommendIdInput.getText().toString().trim().length() == 7) {
                        params.put("didinumber", this.recommendIdInput.getText().toString().trim());
                        this.request.registerMerchant(params);
                    } else {
                        this.showNotice("推荐人示例号不正确", LoadingToast.LoadState.LOAD_FAILURE);
                    }
                } else {
                    this.request.registerMerchant(params);
                }
            } else if(action == 5) {
                this.request.setDialogTitle("递交中");
                String logintoken = null;

                try {
                    // Any exception, such as one from a null token, leaves logintoken null, and it
                    // is then sent as an empty string.
                    logintoken = URLEncoder.encode(BusinessApplication.getInstance().getLoginToken(), "utf-8");
                } catch (Exception e) {
                    e.printStackTrace();
                }

                params = new HashMap();
                params.put("mobile", phone);
                params.put("verify", verify);
                // The verify argument here is the code itself, sent together with the device id,
                // app version and encoded token.
                params.put("imei", DeviceIdUtil.getDeviceId());
                params.put("ver", BusinessApplication.getInstance().getAppVersion());
                params.put("logintoken", logintoken == null?"":logintoken);
                this.request.loginMerchant(params);
            }
        }

    }

    @Override
    protected void onRestoreInstanceState(Bundle bundle) {
        // No extra state is saved or restored, so after the activity is recreated, step, the mode
        // flags and verifyCode go back to their field defaults.
        super.onRestoreInstanceState(bundle);
    }

    @Override
    protected void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
    }

    /**
     * Handles replies from requestApi. msg.arg1 selects the case and msg.obj must be a
     * Network.Response. Each case parses the body as JSON; on a JSONException it only prints the
     * stack trace, leaving the screen as it was.
     */
    class LoginResultHandler extends Handler {
        final Login owner = Login.this;
        LoginResultHandler() {
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Network.Response receiveInfo = (Network.Response) msg.obj;
            switch(msg.arg1) {
                case 1:
                    Logger.info("Login", "获取验证码，没有声音receiveInfo=" + receiveInfo.getData());

                    try {
                        JSONObject json = new JSONObject(receiveInfo.getData());
                        SafeJsonReader info = new SafeJsonReader(json);
                        if(receiveInfo.getCode() == Network.ResultCode.OK) {
                            Login.this.verifyCode = info.getString("data");
                            // Moving to code entry before starting the countdown means the code
                            // field is visible and focused when the timer starts.
                            Login.this.changeStep(3);
                            Login.this.countdownFragment.setCountdownListener(new CountdownCallbackListener(this));
                            Login.this.codePrefsEditor.putLong("time", System.currentTimeMillis());
                            Login.this.codePrefsEditor.commit();
                            // The send time was just committed, so the elapsed time is close to 0.
                            // With 250 ms elapsed, time = 61000 - 250 = 60750, and integer
                            // division shows 60 seconds.
                            if(System.currentTimeMillis() - Login.this.codePrefs.getLong("time", 0L) < 61000L) {
                                long time = 1000L * 61L - (System.currentTimeMillis() - Login.this.codePrefs.getLong("time", 0L));
                                Login.this.countdownFragment.updateState(2, (int)(time / 1000L));
                            }
                        } else if(receiveInfo.getCode() == Network.ResultCode.TIMEOUT) {
                            Login.this.showNotice(Login.this.getResources().getString(R.string.net_time_out), LoadingToast.LoadState.LOAD_FAILURE);
                        } else {
                            Login.this.showNotice(info.getString("info"), LoadingToast.LoadState.LOAD_FAILURE);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 2:
                    Logger.info("Login", "设置密码receiveInfo=" + receiveInfo.getData());

                    try {
                        JSONObject json = new JSONObject(receiveInfo.getData());
                        SafeJsonReader info = new SafeJsonReader(json);
                        if(receiveInfo.getCode() == Network.ResultCode.OK) {
                            Logger.debug("Login", "设置密码成功保存密码=***");
                            // After the password is set, the plain password replaces any saved one
                            // so the next launch can prefill it, and then TabHome opens and this
                            // screen closes.
                            Login.this.getSharedPreferences("photo", Context.MODE_PRIVATE).edit().putString("pwd", Login.this.loginPassword).commit();
                            Intent intent = new Intent(Login.this, TabHome.class);
                            Login.this.startActivity(intent);
                            Login.this.finish();
                        } else if(receiveInfo.getCode() == Network.ResultCode.TIMEOUT) {
                            Login.this.showNotice(Login.this.getResources().getString(R.string.net_time_out), LoadingToast.LoadState.LOAD_FAILURE);
                        } else {
                            Login.this.showNotice(info.getString("info"), LoadingToast.LoadState.LOAD_FAILURE);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 3:
                    Logger.info("Login", "获取验证码，有声音receiveInfo=" + receiveInfo.getData());

                    try {
                        JSONObject json = new JSONObject(receiveInfo.getData());
                        SafeJsonReader info = new SafeJsonReader(json);
                        if(receiveInfo.getCode() == Network.ResultCode.OK) {
                            // The voice-code reply stores the code like the text one but opens
                            // VerifyNotReceive instead of changing step or starting the countdown.
                            Login.this.verifyCode = info.getString("data");
                            Log.e("awdx", "--code--login--***");
                            Login.this.startActivity(new Intent(Login.this, VerifyNotReceive.class));
                        } else if(receiveInfo.getCode() == Network.ResultCode.TIMEOUT) {
                            Login.this.showNotice(Login.this.getResources().getString(R.string.net_time_out), LoadingToast.LoadState.LOAD_FAILURE);
                        } else {
                            Login.this.showNotice(info.getString("info"), LoadingToast.LoadState.LOAD_FAILURE);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 4:
                    Logger.info("Login", "注册receiveInfo=" + receiveInfo.getData());

                    try {
                        JSONObject json = new JSONObject(receiveInfo.getData());
                        SafeJsonReader info = new SafeJsonReader(json);
                        if(receiveInfo.getCode() == Network.ResultCode.OK) {
                            // The nested data object supplies mid, mobile and photo, which each go
                            // through a separate edit and commit. The login token comes from the
                            // top-level reply.
                            JSONObject data1 = info.getJsonObject("data");
                            Log.d("hu", data1.toString());
                            SafeJsonReader data = new SafeJsonReader(data1);
                            SharedPreferences sharedPreferences = Login.this.getSharedPreferences("photo", Context.MODE_PRIVATE);
                            Login.this.memberId = data.getString("mid");
                            sharedPreferences.edit().putString("mid", Login.this.memberId).commit();
                            sharedPreferences.edit().putString("sellphoto", data.getString("mobile")).commit();
                            sharedPreferences.edit().putString("photourl", data.getString("photo")).commit();
                            Logger.debug("Login", "注册成功保存密码=***");
                            sharedPreferences.edit().putString("pwd", Login.this.loginPassword).commit();
                            BusinessApplication.getInstance().saveLoginToken(info.getString("logintoken"));

                            try {
                                BusinessInfo.parse(data);
                                // A failure in BusinessInfo.parse is caught here, so the logged-in
                                // flag and the background thread are skipped, but the navigation
                                // below still runs.
                                BusinessApplication.getInstance().setLoggedIn(true);
                                (new Thread(new StartLocationServiceRunnable(this))).start();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            // data1.getString throws when mid is missing; the outer catch then
                            // stops before AppManager.login and before any navigation.
                            String mid = data1.getString("mid");
                            AppManager.login(Login.this, mid);
                            Intent intent1 = new Intent(Login.this, BussinessSelectType.class);
                            intent1.putExtra("mid", mid);
                            Login.this.startActivity(intent1);

                            Login.this.finish();
                        } else if(receiveInfo.getCode() == Network.ResultCode.TIMEOUT) {
                            Login.this.showNotice(Login.this.getResources().getString(R.string.net_time_out), LoadingToast.LoadState.LOAD_FAILURE);
                        } else {
                            Login.this.showNotice(info.getString("info"), LoadingToast.LoadState.LOAD_FAILURE);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case 5:
                    Logger.info("Login", "登录遇到问题receiveInfo=" + receiveInfo.getData());

                    try {
                        JSONObject json = new JSONObject(receiveInfo.getData());
                        Logger.info("Login", receiveInfo.getData().toString() + ">>>");
                        SafeJsonReader data2 = new SafeJsonReader(json);
                        if(receiveInfo.getCode() == Network.ResultCode.OK) {
                            // Code login stores the same account data as registration apart from
                            // the password; it then turns this screen into the set-password stage
                            // in place.
                            JSONObject data = data2.getJsonObject("data");
                            SafeJsonReader dataResponse = new SafeJsonReader(data);
                            SharedPreferences sharedPreferences1 = Login.this.getSharedPreferences("photo", Context.MODE_PRIVATE);
                            Login.this.memberId = dataResponse.getString("mid");
                            sharedPreferences1.edit().putString("mid", Login.this.memberId).commit();
                            sharedPreferences1.edit().putString("sellphoto", dataResponse.getString("mobile")).commit();
                            sharedPreferences1.edit().putString("photourl", dataResponse.getString("photo")).commit();
                            BusinessApplication.getInstance().saveLoginToken(data2.getString("logintoken"));

                            try {
                                BusinessInfo.parse(dataResponse);
                                BusinessApplication.getInstance().setLoggedIn(true);
                                (new Thread(new StartLocationServiceRetryRunnable(this))).start();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            AppManager.login(Login.this, Login.this.memberId);
                            // The stage is set by hand instead of through changeStep, with the
                            // recommender row hidden. The next "完成" click, with registerMode
                            // false, then sends action 2.
                            Login.this.step = 3;
                            Login.this.setPasswordInput.setText("");
                            Login.this.repeatPasswordInput.setText("");
                            Login.this.titleText.setText("设定密码");
                            if(Login.this.inputMethod == null) {
                                Login.this.inputMethod = (InputMethodManager) Login.this.getSystemService("input_method");
                            }

                            if(Login.this.inputMethod != null) {
                                Login.this.inputMethod.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                            }

                            Login.this.setPasswordLayout.setVisibility(View.VISIBLE);
                            Login.this.recommendLayout.setVisibility(View.GONE);
                            Login.this.loginButton.setText("完成");
                            Login.this.codeLayout.setVisibility(View.GONE);
                        } else if(receiveInfo.getCode() == Network.ResultCode.TIMEOUT) {
                            Login.this.showNotice(Login.this.getResources().getString(R.string.net_time_out), LoadingToast.LoadState.LOAD_FAILURE);
                        } else {
                            Login.this.showNotice(data2.getString("info"), LoadingToast.LoadState.LOAD_FAILURE);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                default:
                    break;
            }

        }
    }

    /**
     * Building an instance is enough to show it: the constructor creates and shows a separate
     * inner Dialog, and this outer Dialog itself is never shown. onClick relies on this by
     * discarding the reference.
     */
    class SendCodeDialog extends Dialog {
        final Login owner = Login.this;
        Dialog dialog;

        protected SendCodeDialog(Context context) {
            super(context);
            this.dialog = new Dialog(context);
            this.dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            this.dialog.show();
            Window window = this.dialog.getWindow();
            window.setContentView(R.layout.login_dialog_sendcode);
            TextView textView = (TextView) window.findViewById(R.id.tv_login_dialog_phone);
            // This is where phoneNumber is set for the code, registration and password steps that
            // follow.
            Login.this.phoneNumber = Login.this.phoneInput.getText().toString().trim();
            if(Login.this.phoneNumber.length() > 10) {
                // Numbers longer than 10 characters are shown as "+86 123-4567-8901" for
                // "12345678901"; shorter ones leave the layout's own text.
                textView.setText("+86 " + Login.this.phoneNumber.substring(0, 3) + "-" + Login.this.phoneNumber.substring(3, 7) + "-" + Login.this.phoneNumber.substring(7));
            }

            ((TextView) window.findViewById(R.id.tvDFDAILeft)).setOnClickListener(new CancelDialogClickListener(this));
            ((TextView) window.findViewById(R.id.tvDFDAIRight)).setOnClickListener(new CancelAndResendClickListener(this));
        }

    }

    /**
     * Runs the password login off the main thread. loginSuccess and loginData are written in
     * doInBackground and read in onPostExecute; the execution params are ignored.
     */
    class LoginTask extends AsyncTask {
        final Login owner = Login.this;
        private SafeJsonReader response;
        private JSONObject loginData;
        private boolean loginSuccess = false;

        LoginTask() {
        }

        @Override
        protected Object doInBackground(Object... params) {
            return this.loginRequest((String[]) params);
        }

        @Override
        protected void onPostExecute(Object result) {
            this.handleLoginResult((String) result);
        }

        /**
         * The phone and encoded password are inserted into the query as they are, and only the
         * login token is URL-encoded first.
         */
        protected String loginRequest(String... params) {
            String logintoken = null;

            try {
                logintoken = URLEncoder.encode(BusinessApplication.getInstance().getLoginToken(), "utf-8");
            } catch (Exception e) {
                e.printStackTrace();
            }

            String url = String.format("%s?mobile=%s&password=%s&imei=%s&ver=%s&logintoken=%s", new Object[]{"http://www.shop.example/api4/merchant/login", Login.this.loginPhone, PasswordEncoder.encode(Login.this.loginPassword), DeviceIdUtil.getDeviceId(), BusinessApplication.getInstance().getAppVersion(), logintoken == null?"":logintoken});
            if(ConnectionManager.DEBUG_LOG) {
                // password and token are masked in the recorded url
                NetRecordWriter.writeRecord("mainactivity  " + url.replaceAll("(password|logintoken)=[^&]*", "$1=***"));
            }

            HttpGet get = new HttpGet(url);
            String result = null;
            DefaultHttpClient client = new DefaultHttpClient();

            try {
                HttpResponse httpResponse = client.execute(get);
                int statusCode = httpResponse.getStatusLine().getStatusCode();
                // Only an HTTP 200 reply is parsed; 503 and 404 map to messages, and any other
                // status returns null.
                if(statusCode == 200) {
                    InputStream entity = httpResponse.getEntity().getContent();
                    String data = Login.this.stripWhitespace(Login.this.readStream(entity).trim());
                    entity.close();
                    // strip a leading byte order mark
                    if(data != null && !"".equals(data)) {
                        result = data.charAt(0) == 65279?data.substring(1, data.length()):data;
                    } else {
                        result = data;
                    }

                    JSONObject jsonObj = new JSONObject(result);
                    this.response = new SafeJsonReader(jsonObj);
                    // The JSON "status" decides the outcome. On 1 the mid, mobile, photo URL and
                    // password are written in one editor commit before the token is saved and
                    // BusinessInfo is filled.
                    Login.this.resultCode = this.response.getInt("status");
                    if(Login.this.resultCode == 1) {
                        Logger.info("Login", "LoginAsyncTask_result=" + result);
                        this.loginSuccess = true;
                        this.loginData = jsonObj.getJSONObject("data");
                        SafeJsonReader dataResponse = new SafeJsonReader(this.loginData);
                        Logger.debug("Login", "data=" + this.loginData.toString());
                        SharedPreferences sharedPreferences = Login.this.getSharedPreferences("photo", Context.MODE_PRIVATE);
                        Login.this.memberId = dataResponse.getString("mid");
                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        editor.putString("mid", Login.this.memberId);
                        editor.putString("sellphoto", dataResponse.getString("mobile"));
                        editor.putString("photourl", dataResponse.getString("photo"));
                        editor.putString("pwd", Login.this.loginPassword);
                        Logger.debug("Login", "登录存的头像URL=" + dataResponse.getString("photo"));
                        editor.commit();
                        SharedPreferences sharedPreferences2 = Login.this.getSharedPreferences("photo", Context.MODE_PRIVATE);
                        String photoObj = sharedPreferences2.getString("photourl", "没有数据");
                        Logger.debug("Login", "获取头像" + photoObj);
                        Logger.debug("Login", "解析logintoken=***");
                        BusinessApplication.getInstance().saveLoginToken(dataResponse.getString("logintoken"));
                        Logger.debug("Login", "logintoken=***");
                        BusinessInfo.parse(dataResponse);
                        BusinessApplication.getInstance().setLoggedIn(true);
                        // The runnable gets this task as its argument, and the new thread runs it
                        // while this method goes on to return the result.
                        Thread thread = new Thread(new StartServiceRunnable(this));
                        thread.start();
                    } else if(Login.this.resultCode == 503) {
                        result = Login.this.getResources().getString(R.string.net_time_out);
                    } else if(Login.this.resultCode == 404) {
                        result = "not found";
                    } else if(Login.this.resultCode == 0) {
                        result = this.response.getString("info");
                    } else {
                        result = this.response.getString("info");
                    }
                } else if(statusCode == 503) {
                    result = Login.this.getResources().getString(R.string.net_time_out);
                } else if(statusCode == 404) {
                    result = "not found";
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            } catch (ClientProtocolException e) {
                e.printStackTrace();
            } catch (IOException e) {
                result = Login.this.getResources().getString(R.string.net_time_out);
                e.printStackTrace();
            } catch (Exception e) {
                // Other errors, such as a missing JSON field, report a timeout and force
                // resultCode to 0 so the message is shown. They do not if success was already
                // recorded before the error.
                if(!this.loginSuccess) {
                    Login.this.resultCode = 0;
                    result = Login.this.getResources().getString(R.string.net_time_out);
                }
                e.printStackTrace();
            } finally {
                // Shutting the connection manager here frees the client's connections on every
                // path, including the exception paths.
                client.getConnectionManager().shutdown();
            }

            return result;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Runs on the main thread before the request. The dialog can be cancelled and uses
            // dialogKeyListener for the back key.
            Login.this.loadingDialog = new LoadingDialog(Login.this, Login.this.getResources().getString(R.string.logining));
            Login.this.loadingDialog.setCancelable(true);
            Login.this.loadingDialog.setOnKeyListener(Login.this.dialogKeyListener);
            Login.this.loadingDialog.show();
        }

        /**
         * On success, the next screen depends on the stored BusinessInfo: no services opens
         * BussinessSelectType, an empty business name opens RegisterBuild, and otherwise TabHome
         * opens and this screen finishes.
         */
        protected void handleLoginResult(String result) {
            super.onPostExecute(result);
            Logger.debug("Login", "登录结果");
            if(this.loginSuccess) {
                BusinessInfo loginInfo = BusinessApplication.getInstance().getUserInfo();
                AppManager.login(Login.this, loginInfo.getMid());
                Logger.debug("Login", "loginInfo=" + loginInfo);

                // Both early returns leave this activity and its dialog in place; onStop dismisses
                // the dialog once the new screen covers this one.
                if(loginInfo.getService() == null || loginInfo.getService().size() == 0) {
                    Login.this.startActivity(new Intent(Login.this.getApplicationContext(), BussinessSelectType.class));
                    return;
                }

                if(loginInfo.getBusinessName() == null || "".equals(loginInfo.getBusinessName())) {
                    Login.this.startActivity(new Intent(Login.this.getApplicationContext(), RegisterBuild.class));
                    return;
                }

                Login.this.startActivity(new Intent(Login.this.getApplicationContext(), TabHome.class));
                if(Login.this.loadingDialog.isShowing()) {
                    Login.this.loadingDialog.dismiss();
                }

                Login.this.finish();
            }

            if(Login.this.loadingDialog.isShowing()) {
                Login.this.loadingDialog.dismiss();
            }

            // Every resultCode other than 1 and -2 shows result as a failure notice; for status 0
            // with info "x", the notice reads "x".
            if(Login.this.resultCode != 1) {
                if(Login.this.resultCode == 503) {
                    Login.this.showNotice(result, LoadingToast.LoadState.LOAD_FAILURE);
                } else if(Login.this.resultCode == 404) {
                    Login.this.showNotice(result, LoadingToast.LoadState.LOAD_FAILURE);
                } else if(Login.this.resultCode == 0) {
                    Login.this.showNotice(result, LoadingToast.LoadState.LOAD_FAILURE);
                } else if(Login.this.resultCode != -2) {
                    Login.this.showNotice(result, LoadingToast.LoadState.LOAD_FAILURE);
                }
            }

        }
    }

    /**
     * Styles the button as active only when the code is exactly 4 characters: "123" and "12345"
     * stay gray and "1234" turns active.
     */
    private class CodeWatcher implements TextWatcher {
        private TextView button;

        public CodeWatcher(TextView button) {
            this.button = button;
        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        public void afterTextChanged(Editable s) {
            if(s.toString().length() == 4) {
                this.button.setBackgroundResource(R.drawable.selector_common_btn_bg_white);
                this.button.setTextColor(Login.this.getResources().getColorStateList(R.color.selector_common_text_color_red));
            } else {
                this.button.setBackgroundResource(R.drawable.selector_common_btn_bg_gray_hollow);
                this.button.setTextColor(Login.this.getResources().getColorStateList(R.color.selector_common_text_color_gray));
            }

        }
    }

    /**
     * Reads setPasswordValid as last set by the first password field, so editing that field after
     * this one does not restyle the button until this field changes again.
     */
    private class RepeatPasswordWatcher implements TextWatcher {
        private TextView button;

        public RepeatPasswordWatcher(TextView button) {
            this.button = button;
        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        public void afterTextChanged(Editable s) {
            if(setPasswordValid && s.toString().length() >= 8) {
                this.button.setBackgroundResource(R.drawable.selector_common_btn_bg_white);
                this.button.setTextColor(Login.this.getResources().getColorStateList(R.color.selector_common_text_color_red));
            } else {
                this.button.setBackgroundResource(R.drawable.selector_common_btn_bg_gray_hollow);
                this.button.setTextColor(Login.this.getResources().getColorStateList(R.color.selector_common_text_color_gray));
            }

        }
    }

    /**
     * Only records whether the new password has at least 8 characters; RepeatPasswordWatcher uses
     * the flag.
     */
    private class SetPasswordLengthWatcher implements TextWatcher {
        public SetPasswordLengthWatcher() {
        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        public void afterTextChanged(Editable s) {
            if(s.toString().length() >= 8) {
                Login.this.setPasswordValid = true;
            } else {
                Login.this.setPasswordValid = false;
            }

        }
    }

    /**
     * Works only while the password field is visible. When the phone becomes valid but the
     * password is not yet valid, the current style is left unchanged.
     */
    private class PhoneWatcher implements TextWatcher {
        private TextView button;

        public PhoneWatcher(TextView button) {
            this.button = button;
        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        public void afterTextChanged(Editable s) {
            if(s.toString().length() == 11) {
                Login.this.phoneValid = true;
            } else {
                Login.this.phoneValid = false;
            }

            if(Login.this.passwordInput.getVisibility() == View.VISIBLE) {
                if(Login.this.phoneValid && Login.this.loginPasswordValid) {
                    this.button.setBackgroundResource(R.drawable.selector_common_btn_bg_white);
                    this.button.setTextColor(Login.this.getResources().getColorStateList(R.color.selector_common_text_color_red));
                } else if(!Login.this.phoneValid) {
                    this.button.setBackgroundResource(R.drawable.selector_common_btn_bg_gray_hollow);
                    this.button.setTextColor(Login.this.getResources().getColorStateList(R.color.selector_common_text_color_gray));
                }
            }

        }
    }

    /**
     * When the avatar area is visible, the account is saved, so password length alone decides the
     * style. Otherwise both phone and password must be valid; for example, 11 digits with a
     * 7-character password stays gray.
     */
    private class LoginButtonWatcher implements TextWatcher {
        private TextView button;

        public LoginButtonWatcher(TextView button) {
            this.button = button;
        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        public void afterTextChanged(Editable s) {
            int visibility = Login.this.logoLayout.getVisibility();
            if(s.toString().length() >= 8) {
                Login.this.loginPasswordValid = true;
            } else {
                Login.this.loginPasswordValid = false;
            }

            if(visibility == View.VISIBLE) {
                if(Login.this.loginPasswordValid) {
                    this.button.setBackgroundResource(R.drawable.selector_common_btn_bg_white);
                    this.button.setTextColor(Login.this.getResources().getColorStateList(R.color.selector_common_text_color_red));
                } else {
                    this.button.setBackgroundResource(R.drawable.selector_common_btn_bg_gray_hollow);
                    this.button.setTextColor(Login.this.getResources().getColorStateList(R.color.selector_common_text_color_gray));
                }
            } else if(Login.this.phoneValid && Login.this.loginPasswordValid) {
                this.button.setBackgroundResource(R.drawable.selector_common_btn_bg_white);
                this.button.setTextColor(Login.this.getResources().getColorStateList(R.color.selector_common_text_color_red));
            } else {
                this.button.setBackgroundResource(R.drawable.selector_common_btn_bg_gray_hollow);
                this.button.setTextColor(Login.this.getResources().getColorStateList(R.color.selector_common_text_color_gray));
            }

        }
    }
}
