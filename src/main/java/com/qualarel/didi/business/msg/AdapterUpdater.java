/*
 * Runs on the UI thread to put a new ConsultAdapter over the fragment's current dataList into its
 * list view, then updates the empty-state layout.
 */
package com.qualarel.didi.business.msg;

import com.qualarel.didi.business.debug.Logger;

class AdapterUpdater implements Runnable {

    final PackageListFragment fragment;

    AdapterUpdater(PackageListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        Logger.debug("MsgCrPackageFg", "updateAdapter");
        fragment.adapter = fragment.new ConsultAdapter(fragment.context, fragment.dataList);
        fragment.listView.setAdapter(fragment.adapter);
        fragment.initialize();
    }

}
