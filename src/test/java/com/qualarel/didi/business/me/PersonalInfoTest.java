package com.qualarel.didi.business.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;

import com.qualarel.didi.business.BusinessApplication;
import com.qualarel.didi.business.R;
import com.qualarel.didi.business.host.AppRun;
import com.qualarel.didi.business.host.HostRunner;

/** J45: the nickname is changed from the Me tab; saved only when the server takes it. */
@RunWith(HostRunner.class)
public class PersonalInfoTest {

	@BeforeClass
	public static void server() throws Exception {
		server.StubServer.start();
	}

	@Test
	public void changeNickname() throws Exception {
		AppRun app = MeTab.open("13800000601");
		Activity me = app.current;
		MeTab.click(app, R.id.me_tabhome_ll);
		Activity info = MeTab.until(app.run(300), PersonalInfo.class).current;
		MeTab.click(app, R.id.me_information_comm_name);
		MeTab.until(app.run(300), PersonalEditActivity.class);
		// An empty nickname is refused.
		MeTab.type(app, R.id.act_me_edit_nickname, "");
		MeTab.click(app, R.id.act_me_edit_btn);
		assertTrue(MeTab.toasts().contains(app.current.getString(R.string.me_my_info_edit_nickname_toast)));
		MeTab.type(app, R.id.act_me_edit_nickname, "小周洗车");
		MeTab.click(app, R.id.act_me_edit_btn);
		app.run(300);
		Activity edit = app.current;
		assertTrue(edit.isFinishing());
		shadowOf(info).receiveResult(edit.getIntent(), shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
		app.current = info;
		info.onBackPressed();
		for (int i = 0; i < 25 && !info.isFinishing(); i++) {
			app.run(200);
		}
		shadowOf(me).receiveResult(info.getIntent(), shadowOf(info).getResultCode(), shadowOf(info).getResultIntent());
		assertEquals("小周洗车", ((TextView) me.findViewById(R.id.me_main_personal_name)).getText().toString());
		assertEquals("小周洗车", BusinessApplication.getInstance().getUserInfo().getNickname());
	}
}
