/*
 * Runnable that PersonBankListResponseListener posts to the UI thread when loading the card list
 * returns a code other than OK or RECONNECT; it shows the server's info text as a short,
 * image-less toast.
 */
package com.qualarel.didi.business.me;

import android.widget.Toast;

import com.qualarel.didi.business.notice.LoadingToast;

class PersonBankListNoticeTask implements Runnable {
  PersonBankListNoticeTask(final PersonBankListResponseListener listener,
      final String info) {
    this.listener = listener;
    this.info = info;
  }

  final PersonBankListResponseListener listener;
  private final String info;

  @Override
  public void run() {
    LoadingToast.showLoadingToast(this.listener.list, this.info,
        Toast.LENGTH_SHORT, LoadingToast.LoadState.LOAD_NOIMG);
  }
}
