/*
 * Deferred red-packet result request: loadRedPacketResult posts it to a non-null view, and run
 * sends the stored mid and id with the flag true and the view as anchor.
 */
package com.qualarel.didi.business.promote;

import android.view.View;

import java.util.HashMap;

/**
 * Runnable to handle requests
 * 
 */
class RedPacketResultTask implements Runnable {
    private final HashMap params;
    private final View view;
    final RedPacketApi presenter;

    RedPacketResultTask(RedPacketApi RedPacketApi, HashMap params, View view) {
        presenter = RedPacketApi;
        this.params = params;
        this.view = view;
    }

    @Override
    public void run() {
    	this.presenter.postWithAnchor("http://www.redpacket-shop.example/api4/Redpacket/redpacketresult", params, true, view);
    }
}
