/*
 * Main-thread step that applies the data ComboListCallback stored on BusinessCheckComboActivity to
 * its list view, and ends the current load-more round.
 */
package com.qualarel.didi.business.work;

class ComboListUpdateTask implements Runnable {
    final ComboListCallback callback;

    ComboListUpdateTask(ComboListCallback callback) {
        super();
        this.callback = callback;
    }

    public void run() {
        callback.activity.comboListView.stopLoadMore();
        // A page of fewer than 10 entries counts as the last: 7 entries turns load-more off, while
        // exactly 10 leaves it on.
        if (callback.activity.pageIndex < 10) {
            callback.activity.comboListView.setPullLoadEnable(false);
        }
        // The adapter is built once, on the first result, and receives the updated model
        // afterwards.
        if (callback.activity.comboListAdapter == null) {
            callback.activity.comboListAdapter = new ComboInfoAdapter(callback.activity, callback.activity.comboAdapter);
            callback.activity.comboListView.setAdapter(callback.activity.comboListAdapter);
        } else {
            callback.activity.comboListAdapter.updateComboInfo(callback.activity.comboAdapter);
        }
        // Cleared last so LoadMoreListener will accept the next load-more request.
        callback.activity.loadingMore = false;
    }
}
