package com.qualarel.didi.business.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import com.qualarel.didi.business.host.AppRun;
import com.qualarel.didi.business.host.HostRunner;
import com.qualarel.didi.business.util.PreclipActivity;

/**
 * A photo taken with the camera for a chat, as PersonalChat opens the photo screen: the shot
 * is scaled into the chat image cache and its path handed back; then cropped on the crop screen.
 */
@RunWith(HostRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoChooseTest {

	@Test
	public void cameraShotReturnedScaled() throws Exception {
		Intent intent = new Intent().setAction("getphoto_bs").putExtra("getphoto.key", 0)
				.putExtra("getphoto.type", 3).putExtra("photo.name", "1.jpg");
		Activity screen = Robolectric.buildActivity(PhotoChoose.class, intent).setup().get();
		Intent camera = shadowOf(screen).getNextStartedActivity();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		File shot = new File(((android.net.Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
		assertTrue(shot.getPath(), shot.getPath().contains("/DCIM/Camera/IMG_"));

		// the camera writes a 3000x2000 picture there
		Bitmap picture = Bitmap.createBitmap(3000, 2000, Bitmap.Config.ARGB_8888);
		new Canvas(picture).drawColor(Color.BLUE);
		try (FileOutputStream out = new FileOutputStream(shot)) {
			picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		shadowOf(screen).receiveResult(camera, Activity.RESULT_OK, null);

		assertTrue(screen.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
		String path = shadowOf(screen).getResultIntent().getStringExtra("getphoto.pathkey");
		assertTrue(path, path.startsWith(CacheDirs.getChatsDir().getAbsolutePath()) && path.endsWith(".jpg.cache"));
		BitmapFactory.Options size = new BitmapFactory.Options();
		size.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, size);
		assertTrue(size.outWidth + "x" + size.outHeight, size.outWidth > 0 && size.outWidth <= 1400 && size.outHeight <= 1400);

		// cropped as PhotoActivity opens the crop screen for a single pick
		Activity crop = new AppRun(PreclipActivity.class, new Intent().putExtra("TO_PATH", path)).run(500).current;
		TitleBarUtil.getRightLayout(crop).getChildAt(0).performClick();
		assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
		String clipped = shadowOf(crop).getResultIntent().getStringExtra("BACK_PATH");
		BitmapFactory.decodeFile(clipped, size);
		assertTrue(clipped + " " + size.outWidth, size.outWidth > 0 && size.outHeight > 0);
		// the framed part of the picture, not the page around it
		Bitmap cut = BitmapFactory.decodeFile(clipped);
		int middle = cut.getPixel(cut.getWidth() / 2, cut.getHeight() / 2);
		assertTrue(Integer.toHexString(middle), Color.blue(middle) > 200 && Color.red(middle) < 60 && Color.green(middle) < 60);
	}
}
