/*
 * Orders tab screen. initViews finds the views and creates the four order fragments. initData
 * places exchangeController in the ViewPager and subscribes to the message center. initListeners
 * wires the buttons and a gesture detector that dispatchTouchEvent feeds with every touch.
 * initData and initListeners use views set in initViews, so initViews must run first. The
 * fragments, the lost-order label and its counter are static, so other classes reach them through
 * the class. The unread-message badge is refreshed at setup, on resume and on each message event.
 */
package com.qualarel.didi.business.order;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qualarel.didi.business.R;
import com.qualarel.didi.business.debug.Logger;
import com.qualarel.didi.business.msg.Msg;
import com.qualarel.didi.business.msg.MsgCenterManager;
import com.qualarel.didi.business.tabhome.TabHomeBaseActivity;

import java.util.ArrayList;

public class Order extends TabHomeBaseActivity implements MsgCenterManager.MsgListener {


    public static int tabDidiIndex = 0;//滴滴订单索引
    public static int tabExchangeIndex = 1;//兑换订单索引
    ViewPager mainPager;//视图容器
    private ArrayList fragments;//Fragment集合
    private TextView didiTab, exchangeTab;//侧边栏订单类型按钮
    /**
     * Static so the static counter methods can reach it. Until an Order has run initViews it is
     * null, and those methods then throw NullPointerException.
     */
    static TextView loseCountView;//订单废弃数量按钮
    private LinearLayout deleteLayout, changeFragmentLayout;
    private ImageView msgIcon, checkIcon;//扫一扫图标
    private TextView msgCountView;// 消息数量
    private OrderPagerAdapter pagerAdapter;//控件适配器

    public static OrderListFragment tabController;//滴滴Fragment类实例书
    private ExchangeOrderListFragment orderFragment;
    public static OrderDemandPagerFragment demandController;
    public static OrderServiceOrderFragment exchangeController;//服务Fragment类示例
    public android.support.v4.app.FragmentManager fragmentManager;
    private GestureDetector.OnGestureListener gestureListener;
    private static GestureDetector gestureDetector;

    /**
     * Shared by all Order instances and shown in loseCountView. The increment and decrement
     * methods change it and OrderListFragment.invalidNumber together.
     */
    static int unreadCount = 0;

    @Override
    public void initViews() {
        setContentView(R.layout.order_layout);
        fragmentManager = getSupportFragmentManager();
        mainPager = (ViewPager) findViewById(R.id.vp_order_main_list);
        deleteLayout = (LinearLayout) findViewById(R.id.ll_order_delete);
        loseCountView = (TextView) findViewById(R.id.tv_order_lose);
        didiTab = (TextView) findViewById(R.id.tv_order_layout_didi);
        exchangeTab = (TextView) findViewById(R.id.tv_order_layout_exchange);
        changeFragmentLayout = (LinearLayout) findViewById(R.id.ll_order_layout_changefragment);
        msgIcon = (ImageView) findViewById(R.id.iv_order_msg);
        checkIcon = (ImageView) findViewById(R.id.iv_order_check);
        msgCountView = (TextView) findViewById(R.id.tv_order_num);

        // 初始化各部分Fragment
        tabController = new OrderListFragment(new OrderStatusCallback(this), 0);
        // Each initViews call creates new fragments and overwrites the static fields, so other
        // classes see the fragments of the most recently set-up Order.
        orderFragment = new ExchangeOrderListFragment();
        demandController = new OrderDemandPagerFragment();
        exchangeController = new OrderServiceOrderFragment();

        didiTab.setSelected(true);

        refreshMsgCount();

        Logger.debug("Order", "Order initView");
    }

    /**
     * An OrderServiceOrderBean goes to exchangeController.notifyFragments. Any other stub goes to
     * demandController.updateOrder, including null, because instanceof is false for null.
     */
    public void dispatchDemand(OrderStub order,int type){
        if(order instanceof OrderServiceOrderBean){
            exchangeController.notifyFragments(order,type);
        } else {
            demandController.updateOrder(order,type);
        }
    }
    @Override
    public void initData() {
        // The adapter keeps this same list, so its page count is the list's size, which is one
        // here.
        fragments = new ArrayList();
        fragments.add(exchangeController);
        pagerAdapter = new OrderPagerAdapter(fragmentManager,fragments);
        mainPager.setCurrentItem(0);
        mainPager.setOnPageChangeListener(new OrderPageListener(this));
        mainPager.setAdapter(pagerAdapter);
        MsgCenterManager.getInstance().addListener(this);
    }

    @Override
    public void initListeners() {
        //Tab按钮监听器
        didiTab.setOnClickListener(new DidiTabClickListener(this));
        exchangeTab.setOnClickListener(new ExchangeTabClickListener(this));

        //废弃订单清除事件
        deleteLayout.setOnClickListener(new LoseListClickListener(this));

        gestureListener = new GestureListener(this);
        //扫一扫
        checkIcon.setOnClickListener(new ScanAllClickListener(this));
        msgIcon.setOnClickListener(new MessageClickListener(this));

        gestureDetector = new GestureDetector(gestureListener);
    }

    /**
     * The count arrives as a string. "3" shows the badge reading 3, while "0" or a negative value
     * hides it. A null or non-numeric string makes parseInt throw NumberFormatException.
     */
    void refreshMsgCount() {
        String cur = MsgCenterManager.getInstance().getTotalUnreadCount();
        if (Integer.parseInt(cur) > 0) {
            msgCountView.setVisibility(View.VISIBLE);
            msgCountView.setText(cur);
        } else {
            msgCountView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshMsgCount();
    }

    /*
     * ViewPager的Fragment适配器
     */
    class OrderPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {
        /**
         * getItem casts each element to Fragment, so a non-Fragment in the list fails with
         * ClassCastException when its page is requested.
         */
        private ArrayList fragmentList;

        public OrderPagerAdapter(android.support.v4.app.FragmentManager fm, ArrayList fragments) {
            super(fm);
            this.fragmentList = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            return (Fragment) this.fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return this.fragmentList.size();
        }

    }

    /*
     * 将触摸事件交给手势识别
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        Logger.debug("touch", "touchListener onTouch method1");
        // The static detector sees every event first and its result is ignored. super still
        // dispatches the event, so child views receive touches as usual. The detector is null
        // until initListeners runs.
        this.gestureDetector.onTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    /*
     *指定Tab按钮更改
     */
    public void updateTabSelection(int index) {
        // Cases 0 and 1 match the initial tabDidiIndex and tabExchangeIndex values. Any other
        // index deselects both tabs after a debug log.
        switch (index) {
            case 0:
                // 调转到滴滴
                didiTab.setSelected(true);
                exchangeTab.setSelected(false);
                break;
            case 1:
                // 挑转到兑换
                didiTab.setSelected(false);
                exchangeTab.setSelected(true);
                break;
            default:
                // 未找到订单类型，调转Tab索引错误
                Logger.debug("zyx", "order is wrong");
                didiTab.setSelected(false);
                exchangeTab.setSelected(false);
                break;
        }
    }

    public static void incrementUnreadCount(){
        // With unreadCount at 2, the label becomes "3" and invalidNumber rises by one as well.
        unreadCount++;
        OrderListFragment.invalidNumber++;
        loseCountView.setText(Integer.toString(unreadCount));
    }

    public static void decrementUnreadCount(){
        // There is no lower bound: from 0 the counter becomes -1 and the label shows "-1".
        unreadCount--;
        OrderListFragment.invalidNumber--;
        loseCountView.setText(Integer.toString(unreadCount));
    }

    public static void setUnreadCountText(String unreadCounts){
        // Sets only the label, not unreadCount. After setting "5" with the counter at 2, the next
        // increment shows "3".
        loseCountView.setText(unreadCounts);
    }



    /**
     * 处理从他Activity返回时的结果

     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.debug("weizhenbin", "-" + requestCode + ";" + resultCode + ";" + data);

        //订单删除后返回
        if(requestCode == 0 && resultCode == 1 && data != null){
            // Result code 1 brings the deleted order's id under "did", and that id goes to
            // demandController.notifyFragments.
            String demandId = data.getStringExtra("did");
            demandController.notifyFragments(demandId);
        }

        //响应订单状态改变后返回
        if (requestCode == 0 && resultCode == 2 && data != null) {
            // Result code 2 brings the changed order under "demandbean". A missing extra reads as
            // null and is skipped; otherwise the order reaches updateOrder with type 2.
            OrderStub demand = (OrderStub) data.getSerializableExtra("demandbean");
            if (demand != null)
                demandController.updateOrder(demand,2);
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy keeps the message center from calling onMsgEvent on
        // a destroyed activity.
        MsgCenterManager.getInstance().removeListener(this);
        super.onDestroy();
    }

    @Override
    public void onMsgEvent(Msg msg, MsgCenterManager.MsgListener.MsgEvent event) {
        // runOnUiThread runs MsgCountRefreshTask at once if the event arrives on the UI thread and
        // posts it there otherwise, so the task always runs on that thread.
        runOnUiThread(new MsgCountRefreshTask(this));
    }


}
