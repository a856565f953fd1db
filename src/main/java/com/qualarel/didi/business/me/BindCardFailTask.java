/*
 * Runs on the UI thread after a failed bind request. It turns the confirm button back on, since
 * the submit handler turned it off, and then shows the server's message as a toast.
 */
package com.qualarel.didi.business.me;

import android.widget.Toast;

import com.qualarel.didi.business.notice.LoadingToast;

 class BindCardFailTask implements Runnable{
	final BindCardResultListener owner;
	private final String message;
	
	BindCardFailTask(BindCardResultListener owner,String message){
		this.owner = owner;
		this.message = message;
	}

	@Override
	public void run() {
		owner.card.confirmButton.setEnabled(true);
		LoadingToast.showLoadingToast(owner.card, message, Toast.LENGTH_SHORT,LoadingToast.LoadState.LOAD_NOIMG);
	}
}
