/*
 * Handles the version-check response for the welcome screen. It parses the response body as JSON
 * and, depending on the result code, stores the reported version, the download URL and an update
 * flag in the application object. A successful code with a non-empty url marks an update with "1",
 * and a failed code stores "0". Other codes, and bodies that fail to parse, change nothing.
 */
package com.qualarel.didi.business.tabhome;

import com.qualarel.didi.business.BusinessApplication;
import com.qualarel.didi.business.common.net.ResponseListener;
import com.qualarel.didi.business.debug.Logger;
import com.qualarel.didi.business.util.SafeJsonReader;

import org.json.JSONException;
import org.json.JSONObject;

class UpdateResponseListener implements ResponseListener {

    /** ******************** 常量 ********************* **/

    private final Welcome welcome;

    /** ******************** 初始化 ********************* **/

    UpdateResponseListener(Welcome welcome) {
        this.welcome = welcome;
    }

    /** ******************** 重写的父类方法 ********************* **/

    @Override
    public void onResult(ResponseListener.Response response) {

        try {
            // The body is parsed before the code is checked. A non-JSON body therefore lands in
            // the catch even when the code is FAILED, and no update flag is written.
            SafeJsonReader root = new SafeJsonReader(new JSONObject(response.getData()));

            switch (response.getCode()) {

                case OK: {

                    String version = root.getString("info");
                    //保存版本号
                    BusinessApplication.getInstance().saveVersionNumber(version);
                    Logger.debug("UpdateActivity", "version:" + version);

                    SafeJsonReader dataRoot = new SafeJsonReader(root.getJsonObject("data"));

                    String webDownloadUrl = dataRoot.getString("url");

                    // When the url is missing or empty, the version is still saved but the update
                    // flag keeps whatever value it had before.
                    if (webDownloadUrl != null && !"".equals(webDownloadUrl)) {
                        //保存更新时的下载路径
                        BusinessApplication.getInstance().saveWebDownloadUrl(webDownloadUrl);
                        BusinessApplication.getInstance().saveIsUpdate("1");
                    }
                    break;
                }

                case FAILED: {

                    BusinessApplication.getInstance().saveIsUpdate("0");
                    Logger.debug("UpdateActivity", "no up date");
                    break;
                }
                default:
                    break;
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
