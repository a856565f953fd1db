package com.qualarel.didi.business.msg;

import android.view.View;

class DetailItemLongClickListener implements View.OnLongClickListener {
    final MsgSystemDetailActivity.MsgDetailAdapter holder;
    private final MsgSystemBean message;

    DetailItemLongClickListener(MsgSystemDetailActivity.MsgDetailAdapter holder, MsgSystemBean message) {
        this.holder = holder;
        this.message = message;
    }

    @Override
    public boolean onLongClick(View view) {
        // Asks to delete only this message, so clearAll is false.
        holder.activity.showDeleteDialog(message, false);
        // Returning true consumes the long press, so the view's click listener does not
        // fire when the finger lifts.
        return true;
    }
}
