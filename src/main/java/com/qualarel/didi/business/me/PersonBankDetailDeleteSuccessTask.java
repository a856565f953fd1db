/*
 * Runnable that PersonBankDetailResponseListener posts to the UI thread after a card deletion
 * returns OK: it toasts the server's info text, sets PersonBankList.reloadOnResume and then
 * finishes the detail activity.
 */
package com.qualarel.didi.business.me;

import android.widget.Toast;

import com.qualarel.didi.business.notice.LoadingToast;

class PersonBankDetailDeleteSuccessTask implements Runnable {
  PersonBankDetailDeleteSuccessTask(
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
    // The flag is static, so its value stays after the detail activity finishes on the next line.
    PersonBankList.reloadOnResume = true;
    this.listener.detail.finish();
  }
}
