/*
 * Runnable that shows a short, image-less loading toast with the given message over the activity
 * held by a BankDetailResponseCallback, then sets the static PersonBankList.reloadOnResume flag to
 * true.
 */
package com.qualarel.didi.business.me;

import android.widget.Toast;

import com.qualarel.didi.business.notice.LoadingToast;

class BankListNoticeSetFlagTask implements Runnable {
  BankListNoticeSetFlagTask(final BankDetailResponseCallback callback,
      final String message) {
    this.callback = callback;
    this.message = message;
  }

  final BankDetailResponseCallback callback;
  private final String message;

  @Override
  public void run() {
    LoadingToast.showLoadingToast(this.callback.activity, this.message,
        Toast.LENGTH_SHORT, LoadingToast.LoadState.LOAD_NOIMG);
    // Runs only after the toast call; the flag is static, so it stays set after this task and its
    // activity are gone.
    PersonBankList.reloadOnResume = true;
  }
}
