/*
 * Makes a view click behave like the system back key by calling the chat screen's onBackPressed.
 */
package com.qualarel.didi.business.chat;

import android.view.View;

// 处理后退按钮
/* package */class BackClickListener implements View.OnClickListener {

    final PersonalChat chat;
    BackClickListener(PersonalChat chat){
        this.chat = chat;
    }
    @Override
    public void onClick(View v) {
        chat.onBackPressed();
    }

}
