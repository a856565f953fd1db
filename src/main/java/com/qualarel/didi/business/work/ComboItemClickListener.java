/*
 * Opens the combo check screen for a tapped row of the combo list, passing the row's lid and
 * expiry-push flag and expecting a result under request code 1.
 */
package com.qualarel.didi.business.work;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class ComboItemClickListener implements AdapterView.OnItemClickListener {
	final BusinessComboListActivity activity;

	ComboItemClickListener(BusinessComboListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> adapter, View view, int pos,
			long id) {
		// Position 0 has no item, and every other position is shifted down by one, so tapping
		// position 3 opens items.get(2).
		if (pos != 0) {
			Intent intent = new Intent();
			intent.setClass(activity, BusinessCheckComboActivity.class);
			intent.putExtra("lid", activity.items.get(pos - 1).getLid());
			intent.putExtra("is_expire", activity.items.get(pos - 1)
					.getIsExpirePush());
			activity.startActivityForResult(intent, 1);
		}
	}
}
