package com.qualarel.didi.business.msg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;

import com.qualarel.didi.business.host.AppLogin;
import com.qualarel.didi.business.host.AppRun;
import com.qualarel.didi.business.host.Customer;
import com.qualarel.didi.business.host.HostRunner;

import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Arrays;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;

/**
 * A customer's message arriving while the app is in the background shows a notification; the
 * backend's notice that the account is disabled (type 402) opens the lock screen.
 */
@RunWith(HostRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class XmppMessagesTest {

	@BeforeClass
	public static void server() throws Exception {
		server.StubServer.start();
	}

	@Test
	public void aMessageInTheBackgroundIsNotifiedAndADisabledAccountIsLocked() throws Exception {
		Customer customer = new Customer("2000713");
		AppRun app = AppLogin.login("13800000706", "123456");
		assertTrue(AppLogin.xmppLoggedIn(app));

		// The user goes to the home screen: another app's activity is on top.
		Context context = RuntimeEnvironment.getApplication();
		ActivityManager.RunningTaskInfo launcher = new ActivityManager.RunningTaskInfo();
		launcher.topActivity = new ComponentName("com.android.launcher", "com.android.launcher.Launcher");
		shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Arrays.asList(launcher));
		customer.send("1000706", "text", "到店了", "刘先生");
		NotificationManager notifications = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		app.await(() -> !shadowOf(notifications).getAllNotifications().isEmpty());
		Notification shown = shadowOf(notifications).getAllNotifications().get(0);
		assertTrue(String.valueOf(shown.tickerText), String.valueOf(shown.tickerText).startsWith("刘先生")
				&& String.valueOf(shown.tickerText).endsWith("到店了"));

		// The customer books the merchant for demand 3001 (a message with a demand element, parsed by the
		// app's Smack): the app loads the demand and keeps the booking; a "complete" closes it.
		customer.demand("1000706", "3001", "confirm");
		app.await(() -> MsgCenterManager.getInstance().msgStore.getMerchantMsgByDid("3001") != null);
		assertEquals("张先生预定了您为其服务,是否提供服务",
				MsgCenterManager.getInstance().msgStore.getMerchantMsgByDid("3001").getContent());
		customer.demand("1000706", "3001", "complete");
		// A completed booking is no longer an open one.
		app.await(() -> MsgCenterManager.getInstance().msgStore.getMerchantMsgByDid("3001") == null);
		assertNull(MsgCenterManager.getInstance().msgStore.getMerchantMsgByDid("3001"));

		String notice = "http://api.merchant-app.example/api4/system/notice?mid=1000706&type=402&title="
				+ URLEncoder.encode("账号已停用", "UTF-8") + "&content=" + URLEncoder.encode("您的账号已被停用", "UTF-8");
		try (InputStream in = new URL(notice).openStream()) {
			assertTrue(new String(in.readAllBytes(), "UTF-8").contains("\"status\":1"));
		}
		app.await(() -> app.current instanceof LockDialogActivity);
		assertEquals(LockDialogActivity.class, app.current.getClass());
		customer.close();
	}
}
