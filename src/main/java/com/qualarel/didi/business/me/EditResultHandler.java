/*
 * On what 0, finishes PersonalEditActivity with RESULT_OK and returns the nickname field's text
 * under the extra key editactivity.key.
 */
package com.qualarel.didi.business.me;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

class EditResultHandler extends Handler {
    final PersonalEditActivity owner;
    /*
     * (non-Javadoc)
     * 
     * @see android.os.Handler#handleMessage(android.os.Message)
     */
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:// 昵称不为空
                Intent result = new Intent();
                // The text is sent untrimmed, while the save check compares a trimmed copy. Other
                // what values are ignored.
                result.putExtra("editactivity.key", owner.nicknameEdit.getText().toString());
                owner.setResult(Activity.RESULT_OK, result);
                owner.finish();
                break;
            default:
                break;
        }
    }

    EditResultHandler(PersonalEditActivity personalEditActivity) {
        owner = personalEditActivity;
    }

}
