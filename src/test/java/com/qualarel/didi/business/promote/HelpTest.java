package com.qualarel.didi.business.promote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import com.qualarel.didi.business.R;
import com.qualarel.didi.business.common.TitleBarUtil;
import com.qualarel.didi.business.host.AppRun;
import com.qualarel.didi.business.host.HostRunner;

/** The promotion help from the red packet screen, its rules page from the site. */
@RunWith(HostRunner.class)
public class HelpTest {

	@BeforeClass
	public static void server() throws Exception {
		server.StubServer.start();
	}

	@Test
	public void readTheRules() throws Exception {
		AppRun app = Promotion.open("13800000501");
		app.current.findViewById(R.id.red_packets_surrounding_ll).performClick();
		TitleBarUtil.getRightLayout(Promotion.until(app, CashRedSend.class)).getChildAt(0).performClick();
		Promotion.until(app, HelpFragmentActivity.class);
		app.run(500);
		WebView web = (WebView) app.current.findViewById(R.id.webview_red_packets);
		String url = shadowOf(web).getLastLoadedUrl();
		assertEquals("http://www.promote-site.example/home/config/preview?code=redpacket", url);
		try (InputStream in = new URL(url).openStream()) {
			String page = new String(in.readAllBytes(), StandardCharsets.UTF_8);
			assertTrue(page, page.contains("现金红包规则"));
		}
		// the page loaded: the help shows it in place of the loading view
		shadowOf(web).getWebViewClient().onPageFinished(web, url);
		app.run(1000);
		assertEquals(View.VISIBLE, web.getVisibility());

		// recreated, as after a rotation: the restored help still loads the rules page
		HelpFragmentActivity again = Robolectric.buildActivity(HelpFragmentActivity.class, app.current.getIntent()).setup().recreate().get();
		app.run(500);
		assertEquals(url, shadowOf((WebView) again.findViewById(R.id.webview_red_packets)).getLastLoadedUrl());
	}
}
