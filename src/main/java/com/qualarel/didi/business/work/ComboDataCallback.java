/*
 * Response listener that logs the raw reply and passes the whole Response to
 * BusinessComboActivity.handleComboResult. No thread switch or result-code check happens here, so
 * that method receives every reply on the calling thread.
 */
package com.qualarel.didi.business.work;

import com.qualarel.didi.business.common.net.ResponseListener;
import com.qualarel.didi.business.common.net.ResponseListener.Response;
import com.qualarel.didi.business.debug.Logger;

class ComboDataCallback implements ResponseListener
{
    final BusinessComboActivity activity;

    ComboDataCallback(BusinessComboActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onResult(Response result)
    {
        Logger.debug("BusinessComboActivity", result.getData());

        activity.handleComboResult(result);
    }
}
