/*
 * Click handler for one tag in a TagCloudLinkView. It reports the tag to the view's select
 * listener, if one is set, then toggles the view's selected position and redraws all tags.
 */
package com.qualarel.didi.business.goodscenter;

import android.view.View;

class TagClickListener implements View.OnClickListener {

    final TagCloudLinkView view;
    private final TagItem item;
    private final int position;

    TagClickListener(TagCloudLinkView tagCloudLinkView, TagItem item, int position) {
        this.view = tagCloudLinkView;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The listener is called before the position changes, so it still sees the old
        // selectedPosition, including when a second click is about to clear it.
        if (view.selectListener != null) {
            view.selectListener.onTagSelected(item, position);
        }
        // 再次点击已选中的标签则取消选中
        if (view.selectedPosition == position) {
            view.selectedPosition = -1;
        } else {
            view.selectedPosition = position;
        }
        view.drawTags();
    }
}
