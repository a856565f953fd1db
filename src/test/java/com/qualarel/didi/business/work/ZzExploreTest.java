package com.qualarel.didi.business.work;

import android.widget.EditText;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import com.qualarel.didi.business.R;
import com.qualarel.didi.business.host.AppRun;
import com.qualarel.didi.business.host.HostRunner;
import com.qualarel.didi.business.tabhome.Welcome;
import com.qualarel.didi.business.util.PreferencesHelper;
import org.robolectric.RuntimeEnvironment;

@RunWith(HostRunner.class)
public class ZzExploreTest {
	@Test
	public void explore() throws Exception {
		server.StubServer.start();
		String v = RuntimeEnvironment.getApplication().getPackageManager().getPackageInfo(RuntimeEnvironment.getApplication().getPackageName(), 0).versionName;
		System.out.println("VERSION " + v);
		new PreferencesHelper(RuntimeEnvironment.getApplication(), "WelcomFirst").putString("GuideFirst", v);
		AppRun app = new AppRun(Welcome.class).run(4000);
		System.out.println("SCREEN " + app.current + " " + app.texts());
		((EditText) app.current.findViewById(R.id.etLoginMobile)).setText("13800000001");
		((EditText) app.current.findViewById(R.id.etLoginPwd)).setText("123456");
		app.current.findViewById(R.id.tvLoginOperate).performClick();
		app.run(5000);
		System.out.println("SCREEN " + app.current + " " + app.texts());
	}
}
