package com.qualarel.didi.business.shop;

import com.qualarel.didi.business.notice.TipsToast;

class ErrorToastRunnable implements Runnable {
    private final String message;
    private final int code;

    final GoodsStatusCallback owner;

    ErrorToastRunnable(GoodsStatusCallback owner, int code, String message) {
        this.owner = owner;
        this.code = code;
        this.message = message;
    }

    @Override
    public void run() {
        // Only status 0 in a failed reply shows the server's info text. Other codes stay silent.
        if (this.code == 0) {
            TipsToast.show(this.owner.outer.shopActivity, this.message, 1);
        }

    }
}
