/*
 * Runnable that shows a guide popup on the third item of PersonalChat's more-grid, but only while
 * the guide_chat_consult counter in the guide_setting preferences is below 1 and the item sits low
 * enough on screen.
 */
package com.qualarel.didi.business.chat;

import android.util.DisplayMetrics;
import android.view.View;

import com.qualarel.didi.business.R;
import com.qualarel.didi.business.util.PreferencesHelper;
import com.qualarel.didi.business.view.GuidePopup;

class ChatGuideTask implements Runnable {
	  final PersonalChat.ChatClickListener chatRef;

	  ChatGuideTask(PersonalChat.ChatClickListener listener) {
	    this.chatRef = listener;
	  }

	  @Override
	  public void run() {
	    PreferencesHelper preferences = new PreferencesHelper(this.chatRef.chat, "guide_setting");
	    int i = preferences.getInt("guide_chat_consult");
	    if ((i < 1) && (this.chatRef.chat.moreGrid.getChildAt(2) != null))
	    {
	      View consultView = this.chatRef.chat.moreGrid.getChildAt(2);
	      int[] location = new int[2];
	      consultView.getLocationOnScreen(location);
	      // Screen height feeds the 0.8 threshold below; on a display 1920 pixels tall the item's
	      // top must be past y 1536.
	      DisplayMetrics metrics = new DisplayMetrics();
	      this.chatRef.chat.getWindowManager().getDefaultDisplay().getMetrics(metrics);
	      // only show the guide when the item sits in the lower part of the screen
	      if (location[1] > 0.8D * metrics.heightPixels)
	      {
	        GuidePopup guidePopup = new GuidePopup(this.chatRef.chat, this.chatRef.chat.moreGrid.getChildAt(2), true);
	        guidePopup.setNoticeImage(R.drawable.guide_notice_chat_consult);
	        guidePopup.show();
	        // The counter is written only after the popup is shown, so a run where the item sits
	        // too high leaves it unchanged and the guide can still appear later.
	        String count = String.valueOf(i + 1);
	        preferences.putString("guide_chat_consult", count);
	      }
	    }
	  }
}
