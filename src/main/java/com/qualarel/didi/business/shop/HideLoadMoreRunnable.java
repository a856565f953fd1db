/*
 * Turns off pull-to-load-more on the fragment's list. ServiceListCallback posts it when a reply
 * carries no items.
 */
package com.qualarel.didi.business.shop;

class HideLoadMoreRunnable implements Runnable {
	final ServiceListCallback owner;

	HideLoadMoreRunnable(final ServiceListCallback owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.fragment.listView.setPullLoadEnable(false);
	}
}
