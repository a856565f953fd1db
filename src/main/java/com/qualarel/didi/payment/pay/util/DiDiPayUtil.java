/*
 * Static entry points a game calls to start a payment. Each one first gates on
 * JsonUtil.checkParams, then merges the caller's map with the stored basic info through
 * PayConfig.mergeParams, which also makes that map the shared current parameters that later steps
 * read back. pay hands off to an ErrorToastCallback, and payDirectly branches on the PayModel's
 * type. paySms either falls back to pay or starts an SMS payment, throttled by a static timestamp.
 */
package com.qualarel.didi.payment.pay.util;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.qualarel.didi.payment.model.PayModel;
import com.qualarel.didi.payment.pay.wrapper.CallbackWrapper;
import com.qualarel.didi.payment.pay.wrapper.ErrorToastCallback;
import com.qualarel.didi.payment.pay.wrapper.PayRetryCallback;
import com.qualarel.didi.payment.pay.callback.PayCallback;

import java.util.HashMap;
import java.util.List;

public class DiDiPayUtil {
    /**
     * Minimum gap in milliseconds between two accepted SMS payment starts in paySms; a call
     * arriving sooner returns without doing anything.
     */
    private static final long MIN_INTERVAL = 3000;

    /**
     * 短信支付的时间戳
     */
    private static long smsPayTimestamp = 0;

    /**
     * 供游戏调用进行支付
     */
    public static void pay(Activity context, HashMap params, PayCallback callback) {
        if (JsonUtil.checkParams(context, params)) {
            // checkBasicInfo throws IllegalArgumentException when a required basic field or the
            // host is missing, so such errors reach the game as exceptions before any merge.
            PayConfig.checkBasicInfo();
            PayConfig.mergeParams(params);
            new ErrorToastCallback(context, callback);
        }
    }

    /**
     * 直接调用某种支付方式进行支付（如：把支付宝作为按钮，直接调用支付宝支付）
     */
    public static void payDirectly(Context context, HashMap params, PayModel payModel,
            PayCallback callback) {
        if (JsonUtil.checkParams(context, params)) {
            // mergeParams writes basic info into this same map and returns it; payDirectly does
            // not run checkBasicInfo first.
            params = PayConfig.mergeParams(params);

            switch (payModel.payType) {

                case SMS:
                    JsonUtil.startSmsPay(context, params, callback);
                    break;
                case SDK:
                    new PayLauncher().openSdkPay(context, payModel.pmode, params, callback);
                    break;

                case WEB:
                    // A non-empty payUrl on the model selects the web launcher; otherwise payment
                    // goes through JsonUtil.payByMode with the model's pmode and the merged
                    // params.
                    if (!TextUtils.isEmpty(payModel.payUrl)) {
                        new PayLauncher().openWebPay(context, payModel.payUrl);
                    } else {
                        JsonUtil.payByMode(context, payModel.pmode, params, callback);
                    }

                    break;
            }
        }
    }

    public static List getPayModels(Context context) {
        return ByPayApi.getPayModels(context);
    }

    /**
     * 供游戏调用直接进行短信支付
     */
    public static void paySms(Activity context, HashMap params, PayCallback callback) {
        if (JsonUtil.checkParams(context, params)) {
            PayConfig.checkBasicInfo();

            params = PayConfig.mergeParams(params);
            // isSmsPayEnabled reads PayConfig.getParams(), so it must run after mergeParams has
            // stored this map.
            if (!PayConfig.isSmsPayEnabled(context)) {
                pay(context, params, callback);
            } else {
                long timestamp = System.currentTimeMillis();
                // Example: with the last accepted start at 10000 ms, a call at 12500 gives 2500 <
                // 3000 and returns without invoking the callback, while a call at 13000 proceeds.
                if (timestamp - smsPayTimestamp < MIN_INTERVAL) {
                    return;
                }

                // Updated only on an accepted start, so dropped calls do not push the window
                // further out.
                smsPayTimestamp = timestamp;
                PayRetryCallback retryCallback = new PayRetryCallback(context, callback);
                JsonUtil.startSmsPay(context, params, new CallbackWrapper(retryCallback));
            }
        }
    }
}
