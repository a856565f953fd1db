/*
 * Button listener for the version-update dialog. Confirming starts NewVersionService with the url
 * given at construction, and cancelling does nothing.
 */
package com.qualarel.didi.business.work;

import android.content.Intent;

import com.qualarel.didi.business.me.NewVersionService;
import com.qualarel.didi.business.view.RemindDialog.RemindListener;

class VersionUpdateListener implements RemindListener
{
    private final String url;
    /**
     * Gives access to the BusinessActivity that starts the service.
     */
    final VersionUpdateTask owner;

    VersionUpdateListener(VersionUpdateTask owl, String string)
    {
        owner = owl;
        url = string;
    }

    @Override
    public void onCancel()
    {

    }

    @Override
    public void onSure()
    {
        Intent intent = new Intent();
        // The service is started from the activity of the owning VersionUpdateTask, with the url
        // as an extra.
        intent.setClass(owner.activity, NewVersionService.class);
        intent.putExtra("url", url);
        owner.activity.startService(intent);
    }

}
