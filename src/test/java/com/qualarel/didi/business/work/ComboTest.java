/*
 * Drives the discount-offer flow end to end: locate the device, log in, wait for the location
 * service to record a position, then open the offer screen, which counts nearby users. The edit
 * screen's checks are run in order (title, copies, expiry) before an offer is sent. A second offer
 * follows, and the list only shows it after a pull-down gesture. Finally an offer's recipients are
 * opened. The application's position is shared state, so it is reset before locating and the
 * service is destroyed at the end.
 */
package com.qualarel.didi.business.work;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Service;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

import com.qualarel.didi.business.R;
import com.qualarel.didi.business.common.TitleBarUtil;
import com.qualarel.didi.business.BusinessApplication;
import com.qualarel.didi.business.LocationService;
import com.qualarel.didi.business.host.AppRun;
import com.qualarel.didi.business.util.MapHelper;
import com.qualarel.didi.business.host.Device;
import com.qualarel.didi.business.host.HostRunner;
import com.qualarel.didi.business.host.AppLogin;

/** A discount offer sent to the users near the merchant's located position, then listed and viewed. */
@RunWith(HostRunner.class)
public class ComboTest {

	@BeforeClass
	public static void server() throws Exception {
		server.StubServer.start();
	}

	@Test
	public void sendOfferToNearbyUsers() throws Exception {
		// a new process: no position and no location client left from an earlier run in this JVM
		MapHelper.stopLocation();
		// Clearing the stored position makes the polling loop below wait for this run's location
		// rather than one left over.
		BusinessApplication.setLocationBean(null);
		Device.locate(Device.place("广东省", "深圳市", "南山区", "科技园南路", "城南汽车美容店", 22.5405, 113.9447));
		AppRun app = AppLogin.login("13800000801", "123456");
		// the location service the login screen starts keeps the application's position
		Service locating = Device.startService(LocationService.class);
		// (a location service of an earlier run in this JVM may hold the service's lock for its 20 s sleep)
		for (long end = System.currentTimeMillis() + 25000; System.currentTimeMillis() < end
				&& BusinessApplication.getInstance().getLocationInfo() == null;) {
			// The loop polls in 200 ms steps of app time and stops after 25 s of wall-clock time
			// or once a position is stored.
			app.run(200);
		}
		app.current.startActivity(new Intent(app.current, BusinessComboActivity.class));
		// The offer screen needs this time to fetch the nearby-user count for the located
		// position.
		app.run(6000);
		Activity combo = app.current;
		assertEquals(BusinessComboActivity.class, combo.getClass());
		String count = ((TextView) combo.findViewById(R.id.tv_usercount)).getText().toString();
		assertTrue(count, count.contains("你周边有2个"));
		assertTrue(combo.findViewById(R.id.bt_send).isEnabled());

		combo.findViewById(R.id.bt_send).performClick();
		app.run(1000);
		Activity edit = app.current;
		assertEquals(BusinessEditComboContentActivity.class, edit.getClass());
		edit.findViewById(R.id.bt_send).performClick();
		// With every field empty, the title is the first rule reported.
		assertEquals("请输入标题", ShadowToast.getTextOfLatestToast());
		((EditText) edit.findViewById(R.id.et_title)).setText("洗车八折");
		((EditText) edit.findViewById(R.id.et_content)).setText("本周到店洗车一律八折");
		((EditText) edit.findViewById(R.id.et_copy)).setText("101");
		edit.findViewById(R.id.bt_send).performClick();
		// 101 copies exceed the limit of 100; 20 is used afterwards.
		assertEquals("份数不能超过100份", ShadowToast.getTextOfLatestToast());
		((EditText) edit.findViewById(R.id.et_copy)).setText("20");
		Calendar late = Calendar.getInstance();
		// Ten days ahead breaks the 7-day expiry limit; moving back 5 days gives 5 days, which is
		// accepted.
		late.add(Calendar.DAY_OF_MONTH, 10);
		edit.findViewById(R.id.tv_extime).performClick();
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		picker.updateDate(late.get(Calendar.YEAR), late.get(Calendar.MONTH), late.get(Calendar.DAY_OF_MONTH));
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		app.run(100);
		edit.findViewById(R.id.bt_send).performClick();
		assertEquals("有效期最多为7天", ShadowToast.getTextOfLatestToast());
		late.add(Calendar.DAY_OF_MONTH, -5);
		edit.findViewById(R.id.tv_extime).performClick();
		picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		picker.updateDate(late.get(Calendar.YEAR), late.get(Calendar.MONTH), late.get(Calendar.DAY_OF_MONTH));
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		app.run(100);
		edit.findViewById(R.id.bt_send).performClick();
		app.run(2000);
		assertTrue(edit.isFinishing());

		// The title bar's right button opens the list of sent offers.
		TitleBarUtil.getRightLayout(combo).getChildAt(0).performClick();
		app.run(2000);
		Activity list = app.current;
		assertEquals(BusinessComboListActivity.class, list.getClass());
		assertTrue(app.texts().toString(), app.texts().contains("洗车八折"));
		// The list view is kept so the pull-down gesture can be sent to it later.
		ListView rows = (ListView) list.findViewById(R.id.xl_combolist);

		// a second offer, then the list pulled down shows both
		combo.findViewById(R.id.bt_send).performClick();
		app.run(1000);
		Activity edit2 = app.current;
		// its custom tag screen recommends the tags offers went out with
		GridView tags = (GridView) edit2.findViewById(R.id.gv_taglist);
		// The last grid cell opens the custom tag screen.
		tags.performItemClick(null, tags.getCount() - 1, 0);
		app.run(1500);
		assertEquals("汽车美容", ((BusinessComboAddTagDialogActivity) app.current).tags.get(0).getText());
		app.current.finish();
		// The tag screen is finished, and the edit screen is set back as current so the next
		// clicks target it.
		app.current = edit2;
		((EditText) edit2.findViewById(R.id.et_title)).setText("保养九折");
		((EditText) edit2.findViewById(R.id.et_content)).setText("小保养套餐九折");
		edit2.findViewById(R.id.bt_send).performClick();
		app.run(2000);
		assertTrue(edit2.isFinishing());
		// The list does not reload on its own, so it still holds only the first offer.
		assertEquals(1, ((BusinessComboListActivity) list).items.size());
		long t = SystemClock.uptimeMillis();
		// Down at y=10, then moves from 60 to 610 in 50 px steps, then up: a 600 px drag from the
		// first touch that triggers the list's pull-down refresh.
		rows.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
		for (int y = 60; y <= 610; y += 50) {
			rows.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, y, 0));
		}
		rows.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 610, 0));
		app.run(2000);
		assertEquals(2, ((BusinessComboListActivity) list).items.size());
		// The newest offer comes first.
		assertEquals("保养九折", ((BusinessComboListActivity) list).items.get(0).getTitle());
		// Position 2, with the header counted as position 0, is the older offer.
		rows.performItemClick(rows.getChildAt(1), 2, 2);
		app.run(2000);
		assertEquals(BusinessCheckComboActivity.class, app.current.getClass());
		ListView users = (ListView) app.current.findViewById(R.id.xl_comboifno);
		String shown = "";
		for (int i = 0; i < users.getAdapter().getCount(); i++) {
			View row = users.getAdapter().getView(i, null, users);
			// Rows without a user-name view add nothing to the joined names.
			shown += row.findViewById(R.id.tv_username) == null ? "" : ((TextView) row.findViewById(R.id.tv_username)).getText() + ",";
		}
		assertTrue(shown, shown.contains("黄先生") && shown.contains("林女士"));
		// Destroying the service stops its work from running on into later tests in the same JVM.
		locating.onDestroy();
	}
}
