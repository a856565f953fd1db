/*
 * Popup menu handler for the edit choice. It holds one service item's fields and, on click, packs
 * them into an Intent for ShopAddServerItemActivity in edit mode. Before launching, it checks the
 * shared ShopServiceState.refreshFlag. When that flag is "0", the activity shows a failure notice
 * and no screen opens. The popup closes in both cases.
 */
package com.qualarel.didi.business.shop;

import android.content.Intent;
import android.view.View;

import com.qualarel.didi.business.R;
import com.qualarel.didi.business.notice.LoadingToast;
import com.qualarel.didi.business.view.BasePopupWindow;

import java.util.ArrayList;

class EditServiceClickListener implements BasePopupWindow.PopupItemClickListener {

    private final String describe;
    private final String id;
    private final String itemType;
    private final ArrayList phoneList;
    private final String photo;
    private final String price;
    private final String salePrice;
    private final String serverType;
    private final String sid;
    private final String supportPay;
    private final String title;
    final ShopServiceOffFragment2 fragment;

    /**
     * Each argument is stored as given and copied into the Intent only when the item is clicked.
     */
    EditServiceClickListener(ShopServiceOffFragment2 fragment, String id,
                             String serverType,
                             String title,
                             String price,
                             String salePrice,
                             String describe,
                             String photo,
                             String supportPay,
                             ArrayList phoneList,
                             String sid,
                             String itemType) {
        this.fragment = fragment;
        this.id = id;
        this.serverType = serverType;
        this.title = title;
        this.price = price;
        this.salePrice = salePrice;
        this.describe = describe;
        this.photo = photo;
        this.supportPay = supportPay;
        this.phoneList = phoneList;
        this.sid = sid;
        this.itemType = itemType;
    }

    @Override
    public void onItemClick(View view) {
        Intent intent = new Intent();
        intent.setClass(fragment.activity, ShopAddServerItemActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("action", "edit");
        // The screen title is read from resources at click time, so the fragment must still be
        // attached when this runs.
        intent.putExtra("shopServiceItemEdit", fragment.getResources().getString(R.string.shop_main_bottom_pop_bianjixinxi));
        intent.putExtra("servertype", serverType);
        intent.putExtra("title", title);
        intent.putExtra("price", price);
        // Keys are used verbatim, so any reader of these extras must use the same spellings, such
        // as "salsePrice", "getpho", "supPay" and "phoList".
        intent.putExtra("salsePrice", salePrice);
        intent.putExtra("describe", describe);
        intent.putExtra("getpho", photo);
        intent.putExtra("supPay", supportPay);
        // phoneList is a raw ArrayList, and putStringArrayListExtra expects String elements, so
        // the list must hold only strings.
        intent.putStringArrayListExtra("phoList", phoneList);
        intent.putExtra("sid", sid);
        intent.putExtra("itemType", itemType);
        // This listener always sends "0" for isUP.
        intent.putExtra("isUP", "0");

        // A refreshFlag of "0" blocks editing, and the stored pending action is shown as a failure
        // notice instead; because of "0".equals, a null flag does not block.
        if ("0".equals(ShopServiceState.refreshFlag)) {
            fragment.activity.showNotice(ShopServiceState.pendingAction, LoadingToast.LoadState.LOAD_FAILURE);
        } else {
            fragment.startActivity(intent);
        }

        // The popup is dismissed after either branch, so the menu never stays open.
        fragment.popupWindow.dismiss();
    }

}
