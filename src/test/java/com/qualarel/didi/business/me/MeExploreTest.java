package com.qualarel.didi.business.me;

import android.app.Activity;
import android.app.TabActivity;
import android.widget.EditText;
import android.view.View;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;

import com.qualarel.didi.business.R;
import com.qualarel.didi.business.host.AppRun;
import com.qualarel.didi.business.host.HostRunner;
import com.qualarel.didi.business.tabhome.Welcome;

@RunWith(HostRunner.class)
public class MeExploreTest {
	@BeforeClass
	public static void server() throws Exception {
		server.StubServer.start();
	}

	@Test
	public void explore() throws Exception {
		AppRun app = new AppRun(Welcome.class).run(5000);
		System.out.println("S1 " + app.current.getClass() + " " + app.texts());
		((android.support.v4.view.ViewPager) app.current.findViewById(R.id.business_viewpager)).setCurrentItem(3, false);
		app.run(300);
		View join = app.current.findViewById(R.id.flJoin);
		System.out.println("join " + join);
		app.current.getSharedPreferences("WelcomFirst", 0);
		if (join != null) join.performClick();
		app.run(1000);
		System.out.println("S2 " + app.current.getClass() + " " + app.texts());
		((EditText) app.current.findViewById(R.id.etLoginMobile)).setText("13800000001");
		((EditText) app.current.findViewById(R.id.etLoginPwd)).setText("123456");
		app.current.findViewById(R.id.tvLoginOperate).performClick();
		app.run(5000);
		System.out.println("S3 " + app.current.getClass() + " " + app.texts());
		TabActivity tabs = (TabActivity) app.current;
		tabs.getTabHost().setCurrentTab(3);
		app.run(2000);
		Activity me = tabs.getLocalActivityManager().getCurrentActivity();
		System.out.println("S4 " + me.getClass() + " " + app.texts());
	}
}
