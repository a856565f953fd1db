/*
 * Broadcast receiver owned by one WeChatPayer that turns the WeChat result broadcast into callback
 * calls and answers requests for the payer's app id. A finish-pay broadcast is handled once, and
 * the owner's receiver is unregistered afterwards even when handling throws. An app-id request is
 * answered without unregistering, so several can be served while a payment is pending. Results are
 * reported to the owner's stored callback.
 */
package com.qualarel.didi.payment.pay.wechat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.qualarel.didi.payment.R;
import com.qualarel.didi.payment.model.PayModel;
import com.qualarel.didi.payment.pay.callback.PayChannel;
import com.qualarel.didi.payment.pay.util.PayLog;
import com.tencent.mm.opensdk.modelbase.BaseResp;

class WeChatResultReceiver extends BroadcastReceiver {

    final WeChatPayer owner;

    WeChatResultReceiver(WeChatPayer owner) {
        this.owner = owner;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        PayLog.info("WeChatPay", "broadcast intent: " + intent);
        String action = intent.getAction();
        if (WeChatPayer.FINISH_PAY_ACTION.equals(action)) {
            try {
                handlePayResult(intent);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // The finally block ends the registration after the first result, so any later
                // finish broadcast for this payer is not received.
                owner.releaseReceiver();
            }
        } else if (WeChatPayer.GET_APPID_ACTION.equals(action)) {
            sendAppId(context, intent);
        }
    }

    private void sendAppId(Context context, Intent intent) {
        // The requester names the action to reply on; without that extra nothing is sent. The
        // reply carries owner.appId, which is null if no request has been built yet.
        String returnAction = intent.getStringExtra("receiveAppidAction");
        if (returnAction != null) {
            Intent appIntent = new Intent(returnAction);
            appIntent.putExtra("appid", owner.appId);
            context.sendBroadcast(appIntent);
        }
    }

    private void handlePayResult(Intent intent) {
        PayLog.info("WeChatPay", "mPayCallBack: " + (owner.callback == null));
        if (owner.callback != null) {
            // A broadcast without "payErrorCode" defaults to ERR_USER_CANCEL and is reported as a
            // cancellation.
            int errCode = intent.getIntExtra("payErrorCode", BaseResp.ErrCode.ERR_USER_CANCEL); // -2:取消
            String errMsg = intent.getStringExtra("payErrorMsg");
            switch (errCode) {
                case BaseResp.ErrCode.ERR_OK: // 0:成功
                    // Success goes to onPayStatus rather than onPayError and passes the
                    // broadcast's message through unchanged.
                    owner.callback.onPayStatus(PayChannel.STATUS_SUCCESS, PayModel.weixin , null, errMsg);
                    break;
                default:
                    String errStr;

                    if (errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                        errStr = owner.context.getResources().getString(R.string.err_pay_cancel);
                    } else if (errCode == BaseResp.ErrCode.ERR_UNSUPPORT) {
                        errStr = owner.context.getResources().getString(R.string.err_wechat_not_support_api);
                    } else {
                        errStr = owner.context.getResources().getString(R.string.err_pay_failed);
                    }
                    // For example, errCode -2 yields "{'errCode': '-2', 'errStr:':'<pay-cancel
                    // text>'}" as the failure detail passed to onPayError.
                    String errorDetail = String.format("{'errCode': '%s', 'errStr:':'%s'}", errCode, errStr);
                    owner.callback.onPayError(PayChannel.STATUS_FAILURE, PayModel.weixin , null,
                            errorDetail);
                    break;
            }
        }
    }
}
