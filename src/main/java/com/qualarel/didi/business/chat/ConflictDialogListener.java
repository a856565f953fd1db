/*
 * Buttons of the conflict remind dialog: cancel schedules ConflictLogoutTask on the activity's
 * handler after 30 ms, while sure starts a fresh merchant login through ApiClient whose reply goes
 * to ConflictLoginListener.
 */
package com.qualarel.didi.business.chat;

import android.content.Context;

import com.qualarel.didi.business.BusinessApplication;
import com.qualarel.didi.business.common.net.ApiClient;
import com.qualarel.didi.business.util.PasswordEncoder;
import com.qualarel.didi.business.view.RemindDialog;

import java.util.HashMap;

class ConflictDialogListener
  implements RemindDialog.RemindListener
{
  final ConflictDialogActivity activity;
  private final Context context;

  ConflictDialogListener(ConflictDialogActivity activity, Context context)
  {
    this.activity = activity;
    this.context = context;
  }

  @Override
  public void onCancel()
  {
    this.activity.handler.postDelayed(new ConflictLogoutTask(this, this.context), 30L);
  }

  @Override
  public void onSure()
  {
    BusinessApplication.getInstance().getUserInfo();
    // The ApiClient is kept in the activity's noticeListener field and given the activity and a
    // dialog title before the request is sent.
    this.activity.noticeListener = new ApiClient(new ConflictLoginListener(this));
    this.activity.noticeListener.setActivity(this.activity);
    this.activity.noticeListener.setDialogTitle("登录中");
    HashMap params = new HashMap();
    params.put("mobile", BusinessApplication.getInstance().getMobile());
    // The stored password passes through PasswordEncoder and is sent with the stored mobile
    // number.
    params.put("password", PasswordEncoder.encode(BusinessApplication.getInstance().getPwd()));
    this.activity.noticeListener.loginMerchant(params);
  }
}
