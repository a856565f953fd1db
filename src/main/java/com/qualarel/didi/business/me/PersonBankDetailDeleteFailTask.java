package com.qualarel.didi.business.me;

import android.widget.Toast;

import com.qualarel.didi.business.notice.LoadingToast;

/**
 * Shows the server's failure info; the detail screen stays open and the list is not flagged.
 */
class PersonBankDetailDeleteFailTask implements Runnable {
  PersonBankDetailDeleteFailTask(
      final PersonBankDetailResponseListener outerInstance, final String info) {
    this.outerInstance = outerInstance;
    this.info = info;
  }

  final PersonBankDetailResponseListener outerInstance;
  private final String info;

  @Override
  public void run() {
    LoadingToast.showLoadingToast(this.outerInstance.detail, this.info,
        Toast.LENGTH_SHORT, LoadingToast.LoadState.LOAD_NOIMG);
  }
}
