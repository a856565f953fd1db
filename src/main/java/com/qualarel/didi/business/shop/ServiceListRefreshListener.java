/*
 * Drives pull-to-refresh and load-more on the service list. A load starts only when owner.loading
 * is false, so requests do not overlap.
 */
package com.qualarel.didi.business.shop;

import com.qualarel.didi.business.AppLog;
import com.qualarel.didi.business.view.XListView;

class ServiceListRefreshListener implements XListView.XListViewListener{

	final ShopServiceState owner;
	
	ServiceListRefreshListener(ShopServiceState owner) {
		this.owner = owner;
	}

	@Override
	public void onRefresh() {
		 // lastId is reset even while a load is running, so the next reply is treated as a first
		 // page.
		 owner.lastId = "0";
		 AppLog.debug("ShopServiceOnFragmentTab", "onRefresh()");
         // Setting the adapter again makes the list rebind its rows before the new load.
         owner.listView.setAdapter(owner.adapter);
         if(!owner.loading){
        	 owner.loading = true;
        	 owner.loadMore = false;
        	 owner.loadServiceItems();
         }
	}

	@Override
	public void onLoadMore() {
		 AppLog.debug("ShopServiceOnFragmentTab", "onLoadMore()");
		 if(!owner.loading){
        	 owner.loadMore = false;
        	 owner.loading = true;
        	 owner.loadServiceItems();
         }
	}

}
