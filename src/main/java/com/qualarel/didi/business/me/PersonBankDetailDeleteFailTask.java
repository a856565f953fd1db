/*
 * Runnable that PersonBankDetailResponseListener posts to the UI thread when a card deletion
 * returns any code other than OK; it only shows the server's info text as a short, image-less
 * toast over the detail activity.
 */
package com.qualarel.didi.business.me;

import android.widget.Toast;

import com.qualarel.didi.business.notice.LoadingToast;

class PersonBankDetailDeleteFailTask implements Runnable {
  PersonBankDetailDeleteFailTask(
      final PersonBankDetailResponseListener listener, final String info) {
    this.listener = listener;
    this.info = info;
  }

  final PersonBankDetailResponseListener listener;
  private final String info;

  @Override
  public void run() {
    LoadingToast.showLoadingToast(this.listener.detail, this.info,
        Toast.LENGTH_SHORT, LoadingToast.LoadState.LOAD_NOIMG);
  }
}
