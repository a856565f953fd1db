/*
 * Posted to the UI thread by TagListCallback, it wraps the activity's current tags in a new
 * ComboTagAdapter and sets that adapter on the tag grid.
 */
package com.qualarel.didi.business.work;

class SetAdapterRunnable implements Runnable {
	final TagListCallback callback;

	SetAdapterRunnable(TagListCallback callback) {
		this.callback = callback;
	}

	@Override
	public void run() {
		callback.activity.tagAdapter = new ComboTagAdapter(
				callback.activity, callback.activity.tags);
		callback.activity.tagGrid
				.setAdapter(callback.activity.tagAdapter);
	}
}
