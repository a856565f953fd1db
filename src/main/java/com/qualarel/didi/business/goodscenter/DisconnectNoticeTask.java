/*
 * GoodsDetailsLoadCallback posts this to the UI thread on a DISCONNECT result. It makes the proxy
 * button and scroll container visible and shows the network error text as a long toast, using the
 * Application object as context.
 */
package com.qualarel.didi.business.goodscenter;

import android.view.View;
import android.widget.Toast;

import com.qualarel.didi.business.notice.NetworkMessages;
import com.qualarel.didi.business.notice.TipsToast;

class DisconnectNoticeTask implements Runnable{
    final GoodsDetailsLoadCallback owner;

    DisconnectNoticeTask(GoodsDetailsLoadCallback owner){
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.details.proxyButton.setVisibility(View.VISIBLE);
        owner.details.scrollContainer.setVisibility(View.VISIBLE);
        TipsToast.show(owner.details.getApplication(), NetworkMessages.networkErrorText(), Toast.LENGTH_LONG);
    }
}
