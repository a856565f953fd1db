/*
 * On click, when order info is loaded and the chat was not opened from a demand, marks the demand
 * dirty. The order params map, filled from the order object in OrderInfoCallback, then decides
 * between reading that map and building a Bundle with the trimmed did and state 1.
 */
package com.qualarel.didi.business.chat;

import android.os.Bundle;
import android.view.View;

/**
 * 查看详情
 *
 */
class ShowDetailsClickListener implements View.OnClickListener {

    final PersonalChat chat;

    ShowDetailsClickListener(PersonalChat chat) {
        this.chat = chat;
    }

    @Override
    public void onClick(View view) {
        if (chat.didiInfo != null && !chat.fromDemand) {
            chat.demandDirty = true;
            if (chat.didiInfo.getParams() != null && !chat.didiInfo.getParams().isEmpty()) {
                chat.didiInfo.getParams();
            } else {
                Bundle bundle=new Bundle();
                bundle.putString("did",chat.didiInfo.getName().toString().trim());
                bundle.putInt("state", 1);
            }
        }
    }
}
