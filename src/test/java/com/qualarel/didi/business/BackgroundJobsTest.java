package com.qualarel.didi.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Instrumentation;
import android.app.Service;
import android.content.Intent;
import android.os.Environment;
import android.widget.EditText;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.Permission;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import com.mellalix.xmpp.core.manager.ConnectionManager;
import com.qualarel.didi.business.debug.CrashHandler;
import com.qualarel.didi.business.debug.Logger;
import com.qualarel.didi.business.host.AppRun;
import com.qualarel.didi.business.util.MapHelper;
import com.qualarel.didi.business.host.Device;
import com.qualarel.didi.business.host.HostRunner;
import com.qualarel.didi.business.host.AppLogin;
import com.qualarel.didi.business.login.PwdLogin;
import com.qualarel.didi.business.me.NewVersionService;
import com.qualarel.didi.business.tabhome.TabHome;
import com.qualarel.didi.business.tabhome.Welcome;

/** The app's background jobs: start-up work, location sync, foreground tracking, crash capture, debug logs. */
@RunWith(HostRunner.class)
public class BackgroundJobsTest {

	@BeforeClass
	public static void server() throws Exception {
		server.StubServer.start();
	}

	/**
	 * The start-up work readies XMPP, the folders and the city data, installs the crash
	 * handler 3 s after start; with the app's debug switches on its requests are written to the
	 * net log (without the login token) and each page's enter is recorded.
	 */
	@Test
	public void startUpWorkAndDebugLogs() throws Exception {
		Logger.enabled = true;
		try {
			Thread.setDefaultUncaughtExceptionHandler(null);
			AppRun app = new AppRun(Welcome.class).run(3500);
			assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashHandler);
			assertEquals("openfire.example", ConnectionManager.host);
			assertEquals(6222, ConnectionManager.port);
			assertTrue(BusinessApplication.appTag.contains("北京"));
			File sd = Environment.getExternalStorageDirectory();
			File log = new File(sd, "examplecorp/netrecord/" + new SimpleDateFormat("yyyy-MM-dd").format(new Date()) + "netrecord.txt");
			String net = new String(Files.readAllBytes(log.toPath()), StandardCharsets.UTF_8);
			assertTrue(net, net.contains("api4/public/version") && !net.contains("logintoken"));
			String pages = ShadowLog.getLogsForTag("PageStatistics").toString();
			assertTrue(pages, pages.contains("enter Welcome") && pages.contains("enter DidiBusinessGuide"));
		} finally {
			Logger.enabled = false;
		}
	}

	/** The located city is what the app reports to the stand-in at login. */
	@Test
	public void locatedCityReachesServer() throws Exception {
		// a new process: no position and no location client left from an earlier run in this JVM
		MapHelper.stopLocation();
		BusinessApplication.setLocationBean(null);
		Device.locate(Device.place("广东省", "广州市", "天河区", "天河路", "天河城", 23.1291, 113.2644));
		AppRun app = new AppRun(PwdLogin.class).run(200);
		Service locating = Device.startService(LocationService.class);
		// (a location service of an earlier run in this JVM may hold the service's lock for its 20 s sleep)
		for (long end = System.currentTimeMillis() + 25000; System.currentTimeMillis() < end
				&& BusinessApplication.getInstance().getLocationInfo() == null;) {
			app.run(200);
		}
		assertEquals("广州市", BusinessApplication.getLocationBean().getCity());
		assertEquals("广州市", BusinessApplication.getInstance().getLocationInfo().getCity());
		((EditText) app.current.findViewById(R.id.etLoginMobile)).setText("13800000802");
		((EditText) app.current.findViewById(R.id.etLoginPwd)).setText("123456");
		app.current.findViewById(R.id.tvLoginOperate).performClick();
		app.await(() -> "广州市".equals(AppRun.row("merchant", "mobile", "13800000802").get("city")));
		locating.onDestroy();
		// the city the stand-in now holds comes back with the re-login of the next cold start of the tab home
		new Instrumentation().callActivityOnDestroy(app.current);
		app.current.startActivity(new Intent(app.current, TabHome.class));
		app.await(() -> "广州市".equals(BusinessApplication.getInstance().getUserInfo().getCity()));
		assertEquals("广州市", BusinessApplication.getInstance().getUserInfo().getCity());
	}

	/** Home, recent apps and screen off, seen by the receiver the work tab registers, switch the alert flags. */
	@Test
	public void foregroundStateTracked() throws Exception {
		AppRun run = AppLogin.login("13800000801", "123456");
		run.openTab("work");
		BusinessApplication app = BusinessApplication.getInstance();
		assertTrue(!app.isPushEnabled() && !app.isSoundEnabled());
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"));
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertTrue(app.isPushEnabled());
		assertTrue(app.isSoundEnabled());
	}

	/** An uncaught crash is written to the crash folder with the device's details and the app is restarted. */
	@Test
	public void crashWrittenAndAppRestarted() throws Exception {
		AppRun app = new AppRun(Welcome.class).run(3200);
		while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
		}
		SecurityManager before = System.getSecurityManager();
		// the handler ends the process after writing; the JVM of the run must go on
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission perm) {
			}

			@Override
			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}
		});
		try {
			Thread crashing = new Thread(() -> {
				throw new IllegalStateException("boom in the background");
			});
			crashing.start();
			crashing.join(10000);
		} finally {
			System.setSecurityManager(before);
		}
		File[] crashes = new File(Environment.getExternalStorageDirectory(), "examplecorp/crash").listFiles();
		assertNotNull(crashes);
		assertEquals(1, crashes.length);
		assertTrue(crashes[0].getName().matches("crash-\\d{14}-\\d+\\.txt"));
		String text = new String(Files.readAllBytes(crashes[0].toPath()), StandardCharsets.UTF_8);
		assertTrue(text.contains("boom in the background") && text.contains("MODEL="));
		Intent restart = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Welcome.class.getName(), restart.getComponent().getClassName());
	}

	/** The new version from the version record is downloaded by the version service and handed to the installer. */
	@Test
	public void newVersionDownloaded() throws Exception {
		BusinessApplication.getInstance().createHengtuDir();
		// as the update dialog's "update now" starts it with the version record's url
		Intent start = new Intent(RuntimeEnvironment.getApplication(), NewVersionService.class)
				.putExtra("url", "http://www.merchant-app.example/download/merchant.apk");
		Robolectric.buildService(NewVersionService.class, start).create().startCommand(0, 1);
		Intent install = null;
		for (int i = 0; i < 100 && install == null; i++) {
			Thread.sleep(20);
			shadowOf(android.os.Looper.getMainLooper()).idle();
			install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		}
		File apk = new File(Environment.getExternalStorageDirectory(), "hengtu/VersionCache/success_merchant.apk");
		assertEquals("application/vnd.android.package-archive", install.getType());
		assertEquals(apk.getAbsolutePath(), install.getData().getPath());
		assertEquals("merchant app package 1.0", new String(Files.readAllBytes(apk.toPath()), StandardCharsets.UTF_8));
	}
}
