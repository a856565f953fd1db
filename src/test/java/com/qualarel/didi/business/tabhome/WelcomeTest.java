package com.qualarel.didi.business.tabhome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.view.View;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;

import com.qualarel.didi.business.BusinessApplication;
import com.qualarel.didi.business.R;
import com.qualarel.didi.business.host.AppRun;
import com.qualarel.didi.business.host.HostRunner;
import com.qualarel.didi.business.login.PwdLogin;

/** Opening the app (version check, routing) and the feature guide. */
@RunWith(HostRunner.class)
public class WelcomeTest {

	@BeforeClass
	public static void server() throws Exception {
		server.StubServer.start();
	}

	/** A new process: no guide pages kept from an earlier test's run. */
	@Before
	public void freshProcess() {
		DidiBusinessGuide.viewCache = null;
	}

	/** The first run opens the guide, a later start the password login; the app is up to date. */
	@Test
	public void firstRunOpensGuideThenLogin() throws Exception {
		AppRun app = new AppRun(Welcome.class).run(1000);
		assertTrue(String.valueOf(app.current), app.current instanceof DidiBusinessGuide);
		app.await(() -> !BusinessApplication.getInstance().getIsUpdate().isEmpty());
		// the stand-in's newest version is the app's own: no update is due
		assertEquals("0", BusinessApplication.getInstance().getIsUpdate());

		app = new AppRun(Welcome.class).run(1000);
		assertTrue(String.valueOf(app.current), app.current instanceof PwdLogin);
	}

	/** The page dots follow the pages and leave on the last one, whose button opens the login. */
	@Test
	public void guidePagesLeadToLogin() throws Exception {
		AppRun app = new AppRun(DidiBusinessGuide.class).run(300);
		DidiBusinessGuide guide = (DidiBusinessGuide) app.current;
		ViewPager pager = guide.findViewById(R.id.business_viewpager);
		View dots = guide.findViewById(R.id.llFNPGTips);
		assertEquals(4, pager.getAdapter().getCount());
		pager.setCurrentItem(2);
		app.run(300);
		assertEquals(View.VISIBLE, dots.getVisibility());
		pager.setCurrentItem(3);
		app.run(300);
		assertEquals(View.GONE, dots.getVisibility());

		guide.findViewById(R.id.flJoin).performClick();
		app.run(300);
		assertTrue(String.valueOf(app.current), app.current instanceof PwdLogin);
		assertTrue(guide.isFinishing());
	}
}
