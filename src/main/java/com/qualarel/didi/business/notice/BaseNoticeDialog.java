/*
 * Base for full-screen notice dialogs whose content view is animated in and out. Showing triggers
 * the Fall entry animation through the show listener when autoEnter is set. Dismissing, by a call
 * or by the back key, plays FallOut and closes the window only when that animation ends, unless
 * dismissAnimated is off. Subclasses supply the animated view through createContentView.
 */
package com.qualarel.didi.business.notice;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;

import com.qualarel.didi.business.R;

/**
 * 文件描述：通知的对话框的父类
 */
public abstract class BaseNoticeDialog extends Dialog implements DialogInterface.OnKeyListener{

    private boolean cancelable=true;
    private boolean dismissAnimated=true;
    /**
     * Package-visible flag read by the show listener; false skips the entry animation.
     */
    boolean autoEnter=true;

    /**
     * Click hooks for subclasses; cancelListener is also called by DialogClickListener after it
     * dismisses the dialog.
     */
    protected ClickCallback confirmListener;
    protected ClickCallback cancelListener;
    public BaseNoticeDialog(Context context) {
        this(context, R.style.dialog_tran);
    }

    public BaseNoticeDialog(Context context, int theme) {
        super(context, theme);
        // 透明的背景色
        getWindow().setBackgroundDrawable(new ColorDrawable(0xff00));
        // Registered in the constructor so it is in place before any show.
        setupShowListener();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // -1 is the platform's MATCH_PARENT value, so the window fills the screen in both
        // directions.
        params.height = -1;
        params.width = -1;
        getWindow().setAttributes(params);
        this.setOnKeyListener(this);
    }

    @Override
    public void show() {
        super.show();
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Back is swallowed when not cancelable; otherwise only a non-repeated back key-down while
        // showing is handled, and everything else falls through.
        if(event.getKeyCode() == KeyEvent.KEYCODE_BACK && !cancelable) {
            return true;
        }
        if(event.getKeyCode() != KeyEvent.KEYCODE_BACK || event.getAction() != KeyEvent.ACTION_DOWN || !isShowing() || event.getRepeatCount() != 0) {
            return false;
        }
        if (dismissAnimated) playExitAnimation();
        else superDismiss();
        return true;
    }

    protected abstract View createContentView();

    protected void playEnterAnimation(){//创建动画实体 AnimationType.Fall 是枚举中的一个元素
        // Runs on each show for 500 ms, on the view createContentView returns.
        AnimationEffect effect = AnimationType.Fall.getAnimation();
        effect.setDuration(500);
        effect.play(createContentView());
    }

    /**
     * 外部调用dismiss会让对话框播放退出动画,若不想播放动画,setDismissAnimated(false)
     */
    @Override
    public void dismiss() {
        // With animation on, the dialog stays visible for the 500 ms exit animation and only
        // closes when it finishes.
        if(dismissAnimated) playExitAnimation();
        else superDismiss();
    }

    /**
     * Bypasses the overridden dismiss so the real close runs without another animation.
     */
    private void superDismiss() {
        super.dismiss();
    }


    /**
     * @param dismissAnimated 对话框消失时是否播放退出动画
     */
    public void setDismissAnimated(boolean dismissAnimated) {
        this.dismissAnimated = dismissAnimated;
    }

    /**
     * 设置显示时是否播放进入动画
     */
    public void setAutoEnter(boolean autoEnter) {
        this.autoEnter = autoEnter;
    }
    protected void playExitAnimation(){
        AnimationEffect effect = AnimationType.FallOut.getAnimation();
        effect.setDuration(500);
        // Only the end callback closes the dialog; the others do nothing.
        effect.getAnimator().addListener(new com.nineoldandroids.animation.Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(com.nineoldandroids.animation.Animator arg0) { }

            @Override
            public void onAnimationCancel(com.nineoldandroids.animation.Animator arg0) { }

            @Override
            public void onAnimationRepeat(com.nineoldandroids.animation.Animator arg0) { }

            @Override
            public void onAnimationEnd(com.nineoldandroids.animation.Animator arg0) {
                superDismiss();
            }
        });
        effect.play(createContentView());
    }

    /**
     * 需要设置对话框内显示的文字时调用
     */
    public void setMessage(String str){
        //子类覆写
    }

    public void setCancelListener(ClickCallback callback){
        cancelListener = callback;
    }

    private void setupShowListener() {
        this.setOnShowListener(new OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                if (autoEnter) playEnterAnimation();
            }
        });
    }

    /**
     * 设置按下返回键是否关闭对话框,默认为true
     */
    public void setBackCancelable(boolean cancelable) {
        // When false, onKey consumes the back key, so it does not close the dialog.
        this.cancelable = cancelable;
    }
}
