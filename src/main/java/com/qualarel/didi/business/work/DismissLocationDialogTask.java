/*
 * Main-thread task that dismisses BusinessComboActivity's loading dialog, reached through its
 * LocationWaiter, and nulls the field; it does nothing when the field is already null.
 */
package com.qualarel.didi.business.work;

class DismissLocationDialogTask implements Runnable
{
    final BusinessComboActivity.LocationWaiter waiter;

    DismissLocationDialogTask(BusinessComboActivity.LocationWaiter waiter)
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
    }
}
