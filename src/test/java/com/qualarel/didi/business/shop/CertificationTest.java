package com.qualarel.didi.business.shop;

import static com.qualarel.didi.business.host.AppRun.popupItem;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;

import javax.imageio.ImageIO;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import com.qualarel.didi.business.BusinessApplication;
import com.qualarel.didi.business.R;
import com.qualarel.didi.business.host.AppLogin;
import com.qualarel.didi.business.host.AppRun;
import com.qualarel.didi.business.host.HostRunner;

/** A merchant (a shop, business type 10) sends its certification with the photos of its documents. */
@RunWith(HostRunner.class)
public class CertificationTest {

	@BeforeClass
	public static void server() throws Exception {
		server.StubServer.start();
	}

	@Test
	public void sendsTheCertificationPhotos() throws Exception {
		AppRun app = AppLogin.login("13800000033", "123456");
		ShopServicerManageCertificationActivity cert = open(app);
		cert.findViewById(R.id.act_shop_main_servicer_manage_btn_certification).performClick();
		app.run(500);
		assertTrue(toasts().contains(cert.getString(R.string.shop_main_shangchuan_buquanzhaopian)));
		assertFalse(cert.isFinishing());
		// a shop's three slots only
		assertFalse(cert.findViewById(R.id.act_shop_main_servicer_manage_certification_imgview_jiashi).isShown());
		assertFalse(cert.findViewById(R.id.act_shop_main_servicer_manage_certification_imgview_jiaolian).isShown());
		pick(cert, R.id.act_shop_main_servicer_manage_certification_imgview_idcard,
				R.id.act_shop_main_servicer_manage_certification_imgview_license,
				R.id.act_shop_main_servicer_manage_certification_imgview_shop);
		// Sent meanwhile from another phone: the stand-in refuses, and the screen shows its reason.
		Map<String, String> merchant = AppRun.row("merchant", "mid", "1000033");
		merchant.put("auth", "1");
		cert.findViewById(R.id.act_shop_main_servicer_manage_btn_certification).performClick();
		app.await(() -> toasts().contains("已提交认证，无需重复提交"));
		assertFalse(cert.isFinishing());
		merchant.put("auth", "0");
		cert.findViewById(R.id.act_shop_main_servicer_manage_btn_certification).performClick();
		app.await(() -> cert.isFinishing());
		assertTrue(cert.isFinishing());
		assertEquals("1", BusinessApplication.getInstance().getUserInfo().getAuth());
		// a shop's documents: id card, business licence, shop photo
		assertEquals("1,3,4", AppRun.row("certification", "mid", "1000033").get("aid"));
	}

	/** A driving school (business type 12) sends its id card and coach licence. */
	@Test
	public void drivingSchoolCertifies() throws Exception {
		AppRun app = AppLogin.login("13800000002", "654321");
		ShopServicerManageCertificationActivity cert = open(app);
		assertFalse(cert.findViewById(R.id.act_shop_main_servicer_manage_certification_imgview_license).isShown());
		pick(cert, R.id.act_shop_main_servicer_manage_certification_imgview_idcard,
				R.id.act_shop_main_servicer_manage_certification_imgview_jiaolian);
		cert.findViewById(R.id.act_shop_main_servicer_manage_btn_certification).performClick();
		app.await(() -> cert.isFinishing());
		assertTrue(cert.isFinishing());
		assertEquals("1,11", AppRun.row("certification", "mid", "1000002").get("aid"));
	}

	/** The certification screen, as the first-login "go certify" dialog opens it. */
	static ShopServicerManageCertificationActivity open(AppRun app) {
		ShopServicerManageCertificationActivity cert = Robolectric.buildActivity(ShopServicerManageCertificationActivity.class,
				new Intent(app.current, ShopServicerManageCertificationActivity.class)).setup().get();
		app.current = cert;
		return cert;
	}

	/** Takes a picture from the album for each slot (the photo screen answers with it). */
	static void pick(Activity cert, int... slots) throws Exception {
		for (int i = 0; i < slots.length; i++) {
			assertTrue(cert.findViewById(slots[i]).isShown());
			cert.findViewById(slots[i]).performClick();
			popupItem(cert.getString(R.string.shop_main_shangchuan_xiangce));
			Intent asked = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
			assertEquals("getphoto_bs", asked.getAction());
			ArrayList<String> paths = new ArrayList<String>();
			paths.add(photo("doc" + i));
			shadowOf(cert).receiveResult(asked, Activity.RESULT_OK, new Intent().putStringArrayListExtra("getphoto.pathkey", paths));
		}
	}

	static String photo(String name) throws Exception {
		File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name + ".jpg");
		// A camera picture: grain everywhere, so it is a few hundred KB as a photo is.
		BufferedImage picture = new BufferedImage(640, 480, BufferedImage.TYPE_INT_RGB);
		Random grain = new Random(name.hashCode());
		for (int y = 0; y < 480; y++) {
			for (int x = 0; x < 640; x++) {
				picture.setRGB(x, y, grain.nextInt(0x1000000));
			}
		}
		ImageIO.write(picture, "jpg", file);
		return file.getPath();
	}

	/** The texts of the toasts shown so far (the app's toasts carry their own views). */
	static List<String> toasts() {
		List<String> texts = new ArrayList<String>();
		for (Toast t : shadowOf(RuntimeEnvironment.getApplication()).getShownToasts()) {
			if (t.getView() != null) {
				collect(t.getView(), texts);
			}
		}
		return texts;
	}

	static void collect(View view, List<String> into) {
		if (view instanceof TextView) {
			into.add(((TextView) view).getText().toString());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), into);
			}
		}
	}

}
