/*
 * Click handler for one row of MsgSystemDetailActivity's list: logs the row message's system type,
 * then has the adapter's owning activity open that message's target through openTarget.
 */
package com.qualarel.didi.business.msg;

import android.view.View;

import com.qualarel.didi.business.debug.Logger;

class DetailItemClickListener implements View.OnClickListener {
    final MsgSystemDetailActivity.MsgDetailAdapter holder;
    private final MsgSystemBean message;

    DetailItemClickListener(MsgSystemDetailActivity.MsgDetailAdapter holder, MsgSystemBean message) {
        this.holder = holder;
        this.message = message;
    }

    @Override
    public void onClick(View view) {
        Logger.error("leilei", "SystemType:" + message.getSystemType());
        holder.activity.openTarget(message);
    }
}
