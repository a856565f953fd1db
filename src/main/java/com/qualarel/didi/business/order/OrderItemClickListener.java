package com.qualarel.didi.business.order;

import android.content.Intent;
import android.view.View;

import com.qualarel.didi.business.view.RecordPlayBackView;

/**
 * 订单列表项点击事件监听器
 */
class OrderItemClickListener implements View.OnClickListener {

	private final OrderDidiIntentBean bean;
	private final RecordPlayBackView playBackView;
	final OrderDidiAdapter adapter;

	OrderItemClickListener(OrderDidiAdapter adapter, OrderDidiIntentBean bean,
						   RecordPlayBackView playBackView) {
		this.adapter = adapter;
		this.bean = bean;
		this.playBackView = playBackView;
	}

	@Override
	public void onClick(View v) {
		// Opens the order detail with the item's mid, and its getDriverName value under the "did"
		// key.
		Intent intent = new Intent(adapter.context, OrderDidiIntentInfo.class);
		intent.putExtra("mid", bean.getMid());
		intent.putExtra("did", bean.getDriverName());
		// Playback is stopped before leaving, so the recording does not keep playing behind the
		// detail screen.
		if (playBackView.isPlaying()) {
			playBackView.stop();
		}
		adapter.context.startActivity(intent);
	}
}
