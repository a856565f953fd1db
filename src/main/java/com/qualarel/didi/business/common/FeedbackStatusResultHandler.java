/*
 * Handles a server response for ContactDialogHelper. It parses the response data as JSON, shows
 * the info field through the helper whatever the code, and only for OK passes the stored key back
 * to the optional callback. Any parsing or display exception is printed and swallowed, so in that
 * case no message shows and the callback is not called.
 */
package com.qualarel.didi.business.common;

import android.content.Context;

import com.qualarel.didi.business.common.net.ResponseListener;
import com.qualarel.didi.business.util.SafeJsonReader;

import org.json.JSONObject;

/**
 * 处理响应结果的封装类
 */
class FeedbackStatusResultHandler implements ResponseListener {
    final ContactDialogHelper helper;
    private final Context context;
    private final ContactDialogHelper.ResultCallback callback;
    private final String key;

    FeedbackStatusResultHandler(ContactDialogHelper helper, Context cxt,
                           ContactDialogHelper.ResultCallback callback, String arg) {
        this.helper = helper;
        this.context = cxt;
        this.callback = callback;
        this.key = arg;
    }

    @Override
    public void onResult(ResponseListener.Response response) {
        try {
            // If the data is not a JSON object, the constructor throws before the switch runs, and
            // the catch below ends the method silently.
            SafeJsonReader reader = new SafeJsonReader(new JSONObject(
                    response.getData()));
            // Every branch shows the same info message; OK differs only in also notifying the
            // callback.
            switch (response.getCode()) {
                case OK:
                    helper.showMessage(context, reader.getString("info"));
                    // The callback is optional. It gets back the same string given at
                    // construction, unchanged.
                    if (null != callback)
                        callback.onResult(key);
                    break;
                case FAILED:
                    helper.showMessage(context, reader.getString("info"));
                    break;
                case TIMEOUT:
                    helper.showMessage(context, reader.getString("info"));
                    break;
                case NOT_FOUND:
                    helper.showMessage(context, reader.getString("info"));
                    break;
                default:
                    helper.showMessage(context, reader.getString("info"));
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
