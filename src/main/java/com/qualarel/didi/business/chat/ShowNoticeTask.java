/*
 * Runnable that shows a short LoadingToast over ConflictDialogActivity using the text and load
 * state given at construction, so one task serves both success and failure notices.
 */
package com.qualarel.didi.business.chat;

import android.widget.Toast;

import com.qualarel.didi.business.notice.LoadingToast;

class ShowNoticeTask
  implements Runnable
{
  final ConflictDialogActivity activity;
  private final LoadingToast.LoadState loadMode;
  private final String text;

  ShowNoticeTask(ConflictDialogActivity activity, String text, LoadingToast.LoadState loadMode)
  {
    this.activity = activity;
    this.text = text;
    this.loadMode = loadMode;
  }

  @Override
  public void run()
  {
    LoadingToast.showLoadingToast(this.activity, this.text, Toast.LENGTH_SHORT, this.loadMode);
  }
}
