package com.qualarel.didi.business.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.qualarel.didi.business.BusinessApplication;
import com.qualarel.didi.business.R;
import com.qualarel.didi.business.host.AppRun;
import com.qualarel.didi.business.host.HostRunner;
import com.qualarel.didi.business.me.NewVersionService;
import com.qualarel.didi.business.model.LocationInfo;
import com.qualarel.didi.business.shop.ShopServicerNewManageActivity;
import com.qualarel.didi.business.tabhome.TabHome;
import com.qualarel.didi.business.tabhome.Welcome;
import com.qualarel.didi.business.util.PasswordEncoder;

/**
 * Login and onboarding from the app's start (Welcome → guide → PwdLogin): J03 password login,
 * J06 SMS-code login, J04 registration with the SMS code (B11 auto-fill), J05 password reset, J07 business type and
 * services, J08 shop profile, B6 an expired session, B8 the new login when TabHome opens.
 */
@RunWith(HostRunner.class)
public class LoginJobsTest {

	@BeforeClass
	public static void server() throws Exception {
		server.StubServer.start();
	}

	/** A new process: no guide pages kept from an earlier test's run. */
	@Before
	public void freshProcess() {
		com.qualarel.didi.business.tabhome.DidiBusinessGuide.viewCache = null;
	}

	/** The app's first start: Welcome, the guide's last page and its button → PwdLogin. */
	static AppRun start() throws Exception {
		AppRun app = new AppRun(Welcome.class).run(3500);
		((android.support.v4.view.ViewPager) app.current.findViewById(R.id.business_viewpager)).setCurrentItem(3);
		app.run(200);
		app.current.findViewById(R.id.flJoin).performClick();
		return app.run(500);
	}

	static AppRun login(String mobile, String password) throws Exception {
		AppRun app = start();
		type(app, R.id.etLoginMobile, mobile);
		type(app, R.id.etLoginPwd, password);
		return click(app, R.id.tvLoginOperate, 3000);
	}

	static void type(AppRun app, int id, String text) {
		((EditText) app.current.findViewById(id)).setText(text);
	}

	static AppRun click(AppRun app, int id, long millis) throws Exception {
		app.current.findViewById(id).performClick();
		return app.run(millis);
	}

	/** Presses "OK" on the dialog on top. */
	static void sure(AppRun app) throws Exception {
		ShadowDialog.getLatestDialog().findViewById(R.id.sure).performClick();
	}

	/** The text of the last toast (the app's toasts carry their own views). */
	static String toast() {
		Toast t = ShadowToast.getLatestToast();
		return t == null ? null : text(t.getView());
	}

	static String text(View v) {
		if (v instanceof TextView) {
			return ((TextView) v).getText().toString();
		}
		StringBuilder sb = new StringBuilder();
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			sb.append(text(((ViewGroup) v).getChildAt(i)));
		}
		return sb.toString();
	}

	/** The SMS code the stand-in last sent to mobile (what the phone receives). */
	@SuppressWarnings("unchecked")
	static String smsCode(String mobile) throws Exception {
		Field codes = Class.forName("server.Accounts").getDeclaredField("codes");
		codes.setAccessible(true);
		return ((Map<String, String>) codes.get(null)).get(mobile);
	}

	/** The phone receives an SMS: a GSM deliver PDU in UCS-2, broadcast as the radio does. */
	static void receiveSms(String text) {
		byte[] body = text.getBytes(StandardCharsets.UTF_16BE);
		ByteArrayOutputStream pdu = new ByteArrayOutputStream();
		// no SMSC; SMS-DELIVER; sender 10690000 (8 digits, international); PID 0; UCS-2
		pdu.write(0x00);
		pdu.write(0x04);
		pdu.writeBytes(new byte[] { 0x08, (byte) 0x81, 0x01, (byte) 0x96, 0x00, 0x00 });
		pdu.write(0x00);
		pdu.write(0x08);
		pdu.writeBytes(new byte[] { 0x62, 0x21, 0x51, 0x02, 0x00, 0x00, 0x00 });
		pdu.write(body.length);
		pdu.writeBytes(body);
		Intent sms = new Intent("android.provider.Telephony.SMS_RECEIVED");
		sms.putExtra("pdus", new Object[] { pdu.toByteArray() });
		sms.putExtra("format", "3gpp");
		RuntimeEnvironment.getApplication().sendOrderedBroadcast(sms, null);
	}

	/**
	 * J03: a malformed mobile is refused on the phone; an unknown mobile and a wrong password show
	 * the server's answer; the right password opens TabHome.
	 */
	@Test
	public void logInWithPassword() throws Exception {
		AppRun app = login("1380000140", "654321");
		assertEquals("请输入正确的手机号", toast());
		type(app, R.id.etLoginMobile, "13900001499");
		click(app, R.id.tvLoginOperate, 2000);
		assertEquals("该手机号尚未注册", toast());
		type(app, R.id.etLoginMobile, "13800001401");
		click(app, R.id.tvLoginOperate, 2000);
		assertEquals("手机号或密码错误", toast());
		assertTrue(app.current instanceof PwdLogin);

		type(app, R.id.etLoginPwd, "123456");
		click(app, R.id.tvLoginOperate, 3000);
		assertTrue(String.valueOf(app.current), app.current instanceof TabHome);
		BusinessApplication a = BusinessApplication.getInstance();
		assertEquals("1001401", a.getUserInfo().getMid());
		assertEquals("13800001401", a.getMobile());
	}

	/**
	 * J04 with B11: a new mobile gets a code; a wrong one is refused; "not received" calls with
	 * it; the one the SMS brings is filled in; the password set registers the merchant, who then picks the business type.
	 */
	@Test
	public void registerWithSmsCode() throws Exception {
		AppRun app = click(start(), R.id.tvRegOperate, 300);
		type(app, R.id.etPhone, "13900001401");
		click(app, R.id.tvNext, 2000);
		assertEquals("验证码已发送", toast());
		String code = smsCode("13900001401");

		type(app, R.id.etLoginVertificationCode, code.equals("1111") ? "2222" : "1111");
		click(app, R.id.tvLoginOperate, 300);
		assertEquals("验证码错误", toast());

		// "not received": the code comes by a voice call, and a note shows for 3 s
		Activity login = app.current;
		click(app, R.id.noReceive, 500);
		assertTrue(String.valueOf(app.current), app.current instanceof VerifyNotReceive);
		app.run(3500);
		assertTrue(app.current.isFinishing());
		app.current = login;
		assertEquals(code, smsCode("13900001401"));

		receiveSms("【示例平台】您的验证码是" + code + "，请勿告诉他人。");
		app.run(200);
		assertEquals(code, ((EditText) app.current.findViewById(R.id.etLoginVertificationCode)).getText().toString());
		click(app, R.id.tvLoginOperate, 500);
		type(app, R.id.etLoginPwdFirst, "abc123");
		type(app, R.id.etLoginPwdSecond, "abc124");
		click(app, R.id.tvLoginOperate, 300);
		assertEquals("两次输入的密码不相同", toast());
		type(app, R.id.etLoginPwdSecond, "abc123");
		click(app, R.id.tvLoginOperate, 3000);
		assertTrue(String.valueOf(app.current), app.current instanceof BussinessSelectType);
		assertEquals("13900001401", BusinessApplication.getInstance().getUserInfo().getMobile());
	}

	/** J05: a new password set with the SMS code; the old one then fails and the new one logs in. */
	@Test
	public void resetForgottenPassword() throws Exception {
		AppRun app = click(start(), R.id.tvLoginToResetPwd, 300);
		type(app, R.id.etPhone, "13800001402");
		click(app, R.id.tvNext, 2000);
		type(app, R.id.etLoginVertificationCode, smsCode("13800001402"));
		click(app, R.id.tvLoginOperate, 500);
		type(app, R.id.etLoginPwdFirst, "222333");
		type(app, R.id.etLoginPwdSecond, "222333");
		click(app, R.id.tvLoginOperate, 2000);
		assertEquals("密码设置成功，请重新登录", toast());

		type(app, R.id.etLoginMobile, "13800001402");
		type(app, R.id.etLoginPwd, "123456");
		click(app, R.id.tvLoginOperate, 2000);
		assertEquals("手机号或密码错误", toast());
		type(app, R.id.etLoginPwd, "222333");
		click(app, R.id.tvLoginOperate, 3000);
		assertTrue(String.valueOf(app.current), app.current instanceof TabHome);
	}

	/**
	 * J06 (the older single-screen login, which nothing opens): the SMS code logs the merchant in;
	 * a wrong code is refused; the password then set opens TabHome.
	 */
	@Test
	public void logInWithSmsCode() throws Exception {
		// the phone's IMEI, which this login sends
		shadowOf((TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE))
				.setDeviceId("860000000001408");
		AppRun app = new AppRun(Login.class).run(300);
		// the cursor is in the mobile field, as the screen opens with the keyboard up
		shadowOf(app.current).setCurrentFocus(app.current.findViewById(R.id.et_login_phone));
		click(app, R.id.tv_login_problem, 300);
		type(app, R.id.et_login_phone, "13800001408");
		click(app, R.id.tv_login_login, 300);
		ShadowDialog.getLatestDialog().findViewById(R.id.tvDFDAIRight).performClick();
		app.run(2000);
		String code = smsCode("13800001408");
		type(app, R.id.et_login_error_code, code.equals("1111") ? "2222" : "1111");
		click(app, R.id.tv_login_login, 300);
		assertEquals("验证码输入不正确", toast());
		type(app, R.id.et_login_error_code, code);
		click(app, R.id.tv_login_login, 2000);
		assertEquals("1001408", BusinessApplication.getInstance().getUserInfo().getMid());

		type(app, R.id.et_login_setting_passworld, "abcd1234");
		type(app, R.id.et_login_setting_repassworld, "abcd1234");
		click(app, R.id.tv_login_login, 2000);
		assertTrue(String.valueOf(app.current), app.current instanceof TabHome);
	}

	/** J07: a merchant without services picks a type and services, confirms, and goes on to the shop profile. */
	@Test
	public void chooseBusinessTypeAndServices() throws Exception {
		AppRun app = login("13800001403", "123456");
		assertTrue(String.valueOf(app.current), app.current instanceof BussinessSelectType);
		click(app, R.id.shop_server_typeselect_certification, 300);
		assertEquals("请选择类型", toast());
		GridView types = app.current.findViewById(R.id.shop_server_typeselect_gv);
		types.performItemClick(types.getChildAt(0), 0, 0);
		click(app, R.id.shop_server_typeselect_certification, 2000);
		assertTrue(String.valueOf(app.current), app.current instanceof ShopServicerNewManageActivity);

		GridView services = app.current.findViewById(R.id.shop_server_newmanage_gv);
		for (int i = 0; i < 20 && services.getChildCount() == 0; i++) {
			app.run(200);
		}
		assertEquals(6, services.getAdapter().getCount());
		services.performItemClick(services.getChildAt(0), 0, 0);
		services.performItemClick(services.getChildAt(2), 2, 0);
		click(app, R.id.act_shop_main_servicer_manage_certification, 300);
		sure(app);
		app.run(3000);
		assertTrue(String.valueOf(app.current), app.current instanceof RegisterBuild);
		assertEquals("10", BusinessApplication.getInstance().getUserInfo().getCid());
		assertEquals(2, BusinessApplication.getInstance().getUserInfo().getService().size());
	}

	/**
	 * Taps the address on RegisterBuild; the map picker it opens (J67) hands back a place in
	 * Shenzhen.
	 */
	static void pickAddress(AppRun app) throws Exception {
		Activity build = app.current;
		build.findViewById(R.id.et_build_address).performClick();
		Intent picker = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		shadowOf(build).receiveResult(picker, Activity.RESULT_OK, place());
	}

	static Intent place() {
		LocationInfo place = new LocationInfo();
		place.setProvince("广东省");
		place.setCity("深圳市");
		place.setDistrict("南山区");
		place.latitude = 22.5405;
		place.longitude = 113.9447;
		return new Intent().putExtra("location_result", place);
	}

	/** J08: a merchant with services but no shop gives its name and address and lands on TabHome. */
	@Test
	public void completeShopProfile() throws Exception {
		AppRun app = login("13800001404", "123456");
		Activity build = app.current;
		assertTrue(String.valueOf(build), build instanceof RegisterBuild);
		click(app, R.id.tv_register_build, 300);
		assertEquals("请输入店铺名称", toast());
		type(app, R.id.et_build_name, "西丽洗车店");
		click(app, R.id.tv_register_build, 300);
		assertEquals("请填写店铺地址", toast());
		pickAddress(app);
		click(app, R.id.tv_register_build, 3000);
		assertTrue(String.valueOf(app.current), app.current instanceof TabHome);
		assertEquals("西丽洗车店", BusinessApplication.getInstance().getUserInfo().getBusinessName());
	}

	/**
	 * J01 and B8: a new start of a logged-in app opens TabHome, which logs in again with the
	 * remembered password (a new session).
	 */
	@Test
	public void restartLogsInAgain() throws Exception {
		AppRun app = login("13800001407", "123456");
		assertTrue(String.valueOf(app.current), app.current instanceof TabHome);
		BusinessApplication a = BusinessApplication.getInstance();
		String token = a.getLoginToken();
		// a new process has no session of its own
		a.setAutoLogin(false);
		app = new AppRun(Welcome.class).run(1000);
		assertTrue(String.valueOf(app.current), app.current instanceof TabHome);
		for (int i = 0; i < 20 && token.equals(a.getLoginToken()); i++) {
			app.run(200);
		}
		assertTrue(!token.equals(a.getLoginToken()) && !a.getLoginToken().isEmpty());
		assertTrue(String.valueOf(app.current), app.current instanceof TabHome);
	}

	/** B6: an install older than the server's lowest version must upgrade at its next request. */
	@Test
	public void oldVersionMustUpgrade() throws Exception {
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
				.getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName()).versionName = "0.9";
		AppRun app = login("13800001401", "123456");
		assertTrue(String.valueOf(app.current), app.current instanceof PwdLogin);
		Dialog upgrade = ShadowDialog.getLatestDialog();
		assertEquals("当前版本过旧，请下载新版本", ((TextView) upgrade.findViewById(R.id.content)).getText().toString());
		upgrade.findViewById(R.id.sure).performClick();
		Intent download;
		do {
			download = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		} while (!download.getComponent().getClassName().equals(NewVersionService.class.getName()));
		assertEquals("http://www.merchant-app.example/download/merchant.apk", download.getStringExtra("url"));
	}

	/** B6: the session ends when the merchant logs in on another phone; the next request logs out. */
	@Test
	public void expiredSessionLogsOut() throws Exception {
		AppRun app = login("13800001405", "123456");
		assertTrue(String.valueOf(app.current), app.current instanceof RegisterBuild);
		// the same merchant logs in elsewhere
		HttpURLConnection c = (HttpURLConnection) new URL("http://www.merchant-portal.example/api4/merchant/login")
				.openConnection();
		c.setDoOutput(true);
		c.getOutputStream().write(("mobile=13800001405&password=" + PasswordEncoder.encode("123456")).getBytes());
		assertEquals(200, c.getResponseCode());

		type(app, R.id.et_build_name, "龙华洗车店");
		pickAddress(app);
		click(app, R.id.tv_register_build, 3000);
		assertTrue(String.valueOf(app.current), app.current instanceof PwdLogin);
		assertEquals("自动登录失效", toast());
		assertEquals("", BusinessApplication.getInstance().getUserInfo().getMid() == null ? "" : BusinessApplication.getInstance().getUserInfo().getMid());
	}
}
