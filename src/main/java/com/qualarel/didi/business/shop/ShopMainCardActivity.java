/*
 * Shows the membership-card management screen as two tabs, on-shelf cards (ShopCardFragment) and
 * off-shelf items (ShopServiceFragment), added to a FragmentRadioGroup that is bound to a
 * ShopViewPager. initViews builds the title bar and the tabs. initData registers a receiver that
 * sends the pager back to the first tab whenever the "ShopServiceADD_BRCOAST" action is broadcast,
 * and onDestroy unregisters it. The public checkAuthStatus reads the merchant's auth code. It then
 * either opens ShopCardAddActivity with request code 708 or shows one of two popups that
 * showAuthPopup and showAuthedPopup build lazily. onActivityResult handles successful 708 and 709
 * results.
 */
package com.qualarel.didi.business.shop;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.qualarel.didi.business.BusinessApplication;
import com.qualarel.didi.business.R;
import com.qualarel.didi.business.base.BaseActivity;
import com.qualarel.didi.business.common.TitleBarUtil;
import com.qualarel.didi.business.debug.Logger;
import com.qualarel.didi.business.model.BusinessInfo;
import com.qualarel.didi.business.view.FragmentRadioGroup;
import com.qualarel.didi.business.view.ShopViewPager;

public class ShopMainCardActivity extends BaseActivity {

    /**
     * Merchant info read from BusinessApplication in initViews and used there only to seed
     * authStatus.
     */
    private BusinessInfo shopInfo;
    /**
     * Cached auth code; checkAuthStatus re-reads it from the application on every call, and a 709
     * result sets it to "1" locally.
     */
    private String authStatus;
    private String onShelfTitle;
    private String offShelfTitle;
    private ShopViewPager viewPager;
    private FragmentRadioGroup tabGroup;
    private ServiceBroadcastReceiver serviceReceiver;
    private ShopCardFragment onShelfFragment;
    private ShopServiceFragment offShelfFragment;
    /**
     * Null until showAuthPopup first builds it; later calls reuse this same instance.
     */
    PopupWindow authPopup;
    /**
     * Null until showAuthedPopup first builds it; later calls reuse this same instance.
     */
    PopupWindow authedPopup;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with registerReceiver in initData; unregisterReceiver throws
        // IllegalArgumentException for a receiver that was never registered, so initData must have
        // run.
        unregisterReceiver(serviceReceiver);
    }

    @Override
    public void initViews() {
        setContentView(R.layout.activity_shopserviceitem);
        shopInfo = BusinessApplication.getInstance().getUserInfo();
        authStatus = shopInfo.getAuth();

        // Title bar with a back listener and an add icon whose click goes to
        // ShopCardTitleAddClickListener.
        TitleBarUtil.buildTitle(this, "电子会员卡",
                new ShopCardBackClickListener(this),
                R.drawable.selector_icon_addserviceitem,
                new ShopCardTitleAddClickListener(this));

        // Both titles must be set before initViewPager runs, because addTab takes them at that
        // point.
        onShelfTitle = "已上架会员卡";
        offShelfTitle = "未上架会员卡";

        initViewPager();
    }

    @Override
    public void initData() {
        //注册广播接收
        IntentFilter filter = new IntentFilter("ShopServiceADD_BRCOAST");
        // Maximum priority puts this receiver first among receivers of an ordered broadcast for
        // this action; ordinary broadcasts ignore priority.
        filter.setPriority(Integer.MAX_VALUE);
        serviceReceiver = new ServiceBroadcastReceiver();
        registerReceiver(serviceReceiver, filter);
    }

    @Override
    public void initListeners() {

    }

    private void initViewPager() {
        viewPager = (ShopViewPager) findViewById(R.id.act_shop_main_serviceitem_manage_viewPager);
        tabGroup = (FragmentRadioGroup) findViewById(R.id.act_shop_main_serviceitem_manage_tabGroup);
        // The group is bound first; the order of the addTab calls below gives pager index 0 to the
        // on-shelf tab and 1 to the off-shelf tab.
        tabGroup.bindViewPager(this, viewPager);
        viewPager.setCurrentItem(0);
        onShelfFragment = new ShopCardFragment();
        offShelfFragment = new ShopServiceFragment();
        tabGroup.addTab(onShelfFragment, onShelfTitle);
        tabGroup.addTab(offShelfFragment, offShelfTitle);
        // The pager gets the group's adapter only after both tabs are in it.
        viewPager.setAdapter(tabGroup.getAdapter());
    }

    /**
     * Dispatches on the auth code. "2" opens ShopCardAddActivity for request 708. "0" shows the
     * not-certified popup, whose OK button goes to ShopMainCardCertifyClickListener. "1" shows the
     * under-review popup with a single button. Any other code does nothing.
     */
    public void checkAuthStatus() {
        authStatus = BusinessApplication.getInstance().getUserInfo().getAuth();
        Logger.debug("ShopMainServiceItemActivity", authStatus + "》》isAuth");

        if (authStatus.equals("2")) {
            startActivityForResult(new Intent(this, ShopCardAddActivity.class), 708);
        } else if (authStatus.equals("0")) {

            Logger.debug("ShopMainServiceItemActivity", authStatus + "0》isAuth");
            showAuthPopup("暂未认证", "您暂无认证经营范围,无法上传，请认证", "0");
            // showAuthPopup only builds or dismisses the popup; it is actually displayed here,
            // centered over the pager.
            authPopup.showAtLocation(viewPager, Gravity.CENTER, 0, 0);
        } else if (authStatus.equals("1")) {

            Logger.debug("ShopMainServiceItemActivity", authStatus + "1》isAuth");
            showAuthedPopup("认证中", "您认证的材料已提交，正在审核中，暂不能上传服务套餐", "1");
            authedPopup.showAtLocation(viewPager, Gravity.CENTER, 0, 0);
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        try {
            super.onRestoreInstanceState(savedInstanceState);
        } catch (Exception e) {
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only successful results are handled; a cancelled result leaves the screen unchanged.
        if (resultCode == RESULT_OK) {
            // 708 is the request code checkAuthStatus uses for ShopCardAddActivity; on success the
            // pager returns to the on-shelf tab.
            if (requestCode == 708) {
                Logger.debug("ShopMainServiceItemActivity", "supPay" + data.getStringExtra("Support_pay"));
                //调用刷新方法
                viewPager.setCurrentItem(0);
            } else if (requestCode == 709) {
                // Sets the status only in this field; checkAuthStatus overwrites it from the
                // application before deciding.
                authStatus = "1";
                Logger.debug("ShopMainServiceItemActivity", authStatus + "onActivityResult》》auth");
            }
        }
    }

    /**
     * On the first call this inflates dialog_shop_add_server, sizes the popup, dims the activity
     * window and wires both buttons. On later calls it only dismisses the existing popup, which
     * checkAuthStatus then shows again. Title and content are applied only when the popup is
     * built.
     */
    public void showAuthPopup(String title, String content, String auth) {

        if (authPopup != null) {
            authPopup.dismiss();

        } else {

            Logger.debug("ShopMainServiceItemActivity", authStatus + "getAuthPopupWindow》isAuth");
            View contentView = View.inflate(this, R.layout.dialog_shop_add_server, null);
            //添加如下代码控制popupwindow的大小
            DisplayMetrics mDisplayMetrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(mDisplayMetrics);
            int width = mDisplayMetrics.widthPixels;
            // The integer division runs before the multiply: a 1920-pixel-high screen gives 1920 /
            // 5 = 384, times 1.8 = 691.2, truncated to 691.
            int height = (int) (mDisplayMetrics.heightPixels / 5 * 1.8);

            // The width is four fifths of the screen, for example 1080 / 5 * 4 = 864 pixels.
            authPopup = new PopupWindow(contentView, width / 5 * 4, height);
            authPopup.setBackgroundDrawable(getResources().getDrawable(R.drawable.auth_pop_bg));

            //设置背景变暗
            setWindowAlpha(0.5f);
            //监听背景变亮
            setAuthDismissListener();

            TextView dialog_title = (TextView) contentView.findViewById(R.id.dialog_title);
            TextView dialog_content = (TextView) contentView.findViewById(R.id.dialog_content);
            dialog_title.setText(title);
            dialog_content.setText(content);

            //提交
            Button dialog_button_ok = (Button) contentView.findViewById(R.id.dialog_button_ok);
            // 取消
            Button dialog_button_cancel = (Button) contentView.findViewById(R.id.dialog_button_cancel);
            dialog_button_ok.setOnClickListener(new ShopMainCardCertifyClickListener(this));
            dialog_button_cancel.setOnClickListener(new ShopCardDismissClickListener(this));
        }
    }

    /**
     * 认证中的提示框
     */
    public void showAuthedPopup(String title, String content, String auth) {
        // Uses the same lazy build-or-dismiss pattern, layout and size as showAuthPopup. The
        // cancel button is hidden and OK is relabelled, so this notice has one button.
        if (authedPopup != null) {
            authedPopup.dismiss();
        } else {

            Logger.debug("ShopMainServiceItemActivity", authStatus + "getAuthedPopupWindow》isAuth");
            View contentView = View.inflate(this, R.layout.dialog_shop_add_server, null);
            //添加如下代码控制popupwindow的大小
            DisplayMetrics mDisplayMetrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(mDisplayMetrics);
            //得到当前屏幕的像素宽度
            int width = mDisplayMetrics.widthPixels;
            //得到当前屏幕的像素高度
            int screenHeight = mDisplayMetrics.heightPixels;
            new AlertDialog.Builder(this).create();

            // Same height formula as showAuthPopup: heightPixels / 5 is integer division, and the
            // result is then multiplied by 1.8.
            int height = (int) (screenHeight / 5 * 1.8);
            authedPopup = new PopupWindow(contentView, width / 5 * 4, height);
            //设置背景变暗
            setWindowAlpha(0.5f);
            //监听背景变亮
            setAuthedDismissListener();
            authedPopup.setBackgroundDrawable(getResources().getDrawable(R.drawable.auth_pop_bg));
            TextView dialog_title = (TextView) contentView.findViewById(R.id.dialog_title);
            TextView dialog_content = (TextView) contentView.findViewById(R.id.dialog_content);
            dialog_title.setText(title);
            dialog_content.setText(content);

            //提交
            Button dialog_button_ok = (Button) contentView.findViewById(R.id.dialog_button_ok);
            // 取消
            Button dialog_button_cancel = (Button) contentView.findViewById(R.id.dialog_button_cancel);
            // GONE rather than INVISIBLE, so the hidden cancel button takes no layout space.
            dialog_button_cancel.setVisibility(View.GONE);
            dialog_button_ok.setText(" 确定  ");
            // The padding values are raw pixels (15 left and right, 5 top and bottom), so the
            // button's visual size changes with screen density.
            dialog_button_ok.setPadding(15, 5, 15, 5);
            dialog_button_ok.setOnClickListener(new ShopCardDismissAsyncClickListener(this));
        }
    }

    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha 透明度 0.0-1.0
     */
    void setWindowAlpha(float bgAlpha) {
        // Changes the alpha of the whole activity window, not the popup; 0.5f dims it and 1.0f is
        // fully opaque.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }

    /**
     * 添加弹出窗口关闭事件
     */
    private void setAuthDismissListener() {

        // The listener receives the activity so it can act on it when this popup closes.
        authPopup.setOnDismissListener(new ShopCardDismissListener(this));
    }

    private void setAuthedDismissListener() {
        // The under-review popup has its own dismiss listener, separate from the one used by the
        // not-certified popup.
        authedPopup.setOnDismissListener(new ShopCardDialogDismissListener(this));
    }

    /**
     * A non-static inner class so onReceive can reach viewPager; it is registered in code in
     * initData.
     */
    class ServiceBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Logger.debug("ShopMainServiceItemActivity", "ServiceBroadcastReceiver");
            // Any broadcast with this action shows the on-shelf page; each list reloads on its own
            // broadcast.
            viewPager.setCurrentItem(0);
        }
    }


}
