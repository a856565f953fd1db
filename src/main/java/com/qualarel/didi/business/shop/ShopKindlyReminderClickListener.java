/*
 * Popup item listener that replaces the fragment's menu dialog with a confirmation. It calls
 * showPasswordDialog with the item name, the reminder title, the tips text, the status and the
 * list position, then dismisses the menu.
 */
package com.qualarel.didi.business.shop;

import android.view.View;

import com.qualarel.didi.business.R;
import com.qualarel.didi.business.view.BasePopupWindow;

class ShopKindlyReminderClickListener implements BasePopupWindow.PopupItemClickListener {

    final ShopMyDistributionOffFragment fragment;
    private final String itemName;
    private final String itemStatus;
    private final int position;

    ShopKindlyReminderClickListener(ShopMyDistributionOffFragment fragment, String itemName, String itemStatus, int position) {
        this.fragment = fragment;
        this.itemName = itemName;
        this.itemStatus = itemStatus;
        this.position = position;
    }

    @Override
    public void onItemClick(View v) {
        // Both texts come from getResources, so the fragment must be attached when the item is
        // clicked.
        fragment.showPasswordDialog(itemName, fragment.getResources().getString(R.string.shop_my_distribution_on_fragment_kindly_reminder),
                fragment.getResources().getString(R.string.shop_my_distribution_on_fragment_tips), itemStatus, position);
        fragment.dialog.dismiss();
    }
}
