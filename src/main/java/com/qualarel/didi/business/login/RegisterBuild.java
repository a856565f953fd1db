/*
 * Collects a business name and an address picked in LocationActivity, then submits them with the
 * user's mid. Labels and hints are chosen by whether the stored user's cid equals "10". Tapping
 * the address opens LocationActivity for a result, and onActivityResult fills the address field
 * and rebuilds params from the returned LocationInfo. The submit button checks both fields, adds
 * the name and mid to params, and sends the request only while requestState is 1.
 * RegisterResultHandler reads messages with arg1 0 and a ResponseListener.Response in obj: on OK
 * it saves the name and address into the user info and opens TabHome, and otherwise shows a
 * notice.
 */
package com.qualarel.didi.business.login;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qualarel.didi.business.BusinessApplication;
import com.qualarel.didi.business.R;
import com.qualarel.didi.business.base.BaseActivity;
import com.qualarel.didi.business.common.LocationActivity;
import com.qualarel.didi.business.common.TitleBarUtil;
import com.qualarel.didi.business.common.net.ApiClient;
import com.qualarel.didi.business.common.net.ResponseListener;
import com.qualarel.didi.business.debug.Logger;
import com.qualarel.didi.business.model.BusinessInfo;
import com.qualarel.didi.business.model.LocationInfo;
import com.qualarel.didi.business.notice.LoadingToast;
import com.qualarel.didi.business.tabhome.TabHome;
import com.qualarel.didi.business.util.SafeJsonReader;
import com.qualarel.didi.business.view.RemindDialog;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 注册建档 完善商家信息
 */
public class RegisterBuild extends BaseActivity implements View.OnClickListener {

    private ApiClient httpRequest;
    /**
     * Null until a location result arrives, so submitting before an address is picked sends
     * nothing. Each location result replaces the map rather than adding to it.
     */
    private HashMap params;
    /**
     * Created in initData; RegisterResultHandler resets requestState and reads params when a
     * response arrives.
     */
    RegisterResultHandler resultHandler;

    private TextView hintText, submitButton, nameLabelView, addressLabelView;
    EditText nameInput;
    private EditText addressInput;
    private RelativeLayout addressLayout;
    private String againLogin;
    /**
     * 1 means a request may be sent; submit raises it to 2 after sending, and the result handler
     * sets it back to 1. Example: two quick taps send one request, because the second tap sees 2.
     */
    private int requestState;

    private String pageTitle;
    private String nameLabel;
    private String addressLabel;
    private String tipText;
    private String nameHint;
    private String addressHint;

    /**
     * submit calls sendRequest with 0, which equals this value, so saveMerchantInfo is the branch
     * that runs.
     */
    private final int modifyType = 0;

    public RegisterBuild() {
        // Starting at 1 lets the first valid submit send.
        requestState = 1;
    }

    @Override
    public void initViews() {
        setContentView(R.layout.register_store_data);

        // Needs stored user info; getUserInfo returning null would throw here, before any view is
        // bound.
        if ("10".equals(BusinessApplication.getInstance().getUserInfo().getCid())) {
            pageTitle = getString(R.string.register_build_title);
            nameLabel = getString(R.string.shop_information_shop_name);
            addressLabel = getString(R.string.address);
            tipText = getString(R.string.shop_register_store_data_hd);
            nameHint = getString(R.string.shop_information_shop_hintname);
            addressHint = getString(R.string.regist_build_shop_address_null_tip);
        } else {
            pageTitle = getString(R.string.register_build_jialian_title);
            nameLabel = getString(R.string.register_build_jialian_name);
            addressLabel = getString(R.string.register_build_jialian_adress);
            tipText = getString(R.string.shop_register_jiaolian_data_hd);
            nameHint = getString(R.string.shop_information_jianlian_rebuit_hintname);
            addressHint = getString(R.string.regist_build_jiaolian_address_null_tip);
        }

        TitleBarUtil.buildTitle(this, pageTitle, new RegisterBackListener(this));
        submitButton = (TextView) findViewById(R.id.tv_register_build);
        nameLabelView = (TextView) findViewById(R.id.tv_build_name);
        addressLabelView = (TextView) findViewById(R.id.tv_build_address);
        hintText = (TextView) findViewById(R.id.hint_tv);
        addressInput = (EditText) findViewById(R.id.et_build_address);
        nameInput = (EditText) findViewById(R.id.et_build_name);
        addressLayout = (RelativeLayout) findViewById(R.id.linear_address);
    }

    @Override
    public void onBackPressed() {
        new RemindDialog(RegisterBuild.this, getResources().getString(R.string.personal_setting_center_login),
                getResources().getString(R.string.cancel), getResources().getString(R.string.dialog_ok),
                new RegisterActionListener(this)).show();
    }

    @Override
    public void initData() {

        nameLabelView.setText(nameLabel);
        if ("10".equals(BusinessApplication.getInstance().getUserInfo().getCid())) {
            // Sets the same strings that initViews stored in nameHint for the same cid check.
            nameInput.setHint(getString(R.string.shop_information_shop_hintname));	
        } else {
            nameInput.setHint(getString(R.string.shop_information_jianlian_rebuit_hintname));	
        }
        addressLabelView.setText(addressLabel);
        hintText.setText(tipText);

        // Only overwritten when the extra is present; otherwise againLogin stays null.
        if (this.getIntent().getStringExtra("againLogin") != null) {
            againLogin = this.getIntent().getStringExtra("againLogin");
        }

        nameInput.addTextChangedListener(new NicknameTextWatcher(RegisterBuild.this));
        resultHandler = new RegisterResultHandler();
        // With focus off the field cannot be typed into, so a tap reaches onClick, which opens
        // LocationActivity.
        addressInput.setFocusable(false);
    }

    @Override
    public void initListeners() {
        submitButton.setOnClickListener(this);
        addressInput.setOnClickListener(this);
        addressLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_register_build:
                // 完成 注册 商家提交注册信息
                Logger.debug("RegisterBuild", "完成被点击");
                // The values are trimmed, so input made only of spaces counts as empty and shows
                // the matching hint as a failure notice.
                if (nameInput.getText().toString().trim().length() == 0) {
                    showNotice(nameHint, LoadingToast.LoadState.LOAD_FAILURE);
                } else if (addressInput.getText().toString().trim().length() == 0) {
                    showNotice(addressHint, LoadingToast.LoadState.LOAD_FAILURE);
                } else {
                    // When no address has been picked, params is null and the tap does nothing,
                    // with no notice shown.
                    if (params != null) {
                        Logger.debug("RegisterBuild", "进行网络请求");
                        params.put("businessname", nameInput.getText().toString().trim());
                        params.put("mid", BusinessApplication.getInstance().getUserInfo().getMid());

                        if (requestState == 1) {
                            // 0 selects the save branch in sendRequest; requestState rises right
                            // after, so more taps are ignored until a response is handled.
                            sendRequest(0, params);
                            requestState++;
                        }
                    }
                }
                break;
            case R.id.et_build_address:
            case R.id.linear_address:
                // 开启定位界面
                Intent intent = new Intent(RegisterBuild.this, LocationActivity.class);
                // Request code 0 is the case that onActivityResult handles.
                startActivityForResult(intent, 0);
                break;

        }
    }

    // 返回结果
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed pick leaves both the field and params as they were.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 0:
                    // 地址信息传递
                    LocationInfo result = (LocationInfo) data.getSerializableExtra("location_result");
                    String district = result.getDistrict();
                    String city = result.getCity();
                    String province = result.getProvince();
                    String adcode = result.getAdcode();
                    double latitude = result.latitude;
                    double longitude = result.longitude;
                    // A null time becomes "" so the text does not end in "null". The other parts
                    // are not guarded, and string concatenation turns a null one into "null".
                    String time = result.getTime() == null ? "" : result.getTime();
                    // 设置到文本输入框
                    addressInput.setText(district + city + province + adcode + time);
                    // 保存参数
                    params = new HashMap();
                    params.put("regcity", city);
                    params.put("city", city);
                    // Read back from the field, so the request carries the same trimmed text the
                    // user sees.
                    params.put("address", addressInput.getText().toString().trim());
                    // Concatenation turns the double into its decimal text, e.g. 116.4 becomes
                    // "116.4".
                    params.put("reglongitude", longitude + "");
                    params.put("reglatitude", latitude + "");
                    break;

                default:
                    break;
            }
        }
    }

    /**
     * 把注册的真正信息传到服务器
     */
    private void sendRequest(int type, HashMap params) {
        // A new client is made per send; RegisterCallback receives the same params map and type.
        httpRequest = new ApiClient(new RegisterCallback(this, params, type));
        httpRequest.setActivity(this);
        httpRequest.setDialogTitle(getString(R.string.send_info));
        if (type == modifyType) {
            Logger.debug("RegisterBuild", "type ==MODIFYINFORMATION");
            Logger.debug("RegisterBuild", "params" + params.toString());
            httpRequest.saveMerchantInfo(params);
        } else if (type == 12) {
            Logger.debug("RegisterBuild", "不请求");
        }
    }

    class RegisterResultHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            ResponseListener.Response receiveInfo = (ResponseListener.Response) msg.obj;
            JSONObject jsonObject;
            switch (msg.arg1) {
                case 0:

                    try {
                        // The body is parsed before the result code is checked, so each branch
                        // below runs only for a body that parses as JSON.
                        jsonObject = new JSONObject(receiveInfo.getData());
                        Logger.debug("awdx", "-----receiveInfo.getJsonStr()-------" + receiveInfo.getData());
                        SafeJsonReader safeJsonReader = new SafeJsonReader(jsonObject);

                        // Reset on every parsed response, success or not, so the user can submit
                        // again after a failure notice.
                        requestState = 1;
                        if (receiveInfo.getCode() == ResponseListener.ResultCode.OK) {
                            BusinessInfo businessInfo = BusinessApplication.getInstance().getUserInfo();
                            // The name and address come from params, the map that was sent, not
                            // from the input fields.
                            businessInfo.setAddress((String) params.get("address"));
                            businessInfo.setBusinessName((String) params.get("businessname"));
                            BusinessApplication.getInstance().saveUserInfo(businessInfo);
                            // 跳转到首页
                            Intent intent = new Intent(RegisterBuild.this, TabHome.class);
                            intent.putExtra("firstLogin", "firstLogin");
                            Logger.debug("RegisterBuild", "firstLoginfirstLogin");
                            startActivity(intent);
                            // Finishing here keeps the back key in TabHome from returning to this
                            // form.
                            RegisterBuild.this.finish();
                        } else if (receiveInfo.getCode() == ResponseListener.ResultCode.TIMEOUT) {
                            showNotice(getResources().getString(R.string.net_time_out),
                                    LoadingToast.LoadState.LOAD_FAILURE);
                        } else {
                            // On any other code, the notice shows the server's "info" text as read
                            // by SafeJsonReader.
                            showNotice(safeJsonReader.getString("info"), LoadingToast.LoadState.LOAD_FAILURE);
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
}
