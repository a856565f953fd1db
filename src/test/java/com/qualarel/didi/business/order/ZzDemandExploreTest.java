package com.qualarel.didi.business.order;

import org.junit.Test;
import org.junit.runner.RunWith;
import com.qualarel.didi.business.R;
import com.qualarel.didi.business.host.AppRun;
import com.qualarel.didi.business.host.HostRunner;
import com.qualarel.didi.business.work.WorkTabAccess;

@RunWith(HostRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public class ZzDemandExploreTest {
	@Test
	public void explore() throws Exception {
		server.StubServer.start();
		AppRun app = WorkTabAccess.open("13800000202");
		System.out.println("SCREEN " + app.current + " " + app.texts());
		android.widget.AdapterView<?> grid = app.current.findViewById(R.id.gv_servicelist);
		WorkTabAccess.tapItem(grid, 0);
		app.run(3000);
		System.out.println("SCREEN " + app.current + " " + app.texts());
		snap(app.current, "/tmp/h2list.png");
		android.widget.ListView lv = app.current.findViewById(R.id.xlv_dididemandlist);
		System.out.println("COUNT " + lv.getAdapter().getCount() + " children=" + lv.getChildCount() + " h=" + lv.getHeight());
		lv.performItemClick(lv.getChildAt(1), 1, 1);
		app.run(3000);
		System.out.println("SCREEN " + app.current + " " + app.texts());
		snap(app.current, "/tmp/h2info.png");
		app.current.findViewById(R.id.bt_conne_ta).performClick();
		app.run(3000);
		System.out.println("SCREEN " + app.current + " " + app.texts() + " toast=" + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
	}
	static void snap(android.app.Activity a, String f) throws Exception {
		android.view.View decor = a.getWindow().getDecorView();
		android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()), android.graphics.Bitmap.Config.ARGB_8888);
		decor.draw(new android.graphics.Canvas(bitmap));
		try (java.io.FileOutputStream out = new java.io.FileOutputStream(f)) { bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out); }
	}
}
