/*
 * Checks the entered sale price when confirm is clicked and, on success, passes it to the agent
 * and closes the dialog. The order is: empty text, a zero price per the agent, format and amount
 * per NumberFormatter, not below the settle price, then the 1 to 99999.99 range; each failure
 * shows a toast and keeps the dialog open. The Intent carries the goods id and the price text
 * unchanged.
 */
package com.qualarel.didi.business.goodscenter;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.qualarel.didi.business.R;
import com.qualarel.didi.business.notice.TipsToast;
import com.qualarel.didi.business.util.NumberFormatter;

/** 确定 */
class PriceConfirmListener implements View.OnClickListener {
    final GoodsAgent agent;
    private final Dialog dialog;
    PriceConfirmListener(GoodsAgent agent, final Dialog dialog) {
        this.agent = agent;
        this.dialog = dialog;
    }
    @Override
    public void onClick(View v) {
        Double iInput = null;
        Double sInput = null;
        try {
            iInput = Double.valueOf(agent.priceInput.getText().toString());
            // The first character of the settle price label is dropped before parsing, so "¥12.50"
            // reads as 12.5; if a parse throws, that value stays null.
            sInput = Double.valueOf(agent.settlePriceView.getText().toString().substring(1));
        } catch (Exception e) {

        }
        if (agent.priceInput.getText().toString().equals("") || agent.priceInput.getText().toString() == null) {
            TipsToast.show(agent.getApplicationContext(), "请输入售价（不能小于代理价）", Toast.LENGTH_LONG);
        } else {
            if (agent.isZeroPrice(agent.priceInput.getText().toString())) {
                TipsToast.show(agent.getApplicationContext(), agent.getResources().getString(R.string.shop_main_comboaddupactivity_shurugeshi), Toast.LENGTH_SHORT);
            } else if (!new NumberFormatter(agent).isInvalidFormat(agent.priceInput.getText().toString()) && !new NumberFormatter(agent).isInvalidAmount(agent.priceInput.getText().toString())) {
                // For example, a settle price of 20 with an input of 15 is rejected here, before
                // the range check.
                if (sInput > iInput) {
                    TipsToast.show(agent.getApplicationContext(), "售价不能低于代理价，请重新输入", Toast.LENGTH_LONG);
                } else if (iInput < 1 || iInput > 99999.99) {
                    TipsToast.show(agent.getApplicationContext(), "售价不能高于10000元，请重新输入", Toast.LENGTH_LONG);
                } else {
                    Intent data = new Intent();
                    data.putExtra("goodsidorcomboid", agent.goodsId);
                    data.putExtra("sell_price", agent.priceInput.getText().toString());
                    agent.performEdit(data);
                    dialog.dismiss();
                }
            } else {
                TipsToast.show(agent.getApplicationContext(), agent.getResources().getString(R.string.shop_account_xuyao_geshi), Toast.LENGTH_SHORT);
            }

        }
    }
}
