/*
 * A Runnable that calls the center's reloadGoods when it is run.
 */
package com.qualarel.didi.business.goodscenter;

class ReloadTask implements Runnable {

    final GoodsCenter center;

    ReloadTask(GoodsCenter center) {
        this.center = center;
    }

    public void run() {

        this.center.reloadGoods();
    }
}
