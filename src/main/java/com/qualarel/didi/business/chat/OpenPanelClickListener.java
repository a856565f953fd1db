/*
 * Any click on the attached view asks the chat screen to load its personal messages.
 */
package com.qualarel.didi.business.chat;

import android.view.View;

class OpenPanelClickListener implements View.OnClickListener {

    final PersonalChat chat;
    OpenPanelClickListener(PersonalChat chat){
        this.chat = chat;
    }

    @Override
    public void onClick(View v) {
        chat.loadPersonalMessages();
    }
}
