/*
 * Confirms payment of a cash red packet order whose number comes from the "id" intent extra.
 * initData hides the pay layout and calls loadOrderStatus, which sends payRedPacket through
 * RedPacketApi and hands the reply to PayResponseDispatcher. The three pay-type rows and the pay
 * button get click listeners that receive this activity. payWithPassword sends the payment once a
 * password is known, PayResponseListener handles the reply, and goToResult opens CashRedPayResult
 * with the same order number.
 */
package com.qualarel.didi.business.promote;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qualarel.didi.business.R;
import com.qualarel.didi.business.base.BaseActivity;
import com.qualarel.didi.business.common.TitleBarUtil;
import com.qualarel.didi.business.me.PersonSetSecurity;
import com.qualarel.didi.business.notice.LoadingDialog;
import com.qualarel.didi.business.view.RemindDialog;
import com.qualarel.didi.payment.pay.callback.PayCallback;

public class CashRedPay extends BaseActivity {

    LinearLayout payLayout;
    RedPacketApi statusRequest;
    boolean confirmed = true;
    LoadingDialog loadingDialog;
    /**
     * Created with the activity so every listener sees a non-null order; initData sets only its
     * order number.
     */
    PayOrderInfo order = new PayOrderInfo();
    PayCallback payCallback = new CashRedPayChannelCallback(this);

    @Override
    public void initViews() {
        setContentView(R.layout.activity_cash_red_pay);
        TitleBarUtil.buildTitle(this, getResources().getString(R.string.payment_status_confim_title), new OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });

        payButton = (TextView) findViewById(R.id.cash_red_pay_queren);
        nameText = (TextView) findViewById(R.id.cash_red_pay_name);
        realMoneyText = (TextView) findViewById(R.id.cash_red_pay_real_money);
        balanceLayout = (LinearLayout) findViewById(R.id.cash_red_pay_balance_ll);
        wechatLayout = (LinearLayout) findViewById(R.id.cash_red_pay_wechat_ll);
        alipayLayout = (LinearLayout) findViewById(R.id.cash_red_pay_alipay_ll);
        balanceCheck = (ImageView) findViewById(R.id.cash_red_pay_balance_check);
        wechatCheck = (ImageView) findViewById(R.id.cash_red_pay_wechat_check);
        alipayCheck = (ImageView) findViewById(R.id.cash_red_pay_alipay_check);
        balanceMoneyText = (TextView) findViewById(R.id.cash_red_pay_balance_money);
        payLayout = (LinearLayout) findViewById(R.id.cash_red_pay_ll);
    }

    @Override
    public void initData() {
        // Hidden until the order status reply arrives.
        payLayout.setVisibility(View.GONE);
        // The order number must be set before loadOrderStatus, which sends it.
        order.setOrderNo(getIntent().getStringExtra("id"));
        loadOrderStatus();
    }

    @Override
    public void initListeners() {
        balanceLayout.setOnClickListener(new WalletTypeClickListener(this));
        wechatLayout.setOnClickListener(new WeixinTypeClickListener(this));
        alipayLayout.setOnClickListener(new ZhifubaoTypeClickListener(this));
        payButton.setOnClickListener(new PayClickListener(this));
    }

    @Override
    public void onBackPressed() {
        // Back does not finish the activity here; it only shows the confirmation dialog with
        // CloseDialogCallback.
        RemindDialog closeDialog = new RemindDialog(this, getResources().getString(R.string.payment_status_pay_yes_or_not),
                getResources().getString(R.string.payment_status_pay_not), getResources().getString(R.string.payment_status_pay_yes), new CloseDialogCallback(this));
        closeDialog.show();
    }

    final void payWithPassword(String password) {
        // A new request per attempt; PayResponseListener also keeps the password that was entered.
        RedPacketApi redPacketApi = new RedPacketApi(new PayResponseListener(this, password));
        redPacketApi.setActivity(this);
        // For pay types "4" and "5" the password and balance are sent as empty strings. Every
        // other type sends both.
        if ("4".equals(order.getPayType()) || "5".equals(order.getPayType())) {
            redPacketApi.payRedPacketByBalance(order.getOrderNo(), order.getPayType(), "", "");
        } else {
            redPacketApi.payRedPacketByBalance(order.getOrderNo(), order.getPayType(), password, order.getOrderTitle());
        }
    }

    /**
     * Passes the order number as "id", the extra CashRedPayResult reads; this activity is not
     * finished.
     */
    final void goToResult() {
        Intent payKeyIntent = new Intent();
        payKeyIntent.setClass(CashRedPay.this, CashRedPayResult.class);
        payKeyIntent.putExtra("id", order.getOrderNo());
        startActivity(payKeyIntent);
    }

    final void loadOrderStatus() {
        // Replaces any earlier statusRequest; the bar view is passed as the loading indicator.
        statusRequest = new RedPacketApi(new PayResponseDispatcher(this));
        statusRequest.setActivity(this);
        statusRequest.payRedPacket(order.getOrderNo(), findViewById(R.id.cash_red_pay_bar));

    }

    final void showLoading() {
        // Posted to the UI thread so it can be called from network callbacks.
        runOnUiThread(new ShowLoadingTask(this));
    }

    final void dismissLoading() {
        // Runs on the caller's thread, unlike showLoading; the null check makes a call with
        // nothing showing a no-op, and clearing the field makes a second call do nothing.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    /**
     * Handles the results of PayPasswordDialog: a password goes to payWithPassword, a forgotten
     * password opens PersonSetSecurity, and a re-input reopens the dialog.
     */
    class PayPasswordListener implements PayPasswordDialog.Callback {

        /**
         * Shadows the activity's order. onReinput reopens the dialog with this reference, while
         * payWithPassword reads the activity's field.
         */
        private PayOrderInfo order;

        public PayPasswordListener(PayOrderInfo order) {
            this.order = order;
        }
        @Override
        public void onPasswordEntered(String password) {
            // The entered password arrives through onPasswordEntered.
            payWithPassword(password);
        }

        @Override
        public void onForgetPassword() {
            Intent intent = new Intent(CashRedPay.this, PersonSetSecurity.class);
            intent.putExtra("from", PersonSetSecurity.FROM_QUESTION);
            startActivity(intent);
        }

        @Override
        public void onReinput() {
            // A new dialog with a new listener built from the same order, so every re-input keeps
            // passing that one order reference.
            PayPasswordDialog payPasswordDialog = new PayPasswordDialog(CashRedPay.this,order, true, "", false, new PayPasswordListener(order));
            payPasswordDialog.show();
        }
    }

    /**
     * Bound in initViews and null before it runs.
     */
    private TextView payButton;

    TextView nameText;
    TextView realMoneyText;
    private LinearLayout balanceLayout;
    private LinearLayout wechatLayout;
    private LinearLayout alipayLayout;
    ImageView balanceCheck;
    ImageView wechatCheck;
    ImageView alipayCheck;
    TextView balanceMoneyText;

}
