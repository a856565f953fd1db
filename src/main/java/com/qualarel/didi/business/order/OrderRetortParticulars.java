/*
 * Screen for rejecting a refund. initViews builds the title bar with a back listener, sets a
 * maximum length of 140 on the reason field and binds the submit button, which initListeners wires
 * to a RetortEmptyClickListener given this activity.
 */
package com.qualarel.didi.business.order;

import android.widget.Button;
import android.widget.TextView;

import com.qualarel.didi.business.R;
import com.qualarel.didi.business.base.BaseActivity;
import com.qualarel.didi.business.common.TitleBarUtil;
import com.qualarel.didi.business.view.DiDiSupplementEditText;

/**
 * 驳回退款。
 */
public class OrderRetortParticulars extends BaseActivity{
    /**
     * 提交
     */
    private Button submitButton;

    private TextView titleText;
    private DiDiSupplementEditText retortEdit;

    @Override
    public void initViews() {
        setContentView(R.layout.order_shop_retort);
        titleText = new TextView(this);
        titleText.setText("驳回退款");
        TitleBarUtil.buildTitle(this, "驳回退款", new RetortBackListener(this));
        retortEdit = (DiDiSupplementEditText) findViewById(R.id.et_retort);
        retortEdit.setMaxLength(140);
        submitButton = (Button) findViewById(R.id.bt_retort);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListeners() {
        submitButton.setOnClickListener(new RetortEmptyClickListener   (this));
    }
}
