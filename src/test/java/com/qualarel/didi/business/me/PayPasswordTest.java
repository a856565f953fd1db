/*
 * Drives the wallet's payment-password flows against server.StubServer: setting a code along with
 * a security answer, changing it after the old code is checked, and resetting it with the answer.
 * Each test enters through wallet(), which opens the Me tab for its own account, goes to the purse
 * and taps the title's right action. The popup item chosen next decides which flow starts. Every
 * six-digit code is typed twice through the boxes in BOXES: once to enter it and once to confirm
 * it.
 */
package com.qualarel.didi.business.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import com.qualarel.didi.business.BusinessApplication;
import com.qualarel.didi.business.R;
import com.qualarel.didi.business.host.AppRun;
import com.qualarel.didi.business.host.HostRunner;

/** The payment password is set with a security question, changed, and reset by the answer. */
@RunWith(HostRunner.class)
public class PayPasswordTest {

	/**
	 * The ids of the six code boxes shared by every password screen in these tests, handed to
	 * MeTab.pin with each six-digit code.
	 */
	static final int[] BOXES = { R.id.ed1, R.id.ed2, R.id.ed3, R.id.ed4, R.id.ed5, R.id.ed6 };

	@BeforeClass
	public static void server() throws Exception {
		// Runs once for the class, before any test, so every account below has a server to answer
		// it.
		server.StubServer.start();
	}

	/**
	 * Each test passes a different account number, so no two tests share one account's password
	 * state.
	 */
	static AppRun wallet(String mobile) throws Exception {
		AppRun app = MeTab.open(mobile);
		MeTab.click(app, R.id.me_main_moneny_rl);
		MeTab.until(app.run(300), PersonMyPurse.class).run(500);
		MeTab.titleRight(app);
		return app.run(200);
	}

	@Test
	public void setPayPassword() throws Exception {
		AppRun app = wallet("13800000602");
		AppRun.popupItem("设置支付密码");
		MeTab.until(app.run(300), PersonSetPayPassword.class);
		// Only after the second entry of the same code does the flow move on to the security
		// question.
		MeTab.pin(app, "258369", BOXES);
		MeTab.pin(app, "258369", BOXES);
		MeTab.until(app.run(300), PersonSetSecurity.class);
		MeTab.type(app, R.id.answer_ed, "王小二");
		MeTab.click(app, R.id.sure_security);
		// Success is first seen as the screen finishing, then confirmed by its toast and by the
		// user info's wallet flag.
		app.await(() -> app.current.isFinishing());
		assertTrue(MeTab.toasts().contains("设置支付密码成功"));
		assertTrue(BusinessApplication.getInstance().getUserInfo().isWalletPswSet());
	}

	@Test
	public void changePayPassword() throws Exception {
		AppRun app = wallet("13800000603");
		AppRun.popupItem("修改支付密码");
		MeTab.until(app.run(300), PersonVerificationPwd.class);
		// A wrong old password is refused with the server's text.
		MeTab.pin(app, "111111", BOXES);
		assertTrue(MeTab.dialogShows(app, "支付密码错误，请重新输入"));
		((PersonVerificationPwd) app.current).clearInputs(((PersonVerificationPwd) app.current).codeEdits);
		MeTab.pin(app, "147258", BOXES);
		MeTab.until(app.run(300), PersonSetPayPassword.class);
		MeTab.pin(app, "369147", BOXES);
		MeTab.pin(app, "369147", BOXES);
		app.await(() -> app.current.isFinishing());
		assertTrue(MeTab.toasts().contains("修改支付密码成功"));

		// the screens, resumed again and closed, leave no receiver behind
		int receivers = shadowOf(app.current.getApplication()).getRegisteredReceivers().size();
		for (Class<? extends Activity> screen : List.of(PersonVerificationPwd.class, PersonSetPayPassword.class, PersonSetSecurity.class)) {
			// Each screen is built afresh, paused and resumed, then stopped and destroyed. The
			// receiver count taken before must equal the one after, so any receiver registered on
			// resume has to be unregistered by pause or destroy.
			Robolectric.buildActivity(screen).setup().pause().resume().pause().stop().destroy();
		}
		assertEquals(receivers, shadowOf(app.current.getApplication()).getRegisteredReceivers().size());
	}

	@Test
	public void resetPayPassword() throws Exception {
		AppRun app = wallet("13800000610");
		AppRun.popupItem("忘记支付密码");
		MeTab.until(app.run(300), PersonSetSecurity.class);
		// A wrong answer offers the service line.
		MeTab.type(app, R.id.answer_ed, "李四");
		MeTab.click(app, R.id.sure_security);
		assertTrue(MeTab.dialogShows(app, "密保答案错误，请联系客服"));
		// After the refusal the same screen stays open, so the right answer is typed into the same
		// field.
		MeTab.type(app, R.id.answer_ed, "张大山");
		MeTab.click(app, R.id.sure_security);
		MeTab.until(app.run(300), PersonSetPayPassword.class);
		MeTab.pin(app, "852741", BOXES);
		MeTab.pin(app, "852741", BOXES);
		app.await(() -> app.current.isFinishing());
		assertTrue(MeTab.toasts().contains("重设支付密码成功"));
	}
}
