/*
 * Turns save-picture outcomes posted as messages into toasts on the adapter's context: what 0
 * shows the failure text, 1 shows the success text followed by the string in obj, and 2 shows the
 * cancel text; any other code shows nothing.
 */
package com.qualarel.didi.business.chat;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.qualarel.didi.business.R;

class SavePictureHandler extends Handler {
final ChatMessageAdapter adapter;
	
	SavePictureHandler(ChatMessageAdapter adapter) {
		this.adapter = adapter;
	}
	
	
	@Override
	public void handleMessage(Message message) {
		switch (message.what) {
		case 0:
			Toast.makeText(adapter.context, adapter.context.getString(R.string.xmpp_chat_savepicture_failuer), Toast.LENGTH_SHORT).show();
			break;
		case 1:
			String url = (String) message.obj;
			Toast.makeText(adapter.context, adapter.context.getString(R.string.xmpp_chat_savepicture_succ) + url, Toast.LENGTH_LONG).show();
			break;
		case 2:
			Toast.makeText(adapter.context, adapter.context.getString(R.string.xmpp_chat_savepicture_cancel), Toast.LENGTH_LONG).show();
			break;
		}
	}
}
