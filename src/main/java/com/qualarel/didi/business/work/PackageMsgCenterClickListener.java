/*
 * Starts MsgCenterActivity from the package screen with an explicit intent carrying no extras, the
 * same way the mall and order screens do.
 */
package com.qualarel.didi.business.work;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.qualarel.didi.business.msg.MsgCenterActivity;

/**
 * 进入消息中心
 *
 */
class PackageMsgCenterClickListener implements OnClickListener {
    final BusinessPackageActivity activity;

    PackageMsgCenterClickListener(BusinessPackageActivity activity) {
        this.activity = activity;

    }
    @Override
    public void onClick(View arg0) {
        activity.startActivity(new Intent(activity, MsgCenterActivity.class));
    }
}
