package com.qualarel.didi.business.login;

import android.os.SystemClock;
import android.view.animation.Animation;
import android.widget.ImageView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;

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

	@Test
	public void explore() throws Exception {
		org.robolectric.shadows.ShadowChoreographer.setPaused(true);
		for (int k = 0; k < 2; k++) {
			System.out.println("X0 " + SystemClock.uptimeMillis());
			AppRun app = new AppRun(Welcome.class);
			Animation a = ((ImageView) app.current.findViewById(R.id.iv_welocome_imageview)).getAnimation();
			System.out.println("X1 " + SystemClock.uptimeMillis() + " start=" + a.getStartTime() + " ended=" + a.hasEnded() + " " + android.view.animation.AnimationUtils.currentAnimationTimeMillis());
			app.run(100);
			System.out.println("X2 " + SystemClock.uptimeMillis() + " start=" + a.getStartTime() + " ended=" + a.hasEnded());
			for (int i = 0; i < 8; i++) { app.run(500); System.out.println("X3 " + SystemClock.uptimeMillis() + " " + app.current + " ended=" + a.hasEnded() + " t=" + ((Welcome) app.current == null ? "" : "") ); }
		}
	}
}
