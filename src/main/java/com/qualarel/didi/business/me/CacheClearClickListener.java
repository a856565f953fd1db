/*
 * Asks for confirmation in a reminder dialog before the cache is cleared; the clearing itself is
 * done by CacheClearConfirmCallback.onSure.
 */
package com.qualarel.didi.business.me;

import android.view.View;

import com.qualarel.didi.business.R;
import com.qualarel.didi.business.view.RemindDialog;

class CacheClearClickListener implements View.OnClickListener {
    final PersonalSettingCenter activity;

    CacheClearClickListener(PersonalSettingCenter activity) {
        this.activity = activity;
    }
    /**缓存清理
     * @see PersonalSettingCenter*/
    @Override
    public void onClick(View v) {
        // Arguments are the message, the cancel label, the clear label, then a callback that links
        // back to this listener.
        new RemindDialog(activity, activity.getString(R.string.cache_clear_introduce_text),
                activity.getString(R.string.cancel), activity.getString(R.string.msg_clear),new CacheClearConfirmCallback(this)).show();
    }

}
