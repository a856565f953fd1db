/*
 * Removes a tag when the adapter reports a delete, restores the custom entry when there is room
 * again, moves the selection back if needed and saves the result.
 */
package com.qualarel.didi.business.work;

import com.qualarel.didi.business.work.ComboTagSelectAdapter.OnTagRemoveListener;

class ComboTagRemoveListener implements OnTagRemoveListener {
    final BusinessEditComboContentActivity activity;

    ComboTagRemoveListener(BusinessEditComboContentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTagRemove(int position) {
        ComboTag tag=activity.tags.remove(position);
        // After removal, a list of exactly 8 whose last item is not the custom entry gets "+自定义"
        // appended, which brings it back to 9.
        if(activity.tags.size()==8){
            if(!activity.tags.get(7).isCustom()){
                activity.tags.add(new ComboTag("0", "+自定义", false, true, false));
            }
        }
        // If the removed tag was selected, the one before it is selected; removing position 0
        // passes -1 to selectTag.
        if(tag.isSelected()){
            activity. selectTag(position - 1);
        }
        activity.tagAdapter.setTags(activity.tags);
        activity. saveSelectedTags();
    }
}
