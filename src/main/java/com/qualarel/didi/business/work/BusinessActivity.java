/*
 * Builds the main work tab: a header with the merchant's photo, name and order amounts, a grid of
 * service items, and entries to the message center, promotions, demand-reminder settings and goods
 * center. initViews finds the views, fills the service list and creates its adapter in
 * updateHeader; onResume then refills that same list and notifies the adapter, so it relies on
 * initViews having run first. Listeners registered in initData and initListeners (message center,
 * demand manager, a broadcast receiver) are removed again in onDestroy. Message events and update
 * prompts are handed to the UI thread as Runnable tasks through runOnUiThread.
 */
package com.qualarel.didi.business.work;

import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qualarel.didi.business.BusinessApplication;
import com.qualarel.didi.business.GlobalReceiver;
import com.qualarel.didi.business.LocationService;
import com.qualarel.didi.business.R;
import com.qualarel.didi.business.cache.AsyncImageLoader;
import com.qualarel.didi.business.chat.DemandManager;
import com.qualarel.didi.business.debug.Logger;
import com.qualarel.didi.business.goodscenter.GoodsCenter;
import com.qualarel.didi.business.model.BusinessInfo.ServiceItem;
import com.qualarel.didi.business.msg.Msg;
import com.qualarel.didi.business.msg.MsgCenterActivity;
import com.qualarel.didi.business.msg.MsgCenterManager;
import com.qualarel.didi.business.notice.SoundReadPlayerService;
import com.qualarel.didi.business.promote.PromoteChooseType;
import com.qualarel.didi.business.tabhome.TabHomeBaseActivity;
import com.qualarel.didi.business.util.PreferencesHelper;
import com.qualarel.didi.business.view.CircleImageView;
import com.qualarel.didi.business.view.MyGridView;
import com.qualarel.didi.business.view.OverScrollViewCustom;

import java.util.ArrayList;
import java.util.List;

public class BusinessActivity extends TabHomeBaseActivity implements View.OnClickListener,
        MsgCenterManager.MsgListener {
    /**
     * 消息通知，未读条数
     */
    private TextView msgCountView;
    /**
     * 商家头像
     */
    private CircleImageView headImage;
    /**
     * 商家名称
     */
    private TextView businessNameView;
    /**
     * 订单总量
     */
    private TextView orderAmountView;

    /**
     * Filled from getTodayAmount() with + "" appended, which turns a numeric value into text
     * before setText.
     */
    private TextView todayAmountView;
    /**
     * 服务类型列表
     */
    private MyGridView serviceGrid;

    /**
     * 消息提醒
     */
    private ImageView msgIcon;
    /**
     * Shown only when the merchant level is "10"; hidden otherwise (see initViews).
     */
    LinearLayout sendRedLayout;
    private LinearLayout shopLayout;
    private LinearLayout demandRemindLayout;
    private TextView remindText;
    private ImageView remindIcon;

    /**
     * 商家头像框布局
     */
    private RelativeLayout headBg;

    /**
     * Shared loader instance from AsyncImageLoader.getInstance(), used to load the merchant photo
     * into headImage.
     */
    private AsyncImageLoader imageLoader;
    /**
     * 服务列表项目集合
     */
    ArrayList<ServiceItem> services;
    /**
     * 服务列表项目适配器
     */
    WorkServiceAdapter serviceAdapter;

    /**
     * 全局事件监听器
     */
    private GlobalReceiver globalReceiver;

    /**
     * 派优惠红点
     */
    private ImageView promoteRedDot;

    /**
     * 红包指引偏好设置变量
     */
    PreferencesHelper guideSettings;

    /**
     * 红包指引状态
     */
    int redPackageGuideState;

    /**
     * Its bottom listener is set in initViews; onResume posts ScrollToBottomTask to it while the
     * red-package guide has not been shown.
     */
    OverScrollViewCustom scrollView;

    /**
     * 滚动视图触底监听器
     */
    OverScrollViewCustom.BottomListener refreshListener = new RedPackageGuideListener(this);
    /**
     * 聊天消息监听器
     */
    DemandManager.DemandListener chatMessageListener = new ShakeActionListener(this);

    /**
     * Background thread started once from initViews: it waits 20 seconds, then starts
     * LocationService only if both RemindChecker checks pass on the user's service list.
     */
    class LocationStarter extends Thread {
        public LocationStarter() {
        }

        @Override
        public void run() {
            try {
                // 20000 ms is 20 seconds; if the sleep is interrupted the checks are skipped and
                // the service is not started.
                sleep(20000L);

                if (RemindChecker.hasRemindFrom(BusinessApplication.getInstance().getUserInfo().getService(), 0) &&
                        RemindChecker.hasGpsEnabled(BusinessApplication.getInstance().getUserInfo().getService())) {
                    Logger.debug("BusinessActivity", "启动服务");
                    // The outer activity is used as the Context, since this code runs inside the
                    // inner Thread.
                    BusinessActivity.this.startService(new Intent(BusinessActivity.this, LocationService.class));
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            // The thread was created without a Runnable target, so Thread.run returns at once
            // here.
            super.run();
        }
    }

    @Override
    public void initViews() {
        // The layout must be set before any findViewById call below, or they return null.
        setContentView(R.layout.activity_work_main);

        msgIcon = (ImageView) findViewById(R.id.iv_activity_main_msg);
        msgCountView = (TextView) findViewById(R.id.tv_activity_main_num);
        headImage = (CircleImageView) findViewById(R.id.civ_businessicon);
        businessNameView = (TextView) findViewById(R.id.tv_businessname);
        orderAmountView = (TextView) findViewById(R.id.tv_orderamount);
        todayAmountView = (TextView) findViewById(R.id.tv_todayamount);
        serviceGrid = (MyGridView) findViewById(R.id.gv_servicelist);
        // A transparent selector removes the default highlight drawn behind pressed grid items.
        serviceGrid.setSelector(new ColorDrawable(Color.TRANSPARENT));
        sendRedLayout = (LinearLayout) findViewById(R.id.ll_sendredpage);
        shopLayout = (LinearLayout) findViewById(R.id.ll_shop);
        demandRemindLayout = (LinearLayout) findViewById(R.id.ll_demandremind_setting);
        remindIcon = (ImageView) findViewById(R.id.iv_remindicon);
        remindText = (TextView) findViewById(R.id.tv_remindtext);
        headBg = (RelativeLayout) findViewById(R.id.rl_headbg);
        promoteRedDot = (ImageView) findViewById(R.id.promote_red_dot);
        scrollView = (OverScrollViewCustom) findViewById(R.id.rsv);
        // The listener is attached here so it is in place before onResume posts the scroll task.
        scrollView.setBottomListener(refreshListener);

        // Needs msgCountView, which was found above.
        refreshMsgCount();
        // A new list is built here; refreshServiceList later clears and refills this same object.
        services = new ArrayList<ServiceItem>();
        // 复制服务列表内容
        services.addAll(BusinessApplication.getInstance().getUserInfo().getService());
        imageLoader = AsyncImageLoader.getInstance();
        // A placeholder item with empty strings and a true flag is added after the real services;
        // refreshServiceList appends the same placeholder, so the grid ends with it in both cases.
        services.add(new ServiceItem("", "", "", true));
        // updateHeader creates serviceAdapter over services, so the list must be filled before
        // this call.
        updateHeader();

        new LocationStarter().start();
        Logger.debug("BusinessActivity", "商户信息：" + BusinessApplication.getInstance().getBusinessInfo());
        // Promotion and shop entries are visible only for merchant level "10".
        if (BusinessApplication.getInstance().getUserInfo().getMerchantLevel().equals("10")) {
            // 优商
            sendRedLayout.setVisibility(View.VISIBLE);
            shopLayout.setVisibility(View.VISIBLE);
        } else {
            sendRedLayout.setVisibility(View.GONE);
            shopLayout.setVisibility(View.GONE);
        }
        // The notice is shown only when getIsUpdate() is "1" and needsUpdateNotice() is true; the
        // shown flag is saved before the dialog task is queued.
        if ("1".equals(BusinessApplication.getInstance().getIsUpdate())
                && BusinessApplication.getInstance().needsUpdateNotice()) {
            BusinessApplication.getInstance().saveUpdateShown(true);
            showOnUiThread(BusinessApplication.getInstance().getWebDownloadUrl());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        Logger.debug("BusinessActivity", "onResume");
        Logger.debug("BusinessActivity", "onResume服务类型：" + BusinessApplication.getInstance().getUserInfo().getService());

        // Each resume sends SoundReadPlayerService an intent with the extra stop_player set to
        // true.
        Intent intent = new Intent(this, SoundReadPlayerService.class);
        intent.putExtra("stop_player", true);
        startService(intent);

        refreshMsgCount();
        // Reloads the grid from the current user info, which may have changed while the activity
        // was paused.
        refreshServiceList();

        todayAmountView.setText(BusinessApplication.getInstance().getUserInfo().getTodayAmount() + "");
        orderAmountView.setText(BusinessApplication.getInstance().getUserInfo().getOrderAmount());
        businessNameView.setText(BusinessApplication.getInstance().getUserInfo().getBusinessName() + "");
        Logger.debug("BusinessActivity", "头像：" + BusinessApplication.getInstance().getUserInfo().getPhoto());
        //加载头像
        if (BusinessApplication.getInstance().getUserInfo().getPhoto() != null
                && !"".equals(BusinessApplication.getInstance().getUserInfo().getPhoto())) {
            // A photo value containing "http" is displayed as is; any other value is treated as a
            // path and appended to a fixed base address, so "/a.jpg" becomes that base followed by
            // "/a.jpg".
            if (BusinessApplication.getInstance().getUserInfo().getPhoto().contains("http")) {
                Logger.debug("BusinessActivity", "含HTTP" + BusinessApplication.getInstance().getUserInfo().getPhoto());
                imageLoader.display(BusinessApplication.getInstance().getUserInfo().getPhoto(), headImage);
            } else {
                Logger.debug("BusinessActivity", "不含HTTPhttp://src.shop.example/files" + BusinessApplication.getInstance().getUserInfo().getPhoto());
                imageLoader.display("http://src.shop.example/files" + BusinessApplication.getInstance().getUserInfo().getPhoto(), headImage);
            }
            // The white frame drawable is set only when a photo exists; resource 0 clears the
            // background.
            headBg.setBackgroundResource(R.drawable.default_head_white);

        } else {
            headBg.setBackgroundResource(0);
        }

        //检测红包指引状态，如果是第一次出现提示
        guideSettings = new PreferencesHelper(this, "guide_setting");
        redPackageGuideState = guideSettings.getInt("guide_redpackage");
        // A stored value below 1 means the guide has not been shown yet; post queues the scroll so
        // it runs after pending layout work on the UI thread.
        if (redPackageGuideState < 1) {
            scrollView.post(new ScrollToBottomTask(this));
        }
    }

    @Override
    protected void onRestart() {
        // Only logs; the header and lists are refreshed in onResume, which follows a restart.
        super.onRestart();
        Logger.debug("BusinessActivity", "onRestart");
    }

    /**
     * 刷新服务类型列表
     */
    private void refreshServiceList() {
        // 更新服务
        services.clear(); // 添加内容前先清空
        // Refills the list that was handed to the adapter in updateHeader, then strips hidden
        // items and re-adds the trailing placeholder before notifying.
        services.addAll(BusinessApplication.getInstance().getUserInfo().getService());
        removeHiddenServices(services);
        services.add(new ServiceItem("", "", "", true));
        // serviceAdapter is created in updateHeader; this call depends on initViews having run.
        serviceAdapter.notifyDataSetChanged();
    }

    /**
     * 刷新头部信息
     */
    private void updateHeader() {
        //加载头像
        Logger.debug("BusinessActivity", "头像" + BusinessApplication.getInstance().getUserInfo().getPhoto());
        // Unlike onResume, the photo value is passed to the loader without adding a base address.
        if (BusinessApplication.getInstance().getUserInfo().getPhoto() != null
                && !"".equals(BusinessApplication.getInstance().getUserInfo().getPhoto())) {
            imageLoader.display(BusinessApplication.getInstance().getUserInfo().getPhoto(), headImage);
            headBg.setBackgroundResource(R.drawable.default_head_white);
        } else {
            headBg.setBackgroundResource(0);
        }
        businessNameView.setText(BusinessApplication.getInstance().getUserInfo().getBusinessName() + "");
        todayAmountView.setText(BusinessApplication.getInstance().getUserInfo().getTodayAmount() + "");
        orderAmountView.setText(BusinessApplication.getInstance().getUserInfo().getOrderAmount());

        // The adapter is created once here over the services list; later refreshes reuse it
        // through notifyDataSetChanged.
        serviceAdapter = new WorkServiceAdapter(BusinessActivity.this, services);

        serviceGrid.setAdapter(serviceAdapter);
    }

    @Override
    public void initData() {
        // Registers this activity for onMsgEvent callbacks; removed again in onDestroy.
        MsgCenterManager.getInstance().addListener(this);
        registerGlobalReceiver();
    }

    /**
     * Wraps the download address in a VersionUpdateTask and runs it on the UI thread.
     */
    protected void showOnUiThread(String forceUpdateUrl) {
        Runnable run = new VersionUpdateTask(this, forceUpdateUrl);
        runOnUiThread(run);
    }

    /**
     * 注册全局事件监听器
     */
    private void registerGlobalReceiver() {
        // The receiver listens for system dialog closing, screen off and screen on; it is
        // unregistered in onDestroy, so initData must have run before the activity is destroyed.
        globalReceiver = new GlobalReceiver();
        IntentFilter filters = new IntentFilter();
        filters.addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        filters.addAction(Intent.ACTION_SCREEN_OFF);
        filters.addAction(Intent.ACTION_SCREEN_ON);
        registerReceiver(globalReceiver, filters);
    }

    @Override
    public void initListeners() {
        msgIcon.setOnClickListener(this);
        sendRedLayout.setOnClickListener(this);
        demandRemindLayout.setOnClickListener(this);
        shopLayout.setOnClickListener(this);

        // Item clicks and touch events on the service grid are handled by separate listener
        // classes that get this activity.
        serviceGrid.setOnItemClickListener(new OrderListItemClickListener(this));
        serviceGrid.setOnTouchListener(new MoveTouchListener(this));

        // Added here and removed in onDestroy, so each instance registers exactly one chat
        // listener.
        DemandManager.getInstance().addListener(chatMessageListener);
    }

    @Override
    public void onClick(View v) {
        // One Intent is reused by the first three cases; the goods-center case builds its own.
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.iv_activity_main_msg:
                intent.setClass(BusinessActivity.this, MsgCenterActivity.class);
                startActivity(intent);
                break;

            case R.id.ll_sendredpage:
                intent.setClass(BusinessActivity.this, PromoteChooseType.class);
                startActivity(intent);
                break;

            case R.id.ll_demandremind_setting:
                intent.setClass(BusinessActivity.this, DemandRemindSetting.class);
                startActivity(intent);
                break;
            //商品管理
            case R.id.ll_shop:
                Logger.debug("BusinessActivity", "点击了商品中心");
                startActivity(new Intent(BusinessActivity.this, GoodsCenter.class));
                break;
            default:
                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes every registration made in initData and initListeners.
        DemandManager.getInstance().removeListener(chatMessageListener);
        MsgCenterManager.getInstance().removeListener(this);
        unregisterReceiver(globalReceiver);
    }

    void refreshMsgCount() {
        // The value from getTotalUnreadCount is used as the unread count. parseInt throws
        // NumberFormatException on null, empty or non-numeric text. Zero or below hides the badge.
        String msgCount = MsgCenterManager.getInstance().getTotalUnreadCount();
        if (Integer.parseInt(msgCount) > 0) {
            msgCountView.setVisibility(View.VISIBLE);
            msgCountView.setText(msgCount);
        } else {
            msgCountView.setVisibility(View.GONE);
        }
    }

    /**
     * 抢单消息监听器
     */
    public static List shakeOrderListeners;

    /**
     * 添加摇一摇抢单消息监听器
     *
     * @param callback       回调
     */
    public static void addShakeOrderListener(BusinessShakeOrderActivity.ShakeCallback callback) {
        // The list is static and created lazily on first add, so it is shared by all instances and
        // outlives any one activity; adding the same callback twice stores it twice.
        if (shakeOrderListeners == null) {
            shakeOrderListeners = new ArrayList();
        }
        shakeOrderListeners.add(callback);
    }

    /**
     * Does nothing if no listener was ever added; ArrayList.remove drops only the first equal
     * entry.
     */
    public static void removeShakeOrderListener(BusinessShakeOrderActivity.ShakeCallback callback) {
        if (shakeOrderListeners != null) {
            shakeOrderListeners.remove(callback);
        }
    }


    /**
     * 消息监听器
     */
    @Override
    public void onMsgEvent(Msg msg, MsgEvent event) {
        // Each event is wrapped in a ReceiveMsgTask; runOnUiThread runs it at once when already on
        // the UI thread and queues it otherwise.
        Runnable run = new ReceiveMsgTask(this, event, msg);
        runOnUiThread(run);
    }


    /**
     * 移除订单列表中的隐藏项目
     *
     * @param items      服务列表
     */
    private void removeHiddenServices(ArrayList<ServiceItem> items) {
        // Walks backwards so removing index i does not shift items not yet visited; going forward
        // over [a, 41, 41] would skip the second 41.
        for (int i = items.size() - 1; i >= 0; i--) {
            String id = items.get(i).getSid();
            // Comparing with the literal first means a null sid is kept rather than throwing.
            if ("41".equals(id)) {
                items.remove(i);
            }
        }
    }

}
