package com.qualarel.didi.business.msg;

class RefreshRunnable implements Runnable {
    final MsgSystemDetailActivity activity;

    RefreshRunnable(MsgSystemDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Pushes the activity's current message list into its adapter.
        activity.adapter.setBeans(activity.msgList);
    }
}
