/*
 * Applies the sort option tapped in SortPopupWindow to the GoodsCenter screen. It marks the Zonghe
 * tab selected and the sales tab unselected, sets the tab text, order field and direction, then
 * reloads goods and closes the popup. The popup's context must be a GoodsCenter for the casts to
 * work.
 */
package com.qualarel.didi.business.goodscenter;

import android.view.View;
import android.widget.AdapterView;

class SortItemClickListener implements AdapterView.OnItemClickListener {

    final SortPopupWindow popup;

    SortItemClickListener(SortPopupWindow sortPopupWindow) {
        this.popup = sortPopupWindow;
    }

    @Override
    public void onItemClick(AdapterView adapterView, View view, int i, long l) {
        ((GoodsCenter) popup.context).setZongheSelected(true);
        ((GoodsCenter) popup.context).setSaleSelected(false);
        // Labels longer than six characters are cut to their first six for the tab text; an
        // eight-character label shows only its first six.
        if (((String) popup.sortItems.get(i)).length() > 6) {
            ((GoodsCenter) popup.context).setZongheText(((String) popup.sortItems.get(i)).substring(0, 6));
        } else {
            ((GoodsCenter) popup.context).setZongheText((String) popup.sortItems.get(i));
        }
        // Position 0 orders by add_time with an empty direction, 1 by sales DESC and 2 by agency
        // DESC. Any other position keeps the previous order settings but still reloads.
        switch (i) {
            case 0:
                ((GoodsCenter) popup.context).setOrderField("add_time");
                ((GoodsCenter) popup.context).setSortDirection("");
                break;
            case 1:
                ((GoodsCenter) popup.context).setOrderField("sales");
                ((GoodsCenter) popup.context).setSortDirection("DESC");
                break;
            case 2:
                ((GoodsCenter) popup.context).setOrderField("agency");
                ((GoodsCenter) popup.context).setSortDirection("DESC");
                break;
            default:
                break;
        }
        // Static flag shared with SortAdapter, which shows the check mark only while it is true.
        SortPopupWindow.sortSelected = true;
        ((GoodsCenter) popup.context).reloadGoods();
        ((GoodsCenter) popup.context).dismissSortPopup();
    }

}
