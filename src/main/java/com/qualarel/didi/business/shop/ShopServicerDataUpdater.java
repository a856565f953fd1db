/*
 * Applies a successful service-type reply on the UI thread. It shows the management layout, adds
 * the "data" array to the activity's type list, refreshes the grid, and then marks the tags the
 * server already holds.
 */
package com.qualarel.didi.business.shop;

import com.qualarel.didi.business.debug.Logger;
import com.qualarel.didi.business.util.SafeJsonReader;

import org.json.JSONArray;

class ShopServicerDataUpdater implements Runnable {

    final ShopServicerResponseListener owner;

    private final SafeJsonReader reader;

    ShopServicerDataUpdater(ShopServicerResponseListener owner, SafeJsonReader reader) {
        this.owner = owner;
        this.reader = reader;
    }

    @Override
    public void run() {
        owner.activity.showManageLayout();
        JSONArray list = reader.getJsonArray("data");
        owner.activity.addServerTypes(list);
        owner.activity.adapter.notifyDataSetChanged();
        Logger.debug("ShopServicerNewManageActivity", "beans:" + owner.activity.typeBeans.size());
        // This runs only after the types were added and the adapter refreshed; selectedTags then
        // refers to the same list as serverTags, not a copy.
        if (null != owner.activity.serverTags && owner.activity.serverTags.size() > 0) {
            owner.activity.selectedTags = owner.activity.serverTags;
            owner.activity.markSelected(owner.activity.serverTags);
        }
    }
}
