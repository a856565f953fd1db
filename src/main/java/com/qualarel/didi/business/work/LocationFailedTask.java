package com.qualarel.didi.business.work;

import android.widget.Toast;

class LocationFailedTask implements Runnable
{
    final BusinessComboActivity.LocationWaiter outer;

    LocationFailedTask(BusinessComboActivity.LocationWaiter outer)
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
        Toast.makeText(outer.activity, "定位失败", Toast.LENGTH_SHORT).show();
    }
}
