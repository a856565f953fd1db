/*
 * Toggles playback on the activity's videoView: a tap stops it while it plays and starts it
 * otherwise.
 */
package com.qualarel.didi.business.order;

import android.view.View;

class ToggleVoiceClickListener implements View.OnClickListener {

  ToggleVoiceClickListener(Order_DiDiDemandInfo activity) {
    this.activity = activity;
  }

  final Order_DiDiDemandInfo activity;

  @Override
  public void onClick(View arg0) {
    if (activity.videoView.isPlaying()) {
      activity.videoView.stop();
    } else {
      activity.videoView.play();
    }
  }

}
