/*
 * Runs the first step of changing the login phone number: the user enters a number, an SMS code is
 * requested for it, and on success step two opens with the phone and code. When an "openid" extra
 * is present, the field is filled with the stored mobile and locked, the request type becomes "2"
 * instead of "1", and the open id and type are passed on to step two. `onDestroy` releases the
 * last `ApiClient`.
 */
package com.qualarel.didi.business.me;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.qualarel.didi.business.BusinessApplication;
import com.qualarel.didi.business.R;
import com.qualarel.didi.business.base.BaseActivity;
import com.qualarel.didi.business.common.TitleBarUtil;
import com.qualarel.didi.business.common.net.ApiClient;
import com.qualarel.didi.business.common.net.ResponseListener.Response;
import com.qualarel.didi.business.util.SafeJsonReader;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 修改 电话号码 获取验证码 步骤1
 */
public class PersonalSettingChagePhoneOne extends BaseActivity {
    private TextView nextText;
    EditText phoneEdit;
    private ApiClient request;
    /**
     * Matches "1" followed by exactly ten digits, 11 characters in all. For example, "13812345678"
     * matches and "1381234567" does not.
     */
    String phonePattern = "^1([0-9]{10})$";
    /**
     * A non-empty open id switches the screen into the third-party mode that locks the phone
     * field.
     */
    String openId;
    private String type;

    @Override
    public void initViews() {
        setContentView(R.layout.personal_setting_bindingphone);
        nextText = (TextView) findViewById(R.id.tvNext);
        phoneEdit = (EditText) findViewById(R.id.etPhone);
        openId = getIntent().getStringExtra("openid");
        type = getIntent().getStringExtra("type");
        // The title text is the same in both modes; only the back listener differs.
        if(openId != null && !"".equals(openId)){
            TitleBarUtil.buildTitle(this, getResources().getString(R.string.personal_setting_myaccount_update_login_phone),  new PersonalSettingChangePhoneOneBackListener(this));
        }else{
            TitleBarUtil.buildTitle(this, getResources().getString(R.string.personal_setting_myaccount_update_login_phone),  new PersonalSettingChangePhoneOneCloseListener(this));
        }
    }

    @Override
    public void initData() {
        if(openId != null && !"".equals(openId)){
            // In third-party mode the stored mobile is shown greyed out and cannot be edited.
            phoneEdit.setText(BusinessApplication.getInstance().getUserInfo().getMobile());
            phoneEdit.setTextColor(getResources().getColor(R.color.gray));
            phoneEdit.setEnabled(false);
        }
    }

    @Override
    public void initListeners() {
        nextText.setOnClickListener(new PersonalSettingChangePhoneOneNextListener(this));
    }

    /**
     * Each call creates a new `ApiClient`, replacing the previous one in `request`.
     */
    final void requestSmsCode() {
        request = new ApiClient(new PersonalSettingChangePhoneOneResultListener(this));
        request.setActivity(this);

        HashMap<String, String> params = new HashMap<>();
        if(openId != null && !"".equals(openId)){
            params.put("type", "2");
        }else{
            params.put("type", "1");
        }
        // The entered number is trimmed before it is sent.
        params.put("mobile", phoneEdit.getText().toString().trim());
        params.put("app",  "2");
        request.sendSmsVerify(params);
    }

    /**
     * Parses the body before the switch, so invalid JSON only prints a stack trace and no branch
     * runs.
     */
    void handleCodeResult(Response response){
        try {
            SafeJsonReader reader = new SafeJsonReader(new JSONObject(response.getData()));

            switch (response.getCode()) {
                case OK:
                    // The server's code is read from "data" as an int and passed on as an int
                    // extra.
                    int code = reader.getInt("data");
                    Intent intent = new Intent(PersonalSettingChagePhoneOne.this, PersonalSettingChagePhoneTwo.class);
                    intent.putExtra("phone", phoneEdit.getText().toString());
                    intent.putExtra("code", code);
                    if(openId != null && !"".equals(openId)){
                        // Putting "phone" again replaces the typed number with the stored mobile
                        // in third-party mode.
                        intent.putExtra("phone", BusinessApplication.getInstance().getUserInfo().getMobile());
                        intent.putExtra("openid", openId);
                        intent.putExtra("type", type);
                    }
                    startActivity(intent);
                    // Finishing here means Back from step two does not return to this step.
                    finish();
                    break;
                case FAILED:
                    runOnUiThread(new PersonalSettingChangePhoneOneInfoTask(this,reader));
                    break;
                case TIMEOUT:
                    runOnUiThread(new PersonalSettingChangePhoneOneNetErrorTask(this));
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    @Override
    protected void onDestroy() {
        // The client is released after the superclass teardown and the reference is dropped.
        super.onDestroy();
        if (request != null) {
            request.release();
            request = null;
        }
    }
}
