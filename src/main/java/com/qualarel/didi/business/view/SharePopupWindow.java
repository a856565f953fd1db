/*
 * Popup that lets the user pick a share target, shown centred over a dimming overlay. The
 * constructor inflates the layout, finds the six target rows and the cancel text, creates the
 * overlay and configures the window. It then gives each row a listener that wraps the caller's
 * callback. show opens the overlay first and then this window, and dismiss always closes both. The
 * listeners that check the network call showResult to report a missing connection without closing
 * the popup.
 */
package com.qualarel.didi.business.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.qualarel.didi.business.R;
import com.qualarel.didi.business.notice.LoadingToast;
import com.qualarel.didi.business.view.listener.ClickListener;

/**
 * 分享平台选择弹出窗口
 */
public class SharePopupWindow extends PopupWindow {

    /**
     * 弹出窗口内容
     */
    View contentView;
    /**
     * 应用主界面窗口
     */
    Context context;
    /**
     * 弹出窗口的Anchor
     */
    View anchor;
    /**
     * 遮罩层
     */
    protected OverlayPopupHelper overlay;
    /**
     * 分享给微信好友
     */
    private LinearLayout shareWechatLayout;
    /**
     * 分享给QQ好友 
     */
    private LinearLayout shareQqLayout; 
    /**
     * 分享给微博 
     */
    private LinearLayout shareWeiboLayout; 
    /**
     * 分享给空间 
     */
    private LinearLayout shareQzoneLayout;
    /**
     * 分享给朋友圈 
     */
    private LinearLayout shareCircleLayout;
    /**
     * 分享给短信 
     */
    private LinearLayout shareSmsLayout;
    /**
     * 取消分享 
     */
    private TextView cancelText;

    public SharePopupWindow(Context context, View anchor,ClickListener wechatClickListener,
                            ClickListener qqClickListener,ClickListener weiboClickListener,
                            ClickListener qzoneClickListener,ClickListener circleClickListener,
                            ClickListener smsClickListener) {
        super(context);
        this.context = context;
        this.anchor = anchor;
        // 设置弹出窗体的View
        this.contentView = ((Activity) this.context).getLayoutInflater().inflate(R.layout.pop_setting_share_platform, null);
        new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        setContentView(this.contentView);
        // initViews must run after the content view is inflated and before the listeners are
        // attached below, because those calls use the fields it fills.
        initViews();
        // The overlay is attached to this window, so a tap on the overlay dismisses both.
        setupOverlay(context, anchor);

        // 设置弹出窗体的宽 
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体的高 
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体可点击 
        setFocusable(true);
        setTouchable(true);
        // Being focusable and outside-touchable lets a tap outside the window or the back key
        // close it.
        setOutsideTouchable(true);
        // 0x0000FF00 has a zero alpha byte, so the background is fully transparent. A non-null
        // background is what lets outside touches dismiss the popup.
        setBackgroundDrawable(new ColorDrawable(0x0000FF00));
        // 设置弹出窗体动画效果 
        setAnimationStyle(R.style.share_animation);

        // 设置按钮监听 
        shareWechatLayout.setOnClickListener(new ShareWechatClickListener(this, wechatClickListener));
        shareQqLayout.setOnClickListener(new ShareQqClickListener(this, qqClickListener));
        shareWeiboLayout.setOnClickListener(new ShareWeiboClickListener(this, weiboClickListener));
        shareQzoneLayout.setOnClickListener(new ShareQzoneClickListener(this, qzoneClickListener));
        shareCircleLayout.setOnClickListener(new ShareCircleClickListener(this, circleClickListener));
        shareSmsLayout.setOnClickListener(new ShareSmsClickListener(this, smsClickListener));
        cancelText.setOnClickListener(new ShareCancelClickListener(this));
    }

    /**
     * 初始化弹窗内的组件
     */
    private void initViews() {
        shareWechatLayout = (LinearLayout) contentView.findViewById(R.id.tvShareWechat);
        shareQqLayout = (LinearLayout) contentView.findViewById(R.id.tvShareQq);
        shareWeiboLayout = (LinearLayout) contentView.findViewById(R.id.tvShareWeibo);
        shareQzoneLayout = (LinearLayout) contentView.findViewById(R.id.tvShareQzone);
        shareCircleLayout=(LinearLayout) contentView.findViewById(R.id.tvShareCircle);
        shareSmsLayout=(LinearLayout) contentView.findViewById(R.id.tvShareDuanxin);
        cancelText=(TextView) contentView.findViewById(R.id.tvShareCancel);
    }

    /***
     * 显示Popwindow
     */
    public void show() {

        // The overlay is shown first so that this window opens above it.
        overlay.showPopup(Gravity.BOTTOM, false);    //遮罩层
        super.showAtLocation(anchor, Gravity.CENTER, 0, 0);  //当前弹窗
    }

    /**
     * 窗口消失
     */
    @Override
    public void dismiss() {
        super.dismiss();
        // Closing the overlay here keeps it from staying on screen after this popup closes by any
        // route, including cancel and outside taps.
        overlay.dismiss();
    }

    /**
     * @param text 显示结果
     */
    void showResult(String text, LoadingToast.LoadState loadState) {
        // The share listeners call this when there is no connection; it shows a short LoadingToast
        // in the given state.
        LoadingToast.showLoadingToast(context, text, Toast.LENGTH_SHORT, loadState);
    }

    /**
     * 设置遮罩层
     *
     * @param context
     * @param anchor
     */
    private void setupOverlay(Context context, View anchor) {
        // Each popup gets its own overlay helper.
        overlay = new OverlayPopupHelper(context);
        overlay.attachTo(this, anchor);
    }
}
