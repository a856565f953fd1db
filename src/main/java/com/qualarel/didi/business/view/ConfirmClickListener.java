/*
 * Handles the confirm button of ExchangeDialog by reading the typed count from the dialog's shared
 * input field.
 */
package com.qualarel.didi.business.view;

import android.content.Intent;
import android.view.View;

import com.qualarel.didi.business.BusinessApplication;
import com.qualarel.didi.business.notice.LoadingToast;

class ConfirmClickListener implements View.OnClickListener {
    private final ExchangeDialog dialog;

    ConfirmClickListener(ExchangeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        // Trimming means input made only of spaces counts as empty.
        String exchangeCountStr = dialog.countInput.getText().toString().trim();
        // An empty count shows a 2000 ms prompt toast and leaves the dialog open. Any other count
        // is passed to exchange as the raw string, and then the keyboard is hidden and the dialog
        // dismissed.
        if("".equals(exchangeCountStr)){
            LoadingToast.showLoadingToast(BusinessApplication.getInstance(),"请输入兑换数量",2000, LoadingToast.LoadState.LOAD_NOIMG);
        }else{
            com.qualarel.didi.business.debug.Logger.debug("DialogForDuihuanYue", "当前马蹄数mt=" + dialog.mtBalance);
            //点击兑换按钮对马蹄进行操作
            dialog.exchange(exchangeCountStr);
            dialog.hideKeyboard(v);
            dialog.dismiss();
        }
    }
}
