/*
 * Click handler that opens BusinessEditComboContentActivity for a result with request code 1, so
 * the edit outcome returns to BusinessComboActivity's onActivityResult under that code.
 */
package com.qualarel.didi.business.work;

import android.content.Intent;
import android.view.View;

/**
 * 编辑卡卷内容
 */
class EditComboClickListener implements View.OnClickListener
{
    final BusinessComboActivity activity;

    EditComboClickListener(BusinessComboActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        // 进入卡卷内容编辑界面
        Intent intent = new Intent(activity, BusinessEditComboContentActivity.class);
        activity.startActivityForResult(intent, 1);
    }
}
