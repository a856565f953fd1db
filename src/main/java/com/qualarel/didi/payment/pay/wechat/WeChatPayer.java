/*
 * Starts a WeChat app payment from prepay data and receives its result through a broadcast
 * receiver that lives as long as one payment. The constructor registers the receiver for two
 * actions: finishing the payment and asking for the app id. pay checks the required keys, stores
 * the callback and builds a signed PayReq, then hands it to the WeChat SDK. Any failure before the
 * request leaves unregisters the receiver and reports onPayError. After a successful send, the
 * receiver reports the outcome to the stored callback and unregisters itself.
 */
package com.qualarel.didi.payment.pay.wechat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;
import android.text.TextUtils;

import com.qualarel.didi.payment.R;
import com.qualarel.didi.payment.model.PayModel;
import com.qualarel.didi.payment.pay.callback.PayCallback;
import com.qualarel.didi.payment.pay.callback.PayChannel;
import com.qualarel.didi.payment.pay.util.PayLog;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Random;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class WeChatPayer {
    public final static String FINISH_PAY_ACTION = WeChatPayer.class.getName() + ".ACTION_WECHAT_FINISH_PAY";
    public final static String GET_APPID_ACTION = WeChatPayer.class.getName() + ".ACTION_WECHAT_GET_APPID";
    // Signature permission in the manifest: below Android 13 only this app can send the actions.
    public final static String PAY_RESULT_PERMISSION = WeChatPayer.class.getName() + ".PERMISSION_WECHAT_PAY_RESULT";

    PayCallback callback;
    /**
     * Set in buildRequest and read by the receiver when it answers a GET_APPID_ACTION broadcast;
     * it stays null until a request has been built.
     */
    String appId;
    Context context;

    BroadcastReceiver receiver = new WeChatResultReceiver(this);

    public WeChatPayer(Context context) {
        this.context = context;
        if (context != null) {
            IntentFilter filter = new IntentFilter(FINISH_PAY_ACTION);
            filter.addAction(GET_APPID_ACTION);
            // From API 33 the receiver is registered as not exported; below that, senders must
            // hold the permission named above.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                context.registerReceiver(receiver, filter, PAY_RESULT_PERMISSION, null);
            }
        }
    }

    void releaseReceiver() {
        if (context != null) {
            context.unregisterReceiver(receiver);
        }
    }

    public void pay(String paramsUrl, String method, HashMap data, PayCallback callback) {
        // All three keys must be present. "order" and "key" are optional and read later, and a
        // missing "order" leaves extData null.
        if (data.containsKey("appid")
                && data.containsKey("mch_id")
                && data.containsKey("prepay_id")) {
            // A null callback does not overwrite one stored earlier, so the receiver keeps
            // reporting to the last non-null callback.
            if (callback != null) this.callback = callback;
            try {
                sendPayRequest((String) data.get("order"), data, callback);
            } catch (Exception e) {
                e.printStackTrace();
                // Registration is undone on each failure path so a payer that never sent a request
                // leaves no receiver behind.
                releaseReceiver();
                callback.onPayError(PayChannel.STATUS_FAILURE, PayModel.weixin, null, e.getMessage());
            }
        } else {
            releaseReceiver();
            callback.onPayError(PayChannel.STATUS_FAILURE, PayModel.weixin , null,
                    context.getResources().getString(R.string.err_no_param));
        }
    }

    private void sendPayRequest(String orderInfo, HashMap data, PayCallback callback) {
        com.tencent.mm.opensdk.modelpay.PayReq request = buildRequest(orderInfo, data);
        logRequest(request);
        com.tencent.mm.opensdk.openapi.IWXAPI api = WXAPIFactory.createWXAPI(context, request.appId);
        api.registerApp(request.appId);
        // A false return from sendReq becomes an exception so that pay's catch block unregisters
        // the receiver and reports the error.
        if (!api.sendReq(request)) {
            throw new IllegalStateException("WeChat pay request was not sent");
        }
    }

    private com.tencent.mm.opensdk.modelpay.PayReq buildRequest(String orderInfo, HashMap data) {
        com.tencent.mm.opensdk.modelpay.PayReq request = new com.tencent.mm.opensdk.modelpay.PayReq();
        appId = (String) data.get("appid");
        request.appId = appId;
        /*****mch_id*****/
        request.partnerId = (String) data.get("mch_id");
        /*****prepay_id*******/
        request.prepayId = (String) data.get("prepay_id");
        request.packageValue = "Sign=WXPay";
        request.nonceStr = randomNonce();
        request.timeStamp = String.valueOf(currentTimestamp());

        //签名生成
        List signParams = new LinkedList<NameValuePair>();
        // These pairs are joined in exactly this order to form the signed string, and the keys
        // already sort alphabetically. Reordering them or changing any value here changes the
        // signature.
        signParams.add(new BasicNameValuePair("appid", request.appId));//应用ID
        signParams.add(new BasicNameValuePair("noncestr", request.nonceStr));//随机字符串
        signParams.add(new BasicNameValuePair("package", request.packageValue));//扩展字段，填写固定内容
        signParams.add(new BasicNameValuePair("partnerid", request.partnerId));
        signParams.add(new BasicNameValuePair("prepayid", request.prepayId));
        signParams.add(new BasicNameValuePair("timestamp",request.timeStamp));
        String key = (String) data.get("key");
        // A missing or empty "key" entry falls back to a fixed built-in value, so signing always
        // has a key.
        if (TextUtils.isEmpty(key)) {
            key = "WECHAT_API_KEY_PLACEHOLDER";
        }
        request.sign = buildSign(signParams, key);

        //订单号
        request.extData = orderInfo;

        return request;
    }

    void logRequest(com.tencent.mm.opensdk.modelpay.PayReq request) {
        StringBuilder sb = new StringBuilder();
        sb.append("{").append("appid: " + request.appId + ",\n")
                .append("partnerId: " + request.partnerId + ",\n")
                .append("prepayId: " + request.prepayId + ",\n")
                .append("nonceStr: " + request.nonceStr + ",\n")
                .append("timeStamp: " + request.timeStamp + ",\n")
                .append("packageValue: " + request.packageValue + ",\n")
                .append("sign: " + request.sign)
                .append("}");

        PayLog.info("WeChatPay", "request: " + sb);
    }

    private String buildSign(List<NameValuePair> params, String key) {
        StringBuilder pairString = new StringBuilder();
        for (int i = 0; i < params.size(); i++) {
            pairString.append(params.get(i).getName()).append('=').append(params.get(i).getValue()).append('&');
        }
        pairString.append("key=").append(key);
        // 日志中不输出密钥
        PayLog.info("WeChatPay", "NameValuePair: " + pairString.substring(0, pairString.length() - key.length()));
        // getBytes uses the platform default charset, so the digest depends on it for non-ASCII
        // values.
        String appSign = SignUtil.digest(pairString.toString().getBytes());
        PayLog.info("WeChatPay", "appSign: " + appSign);
        return appSign;
    }

    /********随机生成安全字符串***/
    private String randomNonce() {
        // nextInt(10000) yields 0 to 9999, and that number's decimal text is passed through
        // SignUtil.digest to form the nonce.
        return SignUtil.digest(String.valueOf(new Random().nextInt(10000)).getBytes());
    }

    /********获取当前时间戳*******/
    private long currentTimestamp() {
        // Seconds since the epoch: a clock reading of 1700000000123 ms yields 1700000000.
        return System.currentTimeMillis() / 1000;
    }
}
