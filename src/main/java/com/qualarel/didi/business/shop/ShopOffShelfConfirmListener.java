/*
 * Take-off-shelf popup entry. On click it opens ShopMyDistributionFragment's confirm dialog and
 * closes the popup menu. The trailing 0 becomes the confirm listener's actionType, which selects
 * the status-update path rather than removeItem.
 */
package com.qualarel.didi.business.shop;

import android.view.View;

import com.qualarel.didi.business.R;
import com.qualarel.didi.business.view.BasePopupWindow;

//下架
class ShopOffShelfConfirmListener implements BasePopupWindow.PopupItemClickListener {

    final ShopMyDistributionFragment fragment;
    private final String itemId;
    private final String itemStatus;
    private final int position;

    ShopOffShelfConfirmListener(ShopMyDistributionFragment fragment, String itemId, String itemStatus, int position) {
        this.fragment = fragment;
        this.itemId = itemId;
        this.itemStatus = itemStatus;
        this.position = position;
    }

    @Override
    public void onItemClick(View v) {
        // itemId fills the fragment's action parameter, itemStatus fills its id parameter and
        // position fills its category parameter. These reach ShopPasswordConfirmListener as
        // itemId, itemStatus and position.
        fragment.showPasswordDialog(itemId, fragment.getResources().getString(R.string.shop_my_distribution_on_fragment_kindly_reminder),
                fragment.getResources().getString(R.string.shop_my_distribution_off_fragment_tips), itemStatus, position, 0);
        fragment.popupMenu.dismiss();
    }
}
