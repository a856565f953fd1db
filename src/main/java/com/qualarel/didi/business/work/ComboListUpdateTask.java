package com.qualarel.didi.business.work;

class ComboListUpdateTask implements Runnable {
    final ComboListCallback outer;

    ComboListUpdateTask(ComboListCallback outer) {
        super();
        this.outer = outer;
    }

    public void run() {
        outer.activity.comboListView.stopLoadMore();
        if (outer.activity.pageIndex < 10) {
            outer.activity.comboListView.setPullLoadEnable(false);
        }
        if (outer.activity.comboListAdapter == null) {
            outer.activity.comboListAdapter = new ComboInfoAdapter(outer.activity, outer.activity.comboAdapter);
            outer.activity.comboListView.setAdapter(outer.activity.comboListAdapter);
        } else {
            outer.activity.comboListAdapter.updateComboInfo(outer.activity.comboAdapter);
        }
        outer.activity.loadingMore = false;
    }
}
