/*
 * Main-thread step run after a delete returns OK. It sends the deleted comboId back under the
 * "lid" extra and finishes BusinessCheckComboActivity.
 */
package com.qualarel.didi.business.work;

import android.app.Activity;
import android.content.Intent;

class FinishWithResultTask implements Runnable
{
    final CheckComboCallback callback;

    FinishWithResultTask(CheckComboCallback callback)
    {
        super();
        this.callback = callback;
    }

    public void run()
    {
        Intent intent = new Intent();
        intent.putExtra("lid", callback.clickListener.activity.comboId);
        // The result code sent is RESULT_CANCELED, and the deleted id travels only in the lid
        // extra.
        callback.clickListener.activity.setResult(Activity.RESULT_CANCELED,
                intent);
        callback.clickListener.activity.finish();
    }
}
