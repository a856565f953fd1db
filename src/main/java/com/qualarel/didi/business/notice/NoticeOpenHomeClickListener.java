/*
 * Click handler that opens the TabHome screen for the player service: it copies the service's
 * demandRid into the application's apkUrl, starts TabHome, clears the application's pending tasks
 * and then stops playback.
 */
package com.qualarel.didi.business.notice;

import android.content.Intent;
import android.view.View;

import com.qualarel.didi.business.BusinessApplication;
import com.qualarel.didi.business.tabhome.TabHome;

/**
 * 跳转到首页点击(详细阅读)
 *
 */
class NoticeOpenHomeClickListener implements View.OnClickListener{
    final SoundReadPlayerService service;

    NoticeOpenHomeClickListener(SoundReadPlayerService playerService) {
        service = playerService;
    }

    @Override
    public void onClick(View v) {
        Intent mIntent = new Intent(BusinessApplication.getInstance(), TabHome.class);
        // The activity is started from the application context rather than from an activity, so
        // Android requires FLAG_ACTIVITY_NEW_TASK here.
        mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        BusinessApplication.getInstance().apkUrl = service.demandRid;
        BusinessApplication.getInstance().startActivity(mIntent);
        BusinessApplication.getInstance().clearPendingTasks();
        service.stopPlayback();

    }
}
