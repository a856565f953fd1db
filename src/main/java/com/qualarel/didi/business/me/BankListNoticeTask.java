/*
 * Runnable that shows a short, image-less loading toast with the given message over the activity
 * held by a BankDetailResponseCallback; unlike BankListNoticeSetFlagTask it leaves
 * PersonBankList.reloadOnResume untouched.
 */
package com.qualarel.didi.business.me;

import android.widget.Toast;

import com.qualarel.didi.business.notice.LoadingToast;

class BankListNoticeTask implements Runnable {
  BankListNoticeTask(final BankDetailResponseCallback callback,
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
  }
}
