/*
 * Main-thread task that shows a two-button version-update confirm dialog on BusinessActivity. Its
 * message field goes to VersionUpdateListener as the url that NewVersionService receives on
 * confirm.
 */
package com.qualarel.didi.business.work;

import com.qualarel.didi.business.base.DialogFactory;

class VersionUpdateTask implements Runnable
{
    final BusinessActivity activity;
    private final String message;

    VersionUpdateTask(BusinessActivity activity , String message)
    {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run()
    {
        DialogFactory.createConfirmDialog(activity, "版本更新", "下次再说",
                "现在更新", new VersionUpdateListener(this, message)).show();
    }
}
