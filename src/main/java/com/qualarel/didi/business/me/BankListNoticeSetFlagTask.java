package com.qualarel.didi.business.me;

import android.widget.Toast;

import com.qualarel.didi.business.notice.LoadingToast;

/**
 * Runs on the UI thread to show the message as an imageless toast, then flags the bank list to
 * reload.
 */
class BankListNoticeSetFlagTask implements Runnable {
  BankListNoticeSetFlagTask(final BankDetailResponseCallback outerInstance,
      final String message) {
    this.outerInstance = outerInstance;
    this.message = message;
  }

  final BankDetailResponseCallback outerInstance;
  private final String message;

  @Override
  public void run() {
    LoadingToast.showLoadingToast(this.outerInstance.activity, this.message,
        Toast.LENGTH_SHORT, LoadingToast.LoadState.LOAD_NOIMG);
    PersonBankList.reloadOnResume = true;
  }
}
