/*
 * Receives the verify request's response and moves handling onto the capture activity's UI thread.
 * OK replies go to ScanOrderRunnable with the scanned code, and FAILED replies go to
 * ScanErrorToastRunnable.
 */
package com.qualarel.didi.business.zxing;

import com.qualarel.didi.business.common.net.ResponseListener;
import com.qualarel.didi.business.debug.Logger;

class ScanResultCallback implements ResponseListener {

    ScanResultCallback(MipcaActivityCapture captureActivity, String verifyCode) {
    	this.captureActivity = captureActivity;
    	this.verifyCode = verifyCode;
    }

    @Override
    public void onResult(ResponseListener.Response response) {
        Logger.debug("zhangsan",(new StringBuilder(String.valueOf(response.getData()))).append(";").append(response.getInfo()).toString());
        switch(response.getCode()) {
        case OK:
            captureActivity.runOnUiThread(new ScanOrderRunnable(this,response,verifyCode));
            break;
        case FAILED:
            captureActivity.runOnUiThread(new ScanErrorToastRunnable(this,response));
            break;
        // Any other response code is ignored, so the user sees nothing.
        default:
            break;
        }
    }

    /**
     * Package-private so the runnables can reach the activity.
     */
    final MipcaActivityCapture captureActivity;
    private final String verifyCode;

}
