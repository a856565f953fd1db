/*
 * Click handler for the CashRedPay pay button that checks the chosen pay type, the wallet password
 * flag and the network before starting a payment. Types "4" and "5" go straight to
 * payWithPassword. Any other type, such as the wallet type "2", needs the balance to cover the
 * total and then opens PayPasswordDialog. A missing password leads to SetPayPasswordCallback, and
 * each other failed check shows a toast.
 */
package com.qualarel.didi.business.promote;

import android.view.View;
import android.widget.Toast;

import com.qualarel.didi.business.BusinessApplication;
import com.qualarel.didi.business.debug.Logger;
import com.qualarel.didi.business.model.BusinessInfo;
import com.qualarel.didi.business.notice.LoadingToast;
import com.qualarel.didi.business.notice.TipsToast;
import com.qualarel.didi.business.view.RemindDialog;

class PayClickListener implements View.OnClickListener {

    final CashRedPay activity;

    PayClickListener(CashRedPay activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A null or empty pay type means none of the type click listeners has run yet, so only the
        // choose-a-pay-type toast appears.
        if (activity.order.getPayType() != null && !"".equals(activity.order.getPayType())) {
            BusinessInfo loginInfo = BusinessApplication.getInstance().getUserInfo();
            Logger.debug("CashRedPay", "loginInfo=" + loginInfo);
            // The password flag is checked before the network, so a user without a password is
            // asked to set one even when offline.
            if (loginInfo.isWalletPswSet()) {
                Logger.debug("CashRedPay", "设置了支付密码");
                if (BusinessApplication.getInstance().isNetworkAvailable()) {
                    // The types set by WeixinTypeClickListener ("4") and ZhifubaoTypeClickListener
                    // ("5") skip the password dialog and the balance check here, and they pass an
                    // empty trade number.
                    if ("4".equals(activity.order.getPayType()) || "5".equals(activity.order.getPayType())) {
                        activity.payWithPassword("");
                    } else {
                        try {
                            // orderTitle holds the wallet balance and total holds the amount due,
                            // both stored as strings by PayStatusUpdateRunnable. For example,
                            // balance "10.00" with total "8.50" opens the dialog, while "5"
                            // against "8.50" shows the low-balance toast.
                            if (Double.valueOf(activity.order.getOrderTitle()) >= Double.valueOf(activity.order.getTotal())) {
                                PayPasswordDialog dialog = new PayPasswordDialog(activity, activity.order, true, "", false, activity.new PayPasswordListener(activity.order));
                                dialog.show();
                            } else {
                                TipsToast.show(activity, "零钱余额不足", Toast.LENGTH_SHORT);
                            }
                        } catch (Exception e) {
                            // A null or non-numeric amount throws in Double.valueOf and is only
                            // printed, so the tap shows nothing.
                            e.printStackTrace();
                        }
                    }
                } else {
                    LoadingToast.showLoadingToast(activity, "网络异常,请检查网络重试", Toast.LENGTH_SHORT, LoadingToast.LoadState.LOAD_FAILURE);
                }

            } else {//未设置支付密码，跳转至设置支付密码界面
                // Confirming opens PersonSetPayPassword through SetPayPasswordCallback.
                RemindDialog dialog = new RemindDialog(activity, "您还未设置支付密码，是否立即去设置？", "取消", "现在去设置", new SetPayPasswordCallback(this));
                dialog.show();
            }
        } else {
            TipsToast.show(activity, "请选择支付方式", Toast.LENGTH_SHORT);
        }
    }
}
