/*
 * Opens the shop service detail screen for the tapped supported project, passing the project's id
 * as the "id" extra.
 */
package com.qualarel.didi.business.promote;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.qualarel.didi.business.shop.ShopServerItemDetailActivity;

/**
 * 支持项目列表点击事件
 */
class ItemClickListener implements AdapterView.OnItemClickListener {
    final SendVoucherInfo info;

    ItemClickListener(SendVoucherInfo info) {
        this.info = info;
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
        Intent intent = new Intent(info,
                ShopServerItemDetailActivity.class);
        // The clicked position indexes projectList directly, so the list must line up with the
        // adapter's rows.
        intent.putExtra("id", ((VoucherItem) info.projectList.get(arg2)).getId());
        info.startActivity(intent);
    }
}
