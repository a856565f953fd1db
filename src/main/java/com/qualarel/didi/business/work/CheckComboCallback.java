package com.qualarel.didi.business.work;

import com.qualarel.didi.business.common.net.ResponseListener;
import com.qualarel.didi.business.common.net.ResponseListener.Response;
import com.qualarel.didi.business.debug.Logger;

class CheckComboCallback implements ResponseListener
{
    final CheckComboClickListener outer;

    CheckComboCallback(CheckComboClickListener outer)
    {
        super();
        this.outer = outer;
    }

    public void onResult(Response result)
    {
        Logger.debug("BusinessCheckComboActivity", "删除" + result.getData());
        switch (result.getCode())
        {
            case OK:
                outer.activity.runOnUiThread(new FinishWithResultTask(this));
                break;
            case FAILED:
                outer.activity.runOnUiThread(new ShowDeleteFailedTask(this));
                break;
            default:
                break;

        }
    }
}
