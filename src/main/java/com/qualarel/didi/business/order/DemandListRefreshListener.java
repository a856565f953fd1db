/*
 * Drives pull-to-refresh and load-more on the demand list. The list's isLoading flag lets only one
 * loadDemands request start while another is marked as running.
 */
package com.qualarel.didi.business.order;

import com.qualarel.didi.business.debug.Logger;
import com.qualarel.didi.business.view.XListView;

import java.util.ArrayList;

class DemandListRefreshListener implements XListView.XListViewListener {
        final Order_DemandList list;

        DemandListRefreshListener(Order_DemandList order_DemandList) {
            super();
            this.list = order_DemandList;
        }

        @Override
        public void onRefresh() {
            Logger.debug("Order_DemandList","onRefresh is run");
            // Any load triggered by the user clears firstLoad, even when the request is skipped.
            list.firstLoad = false;
            // If a load is already running, nothing is reset and no new request starts.
            if (!list.isLoading) {
                // lastTime is set back to "0", and a new list and adapter drop the old rows before
                // the reload.
                list.lastTime = "0";
                list.demandList = new ArrayList();
                list.demandAdapter = new DemandAdapter(list, list.demandList);
                list.listView.setAdapter(list.demandAdapter);
                Logger.debug("Order_DemandList","onRefresh getData");
                list.isLoading = true;
                list.loadDemands();
            }
        }

        @Override
        public void onLoadMore() {
            Logger.debug("Order_DemandList","onLoadMore is run");
            list.firstLoad = false;
            if (!list.isLoading) {
				// Unlike a refresh, load-more keeps lastTime and the rows already shown.
				list.isLoading = true;
				list.loadDemands();
            }
        }
    }
