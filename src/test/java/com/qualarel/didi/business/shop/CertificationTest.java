package com.qualarel.didi.business.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import com.qualarel.didi.business.BusinessApplication;
import com.qualarel.didi.business.R;
import com.qualarel.didi.business.host.AppLogin;
import com.qualarel.didi.business.host.AppRun;
import com.qualarel.didi.business.host.HostRunner;

/** J24: a merchant sends its certification with the photos of its documents. */
@RunWith(HostRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CertificationTest {

	@BeforeClass
	public static void server() throws Exception {
		server.StubServer.start();
	}

	@Test
	public void sendsTheCertificationPhotos() throws Exception {
		AppRun app = AppLogin.login("13800000033", "123456");
		// As the first-login "go certify" dialog opens it.
		ShopServicerManageCertificationActivity cert = Robolectric.buildActivity(ShopServicerManageCertificationActivity.class,
				new Intent(app.current, ShopServicerManageCertificationActivity.class)).setup().get();
		app.current = cert;
		cert.findViewById(R.id.act_shop_main_servicer_manage_btn_certification).performClick();
		app.run(500);
		assertFalse(cert.isFinishing());
		int[] slots = { R.id.act_shop_main_servicer_manage_certification_imgview_idcard,
				R.id.act_shop_main_servicer_manage_certification_imgview_license,
				R.id.act_shop_main_servicer_manage_certification_imgview_shop };
		for (int i = 0; i < slots.length; i++) {
			cert.findViewById(slots[i]).performClick();
			popupItem(cert.getString(R.string.shop_main_shangchuan_xiangce));
			// The photo screen answers with the picture taken.
			Intent asked = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
			assertEquals("getphoto_bs", asked.getAction());
			ArrayList<String> paths = new ArrayList<String>();
			paths.add(photo("doc" + i));
			shadowOf(cert).receiveResult(asked, Activity.RESULT_OK, new Intent().putStringArrayListExtra("getphoto.pathkey", paths));
		}
		System.out.println("DBG " + cert.aidList + " " + ((android.widget.ImageView) cert.findViewById(R.id.act_shop_main_servicer_manage_certification_imgview_license)).getDrawable() + " " + cert.findViewById(R.id.shop_main_servicer_manage_certification_yinye).getVisibility());
		cert.findViewById(R.id.act_shop_main_servicer_manage_btn_certification).performClick();
		app.run(3000);
		System.out.println("DBG2 " + cert.uploadSlots);
		for (int i = 0; i < 25 && !cert.isFinishing(); i++) {
			app.run(200);
		}
		assertTrue(cert.isFinishing());
		assertEquals("1", BusinessApplication.getInstance().getUserInfo().getAuth());
	}

	static String photo(String name) throws Exception {
		File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name + ".jpg");
		try (FileOutputStream out = new FileOutputStream(file)) {
			// A camera picture: grain everywhere, so it is a few hundred KB as a photo is.
			int[] pixels = new int[640 * 480];
			java.util.Random grain = new java.util.Random(name.hashCode());
			for (int i = 0; i < pixels.length; i++) {
				pixels[i] = 0xFF000000 | grain.nextInt(0x1000000);
			}
			Bitmap.createBitmap(pixels, 640, 480, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		return file.getPath();
	}

	/** Taps the item of the popup shown last whose text is the given one. */
	static void popupItem(String text) {
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		find(popup.getContentView(), text).performClick();
	}

	static View find(View view, String text) {
		if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
			return view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = find(((ViewGroup) view).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
