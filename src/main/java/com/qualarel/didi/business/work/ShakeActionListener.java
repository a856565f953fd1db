/*
 * Reacts to demand messages, handling only the release action and ignoring all others after
 * logging. A release may start SoundReadPlayerService to play a sound and may vibrate, depending
 * on app state and stored settings. It then always posts a ComboRefreshTask carrying the message
 * to the activity's UI thread.
 */
package com.qualarel.didi.business.work;

import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;

import com.qualarel.didi.business.BusinessApplication;
import com.qualarel.didi.business.chat.DemandIQ;
import com.qualarel.didi.business.chat.DemandIQ.DemandAction;
import com.qualarel.didi.business.chat.DemandManager.DemandListener;
import com.qualarel.didi.business.debug.Logger;
import com.qualarel.didi.business.me.SettingsPreferences;
import com.qualarel.didi.business.notice.SoundReadPlayerService;

class ShakeActionListener implements DemandListener {
    final  BusinessActivity activity;

    ShakeActionListener(BusinessActivity activity){
        this.activity = activity;

    }
    @Override
    public void onDemandReceived(final DemandIQ iq) {
        DemandAction action= iq.getAction();
        Logger.info("BusinessActivity", "iq.getAction()=" + iq.getAction());
        Logger.info("BusinessActivity", "iq=" + iq);
        Logger.info("BusinessActivity", "iqgetRequestId=" + iq.getRequestId());
        Logger.info("BusinessActivity", "iqgetId=" + iq.getId());
        if((action==DemandAction.ACTION_RELEASE)){

            KeyguardManager keyguardManager = (KeyguardManager) BusinessApplication.getInstance().getSystemService(Context.KEYGUARD_SERVICE);

            // isBack is false only when the app is in the foreground, the application's push,
            // vibrate and sound flags are all off, and the keyguard is not restricting input. Any
            // other state makes it true and skips both sound and vibration.
            boolean isBack=!(BusinessApplication.getInstance().isAppForeground()
                    && !BusinessApplication.getInstance().isPushEnabled()
                    && !BusinessApplication.getInstance().isVibrateEnabled()
                    && !BusinessApplication.getInstance().isSoundEnabled()
                    && !keyguardManager.inKeyguardRestrictedInputMode());
            Logger.info("BusinessActivity", "isBack="+isBack);
            if(!isBack){
                // Sound and vibration are then decided separately from the stored settings, not
                // from the application flags checked above.
                SettingsPreferences settings = new SettingsPreferences(BusinessApplication.getInstance());
                if (settings.isSoundEnabled()) {
                    // Service starts are serialized on this listener instance, and "0" is passed
                    // to the service as player_sid.
                    synchronized (this) {
                        Logger.info("BusinessActivity", "DemandAction.ACTION_RELEASE");
                        Intent intent = new Intent();
                        intent.setClass(BusinessApplication.getInstance(), SoundReadPlayerService.class);
                        intent.putExtra("player_sid", "0");
                        BusinessApplication.getInstance().startService(intent);
                    }
                }

                if (settings.isVibrateEnabled()) {
                    BusinessApplication.playVibrate();
                }
            }
            // The refresh is posted for every release message, including when sound and vibration
            // were skipped.
            activity.runOnUiThread(new ComboRefreshTask( this, iq));


        }

    }
}
