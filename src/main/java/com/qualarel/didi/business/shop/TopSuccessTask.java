/*
 * Runs on the UI thread after a successful pin: it unmarks the current top row, moves the row at
 * position to index 0 with sort "1", notifies the adapter and shows a success toast.
 */
package com.qualarel.didi.business.shop;

import android.widget.Toast;

import com.qualarel.didi.business.R;
import com.qualarel.didi.business.notice.TipsToast;

class TopSuccessTask implements Runnable {
	final TopCallback callback;
	private final int position;
	
	TopSuccessTask(TopCallback callback, int position) {
		this.callback = callback;
		this.position = position;
	}

	@Override
	public void run() {
		// items.get(0) throws on an empty list; a top row with sort "1" is reset to "0", so the
		// earlier pin is cleared before the new one is set.
		if (callback.fragment.items.get(0) != null) {
			if ("1".equals(((ShopServiceItemBean) callback.fragment.items
					.get(0)).getSort())) {
				((ShopServiceItemBean) callback.fragment.items.get(0))
						.setSort("0");
			}
		}
		
		((ShopServiceItemBean) callback.fragment.items.get(position)).setSort("1");
		// For example, with position 3 the bean is inserted at 0, its old entry shifts to 4, and
		// remove(position + 1) drops that duplicate.
		callback.fragment.items.add(0, (ShopServiceItemBean) callback.fragment.items
				.get(position));
		callback.fragment.items.remove(position + 1);
		callback.fragment.adapter.notifyDataSetChanged();
		TipsToast.show(callback.fragment.activity, callback.fragment.getResources()
				.getString(R.string.shop_main_serveritem_zhiding_cg),
				Toast.LENGTH_SHORT);
	}
	
}
