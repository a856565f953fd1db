/*
 * Toggles one client row's selection on click and keeps the screen's shared selection state in
 * step: the selected count, the saved selections of the first ten rows, the select-all icon, and
 * the submit button's look and pendingFlag.
 */
package com.qualarel.didi.business.promote;

import android.graphics.Color;
import android.view.View;

import com.qualarel.didi.business.R;

/**
 * 客户item点击监听
 */
class ChooseItemClickListener implements View.OnClickListener {
    final SendVoucherChooseClient.ClientAdapter adapter;
    private final SendVoucherChooseClient.ClientItem item;
    private final int position;

    ChooseItemClickListener(SendVoucherChooseClient.ClientAdapter adapter, SendVoucherChooseClient.ClientItem item, int position) {
        this.adapter = adapter;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        item.setSelected(!item.isSelected());
        adapter.notifyDataSetChanged();

        if (item.isSelected()) {//item被选中则选中数量加一
            adapter.chooseClient.clientCount++;
            // Only positions 0 to 9 are recorded by index, matching the keys
            // ChooseClientResultTask re-applies when the first page is reloaded.
            if (position < 10) {
                adapter.chooseClient.clientsByKey.put(position + "", true);//保存第一页选中情况
            }
        } else {//否则选中数量减一
            adapter.chooseClient.clientCount--;
            if (position < 10) {
                adapter.chooseClient.clientsByKey.put(position + "", false);
            }
        }

        // Any mismatch between the selected count and the loaded rows clears the select-all icon
        // and autoLoad; e.g. 4 of 5 rows selected.
        if (adapter.chooseClient.clientCount != adapter.chooseClient.clients.size()) {//被选中的客户数量和客户总数不想等则取消全选
            adapter.chooseClient.emptyIcon.setSelected(false);
            adapter.chooseClient.autoLoad = false;
        }

        // With nothing selected the submit button turns gray and pendingFlag is false; one or more
        // selected rows make it blue and set pendingFlag.
        if (adapter.chooseClient.clientCount == 0) {
            adapter.chooseClient.submitText.setBackgroundResource(R.drawable.supproject_choose_bg_gray_corner);
            adapter.chooseClient.submitText.setTextColor(Color.WHITE);
            adapter.chooseClient.pendingFlag = false;
        } else {
            adapter.chooseClient.submitText.setBackgroundResource(R.drawable.selector_common_btn_bg_blue_solid);
            adapter.chooseClient.submitText.setTextColor(Color.WHITE);
            adapter.chooseClient.pendingFlag = true;
        }
    }
}
