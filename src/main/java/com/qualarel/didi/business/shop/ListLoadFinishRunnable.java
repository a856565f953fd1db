/*
 * Queued by ListLoadCallback after each handled response; it calls the fragment's refreshView on
 * the UI thread, which also clears the loading flag.
 */
package com.qualarel.didi.business.shop;

class ListLoadFinishRunnable implements Runnable {
    final ListLoadCallback owner;

    ListLoadFinishRunnable(ListLoadCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        this.owner.fragment.refreshView();
    }
}
