/*
 * Toggles a row's voice playback view on click: stops it when it is playing, otherwise starts
 * playback.
 */
package com.qualarel.didi.business.order;

import android.view.View;

import com.qualarel.didi.business.view.RecordPlayBackView;

class SoundClickListener implements android.view.View.OnClickListener {

    final DemandAdapter adapter;
    private final RecordPlayBackView soundView;


    SoundClickListener(DemandAdapter adapter, RecordPlayBackView rpbView) {
        this.adapter = adapter;
        soundView=rpbView;
    }

	@Override
	public void onClick(View v) {
		
		if(soundView.isPlaying()){
			
            soundView.stop();
	    	   
		}else{
			
			
            soundView.play();
	    	   
		}
		
		
	}
}
