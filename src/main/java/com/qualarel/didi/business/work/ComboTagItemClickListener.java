/*
 * Handles taps in the tag grid: the custom entry opens a dialog for adding a tag, and any other
 * entry becomes the selected tag.
 */
package com.qualarel.didi.business.work;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

class ComboTagItemClickListener implements OnItemClickListener {
    final  BusinessEditComboContentActivity activity;

    ComboTagItemClickListener(BusinessEditComboContentActivity activity) {
        this.activity = activity;

    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if(activity.tags.get(position).isCustom()){

            Intent intent = new Intent(activity, BusinessComboAddTagDialogActivity.class);
            // The new tag comes back through the activity's result callback under request code 1.
            activity.startActivityForResult(intent, 1);
        }else {
            activity.selectTag(position);
            activity.selectedIndex = position;
            // The whole list is handed back to the adapter so the changed selection is redrawn.
            activity.tagAdapter.setTags(activity.tags);
        }

    }
};
