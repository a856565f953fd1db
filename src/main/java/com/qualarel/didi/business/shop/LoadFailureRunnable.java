/*
 * Posted to the UI thread by ServerHelpResponseListener when the help request fails, it shows the
 * returned info as a load-failure notice and disables the activity's tag layout.
 */
package com.qualarel.didi.business.shop;

import com.qualarel.didi.business.notice.LoadingToast;

class LoadFailureRunnable implements Runnable {
	private final String info;
	final ServerHelpResponseListener listener;

	LoadFailureRunnable(ServerHelpResponseListener serverHelpResponseListener, String s)
	{
		super();
		listener = serverHelpResponseListener;
		info = s;
	}

	@Override
	public void run() {
		listener.activity.showNotice(info,  LoadingToast.LoadState.LOAD_FAILURE);
		//禁用大分类
		listener.activity.tagLayout.setEnabled(false);
	}

}
