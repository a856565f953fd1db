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
import com.tencent.b.b.h.d;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Random;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class WeChatPayer {
    public final static String FINISH_PAY_ACTION = WeChatPayer.class.getName() + ".ACTION_WECHAT_FINISH_PAY";
    public final static String GET_APPID_ACTION = WeChatPayer.class.getName() + ".ACTION_WECHAT_GET_APPID";

    PayCallback callback;
    String appId;
    Context context;

    BroadcastReceiver receiver = new WeChatResultReceiver(this);

    public WeChatPayer(Context context) {
        this.context = context;
        if (context != null) {
            IntentFilter filter = new IntentFilter(FINISH_PAY_ACTION);
            filter.addAction(GET_APPID_ACTION);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                context.registerReceiver(receiver, filter);
            }
        }
    }

    public void pay(String paramsUrl, String method, HashMap data, PayCallback callback) {
        if (data.containsKey("appid")
                && data.containsKey("mch_id")
                && data.containsKey("prepay_id")) {
            if (callback != null) this.callback = callback;
            try {
                sendPayRequest((String) data.get("order"), data, callback);
            } catch (Exception e) {
                e.printStackTrace();
                callback.onPayError(PayChannel.STATUS_FAILURE, PayModel.weixin, null, e.getMessage());
            }
        } else {
            callback.onPayError(PayChannel.STATUS_FAILURE, PayModel.weixin , null,
                    context.getResources().getString(R.string.err_no_param));
        }
    }

    private void sendPayRequest(String orderInfo, HashMap data, PayCallback callback) {
        com.tencent.b.b.g.a request = buildRequest(orderInfo, data);
        logRequest(request);
        com.tencent.b.b.h.a api = d.a(context, request.c);
        api.a(request.c);
        api.a(request);
    }

    private com.tencent.b.b.g.a buildRequest(String orderInfo, HashMap data) {
        com.tencent.b.b.g.a request = new com.tencent.b.b.g.a();
        appId = (String) data.get("appid");
        request.c = appId;
        /*****mch_id*****/
        request.d = (String) data.get("mch_id");
        /*****prepay_id*******/
        request.e = (String) data.get("prepay_id");
        request.h = "Sign=WXPay";
        request.f = randomNonce();
        request.g = String.valueOf(currentTimestamp());

        //签名生成
        List signParams = new LinkedList<NameValuePair>();
        signParams.add(new BasicNameValuePair("appid", request.c));//应用ID
        signParams.add(new BasicNameValuePair("noncestr", request.f));//随机字符串
        signParams.add(new BasicNameValuePair("package", request.h));//扩展字段，填写固定内容
        signParams.add(new BasicNameValuePair("partnerid", request.d));
        signParams.add(new BasicNameValuePair("prepayid", request.e));
        signParams.add(new BasicNameValuePair("timestamp",request.g));
        String key = (String) data.get("key");
        if (TextUtils.isEmpty(key)) {
            key = "WECHAT_API_KEY_PLACEHOLDER";
        }
        request.i = buildSign(signParams, key);

        //订单号
        request.j = orderInfo;

        return request;
    }

    void logRequest(com.tencent.b.b.g.a request) {
        StringBuilder sb = new StringBuilder();
        sb.append("{").append("appid: " + request.c + ",\n")
                .append("partnerId: " + request.d + ",\n")
                .append("prepayId: " + request.e + ",\n")
                .append("nonceStr: " + request.f + ",\n")
                .append("timeStamp: " + request.g + ",\n")
                .append("packageValue: " + request.h + ",\n")
                .append("sign: " + request.i)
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
        String appSign = SignUtil.digest(pairString.toString().getBytes());
        PayLog.info("WeChatPay", "appSign: " + appSign);
        return appSign;
    }

    /********随机生成安全字符串***/
    private String randomNonce() {
        return SignUtil.digest(String.valueOf(new Random().nextInt(10000)).getBytes());
    }

    /********获取当前时间戳*******/
    private long currentTimestamp() {
        return System.currentTimeMillis() / 1000;
    }
}
