/*
 * Logs the server's reply to the city-sync request sent by LoginCityHelper. The reply data is
 * parsed as JSON first. The info text and one message per result code are then written under the
 * helper's shared tag. Nothing is retried, and no state or UI changes.
 */
package com.qualarel.didi.business.login;

import com.qualarel.didi.business.common.net.ResponseListener;
import com.qualarel.didi.business.debug.Logger;
import com.qualarel.didi.business.util.SafeJsonReader;

import org.json.JSONException;
import org.json.JSONObject;

class CitySetCallback implements ResponseListener{

    @Override
    public void onResult(ResponseListener.Response res) {
        try {
            // The parsed reader is never read again, but the parse still decides what happens: if
            // the data is not valid JSON, the JSONException skips both the info log and the
            // switch.
            SafeJsonReader data = new SafeJsonReader(new JSONObject(res.getData()));
            Logger.debug(LoginCityHelper.tag,"info="+res.getInfo());

            // A result code with no case here is ignored and writes no log line.
            switch(res.getCode())
            {
                case OK:
                    Logger.debug(LoginCityHelper.tag,"设置城市成功");
                    break;
                case FAILED:
                    Logger.debug(LoginCityHelper.tag,"设置城市失败FAILED");
                    break;
                case NOT_FOUND:
                    Logger.debug(LoginCityHelper.tag,"设置城市失败NOT_FOUND");
                    break;
                case TIMEOUT:
                    Logger.debug(LoginCityHelper.tag,"设置城市失败TIMEOUT");
                    break;
                case OFFLINE:
                    Logger.debug(LoginCityHelper.tag,"设置城市失败OFFLINE");
                    break;
                case VERSIONLOW:
                    Logger.debug(LoginCityHelper.tag,"设置城市失败VERSIONLOW");
                    break;
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
