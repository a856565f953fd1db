/*
 * GoodsDetailsLoadCallback posts this to the UI thread on a TIMEOUT result. It makes the proxy
 * button and scroll container visible and shows the network error text as a long toast via the
 * application context.
 */
package com.qualarel.didi.business.goodscenter;

import android.view.View;
import android.widget.Toast;

import com.qualarel.didi.business.notice.NetworkMessages;
import com.qualarel.didi.business.notice.TipsToast;

class TimeoutNoticeTask implements Runnable{
    final GoodsDetailsLoadCallback owner;

    TimeoutNoticeTask(GoodsDetailsLoadCallback owner){
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.details.proxyButton.setVisibility(View.VISIBLE);
        owner.details.scrollContainer.setVisibility(View.VISIBLE);
        TipsToast.show(owner.details.getApplicationContext(), NetworkMessages.networkErrorText(), Toast.LENGTH_LONG);
    }
}
