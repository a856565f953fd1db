/*
 * Turns taps on the chat's more-menu grid into picker launches on PersonalChat, using the item
 * position to choose the request code.
 */
package com.qualarel.didi.business.chat;

import android.view.View;
import android.widget.AdapterView;

/**
 * 选择了更多时候到对应
 *
 */
class MenuItemClickListener implements AdapterView.OnItemClickListener {

    final PersonalChat chat;

    MenuItemClickListener(PersonalChat chat) {
        this.chat = chat;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The menu closes first. Positions 0, 1 and 2 launch pickers 4097, 4098 and 4099; other positions
        // only close the menu.
        chat.closeMoreMenu();
        // Only the position decides the outcome; the row id and the tapped view are ignored.
        switch (position) {
            case 0:
                chat.launchPicker(4097);
                break;
            case 1:
                chat.launchPicker(4098);
                break;
            case 2:
                chat.launchPicker(4099);
                break;
            default:
                break;
        }
    }
}
