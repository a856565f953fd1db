/*
 * Item click handler for the tag-picker activity that returns the text of the tapped tag under the
 * "tagname" extra and closes the picker.
 */
package com.qualarel.didi.business.work;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class TagItemClickListener implements AdapterView.OnItemClickListener
{
    final BusinessComboAddTagDialogActivity activity;

    TagItemClickListener(BusinessComboAddTagDialogActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id)
    {
        // 获得当前选中的项目
        // 返回选中项
        Intent intent = new Intent();
        // position indexes activity.tags directly, so the rows must follow that list's order.
        intent.putExtra("tagname", activity.tags.get(position).getText());
        // The result code is RESULT_CANCELED; callers get the choice from the extra only.
        activity.setResult(Activity.RESULT_CANCELED, intent);
        activity.finish();
    }
}
