/*
 * Runs when a delete is confirmed in MsgSystemDetailActivity: removes every message of the
 * activity's type, or one message, from the store and the list, refreshes the adapter and finishes
 * the activity.
 */
package com.qualarel.didi.business.msg;

import com.qualarel.didi.business.notice.ClickCallback;

class DeleteConfirmCallback implements ClickCallback {
    final MsgSystemDetailActivity activity;
    private final boolean clearAll;
    private final MsgSystemBean message;

    DeleteConfirmCallback(MsgSystemDetailActivity activity, boolean clearAll, MsgSystemBean message) {
        this.activity = activity;
        this.clearAll = clearAll;
        this.message = message;
    }

    @Override
    public void onCallback(Object data) {
        if (clearAll) {
            // The list is cleared only when the manager reports that the type-wide removal
            // succeeded.
            if (MsgCenterManager.getInstance().removeMsgByType(activity.msgType, false)) {
                activity.msgList.clear();
            }
        } else {
            MsgCenterManager.getInstance().removeSystemMsg(message);
            activity.msgList.remove(message);
        }
        activity.adapter.setBeans(activity.msgList);
        activity.finish();
    }
}
