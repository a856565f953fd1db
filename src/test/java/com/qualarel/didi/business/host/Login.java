package com.qualarel.didi.business.host;

import android.widget.EditText;

import com.qualarel.didi.business.R;
import com.qualarel.didi.business.login.PwdLogin;

/**
 * Logs a seeded merchant in through the app's password login screen, as a user does; the run
 * then stands on the screen the app opens after login (TabHome).
 */
public class Login {

	public static AppRun as(String mobile, String password) throws Exception {
		AppRun app = new AppRun(PwdLogin.class).run(500);
		((EditText) app.current.findViewById(R.id.etLoginMobile)).setText(mobile);
		((EditText) app.current.findViewById(R.id.etLoginPwd)).setText(password);
		app.current.findViewById(R.id.tvLoginOperate).performClick();
		return app.run(3000);
	}
}
