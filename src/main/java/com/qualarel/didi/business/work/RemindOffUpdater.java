/*
 * Runs on the UI thread after a non-OK reply and puts the remind screen back as it was before the
 * request. A failed attempt to turn on hides the layout and sets the switch off; a failed attempt
 * to turn off shows the layout and sets the switch on.
 */
package com.qualarel.didi.business.work;

import android.view.View;

import com.qualarel.didi.business.R;

//switch关闭，关闭提示开关图层
	//还原处理提示框设置，打开提示框，switch变化
	class RemindOffUpdater implements Runnable{
		private final boolean open;
		final ConnectionStateListener listener;
		RemindOffUpdater(ConnectionStateListener listener,boolean open){
			this.listener = listener;
			this.open = open;
		}
		@Override
		public void run() {
			if (open) {
				listener.activity.remindLayout.setVisibility(View.GONE);
				listener.activity.tipText.setText(listener.activity.getResources().getString(R.string.remindtextopen));
				listener.activity.remindSwitch.setChecked(false);
				listener.activity.remindSwitch.invalidate();
			}else{
				listener.activity.remindLayout.setVisibility(View.VISIBLE);
				listener.activity.tipText.setText(listener.activity.getResources().getString(R.string.remindtext));
				listener.activity.remindSwitch.setChecked(true);
				listener.activity.remindSwitch.invalidate();
			}
		}
	}
