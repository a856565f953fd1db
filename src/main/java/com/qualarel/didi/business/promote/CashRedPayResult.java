/*
 * Shows the outcome of a cash red packet payment for the order number in the "id" intent extra.
 * initData hides both the result and processing layouts, registers with MsgCenterManager and calls
 * loadStatus, which asks RedPacketApi for the result and hands the reply to CashRedPayCallback.
 * Message events are replayed on the UI thread by CashRedPayMsgRunnable. The title button, the
 * complete text and the back key each open PromoteRecord with "is_from_pay" set to true.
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
import com.qualarel.didi.business.msg.Msg;
import com.qualarel.didi.business.msg.MsgCenterManager;
import com.qualarel.didi.business.msg.MsgCenterManager.MsgListener;

public class CashRedPayResult extends BaseActivity implements MsgListener {

    RedPacketApi statusRequest;
    private ImageView resultImage;
    private TextView resultText;
    private TextView moneyLabelText;
    private TextView completeText;
    TextView timeText;
    TextView moneyText;
    private TextView timeLabelText;
    LinearLayout resultLayout;
    private String cashRedId;
    LinearLayout processingLayout;

    @Override
    public void initViews() {
        setContentView(R.layout.activity_cash_red_pay_result);
        TitleBarUtil.buildTitle(this, getResources().getString(R.string.payment_status_title), new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Re-reads the order number into cashRedId, but only the is_from_pay flag goes
                // into the intent.
                cashRedId = getIntent().getStringExtra("id");
                Intent payKeyIntent = new Intent();
                payKeyIntent.setClass(CashRedPayResult.this, PromoteRecord.class);
                payKeyIntent.putExtra("is_from_pay", true);
                // This activity stays open after the title click; only the back key also finishes
                // it.
                startActivity(payKeyIntent);
            }
        });
        completeText = (TextView) findViewById(R.id.cash_red_pay_result_complete);
        timeText = (TextView) findViewById(R.id.cash_red_pay_result_time);
        timeLabelText = (TextView) findViewById(R.id.cash_red_pay_result_time_text);
        moneyText = (TextView) findViewById(R.id.cash_red_pay_result_money);
        resultText = (TextView) findViewById(R.id.cash_red_pay_result_text);
        moneyLabelText = (TextView) findViewById(R.id.cash_red_pay_result_money_text);
        resultLayout = (LinearLayout) findViewById(R.id.pay_result_ll);
        resultImage = (ImageView) findViewById(R.id.cash_red_pay_result_image);
        processingLayout = (LinearLayout) findViewById(R.id.pay_result_ing_ll);
    }

    @Override
    public void initData() {
        MsgCenterManager.getInstance().addListener(this);
        // Both start hidden while the status loads.
        resultLayout.setVisibility(View.GONE);
        processingLayout.setVisibility(View.GONE);
        // cashRedId must be set before loadStatus, which sends it.
        cashRedId = getIntent().getStringExtra("id");
        loadStatus(findViewById(R.id.cash_red_pay_result_bar));
    }

    @Override
    public void initListeners() {
        completeText.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                cashRedId = getIntent().getStringExtra("id");
                Intent payKeyIntent = new Intent();
                payKeyIntent.setClass(CashRedPayResult.this, PromoteRecord.class);
                payKeyIntent.putExtra("is_from_pay", true);
                startActivity(payKeyIntent);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Paired with addListener in initData so no events reach a destroyed activity.
        MsgCenterManager.getInstance().removeListener(this);
    }

    @Override
    public void onBackPressed() {
        Intent payKeyIntent = new Intent();
        payKeyIntent.setClass(CashRedPayResult.this, PromoteRecord.class);
        payKeyIntent.putExtra("is_from_pay", true);
        // PromoteRecord is started before super.onBackPressed finishes this screen.
        startActivity(payKeyIntent);
        super.onBackPressed();
    }

    void loadStatus(View loadingToast) {
        // Each call replaces statusRequest with a new request and callback; the bar view doubles
        // as the loading indicator.
        statusRequest = new RedPacketApi(new CashRedPayCallback(this, loadingToast));
        statusRequest.setActivity(this);
        statusRequest.loadRedPacketResult(cashRedId, loadingToast);
    }

    @Override
    public void onMsgEvent(Msg msg, MsgEvent msgEvent) {
        // Events may come from any thread, so handling is posted to the UI thread.
        runOnUiThread(new CashRedPayMsgRunnable(this, msgEvent, msg));
    }

}
