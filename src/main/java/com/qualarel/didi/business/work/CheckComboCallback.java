/*
 * Handles the server reply to the card delete sent by CheckComboClickListener. It reaches
 * BusinessCheckComboActivity through that listener's activity field and posts all UI work to the
 * main thread with runOnUiThread.
 */
package com.qualarel.didi.business.work;

import com.qualarel.didi.business.common.net.ResponseListener;
import com.qualarel.didi.business.common.net.ResponseListener.Response;
import com.qualarel.didi.business.debug.Logger;

class CheckComboCallback implements ResponseListener
{
    final CheckComboClickListener clickListener;

    CheckComboCallback(CheckComboClickListener clickListener)
    {
        super();
        this.clickListener = clickListener;
    }

    public void onResult(Response result)
    {
        Logger.debug("BusinessCheckComboActivity", "删除" + result.getData());
        // Only OK and FAILED lead to action: OK finishes the screen with the deleted id, and
        // FAILED shows a toast. Any other code is only logged above.
        switch (result.getCode())
        {
            case OK:
                clickListener.activity.runOnUiThread(new FinishWithResultTask(this));
                break;
            case FAILED:
                clickListener.activity.runOnUiThread(new ShowDeleteFailedTask(this));
                break;
            default:
                break;

        }
    }
}
