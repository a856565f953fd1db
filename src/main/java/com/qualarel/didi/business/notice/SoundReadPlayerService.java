/*
 * Background service that alerts the merchant to a new demand by ringing a bell or playing a
 * spoken notice. A start intent either asks to stop playback or carries a sound id and a demand
 * id; the demand id is queued on the application, then playSound checks the undisturb settings and
 * picks the bell or the voice clip. The bell also wakes the screen and shows a notification, and a
 * timer cuts it off after 30 seconds. When nothing is left to play, scheduleStop frees the player
 * and StopServiceTask stops the service 3 seconds later unless a new player exists by then.
 */
package com.qualarel.didi.business.notice;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;

import com.qualarel.didi.business.BusinessApplication;
import com.qualarel.didi.business.debug.Logger;
import com.qualarel.didi.business.me.SettingXianxi;
import com.qualarel.didi.business.me.SettingsPreferences;
import com.qualarel.didi.business.util.ReadStateUtil;

public class SoundReadPlayerService extends Service {

    /**
     * Null whenever nothing is loaded; StopServiceTask reads it to decide whether to stop the
     * service.
     */
    MediaPlayer mediaPlayer = null;
    boolean playing = false;
    private DemandWindow demandWindow;

    SettingsPreferences voicePrefs;

    String playerSid;
    String demandRid;
    private String typeId;

    Handler handler = new Handler();
    /**
     * A single shared task, so removeCallbacks can cancel an earlier scheduled stop.
     */
    Runnable stopTask = new StopServiceTask(this);
    private TimeoutTimer timeoutTimer;

    @Override
    public void onCreate(){
        super.onCreate();
        voicePrefs = new SettingsPreferences(this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId){
         // With no intent there is nothing to play, so the service stops itself.
         if(intent==null){
             this.stopSelf();
             return super.onStartCommand(intent, flags, startId);
         }else {
             // A stop request ends playback and closes the window but does not stop the service.
             boolean isStopPlayer = intent.getBooleanExtra("stop_player", false);
             if(isStopPlayer) {
                 stopPlayback();
                 Logger.info("player", "STOP_PLAYER");
                 return super.onStartCommand(intent, flags, startId);
             }

             playerSid = intent.getStringExtra("player_sid");//这得到的是振铃还是语音
             demandRid = intent.getStringExtra("demand_rid");
             typeId = intent.getStringExtra("type_id");

             Logger.debug("SoundReadPlayerService","flag :" + playerSid);
             boolean error = (playerSid == null || "".equals(playerSid));
             // Only the exact value background_sound selects the bell; any other non-empty value
             // selects the voice clip.
             boolean isBackground = "background_sound".equals(playerSid);//如果后台运行

             if (error) {
                this.stopSelf();
             } else {
                 //保存新需求的id到全局
                 if(!"".equals(demandRid) && !"null".equals(demandRid) && demandRid!=null){
                     // Empty, null and the literal text "null" are all skipped, so only real ids
                     // join the pending list that the notification counts.
                     BusinessApplication.getInstance().addPendingTask(demandRid);
                 }
                 if(!"".equals(typeId)&&"null".equals(typeId)){

                 }
                 // Cancels a stop scheduled by an earlier alert, so the service is not ended by
                 // that older timer while this sound plays.
                 handler.removeCallbacks(stopTask);
                 playSound(isBackground);
             }
         }
        return super.onStartCommand(intent, flags, startId);
    }

    private void playSound(boolean isBackground) {
        // Plays nothing when undisturb mode is "open" or when night-only quiet mode is on.
        Logger.info("player", "BusinessApplication.getApplication().getSettingEntity()="+ BusinessApplication.getInstance().getBusinessInfo());
        Logger.info("player", "BusinessApplication.getApplication().getSettingEntity().getUndisturb()="+BusinessApplication.getInstance().getBusinessInfo().getUndisturbMode());

        //判断是否免打扰
        if("open".equals(BusinessApplication.getInstance().getBusinessInfo().getUndisturbMode())){

        }else{

            Logger.debug("SoundReadPlayerService", "SettingXianxi.just_night_open()" + SettingXianxi.isJustNightMode());

            //判断只在在晚上免扰有没有打开
            if(!SettingXianxi.isJustNightMode()){
                // A sound still playing is stopped and released before the new one starts, so only
                // one player exists at a time.
                if(mediaPlayer!=null && mediaPlayer.isPlaying()){
                    if(isBackground){
                        releasePlayer();
                        playDemandBell();
                    }else{
                        releasePlayer();
                        playVoiceDemand();
                    }

                }else{
                    //第一次是播放提示音还是语音
                    if(isBackground){
                        playDemandBell();
                    }else {
                        playVoiceDemand();
                    }
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.i("wu","SoundSeiviceOnDestroy");
    }

    public void startTimeout(long millis) {
        if (timeoutTimer != null) timeoutTimer.cancel();
        timeoutTimer = new TimeoutTimer(millis, 1000);
        timeoutTimer.start();
    }

    /**
     * 播放提示铃声
     */
    private synchronized void playDemandBell() {
        // getIdentifier looks the clip up by name and returns 0 when no such raw resource exists.
        int musicId = getResources().getIdentifier("demand_bell", "raw", getPackageName());
        if (mediaPlayer != null) mediaPlayer.release();
        mediaPlayer = MediaPlayer.create(getApplicationContext(), musicId);
        //设置提示窗内容
        if(demandWindow ==null){
            // The window and its two click listeners are created once and reused for later bells.
            demandWindow = new DemandWindow(BusinessApplication.getInstance());
            demandWindow.setLeftListener(new NoticeOpenHomeClickListener(this));//查看
            demandWindow.setRightListener(new PlayerStopClickListener(this));//忽略
        }

        demandWindow.wakeUpScreen();
        // MediaPlayer.create returns null when the clip cannot be loaded; with the sound setting
        // off the loaded player is released right away, though the screen has already been woken.
        if(mediaPlayer != null && voicePrefs.isSoundEnabled()){//只有在设置中设置了铃声打开才能响铃
            // 30 * 1000 ms is 30 seconds; after that the timer clears the reading state and
            // schedules the stop.
            startTimeout(30 * 1000);
            mediaPlayer.setOnPreparedListener(new PlayerPreparedListener(this));
            mediaPlayer.setOnCompletionListener(new PlayerCompletionListener(this));
            mediaPlayer.setOnErrorListener(new PlayerErrorListener(this));
            //播放声音的开始
            ReadStateUtil.setReading(getApplicationContext(), true);
            try {
                mediaPlayer.start();//开始播放提示音
            } catch (Exception e) {
                ReadStateUtil.setReading(getApplicationContext(), false);
                e.printStackTrace();
            }
        } else if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }


    private void playVoiceDemand() {//根据用户的设置播放不同的语音
        String breed;
        Logger.info("wuu", "voiceplay");
        // Only "man" or "woman" map to a clip, demand_man or demand_woman; any other setting plays
        // nothing and schedules the stop.
        if (voicePrefs.getSoundBroadcast().equals("man")) {//男声
            breed = "man";
        } else if (voicePrefs.getSoundBroadcast().equals("woman")) {//女声
            breed = "woman";
        }
        else {
            scheduleStop();
            return;
        }

        int musicId = getResources().getIdentifier("demand_" + breed, "raw", getPackageName());
        if (musicId == 0) {
            scheduleStop();
            return;
        }

        // A running bell timeout is cancelled, so the voice clip plays to its end without the
        // 30-second cutoff.
        if (timeoutTimer != null) timeoutTimer.cancel();
        if (mediaPlayer != null) mediaPlayer.release();
        mediaPlayer = MediaPlayer.create(getApplicationContext(), musicId);
        mediaPlayer.setOnPreparedListener(new PlayerReadyListener(this));
        mediaPlayer.setOnCompletionListener(new PlayerStopCompletionListener(this));
        mediaPlayer.setOnErrorListener(new PlayerStopErrorListener(this));
        ReadStateUtil.setReading(getApplicationContext(), true);

        try {
            mediaPlayer.start();
        } catch (Exception e) {
            ReadStateUtil.setReading(SoundReadPlayerService.this.getApplicationContext(), false);
            e.printStackTrace();
        }
    }

    /**
     * Used for the stop intent; unlike scheduleStop it does not schedule the service to stop.
     */
    final void stopPlayback() {

        ReadStateUtil.setReading(getApplicationContext(), false);
        if (demandWindow != null) demandWindow.dismiss();
        releasePlayer();
        BusinessApplication.getInstance().setListening(false);
    }

    final void scheduleStop() {

        // mediaPlayer has to be null when stopTask runs, or the service stays alive.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        handler.postDelayed(stopTask, 3000);
    }

    final void releasePlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * Counts down once; the one-second ticks are ignored and only the finish acts.
     */
    class TimeoutTimer extends CountDownTimer {

        public TimeoutTimer(long duration, long interval) {
            super(duration, interval);
        }

        @Override
        public void onTick(long millisUntilFinished) {

        }

        @Override
        public void onFinish() {
            ReadStateUtil.setReading(getApplicationContext(), false);
            scheduleStop();
        }
    };

}
