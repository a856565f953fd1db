/*
 * Handles the server's reply to a payment request, choosing a branch by response code. TIMEOUT and
 * OFFLINE resend on every second such reply, using the confirmed flag shared on CashRedPay. OK
 * either passes an order map to DiDiPayUtil for pay types "4" and "5" or opens the result screen.
 * Any other code reads the body's status and posts a dialog or opens the result screen. Dialogs
 * and toasts go through runOnUiThread as LoginRedirectRunnable, ReenterPasswordRunnable or
 * TimeoutToastRunnable, which reach the activity through this object's activity field.
 */
package com.qualarel.didi.business.promote;

import com.qualarel.didi.business.common.net.ResponseListener;
import com.qualarel.didi.business.common.net.ResponseListener.Response;
import com.qualarel.didi.business.debug.Logger;
import com.qualarel.didi.business.util.SafeJsonReader;
import com.qualarel.didi.payment.model.PayModel;
import com.qualarel.didi.payment.pay.util.DiDiPayUtil;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

class PayResponseListener implements ResponseListener {

    final CashRedPay activity;

    /**
     * Trade number sent again when a timeout retry calls payWithPassword.
     */
    private final String tradeNo;

    PayResponseListener(CashRedPay activity, String tradeNo) {
        this.activity = activity;
        this.tradeNo = tradeNo;
    }


    @Override
    public void onResult(Response response) {
        Logger.debug("tag", "网络异常" + response.getCode());
        // 响应中含有支付密钥，不写入日志
        Logger.error("devuser", "redjson received");

        try {
            // The body is parsed before the switch, so an unparseable body ends in the
            // JSONException handler for every code, timeouts included.
            SafeJsonReader help = new SafeJsonReader(new JSONObject(response.getData()));

            switch (response.getCode()) {
                case TIMEOUT:
                case OFFLINE:
                    // confirmed alternates per timeout. If it starts false, the first TIMEOUT or
                    // OFFLINE only sets it true, and the second shows the retry toast, resends and
                    // clears it, so a third reply waits again.
                    if (activity.confirmed) {
                        activity.runOnUiThread(new TimeoutToastRunnable(this));
                        activity.payWithPassword(tradeNo);
                        activity.confirmed = false;
                    } else {
                        activity.confirmed = true;
                    }
                    break;
                case OK:
                    // Payment parameters sit under data.result in the body.
                    SafeJsonReader data = new SafeJsonReader(help.getJsonObject("data"));
                    Logger.debug("CashRedPay", "payType:" + activity.order.getPayType());
                    if (activity.order.getPayType().equals("4") || activity.order.getPayType().equals("5")) {
                        Logger.debug("CashRedPay", "jumpWx");
                        Logger.debug("CashRedPay", "info");
                        SafeJsonReader result = new SafeJsonReader(data.getJsonObject("result"));

                        HashMap<String, String> orderInfo = new HashMap<>();
                        // "4" maps to PayModel.weixin, and the other type reaching this branch
                        // ("5") maps to PayModel.zhifubaoLite.
                        PayModel payModel = activity.order.getPayType().equals("4") ? PayModel.weixin : PayModel.zhifubaoLite;
                        Logger.debug("CashRedPay", "curPayModel -=" + payModel.toString());
                        // Each model needs its own set of keys, each copied from result under the
                        // key the pay call reads.
                        if (payModel == PayModel.weixin) {
                            orderInfo.put("order", result.getString("id"));
                            orderInfo.put("appid", result.getString("appid"));
                            orderInfo.put("mch_id", result.getString("mch_id"));
                            orderInfo.put("prepay_id", result.getString("prepay_id"));
                            orderInfo.put("key", result.getString("key"));
                            orderInfo.put("amt", "2.0");
                            activity.showLoading();
                        } else if (payModel == PayModel.zhifubaoLite) {
                            orderInfo.put("partner", result.getString("partner"));
                            orderInfo.put("seller_id", result.getString("seller_id"));
                            orderInfo.put("notify_url", result.getString("notify_url"));
                            orderInfo.put("out_trade_no", result.getString("out_trade_no"));
                            orderInfo.put("subject", result.getString("subject"));
                            orderInfo.put("body", result.getString("body"));
                            orderInfo.put("amt", result.getString("total_fee"));
                            orderInfo.put("it_b_pay", result.getString("it_b_pay"));
                        }
                        // activity.payCallback is handed to DiDiPayUtil as the callback for this
                        // payment.
                        DiDiPayUtil.payDirectly(activity, orderInfo, payModel, activity.payCallback);
                    } else {
                        // Any pay type other than "4" or "5" opens the result screen directly on
                        // OK.
                        Logger.debug("CashRedPay", "jumpSuccess");
                        activity.goToResult();
                    }
                    break;
                default:
                    Logger.debug("CashRedPay", "help.getString" + help.getString("info"));
                    // The three status checks are separate ifs: "2" and "3" post different
                    // dialogs, "0" opens the result screen, and any other status does nothing
                    // beyond the log.
                    if ("2".equals(help.getString("status"))) {
                        activity.runOnUiThread(new LoginRedirectRunnable(this, help));
                    }
                    if ("3".equals(help.getString("status"))) {

                        activity.runOnUiThread(new ReenterPasswordRunnable(this, help));
                    }

                    if ("0".equals(help.getString("status"))) {
                        activity.goToResult();
                    }
                    break;
            }

        } catch (JSONException e1) {
            // Parse errors are printed and logged only, so the payment screen gets no feedback.
            e1.printStackTrace();
            Logger.debug("CashRedPay", "JSONException " + e1);
        }

    }

}
