/*
 * Toggles the voice clip on a tap: if the record view reports it is playing, playback stops;
 * otherwise it starts.
 */
package com.qualarel.didi.business.order;

import android.view.View;

import com.qualarel.didi.business.view.RecordPlayBackView;

class RecordClickListener implements View.OnClickListener {
    final OrderDidiAdapter adapter;
    private final RecordPlayBackView playBackView;

    RecordClickListener(OrderDidiAdapter adapter, RecordPlayBackView playBackView) {
        this.adapter = adapter;
        this.playBackView = playBackView;
    }

    @Override
    public void onClick(View v) {
        if (playBackView.isPlaying()) {
            playBackView.stop();
        } else {
            playBackView.play();
        }
    }
}
