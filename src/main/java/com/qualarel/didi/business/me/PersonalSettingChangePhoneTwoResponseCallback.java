/*
 * Response listener for the second change-phone step that parses and logs the response data, then
 * maps each result code to a notice or a screen change. VERSIONLOW, OFFLINE, FAILED, TIMEOUT and
 * NOT_FOUND post tasks that show the server info text as a failure notice, OK posts one that opens
 * the not-received screen, and other codes are ignored.
 */
package com.qualarel.didi.business.me;

import com.qualarel.didi.business.R;
import com.qualarel.didi.business.common.net.ResponseListener;
import com.qualarel.didi.business.AppLog;
import com.qualarel.didi.business.notice.LoadingToast;
import com.qualarel.didi.business.util.SafeJsonReader;

import org.json.JSONException;
import org.json.JSONObject;

class PersonalSettingChangePhoneTwoResponseCallback implements ResponseListener {
    final PersonalSettingChagePhoneTwo two;

    PersonalSettingChangePhoneTwoResponseCallback(PersonalSettingChagePhoneTwo two) {
        this.two = two;
    }

    @Override
    public void onResult(ResponseListener.Response response) {
        try {
            // Parsing comes before the switch, so data that is not valid JSON lands in the catch
            // below and no code is handled at all.
            SafeJsonReader helper = new SafeJsonReader(new JSONObject(response.getData()));
            AppLog.debug(two.tag, "获取语音短信验证码数据=" + response.getData());
            String info = response.getInfo();
            switch (response.getCode()) {
                case VERSIONLOW:
                    two.runOnUiThread(new PersonalSettingChangePhoneTwoFailureTask(this, info));
                    break;
                case OFFLINE:
                    two.runOnUiThread(new PersonalSettingChangePhoneTwoErrorTask(this, info));
                    break;
                case OK:
                    AppLog.debug(two.tag, "获取成功");
                    two.runOnUiThread(new PersonalSettingChangePhoneTwoNotReceiveTask(this));
                    break;
                case FAILED:
                    two.runOnUiThread(new PersonalSettingChangePhoneTwoFailTask(this, info));
                    break;
                case TIMEOUT:
                    two.runOnUiThread(new PersonalSettingChangePhoneTwoTimeoutTask(this, info));
                    break;
                case DISCONNECT:
                    // DISCONNECT shows a fixed edit-timeout string through showMessage directly
                    // instead of posting a task.
                    two.showMessage(two.getString(R.string.edit_time_out), LoadingToast.LoadState.LOAD_FAILURE);
                    break;
                case NOT_FOUND:
                    two.runOnUiThread(new PersonalSettingChangePhoneTwoNoDataTask(this, info));
                    break;
                default:
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
