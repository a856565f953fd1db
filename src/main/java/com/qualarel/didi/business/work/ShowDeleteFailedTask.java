/*
 * Main-thread step run when a card delete returns FAILED. It shows a short delete-failed toast on
 * BusinessCheckComboActivity, reached through the callback and its click listener.
 */
package com.qualarel.didi.business.work;

import android.widget.Toast;

class ShowDeleteFailedTask implements Runnable
{
    final CheckComboCallback callback;

    ShowDeleteFailedTask(CheckComboCallback callback)
    {
        super();
        this.callback = callback;
    }

    public void run()
    {
        Toast.makeText(callback.clickListener.activity, "删除卡卷失败", Toast.LENGTH_SHORT).show();
    }
}
