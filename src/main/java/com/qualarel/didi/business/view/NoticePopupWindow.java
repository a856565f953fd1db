/*
 * Full-height popup that shows a loading animation with a message and, after a failure, a
 * reconnect panel. The constructor inflates the layout, reads the screen metrics, sizes the window
 * from them and routes taps on the top layout to this class. Callers switch between showLoading
 * and showReconnect. While the reconnect panel is shown, tapping the top layout runs the optional
 * click listener and then hands the ResponseListener a RECONNECT response carrying a timeout
 * message.
 */
package com.qualarel.didi.business.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qualarel.didi.business.R;
import com.qualarel.didi.business.common.net.ResponseListener;
import com.qualarel.didi.business.notice.NetworkMessages;

/**
 * 提示窗口，显示加载动画和重新连接
 */
public class NoticePopupWindow extends PopupWindow implements View.OnClickListener {
    /**
     * 消息发送回调函数器
     */
    private ResponseListener messageSender;
    /**
     * 日志标签
     */
    private String tag = "NoticePopupWindow";
    /**
     * 屏幕参数
     */
    private DisplayMetrics metrics = new DisplayMetrics();
    /**
     * 窗口最外层的View
     */
    private View contentView;
    /**
     * 音乐样式进度框
     */
    private MusicLoading loadingView;
    /**
     * 最顶层布局
     */
    private RelativeLayout topLayout;
    /**
     * 加载提示层
     */
    private RelativeLayout loadingLayout;
    /**
     * 显示错误提示信息时的布局
     */
    private LinearLayout reconnectLayout;
    /**
     * 加载动画和错误信息下显示的文字
     */
    private TextView loadingText;
    /**
     * 启动窗口的Context
     */
    private Context context;
    /**
     * 显示在音乐旁边的text
     */
    private String loadingMessage;
    /**
     * 重试按钮的监听器
     */
    private View.OnClickListener clickListener;

    /**
     * 构造函数
     */
    public NoticePopupWindow(Context context, ResponseListener messageSender, String loadingMessage) {
        // The message must be stored before initViews, which copies it into the text view.
        // initViews must also run before setupWindow, because it fills the metrics that set the
        // width.
        this.context = context;
        this.messageSender = messageSender;
        this.loadingMessage = loadingMessage;
        initViews();
        setupWindow();
        initExtras();
    }

    /**
     * 根据屏幕高度和View高度判断显示在屏幕中间还是View之下
     *
     * @param view
     */
    public void showAt(View view) {
        try {
            if (null != view) {
                // This is the screen height minus the view's height. For example, a 1920 px screen
                // and an 1800 px view give 120, which is under 200, so the window is centred; a
                // 400 px view gives 1520 and the window drops down beneath the view.
                int dis = metrics.heightPixels - view.getHeight();
                if (dis < 200) {
                    showAtLocation(view, Gravity.CENTER, 0, 0);
                } else {
                    showAsDropDown(view);
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * 根据xml文件初始化页面上的各个组件
     */
    private void initViews() {
        contentView = View.inflate(context, R.layout.notice_acitvity, null);
        // The context is cast to Activity, so callers must pass one. The display metrics read here
        // are used later by setupWindow and showAt.
        Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
        display.getMetrics(metrics);
        setContentView(contentView);
        topLayout = (RelativeLayout) contentView.findViewById(R.id.top_layout);
        topLayout.setOnClickListener(this);
        loadingLayout = (RelativeLayout) contentView.findViewById(R.id.loading_layout);
        loadingView = (MusicLoading) contentView.findViewById(R.id.ml_update_loading);
        loadingText = (TextView) contentView.findViewById(R.id.loading_tv);
        loadingText.setText(loadingMessage);
        reconnectLayout = (LinearLayout) contentView.findViewById(R.id.ml_reconnect);
    }

    /**
     * 显示加载动画
     */
    public void showLoading() {
        loadingLayout.setVisibility(View.VISIBLE);
        reconnectLayout.setVisibility(View.GONE);
        loadingView.startLoading();
        // Taps on the top layout are ignored while loading, so no reconnect request is sent in the
        // middle of a load.
        topLayout.setClickable(false);
    }

    /**
     * 停止加载动画的显示
     */
    public void stopLoading() {
        loadingView.stopLoading();
    }

    /**
     * 显示错误提示信息
     */
    public void showReconnect() {
        stopLoading();
        loadingLayout.setVisibility(View.GONE);
        reconnectLayout.setVisibility(View.VISIBLE);
        // Taps are re-enabled so the user can retry from this panel.
        topLayout.setClickable(true);
    }


    /**
     * 发送重新连接请求
     */
    public void sendReconnectRequest() {
        // Builds a JSON body with empty data, the timeout text as info and status 700, and
        // delivers it as the response data.
        String errorString = "{\"data\":\"\",\"info\":\"" + NetworkMessages.networkTimeoutText() + "\",\"status\":700}";
        ResponseListener.Response response = new ResponseListener.Response();
        response.setCode(ResponseListener.ResultCode.RECONNECT);
        response.setData(errorString);
        messageSender.onResult(response);
    }

    /**
     * 初始化窗口信息
     */
    private void setupWindow() {
        setBackgroundDrawable(new BitmapDrawable());
        // The width is the full screen width from the metrics read in initViews; the height
        // matches the parent.
        setWidth(metrics.widthPixels);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
    }

    private void initExtras() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.top_layout:
                if (null != clickListener) {
                    clickListener.onClick(v);
                }
                if (null != messageSender) {
                    sendReconnectRequest();
                }
                break;
        }
    }

}
