/*
 * Checks that switching off one service's demand reminder is saved and shown, using a logged-in
 * merchant and the stub server. The test goes from the Work tab to the reminder setting screen and
 * then to its per-service list, where it slides one row's switch with hand-made touch events. It
 * then reads the services the app keeps, resumes the Work tab to check that service's cell colour,
 * and returns to the setting screen to switch all reminders off through the confirm dialog.
 */
package com.qualarel.didi.business.work;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.qualarel.didi.business.BusinessApplication;
import com.qualarel.didi.business.R;
import com.qualarel.didi.business.host.AppRun;
import com.qualarel.didi.business.model.BusinessInfo.ServiceItem;
import com.qualarel.didi.business.host.HostRunner;
import com.qualarel.didi.business.view.SlipButton;

/** One service's demand reminder switched off, saved on the server and kept. */
@RunWith(HostRunner.class)
public class DemandRemindTest {

	@BeforeClass
	public static void server() throws Exception {
		// Started once for the class, before any test, so that login and the settings request
		// reach the stub.
		server.StubServer.start();
	}

	/** The switch of the row titled title. */
	static SlipButton row(DemandSelectList list, String title) {
		// Only the rows the ListView has laid out as children are searched, so a row scrolled out
		// of view is not found.
		ListView rows = (ListView) list.findViewById(R.id.lv_demandselectlist);
		for (int i = 0; i < rows.getChildCount(); i++) {
			View row = rows.getChildAt(i);
			if (title.equals(((TextView) row.findViewById(R.id.tv_servicetype)).getText().toString())) {
				return (SlipButton) row.findViewById(R.id.sb_remind);
			}
		}
		// Fails with the number of rows searched, so a missing title shows whether the list was
		// empty.
		throw new AssertionError("no row " + title + " among " + rows.getChildCount());
	}

	@Test
	public void switchOneReminderOff() throws Exception {
		AppRun app = WorkTab.open("13800000205");
		BusinessActivity work = (BusinessActivity) app.current;
		app.current.findViewById(R.id.ll_demandremind_setting).performClick();
		DemandRemindSetting setting = (DemandRemindSetting) WorkTab.until(app, DemandRemindSetting.class).current;
		assertTrue(setting.findViewById(R.id.ll_newdemandtypesetting).isShown());
		app.current.findViewById(R.id.ll_newdemandtypesetting).performClick();
		// The 300 ms let the list lay out its rows before row() reads its children.
		WorkTab.until(app, DemandSelectList.class).run(300);
		DemandSelectList list = (DemandSelectList) app.current;

		// slides the switch to its off side
		SlipButton maintenance = row(list, "汽车保养");
		// The same t is the down time of both events, so the DOWN and the UP form one gesture.
		long t = SystemClock.uptimeMillis();
		maintenance.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 2, 2, 0));
		// The UP lands 2 px left of the DOWN and 50 ms later.
		maintenance.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 0, 2, 0));
		// The 1500 ms give the save request time to go to the stub server and come back.
		app.run(1500);

		// the server took it (a refusal leaves the saved settings as they were) and the app keeps it
		String kept = "";
		// Builds "sid-remind," for each kept service in order, for example "35-1,36-0,", which the
		// assertion below matches as one run.
		for (ServiceItem s : BusinessApplication.getInstance().getUserInfo().getService()) {
			kept += s.getSid() + "-" + s.getRemind() + ",";
		}
		// No toast may have been shown while saving.
		assertNull(ShadowToast.getTextOfLatestToast());
		// Service 36 must be kept with 0 and service 35 with 1, next to each other in that order.
		assertTrue(kept, kept.contains("35-1,36-0,"));
		// back on the Work tab the service shows its reminder off (grey)
		InstrumentationRegistry.getInstrumentation().callActivityOnResume(work);
		// Position 1 of the grid is the maintenance service, as the text check confirms.
		View cell = work.serviceAdapter.getView(1, null, null);
		assertEquals("保养", ((TextView) cell.findViewById(R.id.tv_servicetext)).getText().toString());
		assertEquals(work.getResources().getColor(R.color.shop_gray_level4),
				((TextView) cell.findViewById(R.id.tv_servicetext)).getCurrentTextColor());
		// all reminders switched off, once confirmed, the setting screen says they are off
		app.current = setting;
		SlipButton all = (SlipButton) setting.findViewById(R.id.sb_remind);
		all.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 2, 2, 0));
		all.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 0, 2, 0));
		// The switch opens a confirm dialog, and the change only goes ahead once its sure button
		// is clicked.
		ShadowDialog.getLatestDialog().findViewById(R.id.sure).performClick();
		// Polls until the tip text reads that order reminders are off.
		assertTrue(app.await(() -> "接单提醒已关闭".equals(setting.tipText.getText().toString())));
	}
}
