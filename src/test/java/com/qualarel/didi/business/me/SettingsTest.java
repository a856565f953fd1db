/*
 * Walks the settings centre, reached from the Me tab's top icon: notice and voice-broadcast
 * switches, the login-password change and login with the new password, feedback, the update check
 * and download, and clearing the cache. settings() is the shared entry and returns the centre
 * activity. Tests that open a sub-screen twice assign that activity back to app.current before
 * tapping again. Results are read from the app's business info, toasts, on-screen texts and files
 * under external storage.
 */
package com.qualarel.didi.business.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import com.qualarel.didi.business.BusinessApplication;
import com.qualarel.didi.business.R;
import com.qualarel.didi.business.host.AppRun;
import com.qualarel.didi.business.host.Device;
import com.qualarel.didi.business.host.HostRunner;
import com.qualarel.didi.business.login.PwdLogin;
import com.qualarel.didi.business.tabhome.TabHome;

/** The settings centre's notice switches, login password, feedback, version and cache. */
@RunWith(HostRunner.class)
public class SettingsTest {

	@BeforeClass
	public static void server() throws Exception {
		server.StubServer.start();
	}

	static Activity settings(AppRun app) throws Exception {
		MeTab.click(app, R.id.me_tabhome_topsetting);
		return MeTab.until(app.run(300), PersonalSettingCenter.class).run(300).current;
	}

	static void slide(View button, float x) {
		// The down is at x 1 and the up at x, a drag of x − 1 pixels. With x 1, as below, it is a
		// tap in place.
		long t = SystemClock.uptimeMillis();
		button.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
		button.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, 1, 0));
	}

	@Test
	public void noticeSwitchesKept() throws Exception {
		AppRun app = MeTab.open("13800000601");
		Activity center = settings(app);
		MeTab.click(app, R.id.flNoticeSetting);
		MeTab.until(app.run(300), PersonalSettingNotice.class);
		assertTrue(app.texts().containsAll(Arrays.asList("新需求提醒", "声音提醒", "震动提醒")));
		slide(app.current.findViewById(R.id.check_sound), 1);
		slide(app.current.findViewById(R.id.check_vibrate), 1);
		// Both switches must already read off in the business info, before the screen is closed.
		assertFalse(BusinessApplication.getInstance().getBusinessInfo().isSoundEnabled());
		assertFalse(BusinessApplication.getInstance().getBusinessInfo().isVibrateEnabled());
		// Opened again, the screen shows them off.
		app.current = center;
		MeTab.click(app, R.id.flNoticeSetting);
		MeTab.until(app.run(300), PersonalSettingNotice.class);
		// The view's checked field is read directly, so the reopened screen must have loaded the
		// saved setting.
		assertFalse((Boolean) ReflectionHelpers.getField(app.current.findViewById(R.id.check_sound), "checked"));
		assertFalse((Boolean) ReflectionHelpers.getField(app.current.findViewById(R.id.check_vibrate), "checked"));
		// The voice broadcast: the male voice is chosen and kept.
		MeTab.click(app, R.id.yuying_bobao);
		MeTab.until(app.run(300), SettingSoundBroadcast.class);
		MeTab.click(app, R.id.soundbroadcast_man);
		app.run(300);
		assertEquals("man", BusinessApplication.getInstance().getBusinessInfo().getSoundBroadcast());
	}

	@Test
	public void changeLoginPassword() throws Exception {
		AppRun app = MeTab.open("13800000609");
		settings(app);
		MeTab.click(app, R.id.flMyAccount);
		MeTab.until(app.run(300), PersonalSettingAccountManage.class);
		MeTab.click(app, R.id.flPasswork);
		MeTab.until(app.run(300), PersonalSettingModifyPassword.class);
		// A short new password, then two that differ, are refused on the screen.
		MeTab.type(app, R.id.etPSACurrentPwd, "000000");
		// Only the current password is filled, so the empty new password fails the 6-20 length
		// rule first.
		MeTab.click(app, R.id.tvPSAConfirm);
		assertTrue(MeTab.toasted(app, "新密码长度为6-20位"));
		MeTab.type(app, R.id.etPSANewPwd, "abc12345");
		MeTab.type(app, R.id.etPSANewPwdConfirm, "abc12346");
		MeTab.click(app, R.id.tvPSAConfirm);
		assertTrue(MeTab.toasted(app, "两次输入的新密码不一致"));
		// A wrong old password is refused by the server.
		MeTab.type(app, R.id.etPSANewPwdConfirm, "abc12345");
		MeTab.click(app, R.id.tvPSAConfirm);
		assertTrue(MeTab.toasted(app, "原密码错误"));
		// With the right old password and two matching new ones, the server accepts the change and
		// the app moves to PwdLogin.
		MeTab.type(app, R.id.etPSACurrentPwd, "123456");
		MeTab.click(app, R.id.tvPSAConfirm);
		MeTab.until(app.run(300), PwdLogin.class).run(500);
		// Changed, the app asks to log in again.
		assertTrue(app.current instanceof PwdLogin);
		assertTrue(MeTab.toasts().contains("密码修改成功"));
		// The new password logs in on the saved-phone login screen.
		MeTab.type(app, R.id.etLoginPwd, "abc12345");
		MeTab.click(app, R.id.tvLoginOperate);
		// If TabHome is not reached, the message prints the screen that was.
		assertTrue(String.valueOf(app.current), MeTab.until(app.run(300), TabHome.class).current instanceof TabHome);
	}

	@Test
	public void sendFeedback() throws Exception {
		AppRun app = MeTab.open("13800000601");
		settings(app);
		MeTab.click(app, R.id.flFeedback);
		MeTab.until(app.run(300), PersonalSettingFeedback.class);
		// An empty one is refused.
		MeTab.click(app, R.id.tvPSFSubmit);
		assertTrue(MeTab.toasts().contains("反馈内容不能为空"));
		// Past 70 characters the text is cut with a notice.
		MeTab.type(app, R.id.etPSFContent, "提现到账能不能快一点".repeat(8));
		assertTrue(MeTab.toasted(app, "反馈内容不能超过70个字"));
		assertEquals(70, MeTab.textOf(app, R.id.etPSFContent).length());
		MeTab.type(app, R.id.etPSFContent, "提现到账能不能快一点");
		MeTab.click(app, R.id.tvPSFSubmit);
		assertTrue(MeTab.toasted(app, app.current.getString(R.string.success_sumbit)));
	}

	@Test
	public void checkForUpdate() throws Exception {
		AppRun app = MeTab.open("13800000601");
		Activity center = settings(app);
		MeTab.click(app, R.id.flAbout);
		MeTab.until(app.run(300), PersonalSettingAbout.class);
		// The app is at the server's newest version.
		assertTrue(app.texts().toString(), MeTab.shows(app, "已是最新版本"));
		// A newer one is offered, downloaded and handed to the installer.
		Map<String, String> version = AppRun.row("version", "version", "1.0");
		// The version row is changed in place. The finally block restores 1.0, so other tests
		// still see the app as up to date.
		version.put("version", "1.1");
		try {
			app.current = center;
			MeTab.click(app, R.id.flAbout);
			Activity about = MeTab.until(app.run(300), PersonalSettingAbout.class).current;
			// The update entry is tapped only once it is enabled, which waits for the version
			// answer to arrive.
			app.await(() -> about.findViewById(R.id.flVersionsUpdate).isEnabled());
			MeTab.click(app, R.id.flVersionsUpdate);
			MeTab.until(app.run(300), PersonalSettingUpdate.class);
			MeTab.click(app, R.id.btn_update);
			// NewVersionService is started explicitly. The test then waits until an external
			// intent is recorded.
			Device.startService(NewVersionService.class);
			assertTrue(app.await(() -> !app.external.isEmpty()));
		} finally {
			version.put("version", "1.0");
		}
		File apk = new File(Environment.getExternalStorageDirectory(), "hengtu/VersionCache/success_merchant.apk");
		// The recorded intent must point at the file under hengtu/VersionCache, and the file must
		// hold the package text served for 1.1.
		assertEquals(apk.getAbsolutePath(), app.external.get(0).getData().getPath());
		assertEquals("merchant app package 1.1", new String(Files.readAllBytes(apk.toPath()), StandardCharsets.UTF_8));
	}

	@Test
	public void clearCache() throws Exception {
		// 4096 zero bytes in the hengtu folder give the cache label something to count before
		// clearing.
		File dir = new File(Environment.getExternalStorageDirectory() + "/hengtu/");
		dir.mkdirs();
		try (FileOutputStream out = new FileOutputStream(new File(dir, "a.jpg"))) {
			out.write(new byte[4096]);
		}
		AppRun app = MeTab.open("13800000601");
		settings(app);
		// The extra run lets the cache size be shown before its text is read.
		app.run(500);
		String before = MeTab.textOf(app, R.id.tvPSCCache);
		MeTab.click(app, R.id.flClearCache);
		// The confirm button is found by its text in the newest dialog.
		AppRun.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "清除").performClick();
		assertFalse(new File(dir, "a.jpg").exists());
		// Only a changed label is required, not a given value; the message shows the old text.
		assertFalse(before, before.equals(MeTab.textOf(app, R.id.tvPSCCache)));
	}
}
