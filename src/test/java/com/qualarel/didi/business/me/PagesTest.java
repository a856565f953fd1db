/*
 * Checks that the web pages reached from the wallet and settings load the expected addresses and
 * content. Screens no tap reaches are started by building them straight from an Intent through
 * start. lastUrl reads what a screen's WebView last loaded, and page fetches that address over
 * HTTP so its served text can be checked. Each test logs in fresh with its own mobile; app.current
 * is moved by hand when a flow returns to an earlier screen.
 */
package com.qualarel.didi.business.me;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import com.qualarel.didi.business.R;
import com.qualarel.didi.business.common.CommonWebViewServer;
import com.qualarel.didi.business.host.AppRun;
import com.qualarel.didi.business.host.HostRunner;

/**
 * The DK explanation, the manual, privacy, terms and help pages, and the screens nothing opens: the
 * message settings, the old wallet, the addresses, my articles.
 */
@RunWith(HostRunner.class)
public class PagesTest {

	@BeforeClass
	public static void server() throws Exception {
		server.StubServer.start();
	}

	/**
	 * Only works on screens whose WebView has the id webView; the old wallet screens use
	 * wv_webview_load and are read inline.
	 */
	static String lastUrl(AppRun app) {
		return shadowOf((WebView) app.current.findViewById(R.id.webView)).getLastLoadedUrl();
	}

	/** The page at the url as the stand-in serves it. */
	static String page(String url) throws Exception {
		// The stream is closed by try-with-resources, and the bytes are decoded as UTF-8 so
		// Chinese text in the page compares correctly.
		try (InputStream in = new URL(url).openStream()) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}

	@Test
	public void dkExplanation() throws Exception {
		AppRun app = MeTab.open("13800000601");
		MeTab.click(app, R.id.me_main_moneny_rl);
		MeTab.until(app.run(300), PersonMyPurse.class);
		MeTab.click(app, R.id.ddb_rl);
		MeTab.until(app.run(300), PersonMyDK.class);
		assertTrue(lastUrl(app).endsWith("/home/config/preview?code=merchantdkexplain"));
	}

	@Test
	public void manualAndPrivacy() throws Exception {
		AppRun app = MeTab.open("13800000601");
		MeTab.click(app, R.id.me_tabhome_topsetting);
		// Kept so the test can return to the settings center after the manual page.
		android.app.Activity center = MeTab.until(app.run(300), PersonalSettingCenter.class).current;
		MeTab.click(app, R.id.flAbout);
		MeTab.until(app.run(300), PersonalSettingAbout.class);
		MeTab.click(app, R.id.flFunctionIntroduce);
		MeTab.until(app.run(300), CommonWebViewServer.class);
		assertTrue(lastUrl(app), lastUrl(app).startsWith("http://www.service.example/home/config/preview?code=DirectionFor"));
		app.current = center;
		MeTab.click(app, R.id.flProductsRecommend);
		assertTrue(MeTab.until(app.run(300), PersonalSettingPR.class).current instanceof PersonalSettingPR);
	}

	/** The MT exchange's service terms, and the other terms and help pages the shop's screens open. */
	@Test
	public void termsAndHelp() throws Exception {
		AppRun app = MeTab.open("13800000601");
		MeTab.click(app, R.id.me_main_moneny_rl);
		MeTab.until(app.run(300), PersonMyPurse.class);
		MeTab.click(app, R.id.mt_rl);
		MeTab.until(app.run(300), PersonMyMt.class);
		// The exchange button must be shown before it is tapped; await's result makes a timeout
		// fail the test.
		assertTrue(app.await(() -> app.current.findViewById(R.id.exchange).isShown()));
		MeTab.click(app, R.id.exchange);
		ShadowDialog.getLatestDialog().findViewById(R.id.read_serve).performClick();
		MeTab.until(app.run(300), CommonWebViewServer.class);
		assertTrue(page(lastUrl(app)).contains("马蹄兑换服务条款"));
		for (String code : new String[] { "ServiceHelp", "Useragreement", "intAS" }) {
			// Each code's page is fetched directly and must not carry the not-found text; the code
			// is the assertion message, so a failure names it.
			assertFalse(code, page("http://www.service.example/home/config/preview?code=" + code).contains("页面不存在"));
		}
	}

	/**
	 * Builds and fully sets up the screen with an explicit Intent, bypassing navigation, makes it
	 * current and runs the app on for 300 so its loads can answer.
	 */
	static AppRun start(AppRun app, Class<? extends android.app.Activity> screen) throws Exception {
		app.current = Robolectric.buildActivity(screen, new Intent(RuntimeEnvironment.getApplication(), screen)).setup().get();
		return app.run(300);
	}

	@Test
	public void oldWallet() throws Exception {
		AppRun app = start(MeTab.open("13800000604"), PersonalMyBalance.class);
		assertTrue(app.texts().toString(), MeTab.shows(app, "500.00"));
		start(app, PersonalMyMati.class);
		assertTrue(app.texts().toString(), MeTab.shows(app, "300"));
		String withdrawals = shadowOf((WebView) start(app, PersonalAllWithDrawRecord.class).current.findViewById(R.id.wv_webview_load)).getLastLoadedUrl();
		assertTrue(page(withdrawals).contains("暂无提现记录"));
		String exchange = shadowOf((WebView) start(app, PersonalWithdrawForMati.class).current.findViewById(R.id.wv_webview_load)).getLastLoadedUrl();
		assertTrue(page(exchange).contains("马蹄：300MT"));
	}

	/** The message settings screen: its switches follow the settings (inverted), its voice row opens the broadcast choice. */
	@Test
	public void messageSettings() throws Exception {
		AppRun app = start(MeTab.open("13800000604"), SettingXianxi.class);
		// The private field checked is read by reflection; false here means the sound switch is
		// off.
		assertFalse((Boolean) ReflectionHelpers.getField(app.current.findViewById(R.id.check_sound), "checked"));
		MeTab.click(app, R.id.yuying_bobao);
		assertTrue(MeTab.until(app.run(300), SettingSoundBroadcast.class).current instanceof SettingSoundBroadcast);
	}

	@Test
	public void addressesAndArticles() throws Exception {
		AppRun app = start(MeTab.open("13800000604"), PersonalManagerAddr.class);
		assertTrue(app.texts().toString(), app.texts().contains("广东省深圳市"));
		MeTab.click(app, R.id.add_new_addr);
		assertTrue(MeTab.until(app.run(300), PersonalAddNewAddr.class).current instanceof PersonalAddNewAddr);
		start(app, PersonalMyArticle.class);
		assertTrue(MeTab.shows(app, "我的文章"));
		// A link followed in the page is shared; by SMS, ShareSDK hands it to the phone's SMS app.
		WebView page = (WebView) app.current.findViewById(R.id.wv_webview_load);
		shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "http://www.service.example/article/1");
		// The view with id 3 is clicked; the popup read next is expected to be the share panel it
		// opens.
		app.current.findViewById(3).performClick();
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
				.findViewById(R.id.tvShareDuanxin).performClick();
		app.run(300);
		// The first intent AppRun recorded as leaving the app must carry the followed link in its
		// sms_body extra.
		assertTrue(app.external.get(0).getStringExtra("sms_body").contains("http://www.service.example/article/1"));
	}
}
