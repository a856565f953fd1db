package com.qualarel.didi.business.login;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;
import com.qualarel.didi.business.R;
import com.qualarel.didi.business.host.AppRun;
import com.qualarel.didi.business.host.HostRunner;

@RunWith(HostRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShotTmpTest {
	static void shot(AppRun app, String name) throws Exception {
		View d = app.current.getWindow().getDecorView();
		Bitmap b = Bitmap.createBitmap(Math.max(1, d.getWidth()), Math.max(1, d.getHeight()), Bitmap.Config.ARGB_8888);
		d.draw(new Canvas(b));
		try (FileOutputStream o = new FileOutputStream("/tmp/h1shot_" + name + ".png")) { b.compress(Bitmap.CompressFormat.PNG, 100, o); }
	}
	@Test
	public void shots() throws Exception {
		server.StubServer.start();
		AppRun app = LoginJobsTest.login("13800001403", "123456");
		shot(app, "select");
		android.widget.GridView types = app.current.findViewById(R.id.shop_server_typeselect_gv);
		types.performItemClick(types.getChildAt(0), 0, 0);
		LoginJobsTest.click(app, R.id.shop_server_typeselect_certification, 3000);
		shot(app, "services");
		app = LoginJobsTest.start();
		shot(app, "pwdlogin");
	}
}
