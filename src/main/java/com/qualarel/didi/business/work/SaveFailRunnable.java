/*
 * Shows a short toast with the demandremind_save_fail string after a non-OK save response; it
 * changes no data and no list state.
 */
package com.qualarel.didi.business.work;

import android.widget.Toast;

import com.qualarel.didi.business.R;

class SaveFailRunnable implements Runnable{
	final SelectListStateListener listener;
	SaveFailRunnable(SelectListStateListener listener){
		this.listener = listener;
	}
	@Override
	public void run() {
		Toast.makeText(listener.activity, ""+listener.activity.getResources().getString(R.string.demandremind_save_fail), 
				Toast.LENGTH_SHORT).show();
	}
	
}
