package com.qualarel.didi.business.host;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;

import com.qualarel.didi.business.tabhome.Welcome;

/**
 * The host that starts the app as Android would (not a test: the README's start command runs it).
 * The application comes from the manifest, the backend stand-in starts in this JVM, the launcher
 * Welcome is created and resumed and the main looper runs on for -Dstart.seconds, each activity the
 * app starts built in order. Then the texts of the screen reached are printed and the screen is
 * written to target/start-screen.png.
 */
@RunWith(HostRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartHost {

	@Test
	public void start() throws Exception {
		server.StubServer.start();
		AppRun app = new AppRun(Welcome.class).run(Long.getLong("start.seconds", 8) * 1000);
		System.out.println("Screen: " + app.current.getClass().getName());
		for (String text : app.texts()) {
			System.out.println("  " + text);
		}
		View decor = app.current.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()), Bitmap.Config.ARGB_8888);
		decor.draw(new Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream("target/start-screen.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Picture: target/start-screen.png");
		server.StubServer.stop();
	}
}
