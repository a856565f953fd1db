package com.qualarel.didi.business.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TabHost;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import com.qualarel.didi.business.BusinessApplication;
import com.qualarel.didi.business.R;
import com.qualarel.didi.business.common.TitleBarUtil;
import com.qualarel.didi.business.host.AppRun;
import com.qualarel.didi.business.host.Device;
import com.qualarel.didi.business.host.HostRunner;
import com.qualarel.didi.business.me.NewVersionService;
import com.qualarel.didi.business.me.PersonalMainActivity;
import com.qualarel.didi.business.model.BusinessInfo;
import com.qualarel.didi.business.order.Order;
import com.qualarel.didi.business.shop.ShopMainActivity;
import com.qualarel.didi.business.shop.ShopServicerNewManageActivity;
import com.qualarel.didi.business.tabhome.TabHome;
import com.qualarel.didi.business.tabhome.Welcome;
import com.qualarel.didi.business.util.PasswordEncoder;
import com.qualarel.didi.business.view.RemindDialog;
import com.qualarel.didi.business.view.RemindOneDialog;
import com.qualarel.didi.business.work.BusinessActivity;

/**
 * Login and onboarding from the app's start (Welcome → guide → PwdLogin): password login,
 * SMS-code login, registration with the SMS code (auto-filled), password reset, business type and
 * services, shop profile, an expired session, the new login when TabHome opens.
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
		return click(app, R.id.tvLoginOperate, 300);
	}

	static void type(AppRun app, int id, String text) {
		((EditText) app.current.findViewById(id)).setText(text);
	}

	static AppRun click(AppRun app, int id, long millis) throws Exception {
		app.current.findViewById(id).performClick();
		return app.run(millis);
	}

	/** Runs the app on until done holds, at most 10 s of its time (the stand-in answers meanwhile). */
	static AppRun until(AppRun app, BooleanSupplier done) throws Exception {
		app.await(done);
		return app;
	}

	static AppRun until(AppRun app, Class<? extends Activity> screen) throws Exception {
		return until(app, () -> screen.isInstance(app.current));
	}

	/** The last toast, once it says text (or what it says when the wait ends). */
	static String shown(AppRun app, String text) throws Exception {
		until(app, () -> text.equals(toast()));
		return toast();
	}

	/** Presses "OK" on the dialog on top. */
	static void sure(AppRun app) throws Exception {
		ShadowDialog.getLatestDialog().findViewById(R.id.sure).performClick();
	}

	/** The text of the last toast (the app's toasts carry their own views). */
	static String toast() {
		return AppRun.toast();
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
		// no SMSC; SMS-DELIVER; sender 10690000 (8 digits); PID 0; UCS-2; a time stamp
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
	 * A malformed mobile is refused on the phone; an unknown mobile and a wrong password show
	 * the server's answer; the right password opens TabHome.
	 */
	@Test
	public void logInWithPassword() throws Exception {
		AppRun app = login("1380000140", "654321");
		assertEquals("请输入正确的手机号", toast());
		type(app, R.id.etLoginMobile, "13900001499");
		click(app, R.id.tvLoginOperate, 0);
		assertEquals("该手机号尚未注册", shown(app, "该手机号尚未注册"));
		type(app, R.id.etLoginMobile, "13800001401");
		click(app, R.id.tvLoginOperate, 0);
		assertEquals("手机号或密码错误", shown(app, "手机号或密码错误"));
		assertTrue(app.current instanceof PwdLogin);

		type(app, R.id.etLoginPwd, "123456");
		until(click(app, R.id.tvLoginOperate, 0), TabHome.class);
		assertTrue(String.valueOf(app.current), app.current instanceof TabHome);
		// the four tabs and their screens
		TabHost tabs = ((TabHome) app.current).getTabHost();
		Class<?>[] screens = { BusinessActivity.class, ShopMainActivity.class, Order.class, PersonalMainActivity.class };
		String[] tags = { "work", "shop", "order", "me" };
		for (int i = 0; i < 4; i++) {
			assertEquals(screens[i].getName(),
					shadowOf(shadowOf(tabs).getSpecByTag(tags[i])).getContentAsIntent().getComponent().getClassName());
		}
		BusinessApplication a = BusinessApplication.getInstance();
		assertEquals("1001401", a.getUserInfo().getMid());
		assertEquals("13800001401", a.getMobile());
	}

	/**
	 * A new mobile gets a code; a wrong one is refused; "not received" calls with
	 * it; the one the SMS brings is filled in; the password set registers the merchant, who then picks the business type.
	 */
	@Test
	public void registerWithSmsCode() throws Exception {
		AppRun app = click(start(), R.id.tvRegOperate, 300);
		type(app, R.id.etPhone, "13900001401");
		click(app, R.id.tvNext, 0);
		assertEquals("验证码已发送", shown(app, "验证码已发送"));
		String code = smsCode("13900001401");

		type(app, R.id.etLoginVertificationCode, code.equals("1111") ? "2222" : "1111");
		click(app, R.id.tvLoginOperate, 300);
		assertEquals("验证码错误", toast());

		// "not received": the code comes by a voice call, and a note shows for 3 s
		Activity login = app.current;
		until(click(app, R.id.noReceive, 0), VerifyNotReceive.class);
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
		until(click(app, R.id.tvLoginOperate, 0), BussinessSelectType.class);
		assertTrue(String.valueOf(app.current), app.current instanceof BussinessSelectType);
		assertEquals("13900001401", BusinessApplication.getInstance().getUserInfo().getMobile());
	}

	/** A new password set with the SMS code; the old one then fails and the new one logs in. */
	@Test
	public void resetForgottenPassword() throws Exception {
		AppRun app = click(start(), R.id.tvLoginToResetPwd, 300);
		type(app, R.id.etPhone, "13800001402");
		until(click(app, R.id.tvNext, 0), () -> app.current.findViewById(R.id.etLoginVertificationCode) != null);
		type(app, R.id.etLoginVertificationCode, smsCode("13800001402"));
		click(app, R.id.tvLoginOperate, 500);
		type(app, R.id.etLoginPwdFirst, "222333");
		type(app, R.id.etLoginPwdSecond, "222333");
		click(app, R.id.tvLoginOperate, 0);
		assertEquals("密码设置成功，请重新登录", shown(app, "密码设置成功，请重新登录"));

		app.run(300);
		type(app, R.id.etLoginMobile, "13800001402");
		type(app, R.id.etLoginPwd, "123456");
		click(app, R.id.tvLoginOperate, 0);
		assertEquals("手机号或密码错误", shown(app, "手机号或密码错误"));
		type(app, R.id.etLoginPwd, "222333");
		until(click(app, R.id.tvLoginOperate, 0), TabHome.class);
		assertTrue(String.valueOf(app.current), app.current instanceof TabHome);
	}

	/**
	 * The older single-screen login (which nothing opens): the SMS code logs the merchant in;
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
		until(app, () -> app.current.findViewById(R.id.ll_login_llVertificationCodeMain).getVisibility() == View.VISIBLE);
		String code = smsCode("13800001408");
		type(app, R.id.et_login_error_code, code.equals("1111") ? "2222" : "1111");
		click(app, R.id.tv_login_login, 300);
		assertEquals("验证码输入不正确", toast());
		type(app, R.id.et_login_error_code, code);
		until(click(app, R.id.tv_login_login, 0), () -> app.current.findViewById(R.id.ll_login_llPwdSettingMain).getVisibility() == View.VISIBLE);
		assertEquals("1001408", BusinessApplication.getInstance().getUserInfo().getMid());

		type(app, R.id.et_login_setting_passworld, "abcd1234");
		type(app, R.id.et_login_setting_repassworld, "abcd1234");
		until(click(app, R.id.tv_login_login, 0), TabHome.class);
		assertTrue(String.valueOf(app.current), app.current instanceof TabHome);
	}

	/** A merchant without services picks a type and services, confirms, and goes on to the shop profile. */
	@Test
	public void chooseBusinessTypeAndServices() throws Exception {
		AppRun app = until(login("13800001403", "123456"), BussinessSelectType.class);
		assertTrue(String.valueOf(app.current), app.current instanceof BussinessSelectType);
		click(app, R.id.shop_server_typeselect_certification, 300);
		assertEquals("请选择类型", toast());
		GridView types = app.current.findViewById(R.id.shop_server_typeselect_gv);
		until(app, () -> types.getChildCount() > 0);
		types.performItemClick(types.getChildAt(0), 0, 0);
		until(click(app, R.id.shop_server_typeselect_certification, 0), ShopServicerNewManageActivity.class);
		assertTrue(String.valueOf(app.current), app.current instanceof ShopServicerNewManageActivity);

		GridView services = app.current.findViewById(R.id.shop_server_newmanage_gv);
		until(app, () -> services.getChildCount() > 0);
		assertEquals(6, services.getAdapter().getCount());
		click(app, R.id.act_shop_main_servicer_manage_certification, 300);
		assertEquals("请选择服务类型", toast());
		// the button takes one tap a second of the clock
		Thread.sleep(1000);
		services.performItemClick(services.getChildAt(0), 0, 0);
		services.performItemClick(services.getChildAt(2), 2, 0);
		assertEquals("确定", ((TextView) app.current.findViewById(R.id.act_shop_main_servicer_manage_certification)).getText().toString());
		click(app, R.id.act_shop_main_servicer_manage_certification, 300);
		// The dialog names the type by the last four characters of its title.
		assertEquals("确定以汽车服务身份开通所选服务吗？",
				((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.content)).getText().toString());
		assertEquals("取消", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.cancel)).getText().toString());
		sure(app);
		until(app, RegisterBuild.class);
		assertTrue(String.valueOf(app.current), app.current instanceof RegisterBuild);
		assertEquals("10", BusinessApplication.getInstance().getUserInfo().getCid());
		assertEquals(2, BusinessApplication.getInstance().getUserInfo().getService().size());
	}

	/** Taps the address (on RegisterBuild, or the view given) and picks, on the map it opens, where the phone is (in 深圳, or the place given). */
	static void pickAddress(AppRun app) throws Exception {
		pickAddress(app, R.id.et_build_address, Device.place("广东省", "深圳市", "南山区", "西丽路", "西丽洗车店", 22.5805, 113.9547));
	}

	public static void pickAddress(AppRun app, int address, Address place) throws Exception {
		Activity build = app.current;
		Device.locate(place);
		click(app, address, 0);
		until(app, () -> app.current != build && ((TextView) app.current.findViewById(R.id.tvShowLocation)).length() > 0);
		Activity map = app.current;
		TitleBarUtil.getRightLayout(map).getChildAt(0).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.tv_right).performClick();
		shadowOf(build).receiveResult(map.getIntent(), shadowOf(map).getResultCode(), shadowOf(map).getResultIntent());
		app.current = build;
	}

	/** A merchant with services but no shop gives its name and address and lands on TabHome. */
	@Test
	public void completeShopProfile() throws Exception {
		AppRun app = until(login("13800001404", "123456"), RegisterBuild.class);
		Activity build = app.current;
		assertTrue(String.valueOf(build), build instanceof RegisterBuild);
		click(app, R.id.tv_register_build, 300);
		assertEquals("请输入店铺名称", toast());
		type(app, R.id.et_build_name, "西丽洗车店");
		click(app, R.id.tv_register_build, 300);
		assertEquals("请填写店铺地址", toast());
		pickAddress(app);
		until(click(app, R.id.tv_register_build, 0), TabHome.class);
		assertTrue(String.valueOf(app.current), app.current instanceof TabHome);
		BusinessInfo info = BusinessApplication.getInstance().getUserInfo();
		assertEquals("西丽洗车店", info.getBusinessName());
		assertTrue(info.getAddress(), info.getAddress().startsWith("广东省深圳市南山区"));
		// TabHome opened after the first profile asks to certify
		assertEquals(RemindDialog.class, ShadowDialog.getLatestDialog().getClass());
	}

	/**
	 * A new start of a logged-in app opens TabHome, which logs in again with the
	 * remembered password (a new session).
	 */
	@Test
	public void restartLogsInAgain() throws Exception {
		AppRun app = until(login("13800001407", "123456"), TabHome.class);
		assertTrue(String.valueOf(app.current), app.current instanceof TabHome);
		BusinessApplication a = BusinessApplication.getInstance();
		String token = a.getLoginToken();
		// a new process has no session of its own
		a.setAutoLogin(false);
		app = new AppRun(Welcome.class).run(1000);
		assertTrue(String.valueOf(app.current), app.current instanceof TabHome);
		until(app, () -> !token.equals(a.getLoginToken()));
		assertTrue(!token.equals(a.getLoginToken()) && !a.getLoginToken().isEmpty());
		assertTrue(String.valueOf(app.current), app.current instanceof TabHome);
	}

	/** An install older than the server's lowest version must upgrade at its next request. */
	@Test
	public void oldVersionMustUpgrade() throws Exception {
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
				.getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName()).versionName = "0.9";
		AppRun app = until(login("13800001401", "123456"), () -> ShadowDialog.getLatestDialog() instanceof RemindOneDialog);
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

	/** The session ends when the merchant logs in on another phone; the next request logs out. */
	@Test
	public void expiredSessionLogsOut() throws Exception {
		AppRun app = until(login("13800001405", "123456"), RegisterBuild.class);
		assertTrue(String.valueOf(app.current), app.current instanceof RegisterBuild);
		// the same merchant logs in elsewhere
		HttpURLConnection c = (HttpURLConnection) new URL("http://www.merchant-portal.example/api4/merchant/login")
				.openConnection();
		c.setDoOutput(true);
		c.getOutputStream().write(("mobile=13800001405&password=" + PasswordEncoder.encode("123456")).getBytes());
		assertEquals(200, c.getResponseCode());

		type(app, R.id.et_build_name, "龙华洗车店");
		pickAddress(app);
		until(click(app, R.id.tv_register_build, 0), PwdLogin.class);
		assertTrue(String.valueOf(app.current), app.current instanceof PwdLogin);
		assertEquals("自动登录失效", toast());
		assertEquals(null, BusinessApplication.getInstance().getUserInfo().getMid());
	}
}
