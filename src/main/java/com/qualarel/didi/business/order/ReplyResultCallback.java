/*
 * Result callback passed to OrderApi.onAction for a row's reply; onResult changes no state when a
 * result arrives.
 */
package com.qualarel.didi.business.order;

class ReplyResultCallback implements com.qualarel.didi.business.common.ContactDialogHelper.ResultCallback {
    final ExchangeReplyClickListener listener;

    ReplyResultCallback(ExchangeReplyClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onResult(String result) {
    }
}
