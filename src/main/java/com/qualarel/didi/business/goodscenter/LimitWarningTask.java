package com.qualarel.didi.business.goodscenter;

import android.widget.Toast;

import com.qualarel.didi.business.notice.TipsToast;

/**
 * Posted to the UI thread by the result listener on a failed request, it shows a long toast
 * stating the limit of three applications per day.
 */
class LimitWarningTask implements Runnable {
    final ResultStatusListener owner;
    LimitWarningTask(ResultStatusListener owner) {
        this.owner = owner;
    }
    @Override
    public void run() {
        TipsToast.show(owner.agent.getApplicationContext(), "每天最多只能申请3次", Toast.LENGTH_LONG);
    }     
}
