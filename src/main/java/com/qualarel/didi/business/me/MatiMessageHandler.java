/*
 * Applies a parsed M&t result on the handler's thread. On what=1 it fills the record list or shows
 * the empty view, then sets the M&t count text. On what=0 it toasts the server message.
 */
package com.qualarel.didi.business.me;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.qualarel.didi.business.R;
import com.qualarel.didi.business.notice.TipsToast;

class MatiMessageHandler extends Handler {
	final PersonalMyMati mati;

	MatiMessageHandler(PersonalMyMati mati) {
		super();
		this.mati = mati;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			if (mati.records.size() > 0) {
				mati.recordList.setVisibility(View.VISIBLE);
				// The rows reuse the balance screen's record row layout. A fresh adapter is built
				// over the shared records list on each success.
				mati.recordAdapter = new MatiRecordAdapter(this, mati, mati.records, R.layout.personal_my_balance_record_list_item);
				mati.recordList.setAdapter(mati.recordAdapter);
			} else {
				mati.emptyView.setVisibility(View.VISIBLE);
			}
			mati.matiNumText.setText(mati.mtText);
			break;
		case 0:
			TipsToast.show(mati, mati.infoText, Toast.LENGTH_SHORT);
			break;
		}
	}
}
