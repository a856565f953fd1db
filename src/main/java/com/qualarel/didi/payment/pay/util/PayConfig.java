/*
 * Process-wide static configuration for the payment code: basic info supplied by the game, the
 * current merged request parameters, log and API switches, the base host and an ordered backup
 * host list. setBasicInfo strips control keys out of the map and applies them to static fields.
 * mergeParams later copies the remaining basic info into each payment's parameter map and derives
 * the backup hosts from it. The tip getters read stored strings through JsonUtil and fall back to
 * fixed Chinese defaults, while resolveHost and getPayHost pick the host from baseUrl, then
 * payCnHost, then a built-in default.
 */
package com.qualarel.didi.payment.pay.util;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;

import org.apache.http.NameValuePair;
import org.json.JSONArray;

public class PayConfig {
    public static String version = "v2.2";
    public static boolean printLog = true;
    public static String apiPath = "ipayment/limit";
    /**
     * The map most recently passed to mergeParams; null until the first merge, and the very object
     * the caller holds, so later edits by either side are shared.
     */
    private static HashMap params;
    private static HashMap basicInfo = new HashMap();
    public static String baseUrl;
    /**
     * Stays -1001 unless basic info supplies a debugOperator value.
     */
    public static Integer debugOperator = -1001;
    /**
     * Primary host followed by the deduplicated backup hosts in order; PayHttpClient walks it when
     * a host name cannot be resolved.
     */
    private static String[] backupHosts;

    public static HashMap getParams() {
        return params;
    }

    public static HashMap mergeParams(HashMap params) {
        if (params == null) {
            throw new NullPointerException("parameters can not be null!");
        }

        // Stores the caller's map itself and copies basic info into it, so basic info overrides
        // any caller key with the same name.
        PayConfig.params = params;
        PayConfig.params.putAll(basicInfo);

        // Runs after putAll, so a backupHosts entry coming from either the caller's map or basic
        // info is consumed here.
        parseBackupHosts();
        return PayConfig.params;
    }

    public static HashMap getBasicInfo() {
        return basicInfo;
    }

    public static void setBasicInfo(HashMap basicInfo) {
        if (basicInfo == null) {
            throw new NullPointerException("basic info can't be null");
        }

        // The map is kept by reference, and applyBasicInfo then removes the control keys from it.
        PayConfig.basicInfo = basicInfo;
        applyBasicInfo();
    }

    /**
     * Adds entries to the current basicInfo map without running applyBasicInfo, so control keys
     * added this way are not applied and are merged into requests as ordinary values.
     */
    public static void addBasicInfo(NameValuePair... nvps) {
        for (NameValuePair nvp : nvps) {
            basicInfo.put(nvp.getName(), nvp.getValue());
        }
    }

    public static void checkBasicInfo() {
        PayLog.logWithCaller("BConstant.basicInfo: " + basicInfo);
        // Each of these must map to a non-empty String; a value of another type makes the cast
        // below throw ClassCastException.
        String[] keys = { "appid", "sid", "sitemid", "flow", "gameVersion", "mid", "pversion" };
        HashMap info = PayConfig.getBasicInfo();

        String value;
        for (String key : keys) {
            value = (String) info.get(key);
            if (TextUtils.isEmpty(value)) {
                throw new IllegalArgumentException("游戏参数不全(" + key + ")，请检查参数");
            }
        }

        // baseUrl is set only from payCnHost inside applyBasicInfo, so setBasicInfo must already
        // have run with a non-empty payCnHost.
        if (PayConfig.baseUrl == null) {
            throw new IllegalArgumentException("游戏参数不全(payCnHost)，请检查参数");
        }
    }

    private static void applyBasicInfo() {
        version = (String) basicInfo.get("pversion");
        // The debug API and logging are switched on only by the exact string "1"; removing the
        // keys keeps them out of every merged request.
        apiPath = "1".equals(basicInfo.remove("useDebugApi")) ? "upayment/limit" : "ipayment/limit";

        printLog = "1".equals(basicInfo.remove("isPrintLog"));

        String operator = (String) basicInfo.remove("debugOperator");
        if (operator != null) {
            // A non-numeric value makes Integer.valueOf throw NumberFormatException out of
            // setBasicInfo.
            debugOperator = Integer.valueOf(operator);
        }

        String payCnHost = (String) basicInfo.remove("payCnHost");
        if (!TextUtils.isEmpty(payCnHost)) {
            // Normalizes the host to a trailing slash so paths can be appended; for example
            // "host/api" becomes "host/api/".
            if (!payCnHost.endsWith("/")) {
                payCnHost += "/";
            }

            PayConfig.baseUrl = payCnHost;
        }

        PayLog.debug("payCnHost", payCnHost);
    }

    private static void parseBackupHosts() {
        try {
            // If backupHosts is absent, remove returns null and toString throws; the catch below
            // then leaves the previous array unchanged.
            JSONArray backupHosts = new JSONArray(params.remove("backupHosts").toString());
            HashSet filter = new HashSet();
            ArrayList list = new ArrayList();
            // resolveHost returns baseUrl when it is set, so the list starts with the primary
            // host. The HashSet drops later duplicates while the ArrayList keeps their order; for
            // example, primary A with backups [B, A, C] gives [A, B, C].
            String payHost = resolveHost(null, null, params);
            list.add(payHost);
            filter.add(payHost);

            String host;
            for (int i = 0; i < backupHosts.length(); i++) {
                host = backupHosts.getString(i);
                if (filter.add(host)) {
                    list.add(host);
                }
            }

            PayConfig.backupHosts = new String[list.size()];
            list.toArray(PayConfig.backupHosts);
        } catch (Exception e) {
        }
    }

    public static String[] getBackupHosts() {
        // Returns an empty array rather than null before any successful parse.
        return backupHosts == null ? new String[0] : backupHosts;
    }

    public static String getNoNetworkTip(Context context, String key) {
        String tip = PayConfig.getStoredString(context, key);
        if (TextUtils.isEmpty(tip)) {
            tip = "暂无可用网络连接";
        }

        return tip;
    }

    /**
     * context and api are not read. The order is baseUrl, then a non-empty payCnHost from the
     * parameters with a trailing slash added, then the fixed default.
     */
    public static String resolveHost(Context context, String api, HashMap parameters) {
        if (PayConfig.baseUrl != null) {
            return PayConfig.baseUrl;
        } else {
            String payHost;
            if (parameters != null && parameters.containsKey("payCnHost")) {
                payHost = parameters.get("payCnHost") + "";
                if (!TextUtils.isEmpty(payHost)) {
                    if (!payHost.endsWith("/")) {
                        payHost += "/";
                    }

                    return payHost;
                }
            }

            payHost = "https://payapi.example/";

            return payHost;
        }
    }

    /**
     * Unlike resolveHost, this ignores baseUrl and reads only the merged params; a null map or a
     * missing key throws, and the catch returns the default. PayHttpClient relies on this after
     * writing a backup host into params.
     */
    public static String getPayHost() {
        String payHost;
        try {
            payHost = params.get("payCnHost").toString();
            if (!TextUtils.isEmpty(payHost)) {
                if (!payHost.endsWith("/")) {
                    payHost += "/";
                }
            } else {
                payHost = "https://payapi.example/";
            }
        } catch (Exception e) {
            payHost = "https://payapi.example/";
        }

        return payHost;
    }

    public static String getFormatErrorTip(Context context, String key) {
        String tip = PayConfig.getStoredString(context, key);
        if (TextUtils.isEmpty(tip)) {
            tip = "参数格式错误";
        }

        return tip;
    }

    public static String getChannelErrorTip(Context context, String key) {
        String tip = PayConfig.getStoredString(context, key);
        if (TextUtils.isEmpty(tip)) {
            tip = "支付渠道参数错误";
        }

        return tip;
    }

    public static String getConnectingTip(Context context, String key) {
        String tip = PayConfig.getStoredString(context, key);
        if (TextUtils.isEmpty(tip)) {
            tip = "正在为您连接，请稍候....";
        }

        return tip;
    }

    public static String getStoredString(Context context, String key) {
        return (String) JsonUtil.getValue(context, key, String.class);
    }

    /**
     * 通过短信支付金额查询是否需要使用短信支付
     */
    public static boolean isSmsPayEnabled(Context context) {
        try {
            String payMoney = (String) JsonUtil.getValue(context, "payMoney", String.class);
            PayLog.debug("payMoney", payMoney);
            if (TextUtils.isEmpty(payMoney)) {
                return false;
            }

            // amt must be a numeric String in the merged params; otherwise the exception is caught
            // below and SMS payment counts as disabled.
            float amt = Float.parseFloat((String) PayConfig.getParams().get("amt"));
            // Example: amt "6" and ptype 2 give the pattern "_6.0|2_", which must appear inside
            // the stored payMoney string; Locale.US keeps the decimal separator a dot.
            String pattern = "_" + String.format(Locale.US, "%.1f", amt) + "|" + PayConfig.getParams().get("ptype") + "_";
            return payMoney.contains(pattern);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }
}
