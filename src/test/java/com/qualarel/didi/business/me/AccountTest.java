/*
 * Drives the Me tab through two flows against a server started once per class. Changing the login
 * mobile must raise an error toast for a wrong SMS code before the right code leads to the
 * password login with the new mobile stored. The rank web page's referral links are followed by
 * calling its WebViewClient directly. Each test logs in afresh through MeTab.open with its own
 * mobile, and every step waits on AppRun.run and MeTab.until before touching the next screen.
 */
package com.qualarel.didi.business.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;


import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import com.qualarel.didi.business.BusinessApplication;
import com.qualarel.didi.business.R;
import com.qualarel.didi.business.host.AppRun;
import com.qualarel.didi.business.host.HostRunner;
import com.qualarel.didi.business.login.PwdLogin;

/** The login phone is changed with the SMS code; the rank page, referrals and referral income. */
@RunWith(HostRunner.class)
public class AccountTest {

	@BeforeClass
	public static void server() throws Exception {
		server.StubServer.start();
	}

	@Test
	public void changePhone() throws Exception {
		AppRun app = MeTab.open("13800000608");
		MeTab.click(app, R.id.me_tabhome_topsetting);
		MeTab.until(app.run(300), PersonalSettingCenter.class);
		MeTab.click(app, R.id.flMyAccount);
		MeTab.until(app.run(300), PersonalSettingAccountManage.class);
		MeTab.click(app, R.id.flPhoneNumber);
		MeTab.until(app.run(300), PersonalSettingChagePhoneOne.class);
		MeTab.type(app, R.id.etPhone, "13900006080");
		MeTab.click(app, R.id.tvNext);
		MeTab.until(app.run(300), PersonalSettingChagePhoneTwo.class);
		// A wrong code is refused.
		MeTab.type(app, R.id.etCode, "99999");
		MeTab.click(app, R.id.tvOver);
		assertTrue(MeTab.toasted(app, "验证码错误"));
		// The code the SMS brought (the stand-in answers it to the app as well).
		MeTab.type(app, R.id.etCode, String.format("%04d", app.current.getIntent().getIntExtra("code", -1)));
		// The code typed above comes from the screen's intent extra "code", padded to four digits:
		// 608 becomes "0608"; if the extra were missing, -1 would give "-001".
		MeTab.click(app, R.id.tvOver);
		MeTab.until(app.run(300), PwdLogin.class);
		assertTrue(app.current instanceof PwdLogin);
		// The changed mobile must already be in the application's user info once the login screen
		// shows.
		assertEquals("13900006080", BusinessApplication.getInstance().getUserInfo().getMobile());
	}

	@Test
	public void rankAndReferrals() throws Exception {
		AppRun app = MeTab.open("13800000606");
		MeTab.click(app, R.id.me_main_mylevel_rl);
		PersonalMyRank rank = (PersonalMyRank) MeTab.until(app.run(300), PersonalMyRank.class).current;
		// The rank page is loaded with the logged-in merchant's user id as a query parameter; only
		// the prefix is checked, so any later parameters may vary.
		assertTrue(shadowOf(rank.webView).getLastLoadedUrl().startsWith("http://www.service.example/api4/user/person?userid=1000606"));
		// The page's "my referrals" link.
		shadowOf(rank.webView).getWebViewClient().shouldOverrideUrlLoading(rank.webView, "http://www.service.example/api4/user/referral");
		MeTab.until(app.run(300), PersonalRecommanded.class);
		assertTrue(app.texts().toString(), MeTab.shows(app, "普通会员"));
		assertTrue(app.texts().toString(), app.texts().stream().anyMatch(t -> t.matches(" 推荐数：\\d+")));
		// recreated, as after a rotation: the restored tabs still ask for their referrals
		ActivityController<PersonalRecommanded> again = Robolectric.buildActivity(PersonalRecommanded.class, app.current.getIntent()).setup();
		// The recreated activity replaces the current screen, so the next shows check reads the
		// restored tabs rather than the first instance.
		app.current = again.recreate().get();
		assertTrue(app.texts().toString(), MeTab.shows(app, "普通会员"));
		// The page's "referral income" link.
		app.current = rank;
		shadowOf(rank.webView).getWebViewClient().shouldOverrideUrlLoading(rank.webView, "http://www.service.example/api4/user/mt");
		MeTab.until(app.run(300), PersonalProfitRecord.class);
		assertTrue(app.texts().toString(), MeTab.shows(app, "推荐商户卫师傅奖励"));
	}
}
