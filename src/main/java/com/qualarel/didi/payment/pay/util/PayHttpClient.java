/*
 * Sends signed GET requests to the payment server and reports the outcome as a map with "code" and
 * "result". sendRequest fills in default values, and buildSignedUrl URL-encodes the parameters,
 * adds a timestamp and a JsonUtil signature, and packs everything as JSON into a single ps query
 * value. executeGet then performs the call. When the host name cannot be resolved,
 * retryWithBackupHost stores the next host from PayConfig's backup list as payCnHost and calls
 * executeGet again, one host at a time until the list ends.
 */
package com.qualarel.didi.payment.pay.util;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLEncoder;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

/**
 * 通讯类
 *
 */
public class PayHttpClient {
    /**
     * @param paramsMap  参数列表
     *
     * @return 包含code和result两部分内容
     */
    public static HashMap sendRequest(Context context, String requestUrl, HashMap paramsMap) {
        // Code 0 and result "fail" remain only if nothing below overwrites them; callers read the
        // response body from result.
        HashMap returndata = new HashMap();
        returndata.put("result", "fail");
        returndata.put("code", 0);

        if (TextUtils.isEmpty(requestUrl)) {
            returndata.put("result", "参数url为空");
        } else {
            try {
                executeGet(context, buildSignedUrl(context, requestUrl, paramsMap), returndata);
            } catch (Exception e) {
                returndata.put("result", "出现异常");
                e.printStackTrace();
            }
        }

        return returndata;
    }

    /**
     * 生成签名数据
     */
    public static String buildSignedUrl(Context context, String url, HashMap params) {
        // data is signed in its encoded form but sent raw, while parameter is taken out before
        // signing and added back afterwards.
        String data = null, parameter = null;
        if (params != null) {
            if (params.containsKey("data")) {
                data = (String) params.get("data");
            }

            if (params.containsKey("parameter")) {
                parameter = (String) params.remove("parameter");
            }

            // Replaces the values of existing keys during iteration, which HashMap allows because
            // no key is added or removed.
            for (Map.Entry entry : (Set<Map.Entry>) params.entrySet()) {
                try {
                    Object val = entry.getValue();
                    if (val != null) {
                        params.put(entry.getKey(), URLEncoder.encode(val + "", "utf-8"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        // t and sig are added after the encoding pass, so both go out unencoded; sig covers all
        // encoded values plus t.
        params.put("t", System.currentTimeMillis() + "");
        params.put("sig", JsonUtil.sign(params));

        // Puts the original data string back after signing, so the server receives it raw.
        if (data != null) {
            params.put("data", data);
        }

        if (parameter != null) {
            // The parameter string is parsed into a map, each value is URL-encoded, and the map is
            // serialized back into a JSON object string.
            HashMap map = JsonUtil.toMap(parameter);
            for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                try {
                    Object val = entry.getValue();
                    if (val != null) {
                        map.put(entry.getKey(), URLEncoder.encode(val + "", "utf-8"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            parameter = new JSONObject(map).toString();
            params.put("parameter", parameter);
        }

        StringBuffer temp = new StringBuffer();
        temp.append(url);
        // Adds "?" only when the url has none; for example "host/pay" becomes "host/pay?ps={...}".
        if (url.indexOf("?") < 0) {
            temp.append("?");
        }

        temp.append("ps").append("=").append(new JSONObject(params).toString());

        // Only sig is removed from the caller's map afterwards; the encoded values and t stay in
        // it.
        if (params.containsKey("sig")) {
            params.remove("sig");
        }

        return temp.toString();
    }

    /**
     * 以GET方式发送数据
     *
     * @param returndata 返回的数据总包，包含两部分内容：code和result
     */
    private static void executeGet(Context context, String url, HashMap returndata) {
        String returnStr = "";
        HttpURLConnection connection = null;
        BufferedReader reader = null;

        PayLog.debug("requestNewGet", url);

        int responseCode = -1;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            // Output is enabled only on API levels below 13.
            if (Build.VERSION.SDK_INT < 13) {
                connection.setDoOutput(true);
            }

            connection.setDoInput(true);
            connection.setConnectTimeout(60000); //设置连接超时为60秒
            connection.setReadTimeout(60000); //读取超时设置为60秒
            connection.setRequestMethod("GET");

            connection.connect();
            // Code is recorded once known; result only after the body is fully read.
            responseCode = connection.getResponseCode();
            returndata.put("code", responseCode);

            reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
            StringBuilder buffer = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                buffer.append(line);
            }

            returndata.put("code", responseCode);
            returnStr = buffer.toString();
            returndata.put("result", returnStr); //接收返回参数
            PayLog.debug("requestNewGet -- back ", returnStr);
        } catch (SocketTimeoutException e) {
            //表示读取超时
            returndata.put("code", 408); //REQUEST TIMEOUT 服务器等待客户端发送的请求时间过长，超时
            // Connect and read timeouts both end up here as code 408, which replaces any response
            // code already recorded.
            returndata.put("result", "请求超时，请重试");
            e.printStackTrace();
        } catch (UnknownHostException e) {
            //表示域名不能被解析
            retryWithBackupHost(context, url, returndata);
        } catch (Exception e) {
            // Any other failure, including an error status where getInputStream throws, keeps the
            // recorded response code and sets a generic error text.
            returndata.put("result", "出现异常");
            e.printStackTrace();
        } finally {
            // When a backup host was tried, the nested executeGet finishes before this connection
            // is closed.
            IoUtils.closeQuietly(reader);

            try {
                connection.disconnect();
            } catch (Exception e) {
            }
        }
    }

    private static void retryWithBackupHost(Context context, String url,
            HashMap returndata) {
        // Finds the current host by substring match on the URL and picks the entry after it. For
        // example, hosts [A, B, C] with a URL on B retry on C, and a URL on C finds no next host
        // and reports 404.
        String[] hosts = PayConfig.getBackupHosts();
        String replacedHost = null;
        String newHost = null;

        if (hosts != null && hosts.length > 0) {
            for (int i = 0; i < hosts.length; i++) {
                replacedHost = hosts[i];
                if (url.contains(replacedHost)) {
                    if (i + 1 < hosts.length) {
                        newHost = hosts[i + 1];
                    }

                    break;
                }
            }
        }

        if (newHost != null) {
            try {
                // Writing payCnHost into the shared params makes getPayHost return the new host
                // with a trailing slash, which then replaces the old host in the URL; the change
                // also applies to later requests.
                PayConfig.getParams().put("payCnHost", newHost);
                url = url.replace(replacedHost,
                        PayConfig.getPayHost());
                executeGet(context, url, returndata);
            } catch (Exception e) {
                returndata.put("code", 404);
                returndata.put("result", "域名解析异常");
            }
        } else {
            returndata.put("code", 404);
            returndata.put("result", "域名解析异常");
        }
    }
}
