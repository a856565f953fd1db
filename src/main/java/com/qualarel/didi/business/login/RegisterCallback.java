/*
 * Network callback for RegisterBuild requests. It logs the sent params and the reply, then
 * forwards the whole response to the owner's resultHandler. The message's arg1 is the resultCode
 * given at construction, which lets one handler tell the requests apart.
 */
package com.qualarel.didi.business.login;

import android.os.Message;

import com.qualarel.didi.business.common.Network;
import com.qualarel.didi.business.debug.Logger;

import java.util.HashMap;

class RegisterCallback implements Network.ResponseListener {
    final RegisterBuild owner;
    private final HashMap params;
    private final int resultCode;

    RegisterCallback(RegisterBuild owner, HashMap params, int resultCode) {
        this.owner = owner;
        this.params = params;
        this.resultCode = resultCode;
    }

    @Override
    public void onResult(Network.ResponseListener.Response response) {
        Logger.debug("RegisterBuild", "params" + params.toString());
        Logger.debug("RegisterBuild", "receiveInfo=" + response.getData());
        // With no handler, the response is only logged and then dropped.
        if (owner.resultHandler != null) {
            Message msgSuccess = owner.resultHandler.obtainMessage();
            msgSuccess.arg1 = resultCode;
            msgSuccess.obj = response;
            owner.resultHandler.sendMessage(msgSuccess);
        }
    }
}
