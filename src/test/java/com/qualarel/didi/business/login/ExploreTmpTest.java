package com.qualarel.didi.business.login;

import android.widget.EditText;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.support.v4.view.ViewPager;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;
import android.widget.Toast;

import com.qualarel.didi.business.R;
import com.qualarel.didi.business.host.AppRun;
import com.qualarel.didi.business.host.HostRunner;
import com.qualarel.didi.business.tabhome.Welcome;

@RunWith(HostRunner.class)
public class ExploreTmpTest {
	@BeforeClass
	public static void server() throws Exception {
		server.StubServer.start();
	}

	static String toast() {
		Toast t = ShadowToast.getLatestToast();
		if (t == null) return null;
		if (t.getView() == null) return ShadowToast.getTextOfLatestToast();
		StringBuilder sb = new StringBuilder();
		collect(t.getView(), sb);
		return sb.toString();
	}
	static void collect(View v, StringBuilder sb) {
		if (v instanceof TextView) sb.append(((TextView) v).getText()).append('|');
		if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), sb);
	}

	@Test
	public void explore() throws Exception {
		AppRun app = new AppRun(Welcome.class).run(4000);
		System.out.println("X1 " + app.current + " " + app.texts());
		ViewPager vp = app.current.findViewById(R.id.business_viewpager);
		vp.setCurrentItem(3);
		app.run(300);
		app.current.findViewById(R.id.flJoin).performClick();
		app.run(1000);
		System.out.println("X2 " + app.current + " " + app.texts());
		((EditText) app.current.findViewById(R.id.etLoginMobile)).setText("13800000001");
		((EditText) app.current.findViewById(R.id.etLoginPwd)).setText("1234567");
		app.current.findViewById(R.id.tvLoginOperate).performClick();
		app.run(2000);
		System.out.println("X3 " + app.current + " " + app.texts() + " toast=" + toast());
		((EditText) app.current.findViewById(R.id.etLoginPwd)).setText("123456");
		app.current.findViewById(R.id.tvLoginOperate).performClick();
		app.run(4000);
		System.out.println("X4 " + app.current + " " + app.texts() + " toast=" + toast());
	}
}
