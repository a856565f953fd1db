/*
 * Click handler that deletes the combo card shown in BusinessCheckComboActivity. It posts the
 * merchant id as mid and the activity's comboId as lid to the delete endpoint, and hands
 * CheckComboCallback the reply.
 */
package com.qualarel.didi.business.work;

import android.view.View;

import com.qualarel.didi.business.BusinessApplication;

import java.util.HashMap;

class CheckComboClickListener implements View.OnClickListener
{
    final BusinessCheckComboActivity activity;

    CheckComboClickListener(BusinessCheckComboActivity activity)
    {
        super();
        this.activity = activity;
    }

    public void onClick(View v)
    {
        // A new client is built on every click and stored in comboRequest, so a second click
        // overwrites the reference to the earlier client.
        activity.comboRequest = new WorkRequestClient(new CheckComboCallback(
                this));
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("mid", BusinessApplication.getInstance().getUserInfo()
                .getMid());
        params.put("lid", activity.comboId);
        // The activity is attached to the client before the request is sent.
        activity.comboRequest.setActivity(activity);
        activity.comboRequest.deleteNearCard(params, true);
    }
}
