/*
 * Hosts the phone-and-password login form. onCreateView binds the views, the back arrow and the
 * listeners, which share this fragment's package-private fields: the text watchers set mobileValid
 * and pwdValid, and the login button's listener validates the input and calls doLogin.
 * PwdLoginCallback then posts the result to handler, and LoginHandler calls saveLoginData and then
 * navigateAfterLogin. The reset-password and register links replace this fragment in login_frame
 * and add the change to the back stack.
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
import com.qualarel.didi.business.common.ResourceUtil;
import com.qualarel.didi.business.debug.Logger;
import com.qualarel.didi.business.model.BusinessInfo;
import com.qualarel.didi.business.notice.LoadingToast;
import com.qualarel.didi.business.tabhome.TabHome;
import com.qualarel.didi.business.util.PasswordEncoder;
import com.qualarel.didi.business.util.SafeJsonReader;

import org.json.JSONObject;

public class PwdLoginFragment extends Fragment {

    private MerchantApi loginTask;
    /**
     * Set by MobileTextWatcher when the phone field is exactly 11 characters long.
     */
    boolean mobileValid = false;

    /**
     * Set by PwdTextWatcher when the password field has at least 8 characters.
     */
    boolean pwdValid = false;

    /**
     * Set by LoginHandler from the response's isreg value.
     */
    boolean noRegister = false;

    /**
     * PwdLoginCallback posts its results here.
     */
    Handler handler = new LoginHandler(this);
    private boolean showBack;
    private TextView resetPwdText;
    private TextView regText;
    private ImageView backIcon;

    EditText mobileInput;
    EditText pwdInput;

    TextView loginButton;

    /**
     * Filled in by PwdLoginCallback on success and saved by saveLoginData.
     */
    String mobile;
    String password;

    /**
     * The host activity, reset from getActivity() in onCreateView.
     */
    Context context;
    FragmentManager fragmentManager;

    public PwdLoginFragment() {
    }

    /**
     * Puts showBack in the arguments bundle as well as in the field, so a copy rebuilt through the
     * no-argument constructor can read it back.
     */
    public PwdLoginFragment(Context context, FragmentManager fragmentManager, boolean showBack) {
        this.context = context;
        this.fragmentManager = fragmentManager;
        this.showBack = showBack;
        Bundle args = new Bundle();
        args.putBoolean("showBack", showBack);
        setArguments(args);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater,
                             final ViewGroup container, final Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_pwd_login, null);
        // A fragment the system recreates gets its host and back arrow back here.
        context = getActivity();
        fragmentManager = getFragmentManager();
        // Needs arguments that hold the flag; only the three-argument constructor puts them there.
        showBack = getArguments().getBoolean("showBack");
        PwdLogin.pwdLoginEnabled = true;
        bindViews(v);
        bindBackVisibility();
        bindListeners();
        return v;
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
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each time this screen resumes it sets the shared mode to guestMode; the register and
        // reset links set it to -1 before leaving.
        PwdLogin.currentMode = PwdLogin.guestMode;
    }

    private void bindViews(View v) {
        mobileInput = (EditText) v.findViewById(R.id.etLoginMobile);
        pwdInput = (EditText) v.findViewById(R.id.etLoginPwd);
        loginButton = (TextView) v.findViewById(R.id.tvLoginOperate);
        resetPwdText = (TextView) v.findViewById(R.id.tvLoginToResetPwd);
        regText = (TextView) v.findViewById(R.id.tvRegOperate);
        backIcon = (ImageView) v.findViewById(R.id.back);
    }

    private void bindBackVisibility() {
        // Hides the host's title bar only when the host is a PwdLogin.
        if (context instanceof PwdLogin) {
            ((PwdLogin) context).hideTitleBar();
        }

        if (showBack) {
            backIcon.setVisibility(View.VISIBLE);
        } else {
            backIcon.setVisibility(View.GONE);
        }
    }

    private void bindListeners() {
        backIcon.setOnClickListener(new BackClickListener(this));

        mobileInput.addTextChangedListener(new MobileTextWatcher(this));

        pwdInput.addTextChangedListener(new PwdTextWatcher(this));

        loginButton.setOnClickListener(new LoginClickListener(this));

        resetPwdText.setOnClickListener(new ResetPwdClickListener(this));

        regText.setOnClickListener(new RegOperateClickListener(this));
    }


    void doLogin(final String phone, final String pwd) {
        loginTask = new MerchantApi(new PwdLoginCallback(this, pwd, phone));
        // The cast requires the host context to be an Activity.
        loginTask.setActivity((Activity) context);
        loginTask.setDialogTitle(ResourceUtil.getString(R.string.pwdlogin_request_tip));
        // Only the encoded password goes into the request; the raw one stays with the callback and
        // is later stored by savePwd.
        loginTask.login(phone, PasswordEncoder.encode(pwd), null, null, true);
    }


    void showNotice(String msg, LoadingToast.LoadState loadState) {
        LoadingToast.showLoadingToast(this.context, msg, Toast.LENGTH_SHORT, loadState);
    }


    /**
     * Saves the token, parses the business info, logs in through AppManager with the user's mid,
     * saves the password, mobile and avatar, turns on auto login, and starts LoginSyncRunnable on
     * a new thread. Any exception stops the remaining steps and is only printed, so a failure in
     * BusinessInfo.parse leaves the token saved but the password not.
     */
    void saveLoginData(JSONObject jsobj) {

        SafeJsonReader reader = new SafeJsonReader(jsobj);
        try {
            BusinessApplication.getInstance().saveLoginToken(reader.getString("logintoken"));
            BusinessInfo.parse(reader);
            Logger.debug("PwdLoginFragment", "保存的登录信息LoginInfo=" + BusinessApplication.getInstance().getUserInfo());
            String mid = BusinessApplication.getInstance().getUserInfo().getMid();
            Logger.debug("PwdLoginFragment", "mid=" + mid);
            AppManager.login(context, mid);
            BusinessApplication.getInstance().savePwd(password);
            BusinessApplication.getInstance().saveMobile(mobile);
            String photo = BusinessApplication.getInstance().getUserInfo().getPhoto();
            BusinessApplication.getInstance().saveAvatarUrl(photo);
            BusinessApplication.getInstance().setAutoLogin(true);
            new Thread(new LoginSyncRunnable(this)).start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Picks the next screen from the stored user info and finishes the host when it is a PwdLogin.
     * With no services (a null or empty list) it goes to BussinessSelectType; with services but a
     * null or empty business name it goes to RegisterBuild with the againLogin extra; otherwise it
     * goes to TabHome. With no user info it does nothing.
     */
    final void navigateAfterLogin() {
        BusinessInfo info = BusinessApplication.getInstance().getUserInfo();

        if (info != null) {
            if (info.getService() == null || info.getService().size() == 0) {
                context.startActivity(new Intent(context, BussinessSelectType.class));
                if (context instanceof PwdLogin) {
                    ((PwdLogin) context).finish();
                }
            } else {
                if (info.getBusinessName() == null || "".equals(info.getBusinessName())) {
                    Intent intent = new Intent(context, RegisterBuild.class);
                    intent.putExtra("againLogin", "againLogin");
                    context.startActivity(intent);
                    if (context instanceof PwdLogin) {
                        ((PwdLogin) context).finish();
                    }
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
