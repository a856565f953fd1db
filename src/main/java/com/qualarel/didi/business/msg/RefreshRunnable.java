package com.qualarel.didi.business.msg;

class RefreshRunnable implements Runnable {
    final MsgSystemDetailActivity activity;
    private final MsgSystemBean bean;

    RefreshRunnable(MsgSystemDetailActivity activity, MsgSystemBean bean) {
        this.activity = activity;
        this.bean = bean;
    }

    @Override
    public void run() {
        // Adds the received message and pushes the activity's message list into its adapter.
        activity.msgList.add(bean);
        activity.adapter.setBeans(activity.msgList);
    }
}
