/*
 * Handles the two messages sent by EditSaveClickListener. Message 1 hides the keyboard and sets
 * RESULT_OK with the trimmed editText text as the result. Message 0 hides the keyboard and
 * finishes the activity. Both are sent to this handler in that order, so the result is set before
 * finish. Any other message code is ignored.
 */
package com.qualarel.didi.business.shop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.inputmethod.InputMethodManager;

class EditActivityHandler extends Handler {
    final ShopEditActivity activity;
    EditActivityHandler(ShopEditActivity activity){
        this.activity = activity;
    }
    @Override
    public void handleMessage(Message message){
        switch(message.what){
            case 1:
                InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(activity.editText.getWindowToken(),0);
                Intent intent = new Intent();
                // Trimming drops leading and trailing spaces, so the receiving screen gets the
                // text without them.
                intent.putExtra("editactivity.key",activity.editText.getText().toString().trim());
                // The text travels under "editactivity.key", so any
                // reader must use that same key.
                activity.setResult(Activity.RESULT_OK,intent);
                break;
            case 0:
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(activity.editText.getWindowToken(),0);
                activity.finish();
                break;
            default:
                break;
        }
    }
}
