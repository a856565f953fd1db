/*
 * Shows how many users are near the merchant and leads on to sending a promotion. A location
 * service starts when the views are built and is stopped in onDestroy. A longitude of exactly 0.0
 * counts as no location yet: initData then shows a non-cancelable loading dialog and a
 * LocationWaiter thread polls before submitting; otherwise the request goes out at once.
 * handleComboResult parses the reply and posts either an info update or a toast task to the UI
 * thread.
 */
package com.qualarel.didi.business.work;

import android.content.Intent;
import android.widget.Button;
import android.widget.TextView;

import com.qualarel.didi.business.BusinessApplication;
import com.qualarel.didi.business.LocationService;
import com.qualarel.didi.business.R;
import com.qualarel.didi.business.base.BaseActivity;
import com.qualarel.didi.business.common.TitleBarUtil;
import com.qualarel.didi.business.common.Network;
import com.qualarel.didi.business.debug.Logger;
import com.qualarel.didi.business.notice.LoadingDialog;
import com.qualarel.didi.business.util.SafeJsonReader;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class BusinessComboActivity extends BaseActivity {
    private WorkRequestClient comboRequest;
    TextView userCountView;
    Button sendButton;
    TextView timeView;

    LoadingDialog loadingDialog;
    /**
     * 派优惠提示模板
     */
    String comboTipTemplate = "你周边有%s个蓝鲸用户,赶紧来拍个限时优惠给他们吧";

    /*
     * 派优惠界面开启定位
     */
    Intent locationIntent;

    @Override
    public void initViews() {
        setContentView(R.layout.activity_work_combo);

        TitleBarUtil.buildTitle(this, "派优惠", new ComboBackClickListener(this), R.drawable.selector_combo_list_bt, new OpenComboListClickListener(this));
        userCountView = (TextView) findViewById(R.id.tv_usercount);
        sendButton = (Button) findViewById(R.id.bt_send);
        timeView = (TextView) findViewById(R.id.tv_time);
        // Kept in a field so onDestroy stops the same service that was started here.
        locationIntent = new Intent(this, LocationService.class);
        startService(locationIntent);

    }

    @Override
    public void initData() {
        // 经度为0.0时等待定位
        if ("0.0".equals(String.valueOf(BusinessApplication.getInstance().getLocationInfo().getLongitude()))) {
            // 弹出加载框
            if (loadingDialog == null) {
                // Created only once; setCancelable(false) keeps the back key from closing it while
                // waiting for a location.
                loadingDialog = new LoadingDialog(this, "获取定位信息..");
                loadingDialog.setCancelable(false);
                loadingDialog.show();
            }
            // 定位等待
            new LocationWaiter().start();
        } else {
            submitCombo();
        }
    }

    @Override
    public void initListeners() {
        sendButton.setOnClickListener(new EditComboClickListener(this));
    }

    /**
     * Builds a new client per call and sends mid plus a longitude and latitude pair.
     */
    private void submitCombo() {
        comboRequest = new WorkRequestClient(new ComboDataCallback(this));
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("mid", BusinessApplication.getInstance().getUserInfo().getMid());
        // With no current location (longitude 0.0), the coordinates stored in the user info are
        // sent instead of the live location values.
        if ("0.0".equals(String.valueOf(BusinessApplication.getInstance().getLocationInfo().getLongitude()))) {
            Logger.debug("BusinessComboActivity", "经纬度为0.0" + params);
            params.put("longitude", String.valueOf(BusinessApplication.getInstance().getUserInfo().getLongitude()));
            params.put("latitude", String.valueOf(BusinessApplication.getInstance().getUserInfo().getLatitude()));
        } else {
            params.put("longitude", "" + BusinessApplication.getInstance().getLocationInfo().getLongitude());
            params.put("latitude", "" + BusinessApplication.getInstance().getLocationInfo().getLatitude());
        }
        comboRequest.setActivity(this);
        Logger.debug("BusinessComboActivity", "params:" + params);

        // Sends the nearby user count request; the reply reaches handleComboResult through
        // ComboDataCallback.
        comboRequest.getNearUserCount(params, true);

    }

    /**
     * 处理附近用户数量请求结果
     *
     * @param data           the data
     */
    void handleComboResult(Network.Response data) {
        // The whole response body is parsed as JSON; on OK its "data" field is parsed again as a
        // nested object, FAILED passes the reader to a toast task, and other codes do nothing. A
        // JSONException is only printed, leaving the screen unchanged.
        JSONObject jobject;
        try {
            SafeJsonReader reader = new SafeJsonReader(new JSONObject(data
                    .getData()));

            Network.ResultCode resultCode = data.getCode();
            switch (resultCode) {
                case OK:
                    Logger.debug("BusinessComboActivity", "suc");
                    jobject = new JSONObject(reader.getString("data"));
                    Runnable run = new UpdateComboInfoTask(this, jobject);
                    runOnUiThread(run);
                    break;
                case FAILED:
                    Logger.debug("BusinessComboActivity", "failed");
                    Runnable runnable = new ShowComboInfoToast(this, reader);
                    runOnUiThread(runnable);
                    break;
                default:
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /*
     * 定位等待
     */
    class LocationWaiter extends Thread {
        /**
         * Holds the enclosing activity for this thread.
         */
        final BusinessComboActivity activity = BusinessComboActivity.this;
        private int attempts = 0;

        public LocationWaiter() {
        }

        @Override
        public void run() {
            // Polls at most twice, 2 seconds apart, so it waits up to about 4 seconds; if a
            // location arrives during the first sleep the loop ends with attempts at 1.
            while (attempts < 2
                    && "0.0".equals(String.valueOf(BusinessApplication.getInstance().getLocationInfo().getLongitude()))) {
                try {
                    sleep(2000L);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                attempts++;
            }
            // The location is checked again after the loop; still 0.0 queues LocationFailedTask,
            // otherwise the dialog is dismissed and submitCombo runs on this worker thread, not
            // the UI thread.
            if ("0.0".equals(String.valueOf(BusinessApplication.getInstance().getLocationInfo().getLongitude()))) {
                runOnUiThread(new LocationFailedTask(this));
            } else {
                runOnUiThread(new DismissLocationDialogTask(this));
                submitCombo();
            }
            // Thread.run has no target here and returns at once.
            super.run();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        stopService(locationIntent);
    }

    // resultCode为10时重新请求
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 10 disables the send button and sends the count request again.
        if (resultCode == 10) {
            sendButton.setEnabled(false);
            submitCombo();
        }
    }

}
