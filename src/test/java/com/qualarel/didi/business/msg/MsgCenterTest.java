/*
 * Tests the message centre against server.StubServer. Customer clients send chats over XMPP, and
 * notice() posts system notices through the backend's HTTP endpoint. Each test logs a merchant in,
 * checks the XMPP login and sends messages. It then opens the centre from the work tab's message
 * icon and waits for the texts to appear. row() finds a list row by one of its texts, and tap()
 * touches a view at its centre. A touch on a row's image opens a notice's detail or, in edit mode,
 * selects the row.
 */
package com.qualarel.didi.business.msg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qualarel.didi.business.R;
import com.qualarel.didi.business.host.AppLogin;
import com.qualarel.didi.business.host.AppRun;
import com.qualarel.didi.business.host.Customer;
import com.qualarel.didi.business.host.HostRunner;
import com.qualarel.didi.business.shop.ShopServerDetailActivity;

import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Arrays;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowToast;

import androidx.test.platform.app.InstrumentationRegistry;

/** The message centre lists a customer's chat and a system notice with their unread counts; a notice opens. */
@RunWith(HostRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class MsgCenterTest {

	@BeforeClass
	public static void server() throws Exception {
		server.StubServer.start();
	}

	/** The row of the list view whose texts include text, or null. */
	static View row(View view, String text) {
		// A matching TextView returns itself; which view stands for the row is decided on the way
		// back up.
		if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
			return view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = row(((ViewGroup) view).getChildAt(i), text);
				if (found != null) {
					// Only when the parent is lvMessageCenter is its direct child returned, which
					// is the whole row. Anywhere else the match passes up unchanged, so with no
					// list above it the TextView itself comes back.
					return view.getId() == R.id.lvMessageCenter ? ((ViewGroup) view).getChildAt(i) : found;
				}
			}
		}
		// Null when nothing in this branch has the text. Callers dereference the result, so a
		// missing text ends in an exception.
		return null;
	}

	static void tap(Activity screen, View v) {
		// Sends a down and then an up through the activity at the view's centre in window
		// coordinates. For example, a 100 by 40 view at (10, 20) is touched at (60, 40). This lets
		// the list's own touch handling act rather than performClick.
		int[] xy = new int[2];
		v.getLocationInWindow(xy);
		for (int action : new int[] { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP }) {
			screen.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action,
					xy[0] + v.getWidth() / 2f, xy[1] + v.getHeight() / 2f, 0));
		}
	}

	/** The backend sends the merchant a system notice (its query) through XMPP. */
	static void notice(String query) throws Exception {
		try (InputStream in = new URL("http://api.merchant-app.example/api4/system/notice?" + query).openStream()) {
			// A status of 1 in the JSON reply counts as sent; anything else fails the test.
			assertTrue(new String(in.readAllBytes(), "UTF-8").contains("\"status\":1"));
		}
	}

	@Test
	public void listsAChatAndASystemNoticeAndOpensTheNotice() throws Exception {
		Customer customer = new Customer("2000711");
		AppRun app = AppLogin.login("13800000702", "123456");
		assertTrue(AppLogin.xmppLoggedIn(app));
		customer.send("1000702", "text", "在吗", "刘先生");
		customer.send("1000702", "text", "想做保养", "刘先生");
		// The backend's notice of a web page (type 304), sent through XMPP.
		notice("mid=1000702&type=304&title=" + URLEncoder.encode("平台公告", "UTF-8") + "&content="
				+ URLEncoder.encode("周末活动开始报名", "UTF-8") + "&ext_url="
				+ URLEncoder.encode("http://www.service.example/home/config/preview?code=DirectionForShop", "UTF-8"));
		// and its notice of a service combo (type 219)
		notice("mid=1000702&type=219&ext_id=7702&content=" + URLEncoder.encode("镀晶套餐审核通过", "UTF-8"));

		app.openTab("work");
		app.current.findViewById(R.id.iv_activity_main_msg).performClick();
		// Waiting on both notice texts makes sure the XMPP notices arrived before the rows are
		// read.
		app.await(() -> app.texts().containsAll(Arrays.asList("周末活动开始报名", "镀晶套餐审核通过")));
		assertTrue(app.current instanceof MsgCenterActivity);
		Activity centre = app.current;
		View chat = row(app.current.getWindow().getDecorView(), "刘先生");
		View system = row(app.current.getWindow().getDecorView(), "周末活动开始报名");
		// The chat's row counts 2 unread, one for each message sent, and shows the later message
		// as its last content. The notice's row counts 1.
		assertEquals("2", ((TextView) chat.findViewById(R.id.tvMCIMsgCount)).getText().toString());
		assertEquals("想做保养", ((TextView) chat.findViewById(R.id.tvMCILastContent)).getText().toString());
		assertEquals("1", ((TextView) system.findViewById(R.id.tvMCIMsgCount)).getText().toString());

		tap(app.current, system.findViewById(R.id.ivMCIMsgImg));
		app.run(1000);
		// The message prints the screen and its texts if the detail screen did not open.
		assertTrue(app.current + " " + app.texts(), app.current instanceof MsgSystemDetailActivity);
		assertTrue(app.texts().toString(), app.texts().containsAll(Arrays.asList("活动", "周末活动开始报名")));
		// The body of the type 304 notice opens DiDiWebView with ext_url as its url extra.
		app.current.findViewById(R.id.tl_msg_detail_body).performClick();
		app.run(1000);
		assertTrue(app.current instanceof DiDiWebView);
		assertEquals("http://www.service.example/home/config/preview?code=DirectionForShop",
				app.current.getIntent().getStringExtra("url"));

		// a new customer writes while another screen shows; the centre lists the chat on return
		Customer second = new Customer("2000712");
		second.send("1000702", "text", "还有位置吗", "王女士");
		app.run(1000);
		app.current = centre;
		// Resuming the centre by hand makes it reload, which must bring in the chat that arrived
		// while it was hidden.
		InstrumentationRegistry.getInstrumentation().callActivityOnResume(centre);
		assertTrue(app.texts().toString(), app.await(() -> app.texts().contains("王女士")));
		second.close();

		// the combo's notice opens the combo as the stand-in keeps it
		tap(centre, row(centre.getWindow().getDecorView(), "镀晶套餐审核通过").findViewById(R.id.ivMCIMsgImg));
		app.run(1000);
		app.current.findViewById(R.id.tl_msg_detail_body).performClick();
		// The combo screen loads its data after it opens, so the wait covers both the screen and
		// one of its texts.
		app.await(() -> app.current instanceof ShopServerDetailActivity && app.texts().contains("全车镀晶一次"));
		assertTrue(app.texts().toString(), app.texts().containsAll(Arrays.asList("镀晶套餐", "全车镀晶一次", "598.00")));
		customer.close();
	}

	/** A refused combo's notice (225) opens the combo's edit form, filled from the server. */
	@Test
	public void opensARefusedComboFromItsNotice() throws Exception {
		AppRun app = AppLogin.login("13800000708", "123456");
		assertTrue(AppLogin.xmppLoggedIn(app));
		// ext_id names the combo whose edit form the notice opens.
		notice("mid=1000708&type=225&ext_id=7005&content=" + URLEncoder.encode("套餐审核未通过", "UTF-8"));
		app.openTab("work");
		app.current.findViewById(R.id.iv_activity_main_msg).performClick();
		app.await(() -> app.texts().contains("套餐审核未通过"));
		tap(app.current, row(app.current.getWindow().getDecorView(), "套餐审核未通过").findViewById(R.id.ivMCIMsgImg));
		app.run(1000);
		app.current.findViewById(R.id.tl_msg_detail_body).performClick();
		// The refusal reason comes from the server, so its text marks the form as filled.
		app.await(() -> app.texts().contains("封面图片不清晰"));
		assertEquals("镀晶套餐", ((TextView) app.current.findViewById(R.id.act_shop_edit_serviceitemadd_titlename)).getText().toString());
		assertEquals("封面图片不清晰", ((TextView) app.current.findViewById(R.id.shop_shenhe_yuanyin)).getText().toString());
	}

	@Test
	public void deletesOnlyWhatIsSelectedInEditMode() throws Exception {
		Customer customer = new Customer("2000714");
		AppRun app = AppLogin.login("13800000707", "123456");
		assertTrue(AppLogin.xmppLoggedIn(app));
		customer.send("1000707", "text", "要洗车", "刘先生");
		app.openTab("work");
		app.current.findViewById(R.id.iv_activity_main_msg).performClick();
		app.await(() -> app.texts().contains("要洗车"));
		MsgCenterActivity centre = (MsgCenterActivity) app.current;
		// Clicking the view with id 3 enters edit mode, which the visible bottom bar confirms.
		centre.findViewById(3).performClick();
		app.run(300);
		assertEquals(View.VISIBLE, centre.findViewById(R.id.llMCBottom).getVisibility());
		// Nothing selected: only a hint, the chat stays.
		centre.findViewById(R.id.tvMCDelete).performClick();
		app.run(300);
		assertEquals("请选择要删除的信息", ShadowToast.getTextOfLatestToast());
		assertTrue(app.texts().contains("要洗车"));
		// In edit mode, tapping the row's image selects the row instead of opening it.
		tap(centre, row(centre.getWindow().getDecorView(), "要洗车").findViewById(R.id.ivMCIMsgImg));
		app.run(300);
		centre.findViewById(R.id.tvMCDelete).performClick();
		app.run(500);
		// Deleting the only chat leaves the empty-list text in its place.
		assertTrue(app.texts().toString(), !app.texts().contains("要洗车") && app.texts().contains("暂无消息"));
		customer.close();
	}
}
