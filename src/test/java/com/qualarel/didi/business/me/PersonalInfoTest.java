/*
 * Checks the Me tab's personal info against server.StubServer: changing the nickname through
 * PersonalEditActivity, and changing the avatar through the photo chooser. Results are carried
 * back by hand. A finished screen's result code and intent are fed into the screen below it with
 * shadowOf(...).receiveResult. The Me tab therefore shows the new nickname only after both
 * PersonalEditActivity and PersonalInfo have returned. app.current is pointed back at the lower
 * screen before its next action.
 */
package com.qualarel.didi.business.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import com.qualarel.didi.business.BusinessApplication;
import com.qualarel.didi.business.R;
import com.qualarel.didi.business.common.PhotoChoose;
import com.qualarel.didi.business.host.AppRun;
import com.qualarel.didi.business.host.HostRunner;

/** The nickname and the avatar are changed from the Me tab; saved only when the server takes them. */
@RunWith(HostRunner.class)
public class PersonalInfoTest {

	@BeforeClass
	public static void server() throws Exception {
		server.StubServer.start();
	}

	@Test
	public void changeNickname() throws Exception {
		AppRun app = MeTab.open("13800000601");
		// The Me tab is kept so that the info screen's result can be delivered to it later.
		Activity me = app.current;
		MeTab.click(app, R.id.me_tabhome_ll);
		Activity info = MeTab.until(app.run(300), PersonalInfo.class).current;
		MeTab.click(app, R.id.me_information_comm_name);
		MeTab.until(app.run(300), PersonalEditActivity.class);
		// An empty nickname is refused.
		MeTab.type(app, R.id.act_me_edit_nickname, "");
		MeTab.click(app, R.id.act_me_edit_btn);
		assertTrue(MeTab.toasts().contains(app.current.getString(R.string.me_my_info_edit_nickname_toast)));
		// One past the cap of 10 is cut with a notice.
		MeTab.type(app, R.id.act_me_edit_nickname, "小周洗车小周洗车小周洗");
		assertTrue(MeTab.toasted(app, "昵称最多10个字"));
		// Eleven characters go in and the first ten stay, so the field cuts the text rather than
		// refusing it.
		assertEquals("小周洗车小周洗车小周", MeTab.textOf(app, R.id.act_me_edit_nickname));
		MeTab.type(app, R.id.act_me_edit_nickname, "小周洗车");
		MeTab.click(app, R.id.act_me_edit_btn);
		app.run(300);
		Activity edit = app.current;
		assertTrue(edit.isFinishing());
		// Robolectric doesn't hand a finished activity's result to its caller by itself, so the
		// edit screen's code and intent are given to PersonalInfo here.
		shadowOf(info).receiveResult(edit.getIntent(), shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
		app.current = info;
		// Going back finishes PersonalInfo with its own result. The Me tab needs that result
		// before its name label changes.
		info.onBackPressed();
		app.await(() -> info.isFinishing());
		shadowOf(me).receiveResult(info.getIntent(), shadowOf(info).getResultCode(), shadowOf(info).getResultIntent());
		assertEquals("小周洗车", ((TextView) me.findViewById(R.id.me_main_personal_name)).getText().toString());
		assertEquals("小周洗车", BusinessApplication.getInstance().getUserInfo().getNickname());
	}

	@Test
	public void changeAvatar() throws Exception {
		// A real 200 by 200 JPEG is written in the cache dir, so the upload has a file to read.
		File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "me1000601.jpg");
		try (FileOutputStream out = new FileOutputStream(photo)) {
			Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		AppRun app = MeTab.open("13800000601");
		Activity me = app.current;
		// The avatar is drawn in a circle with a white ring, as its layout sets it.
		View avatar = me.findViewById(R.id.me_main_comm_image);
		// borderWidth is compared in pixels: 2 dp times the density, rounded. For example, density
		// 1.5 gives 3 px.
		assertEquals(Math.round(2 * me.getResources().getDisplayMetrics().density),
				(int) ReflectionHelpers.getField(avatar, "borderWidth"));
		assertEquals(Color.WHITE, ((Paint) ReflectionHelpers.getField(avatar, "borderPaint")).getColor());
		MeTab.click(app, R.id.me_tabhome_ll);
		Activity info = MeTab.until(app.run(300), PersonalInfo.class).current;
		MeTab.click(app, R.id.me_information_comm_icon);
		AppRun.popupItem("拍照");
		// The app asks by action for the photo screen, PhotoChoose, which returns the picture's path.
		Intent camera = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		// Resolving the started intent checks that its action maps to PhotoChoose in the manifest;
		// it does not run that screen.
		assertEquals(PhotoChoose.class.getName(), camera.resolveActivity(info.getPackageManager()).getClassName());
		ArrayList<String> paths = new ArrayList<String>();
		paths.add(photo.getPath());
		// The chooser's answer is supplied directly: RESULT_OK with the photo's path, as a list of
		// one, under getphoto.pathkey.
		shadowOf(info).receiveResult(camera, Activity.RESULT_OK, new Intent().putStringArrayListExtra("getphoto.pathkey", paths));
		// Leaving uploads the picture, then saves it as the photo.
		info.onBackPressed();
		app.await(() -> info.isFinishing());
		assertTrue(MeTab.toasted(app, info.getString(R.string.change_success)));
		// The saved photo must be the server's URL, not the local path, so the upload has to
		// finish before saving. The assertion message prints the photo actually saved.
		assertTrue(BusinessApplication.getInstance().getUserInfo().getPhoto(),
				BusinessApplication.getInstance().getUserInfo().getPhoto().startsWith("http://src.shop.example/media/upload/1/1000601_"));
		assertTrue(shadowOf(info).getResultIntent().getBooleanExtra("ischangedIcon", false));
	}
}
