/*
 * Runs the account management screen, which has entry rows for changing the password and the phone
 * number and status labels for Sina, QQ and WeChat bindings. Third-party authorization results
 * come into `AccountHandler`. Code 0 carries a Bundle with "type" and "openid", and codes 1 and 2
 * carry a platform name for the cancel and failure notices. On success the handler calls
 * `bindThirdParty` to unbind the old open id when the platform is already bound, then bind the new
 * one, and saves an updated copy of the user info. Each bind request reports back through
 * `ShareResultCallback` to `onBindResult`. `onResume` reloads the user info and shows the bound
 * phone number masked.
 */
package com.qualarel.didi.business.me;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.sharesdk.framework.PlatformActionListener;

import com.qualarel.didi.business.BusinessApplication;
import com.qualarel.didi.business.R;
import com.qualarel.didi.business.base.BaseActivity;
import com.qualarel.didi.business.common.TitleBarUtil;
import com.qualarel.didi.business.common.net.ApiClient;
import com.qualarel.didi.business.common.net.ResponseListener.Response;
import com.qualarel.didi.business.model.BusinessInfo;
import com.qualarel.didi.business.notice.LoadingToast.LoadState;
import com.qualarel.didi.business.util.SafeJsonReader;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 账号管理界面
 */
@SuppressWarnings("HandlerLeak")
public class PersonalSettingAccountManage extends BaseActivity {
    private FrameLayout passwordLayout, phoneLayout;
    private TextView bindingPhoneText;
    private TextView sinaStatusText, qqStatusText, wechatStatusText;
    private ApiClient request;

    /**
     * Reloaded in `onResume`; supplies the old open ids that are unbound before a new one is
     * bound.
     */
    private BusinessInfo userInfo;
    /**
     * Fetched again from the application on each success message, edited and then saved back.
     */
    private BusinessInfo editUserInfo;

    Dialog progressDialog;

    AccountHandler handler;

    String openId = "";
    /**
     * Read in `AccountHandler` to decide whether the previous binding of that platform must be
     * removed before the new one is bound.
     */
    public Boolean qqBound = false, sinaBound = false, wechatBound = false;

    /**
     * Built at construction with this activity.
     */
    final Handler uiHandler = new CountdownHandler(this);

    /**
     * Listener passed to ShareSDK platform actions, built at construction with this activity.
     */
    PlatformActionListener platformListener = new ShareAuthListener(this);

    @Override
    public void initViews() {
        setContentView(R.layout.personal_setting_myaccount);
        handler = new AccountHandler();
        passwordLayout = (FrameLayout) findViewById(R.id.flPasswork);
        phoneLayout = (FrameLayout) findViewById(R.id.flPhoneNumber);
        bindingPhoneText = (TextView) findViewById(R.id.tv_setting_binding_phone);
        TitleBarUtil.buildTitle(this, getResources().getString(R.string.personal_setting_center_account), new AccountBackClickListener(this));
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListeners() {
        passwordLayout.setOnClickListener(new ModifyPasswordClickListener(this));
        phoneLayout.setOnClickListener(new ChangePhoneClickListener(this));
    }

    /**
     * Handles three message kinds by `arg1`: 0 is authorization success with a "type"/"openid"
     * Bundle, 1 is cancel and 2 is failure, where `obj` holds the platform name for 1 and 2.
     */
    class AccountHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The progress dialog is dismissed first for every message kind, including those that
            // are ignored afterwards.
            progressDialog.dismiss();
            switch (msg.arg1) {
                case 0:
                    editUserInfo = BusinessApplication.getInstance().getUserInfo();
                    Bundle data = msg.getData();
                    if (data.getString("type").equals("sina")) {
                        if(sinaBound){
                            // For an already-bound platform, two requests go out: unbind the
                            // stored id with "0", then bind the new id with "1". Each call creates
                            // a new `ApiClient`, so `request` ends up holding the second one.
                            bindThirdParty(data.getString("type"), userInfo.getSina(), "0");
                            bindThirdParty(data.getString("type"), data.getString("openid"), "1");
                        }else{
                            bindThirdParty(data.getString("type"), data.getString("openid"), "1");
                        }
                        editUserInfo.setSina(data.getString("openid"));
                        sinaStatusText.setText(getResources().getString(R.string.personal_setting_AccountManage_binded));
                    } else if (data.getString("type").equals("qq")) {
                        if(qqBound){
                            bindThirdParty(data.getString("type"), userInfo.getQq(), "0");
                            bindThirdParty(data.getString("type"), data.getString("openid"), "1");
                        }else{
                            bindThirdParty(data.getString("type"), data.getString("openid"), "1");
                        }
                        editUserInfo.setQq(data.getString("openid"));
                        qqStatusText.setText(getString(R.string.personal_setting_AccountManage_binded));
                    } else if (data.getString("type").equals("wechat")) {
                        if(wechatBound){
                            bindThirdParty(data.getString("type"), userInfo.getWechat(), "0");
                            bindThirdParty(data.getString("type"), data.getString("openid"), "1");
                        }else{
                            bindThirdParty(data.getString("type"), data.getString("openid"), "1");
                        }
                        editUserInfo.setWechat(data.getString("openid"));
                        wechatStatusText.setText(getResources().getString(R.string.personal_setting_AccountManage_binded));
                    }
                    // Persists the edited copy after any of the three branches. For an unknown
                    // type it saves the fetched info unchanged.
                    BusinessApplication.getInstance().saveUserInfo(editUserInfo);
                    break;
                case 1:
                    // `String.valueOf` turns a null `obj` into "null", which `getPlatformName`
                    // maps to null, so no notice is shown.
                    if (getPlatformName(String.valueOf(msg.obj)) == null)
                        break;
                    showNotice(getString(R.string.share_cancel) + getPlatformName(String.valueOf(msg.obj)) + getString(R.string.get_auth_cancel), LoadState.LOAD_FAILURE);
                    break;
                case 2:
                    if (getPlatformName(String.valueOf(msg.obj)) == null)
                        break;
                    showNotice(getPlatformName(String.valueOf(msg.obj)) + getString(R.string.get_auth_failed), LoadState.LOAD_FAILURE);
                    break;

            }
        }
    }

    /**
     * Maps the exact, case-sensitive names "SinaWeibo", "Wechat" and "QQ" to their display
     * strings, and returns null for anything else. For example, "QQ" gives `qq_text` and "qq"
     * gives null.
     */
    public String getPlatformName(String platformName) {
        return platformName.equals("SinaWeibo") ? getResources().getString(R.string.weibo_text) :
                platformName.equals("Wechat") ?
                        getResources().getString(R.string.wechat_text) :
                        platformName.equals("QQ") ? getResources().getString(R.string.qq_text) : null;
    }

    /**
     * `isBind` is "1" to bind and "0" to unbind, as `AccountHandler` uses it. `appid` is always
     * "2".
     */
    public void bindThirdParty(String type, String openId, String isBind) {
        request = new ApiClient(new ShareResultCallback(this, isBind, type, openId));
        request.setActivity(this);

        HashMap<String, String> params = new HashMap<>();
        // If either the open id or the type is null or empty, no parameters are added and
        // `bindAccount` is still called with an empty map.
        if (openId != null && !"".equals(openId)
                && type != null && !"".equals(type)) {
            params.put("id", userInfo.getInfoId());
            params.put("appid", "2");
            params.put("mobile", userInfo.getMobile());
            params.put("openid", openId);
            params.put("type", type);
            params.put("isbind", isBind);
        }
        request.bindAccount(params);
    }

    /**
     * Parses the body first, so invalid JSON only prints a stack trace. `OK` records the open id
     * in `editUserInfo` and marks the platform bound, `FAILED` posts a notice built from the
     * reader to the UI thread, `TIMEOUT` posts a default notice, and other codes do nothing.
     */
    public void onBindResult(Response response, String type, String openId) {
        try {
            SafeJsonReader reader = new SafeJsonReader(new JSONObject(response.getData()));

            switch (response.getCode()) {
                case OK:
                    if (type.equals("sina")) {
                        editUserInfo.setSina(openId);
                        sinaStatusText.setText(getString(R.string.personal_setting_AccountManage_binded));
                    } else if (type.equals("qq")) {
                        editUserInfo.setQq(openId);
                        qqStatusText.setText(getString(R.string.personal_setting_AccountManage_binded));
                    } else if (type.equals("wechat")) {
                        editUserInfo.setWechat(openId);
                        wechatStatusText.setText(getString(R.string.personal_setting_AccountManage_binded));
                    }
                    break;
                case FAILED:
                    runOnUiThread(new NoticeInfoRunnable(this, reader));
                    break;
                case TIMEOUT:
                    runOnUiThread(new NoticeDefaultRunnable(this));
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs each time the screen returns to the foreground, so a phone number changed elsewhere is
     * shown again.
     */
    @Override
    protected void onResume() {
        super.onResume();
        userInfo = BusinessApplication.getInstance().getUserInfo();
        // The phone is masked only when it is non-empty, non-null, not the text "null" and longer
        // than 10 characters. For example, "13812345678" becomes "138" + "****" + "5678".
        if (!"".equals(userInfo.getMobile()) && userInfo.getMobile() != null && !"null".equals(userInfo.getMobile()))
            if (userInfo.getMobile().length() > 10)
                bindingPhoneText.setText(userInfo.getMobile().substring(0, 3) + "****" + userInfo.getMobile().substring(7));
    }
}
