/*
 * Acts on a save response on the UI thread: success closes the edit screen with a result code,
 * failure shows the server's info message.
 */
package com.qualarel.didi.business.work;

import android.widget.Toast;

import com.qualarel.didi.business.common.net.ResponseListener.Response;
import com.qualarel.didi.business.common.net.ResponseListener.ResultCode;
import com.qualarel.didi.business.util.SafeJsonReader;

import org.json.JSONException;
import org.json.JSONObject;

class ComboSaveResultRunnable implements Runnable {
    final ComboSaveCallback callback;
    private final Response receiveInfo;

    ComboSaveResultRunnable(ComboSaveCallback callback, Response receiveInfo){
        this.callback = callback;
        this.receiveInfo = receiveInfo;
    }

    @Override
    public void run(){
        if(receiveInfo.getCode().equals(ResultCode.OK)){
            // The code 10 is set before finish so that the launching screen receives it.
            callback.activity.setResult(10);
            callback.activity.finish();
        }else{
            try {
                // On failure the body is parsed for an info field; if the body is not valid JSON
                // the error is only logged and no toast appears.
                SafeJsonReader jsonObject = new SafeJsonReader(new JSONObject(receiveInfo.getData()));
                Toast.makeText(callback.activity, "" + jsonObject.getString("info"), Toast.LENGTH_SHORT).show();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
