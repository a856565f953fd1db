/*
 * Main-thread task for a failed location lookup. It dismisses and nulls BusinessComboActivity's
 * loading dialog if one is set, then shows a short location-failed toast.
 */
package com.qualarel.didi.business.work;

import android.widget.Toast;

class LocationFailedTask implements Runnable
{
    final BusinessComboActivity.LocationWaiter waiter;

    LocationFailedTask(BusinessComboActivity.LocationWaiter waiter)
    {
        super();
        this.waiter = waiter;
    }

    public void run()
    {
        if (waiter.activity.loadingDialog != null)
        {
            waiter.activity.loadingDialog.dismiss();
            waiter.activity.loadingDialog = null;
        }
        // The toast shows even when no dialog was set.
        Toast.makeText(waiter.activity, "定位失败", Toast.LENGTH_SHORT).show();
    }
}
