/*
 * Save button handler for DemandSelectList. With no network it only shows the notnetwork toast.
 * Otherwise it builds the selection string from the adapter's current items and sends it.
 */
package com.qualarel.didi.business.work;

import android.view.View;
import android.widget.Toast;

import com.qualarel.didi.business.BusinessApplication;
import com.qualarel.didi.business.R;

class SaveSelectionClickListener implements View.OnClickListener{
		final DemandSelectList activity;
		SaveSelectionClickListener(DemandSelectList act){
			this.activity = act;
		}
		@Override
		public void onClick(View v) {
			if (!BusinessApplication.getInstance().isNetworkAvailable()) {
				Toast.makeText(activity, ""+activity.getResources().getString(R.string.notnetwork), 
						Toast.LENGTH_SHORT).show();
			}else{
				activity.sendSelection(activity.buildSelectString(activity.selectAdapter.getItems()));
			}
			
		}
	}
