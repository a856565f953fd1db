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
@org.robolectric.annotation.ConscryptMode(org.robolectric.annotation.ConscryptMode.Mode.OFF)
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

	static void click(AppRun app, int id) throws Exception { app.current.findViewById(id).performClick(); app.run(1500); }
	static void type(AppRun app, int id, String t) { ((EditText) app.current.findViewById(id)).setText(t); }
	static void dialogOk() {
		android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
		System.out.println("DIALOG " + d);
		d.findViewById(R.id.sure).performClick();
	}
	static String code(String mobile) throws Exception {
		java.lang.reflect.Field f = Class.forName("server.Accounts").getDeclaredField("codes");
		f.setAccessible(true);
		return (String) ((java.util.Map) f.get(null)).get(mobile);
	}

	@Test
	public void register() throws Exception {
		AppRun app = new AppRun(PwdLogin.class).run(1000);
		click(app, R.id.tvRegOperate);
		System.out.println("R1 " + app.current + " " + app.texts());
		type(app, R.id.etPhone, "13900000014");
		click(app, R.id.tvNext);
		app.run(1500);
		System.out.println("R2 " + app.current + " " + app.texts() + " toast=" + toast() + " code=" + code("13900000014"));
		type(app, R.id.etLoginVertificationCode, "0000".equals(code("13900000014")) ? "1111" : "0000");
		click(app, R.id.tvLoginOperate);
		System.out.println("R3 " + app.current + " " + app.texts() + " toast=" + toast());
		type(app, R.id.etLoginVertificationCode, code("13900000014"));
		click(app, R.id.tvLoginOperate);
		System.out.println("R4 " + app.current + " " + app.texts() + " toast=" + toast());
		type(app, R.id.etLoginPwdFirst, "abcdef");
		type(app, R.id.etLoginPwdSecond, "abcdef");
		click(app, R.id.tvLoginOperate);
		app.run(2000);
		System.out.println("R5 " + app.current + " " + app.texts() + " toast=" + toast());
		android.widget.GridView g = app.current.findViewById(R.id.shop_server_typeselect_gv);
		g.performItemClick(g.getChildAt(0), 0, 0);
		click(app, R.id.shop_server_typeselect_certification);
		app.run(1500);
		System.out.println("R6 " + app.current + " " + app.texts() + " toast=" + toast());
		g = app.current.findViewById(R.id.shop_server_newmanage_gv);
		g.performItemClick(g.getChildAt(0), 0, 0);
		g.performItemClick(g.getChildAt(1), 1, 0);
		click(app, R.id.act_shop_main_servicer_manage_certification);
		dialogOk();
		app.run(3000);
		System.out.println("R7 " + app.current + " " + app.texts() + " toast=" + toast());
		android.app.Activity build = app.current;
		type(app, R.id.et_build_name, "测试店");
		click(app, R.id.et_build_address);
		System.out.println("R8 " + app.current);
		com.qualarel.didi.business.model.LocationInfo li = new com.qualarel.didi.business.model.LocationInfo();
		li.setCity("深圳市"); li.setDistrict("南山区"); li.setProvince("广东省"); li.latitude = 22.5; li.longitude = 113.9;
		org.robolectric.Shadows.shadowOf(build).receiveResult(org.robolectric.Shadows.shadowOf(build).getNextStartedActivityForResult() == null ? new android.content.Intent() : new android.content.Intent(), android.app.Activity.RESULT_OK, new android.content.Intent().putExtra("location_result", li));
		app.current = build;
		click(app, R.id.tv_register_build);
		app.run(2000);
		System.out.println("R9 " + app.current + " " + app.texts() + " toast=" + toast());
	}

	@org.junit.Ignore @Test
	public void explore() throws Exception {
		AppRun app = new AppRun(Welcome.class).run(4000);
		System.out.println("X1 " + app.current + " " + app.texts());
		ViewPager vp = app.current.findViewById(R.id.business_viewpager);
		vp.setCurrentItem(3);
		app.run(300);
		app.current.findViewById(R.id.flJoin).performClick();
		for (int i = 0; i < 30; i++) { app.run(100); System.out.println("T" + i + " " + app.current); }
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
