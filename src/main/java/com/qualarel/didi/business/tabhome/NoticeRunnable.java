/*
 * Runnable that, when run, shows a short LoadingToast on TabHome with the title and load state it
 * was constructed with.
 */
package com.qualarel.didi.business.tabhome;

import android.widget.Toast;

import com.qualarel.didi.business.notice.LoadingToast;

class NoticeRunnable implements Runnable {
		final TabHome home;
		private final String title ;
		private final LoadingToast.LoadState noticeType;
		NoticeRunnable(TabHome home,String title,LoadingToast.LoadState noticeType){
			this.home = home;
			this.title = title;
			this.noticeType = noticeType;
		}
		@Override
		public void run() {
			
			LoadingToast.showLoadingToast(home, title,Toast.LENGTH_SHORT,noticeType);
		}
}
