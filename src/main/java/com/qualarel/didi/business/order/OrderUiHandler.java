/*
 * Handler that, for any message, logs and then has the fragment update currentBean to the reply
 * status with an empty message. The message's what and data are never read.
 */
package com.qualarel.didi.business.order;

import android.os.Handler;
import android.os.Message;

import com.qualarel.didi.business.debug.Logger;

class OrderUiHandler extends Handler {
    final HandlerInstaller installer;

    OrderUiHandler(HandlerInstaller installer) {
        this.installer = installer;
    }

    @Override
    public void handleMessage(Message msg) {

        super.handleMessage(msg);
        Logger.debug("zyxxx", "changUi2");
        installer.owner.updateOrderStatus(OrderStatus.STATUS_REPLY.getValue(), "", installer.owner.currentBean);
    }
}
