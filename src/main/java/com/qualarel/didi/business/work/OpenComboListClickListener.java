/*
 * Click handler that logs the tap and opens BusinessComboListActivity with a plain startActivity,
 * so no result comes back to BusinessComboActivity.
 */
package com.qualarel.didi.business.work;

import android.content.Intent;
import android.view.View;

import com.qualarel.didi.business.debug.Logger;

class OpenComboListClickListener implements View.OnClickListener
{
    final BusinessComboActivity activity;

    OpenComboListClickListener(BusinessComboActivity activity)
    {
        this.activity = activity;
    }

    public void onClick(View v)
    {
        Logger.debug("BusinessComboActivity", "派优惠列表");
        Intent intent = new Intent(activity, BusinessComboListActivity.class);
        activity.startActivity(intent);
    }
}
