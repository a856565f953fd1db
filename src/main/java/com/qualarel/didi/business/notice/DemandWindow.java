/*
 * Prepares a two-button notice view for new demands and wakes the device when one arrives. The
 * constructor reads the window manager and screen height, then inflates the view from the
 * application context and labels its buttons; callers attach click handlers with setLeftListener
 * and setRightListener. wakeUpScreen turns the screen on and posts a notification counting pending
 * tasks. dismiss removes the view from the window manager and clears the application's listening
 * flag.
 */
package com.qualarel.didi.business.notice;

import android.app.KeyguardManager;
import android.content.Context;
import android.os.PowerManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.qualarel.didi.business.BusinessApplication;
import com.qualarel.didi.business.R;
import com.qualarel.didi.business.debug.Logger;
import com.qualarel.didi.business.msg.NotificationHelper;

//负责显示需求的提示窗

/**
 * 文件描述：通知服务全局对话框
 */
public class DemandWindow {

    /**
     * A quarter of the display height in pixels; a 1920-pixel display gives 480.
     */
    private int windowHeightQuarter;//窗体的四分之一高度

    private Context context;

    private View contentView;

    private TextView leftButton;
    private TextView rightButton;
    private TextView contentText;

    private WindowManager windowManager;

    public DemandWindow(Context context){
        this.context = context;
        windowManager =(WindowManager) this.context.getSystemService(Context.WINDOW_SERVICE);
        // screenHeight reads windowManager, so windowManager has to be assigned first.
        windowHeightQuarter = screenHeight() / 4;
        initViews();
    }

    //获得屏幕的高度值
    private int screenHeight() {

        DisplayMetrics outMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(outMetrics);

        return outMetrics.heightPixels;//返回各种度量单位值的“物理”大小尺寸【高度】
    }

    private void initViews() {
        //获得悬浮对话框的根布局
        contentView = LayoutInflater.from(BusinessApplication.getInstance()).inflate(R.layout.demand_dialog_for_two_button,null);
        leftButton = (TextView) contentView.findViewById(R.id.tvDFCLeft);
        leftButton.setText("查看");
        rightButton = (TextView) contentView.findViewById(R.id.tvDFCRight);
        rightButton.setText("忽略");
        contentText = (TextView) contentView.findViewById(R.id.tvDFCContent);
    }

    public void setLeftListener(View.OnClickListener listener){
        leftButton.setOnClickListener(listener);
    }

    public void setRightListener(View.OnClickListener listener){
        rightButton.setOnClickListener(listener);
    }

    public void dismiss(){

        // The view is removed only while the listening flag is set; the flag is cleared either
        // way.
        if(windowManager !=null && BusinessApplication.getInstance().isListening()){
            windowManager.removeView(contentView);
        }

        BusinessApplication.getInstance().setListening(false);
    }

    //唤醒屏幕
    public void wakeUpScreen(){

        Logger.debug("BackgroundDemandWindow", "进入通知：wakeUpScreen");
        KeyguardManager km = (KeyguardManager)context.getSystemService(Context.KEYGUARD_SERVICE);
        Logger.debug("BackgroundDemandWindow", "进入通知：wakeUpScreen-inKeyguardRestrictedInputMode"+km.inKeyguardRestrictedInputMode());

        PowerManager pm = (PowerManager)context.getSystemService(Context.POWER_SERVICE);
        //获取PowerManager.WakeLock对象，后面的参数|表示同时传入两个值，最后的是调试用的Tag
        PowerManager.WakeLock wl = pm.newWakeLock(
                PowerManager.FULL_WAKE_LOCK |
                        PowerManager.ACQUIRE_CAUSES_WAKEUP,
                "WakeLock");
        // ACQUIRE_CAUSES_WAKEUP turns the screen on as the lock is taken; releasing it at once
        // leaves the screen to its normal timeout instead of holding it on.
        wl.acquire();
        wl.release();

        Log.i("wu","manager.inKeyguardRestrictedInputMode()="+km.inKeyguardRestrictedInputMode());

        // The count is taken at this moment; with three stored demand ids the text reports 3.
        NotificationHelper.getInstance().showNotification("您收到了" + BusinessApplication.getInstance().getPendingTasks().size() + "个新需求",context);
    }
}
