package com.qualarel.didi.business.work;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;

import com.qualarel.didi.business.host.AppRun;
import com.qualarel.didi.business.host.HostRunner;
import com.qualarel.didi.business.host.AppLogin;
import com.qualarel.didi.business.shop.ShopStatisticsActivity;

/**
 * Each statistics screen opens from its intent for a logged-in merchant, asks the stand-in
 * for its figures and stays open with its title (the session is kept: no logout).
 */
@RunWith(HostRunner.class)
public class StatisticsTest {

	@BeforeClass
	public static void server() throws Exception {
		server.StubServer.start();
	}

	@Test
	public void statisticsScreensOpen() throws Exception {
		AppRun app = AppLogin.login("13800000801", "123456");
		Class<?>[] screens = { BusinessMallActivity.class, BusinessPackageActivity.class,
				BusinessTurnoverActivity.class, BusinessOrderActivity.class, ShopStatisticsActivity.class };
		String[] titles = { "商城销量", "套餐销量", "成交额", "嘀嘀接单", "编辑店铺信息" };
		for (int i = 0; i < screens.length; i++) {
			Activity from = app.current;
			from.startActivity(new Intent(from, screens[i]));
			app.run(1500);
			assertEquals(screens[i], app.current.getClass());
			assertTrue(app.texts().toString(), app.texts().contains(titles[i]));
			assertTrue(!app.current.isFinishing());
		}
	}
}
