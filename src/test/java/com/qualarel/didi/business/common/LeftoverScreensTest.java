/*
 * Drives four screens, each started straight from an intent through AppRun or
 * Robolectric.buildActivity, and checks the toasts, view texts and result intent each one leaves.
 * The stub server is started once before the class so the offline download has something to fetch.
 * The date-range part needs a fixed order: the add button is pressed with nothing picked, then
 * with only a start, then with both. pickDay serves only that part and opens one wheel popup per
 * call.
 */
package com.qualarel.didi.business.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import com.qualarel.didi.business.R;
import com.qualarel.didi.business.goodscenter.GetCarModel;
import com.qualarel.didi.business.host.AppRun;
import com.qualarel.didi.business.host.HostRunner;
import com.qualarel.didi.business.order.OrderCheckParticulars;
import com.qualarel.didi.business.order.OrderDidiIntentBean;
import com.qualarel.didi.business.shop.ShopDateChooseActivity;
import com.qualarel.didi.business.view.wheel.WheelView;

/**
 * The leftover screens, each from the intent that starts it: a date range picked on the
 * wheels, an offline package downloaded from the stand-in, the verification result, the empty car
 * model screen.
 */
@RunWith(HostRunner.class)
public class LeftoverScreensTest {

	/**
	 * Runs once for the whole class, before the test, so the download URL is answered.
	 */
	@BeforeClass
	public static void server() throws Exception {
		server.StubServer.start();
	}

	/**
	 * Clicks the date field, then takes the application's latest popup window, so it only works if
	 * that click opened a popup. The wheel is zero-based, so day 28 selects item 27. The selection
	 * is asserted before OK is pressed, which writes the date into the field.
	 */
	static void pickDay(Activity screen, int viewId, int day) {
		screen.findViewById(viewId).performClick();
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		WheelView days = (WheelView) popup.getContentView().findViewById(R.id.wheel_day);
		days.setCurrentItem(day - 1);
		assertEquals(day - 1, days.getCurrentItem());
		popup.getContentView().findViewById(R.id.bt_ok).performClick();
	}

	@Test
	public void leftoverScreens() throws Exception {
		// a date range (date only: one range)
		AppRun app = new AppRun(ShopDateChooseActivity.class, new Intent().putExtra("dateType.key", 101));
		// dateType.key 101 is the date-only mode, which allows one range, so the add button is
		// disabled after the first range.
		Activity dates = app.current;
		// The toasts come in order: with no start the start prompt shows; once a start is picked,
		// the end prompt shows.
		dates.findViewById(R.id.act_shopadd_meal_details_cannot_use_btn_add).performClick();
		assertEquals("请输入开始时间", ShadowToast.getTextOfLatestToast());
		pickDay(dates, R.id.act_shopadd_meal_details_cannot_use_tv_start_time, 28);
		dates.findViewById(R.id.act_shopadd_meal_details_cannot_use_btn_add).performClick();
		assertEquals("请输入结束时间", ShadowToast.getTextOfLatestToast());
		pickDay(dates, R.id.act_shopadd_meal_details_cannot_use_tv_end_time, 30);
		String start = ((TextView) dates.findViewById(R.id.act_shopadd_meal_details_cannot_use_tv_start_time)).getText().toString();
		String end = ((TextView) dates.findViewById(R.id.act_shopadd_meal_details_cannot_use_tv_end_time)).getText().toString();
		// Only the day wheel was set, so only the day suffix is checked; the rest of the date is
		// whatever the wheels held.
		assertTrue(start, start.endsWith("-28"));
		assertTrue(end, end.endsWith("-30"));
		dates.findViewById(R.id.act_shopadd_meal_details_cannot_use_btn_add).performClick();
		assertEquals(1, ((ListView) dates.findViewById(R.id.act_shopadd_meal_details_cannot_use_lv)).getAdapter().getCount());
		assertTrue(!dates.findViewById(R.id.act_shopadd_meal_details_cannot_use_btn_add).isEnabled());
		// The result comes from the Back key, not from finish(). The extra joins the two texts
		// with a dash, so a start ending in -28 and an end ending in -30 give start + "-" + end.
		dates.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(Activity.RESULT_OK, shadowOf(dates).getResultCode());
		assertEquals(start + "-" + end, shadowOf(dates).getResultIntent().getStringExtra("chooseDate.key"));

		// the offline package from the stand-in
		Activity update = Robolectric.buildActivity(UpdateActivity.class, new Intent()
				.putExtra("url", "http://www.merchant-app.example/download/web.zip").putExtra("output", "web")).setup().get();
		// The title is already set to the download text right after setup, before any data
		// arrives.
		assertEquals("离线包下载中...", ((TextView) update.findViewById(R.id.tv_update_title)).getText().toString());
		Intent open = null;
		// Polls up to 100 times with 20 ms sleeps, about 2 s in all, idling the main looper so
		// posted callbacks run. If nothing starts, open stays null and the next assertion throws.
		for (int i = 0; i < 100 && open == null; i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
			open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		}
		// The output extra "web" becomes web.zip under hengtu/downApk in external storage, which
		// the viewer intent must point at.
		File got = new File(Environment.getExternalStorageDirectory(), "hengtu/downApk/web.zip");
		assertEquals(Intent.ACTION_VIEW, open.getAction());
		assertEquals(got.getAbsolutePath(), open.getData().getPath());
		assertEquals("offline web package", new String(Files.readAllBytes(got.toPath()), StandardCharsets.UTF_8));

		// the verification result
		OrderDidiIntentBean bean = new OrderDidiIntentBean();
		// The order id is embedded in the title line, and the check number is shown unchanged.
		bean.setOrderId("DD20261215005001");
		bean.setServiceName("精致洗车打蜡套餐");
		bean.setCheckNum("80012345");
		Activity checked = new AppRun(OrderCheckParticulars.class, new Intent().putExtra("orderDidiIntentBean", bean)).current;
		assertEquals("订单号DD20261215005001验证成功", ((TextView) checked.findViewById(R.id.tv_check_pay_particulars_orderid)).getText().toString());
		assertEquals("80012345", ((TextView) checked.findViewById(R.id.tv_service_particulars_checknum)).getText().toString());

		// the car model screen opens empty
		assertTrue(!new AppRun(GetCarModel.class).current.isFinishing());
	}
}
