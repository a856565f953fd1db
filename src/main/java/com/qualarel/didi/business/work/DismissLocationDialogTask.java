package com.qualarel.didi.business.work;

class DismissLocationDialogTask implements Runnable
{
    final BusinessComboActivity.LocationWaiter outer;

    DismissLocationDialogTask(BusinessComboActivity.LocationWaiter outer)
    {
        super();
        this.outer = outer;
    }

    public void run()
    {
        if (outer.activity.loadingDialog != null)
        {
            outer.activity.loadingDialog.dismiss();
            outer.activity.loadingDialog = null;
        }
    }
}
