/*
 * Opens the MT screen from the wallet and checks the balance and a reward record. It then
 * exchanges 50 MT through the exchange dialog and checks the new balance and the toast.
 */
package com.qualarel.didi.business.me;

import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

import com.qualarel.didi.business.R;
import com.qualarel.didi.business.host.AppRun;
import com.qualarel.didi.business.host.HostRunner;

/** The MT and its records; MT exchanged into small change at the stated rate. */
@RunWith(HostRunner.class)
public class MtTest {

	@BeforeClass
	public static void server() throws Exception {
		server.StubServer.start();
	}

	@Test
	public void exchangeMt() throws Exception {
		AppRun app = MeTab.open("13800000606");
		MeTab.click(app, R.id.me_main_moneny_rl);
		MeTab.until(app.run(300), PersonMyPurse.class);
		MeTab.click(app, R.id.mt_rl);
		MeTab.until(app.run(300), PersonMyMt.class);
		assertTrue(app.texts().toString(), MeTab.shows(app, "300MT"));
		assertTrue(app.texts().contains("推荐商户卫师傅奖励"));
		// the record's type in words
		assertTrue(app.texts().toString(), app.texts().contains("推荐奖励"));
		MeTab.click(app, R.id.exchange);
		android.app.Dialog dialog = ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.ed_duihuansl)).setText("50");
		// With a balance of 300, exchanging 50 leaves 300 − 50 = 250 MT, and 50 ÷ 10 gives 5.00
		// yuan in the toast.
		dialog.findViewById(R.id.queding).performClick();
		// 10 MT make one yuan.
		assertTrue(app.texts().toString(), MeTab.shows(app, "250MT"));
		// toasts is read without waiting; the shows wait above has already let the exchange
		// complete.
		assertTrue(MeTab.toasts().contains("兑换成功，获得零钱5.00元"));
	}
}
