/*
 * Runnable that calls the owning activity's initTask each time it runs, so that work can be posted
 * now and run later.
 */
package com.qualarel.didi.business.tabhome;

class HostRunnable implements Runnable {

    private final TabHostActivity activity;

    /** ******************** 初始化 ********************* **/

    HostRunnable(TabHostActivity activity) {
        this.activity = activity;
    }

    /** ******************** 重写的父类方法 ********************* **/

    @Override
    public void run() {
        activity.initTask();
    }
}
