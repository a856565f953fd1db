package com.qualarel.didi.business.order;

import android.app.Activity;
import android.app.TabActivity;
import android.widget.EditText;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;

import com.qualarel.didi.business.R;
import com.qualarel.didi.business.host.AppRun;
import com.qualarel.didi.business.host.HostRunner;
import com.qualarel.didi.business.tabhome.Welcome;

@RunWith(HostRunner.class)
public class OrderTabTest {

	@BeforeClass
	public static void server() throws Exception {
		server.StubServer.start();
	}

	@Test
	public void explore() throws Exception {
		AppRun app = new AppRun(Welcome.class).run(4000);
		System.out.println("S1 " + app.current + app.texts());
		android.support.v4.view.ViewPager pager = (android.support.v4.view.ViewPager) app.current.findViewById(R.id.business_viewpager);
		pager.setCurrentItem(pager.getAdapter().getCount() - 1);
		app.run(300);
		app.current.findViewById(R.id.flJoin).performClick();
		app.run(1000);
		System.out.println("S2 " + app.current + app.texts());
		((EditText) app.current.findViewById(R.id.etLoginMobile)).setText("13800000001");
		((EditText) app.current.findViewById(R.id.etLoginPwd)).setText("123456");
		app.current.findViewById(R.id.tvLoginOperate).performClick();
		app.run(4000);
		System.out.println("S3 " + app.current + app.texts());
		TabActivity tabs = (TabActivity) app.current;
		tabs.getTabHost().setCurrentTab(1);
		app.run(3000);
		Activity order = tabs.getLocalActivityManager().getCurrentActivity();
		System.out.println("S4 " + order + app.texts());
	}
}
