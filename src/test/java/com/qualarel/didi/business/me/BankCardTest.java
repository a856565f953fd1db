/*
 * Exercises the wallet's bank-card flows against a server started once per class. One test lists
 * the cards, verifies the pay password through the six PIN boxes and picks a bank from the picker.
 * It is refused without a holder name, then binds, sets the new card as default and unbinds it,
 * checking the list each time. The other test gets the password-error screen for a wrong PIN in
 * the menu's dialog, then reaches the binding form with the right one. Screens opened for a result
 * or left behind are returned to by hand through app.current and MeTab.back.
 */
package com.qualarel.didi.business.me;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ListView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

import com.qualarel.didi.business.R;
import com.qualarel.didi.business.host.AppRun;
import com.qualarel.didi.business.host.HostRunner;
import com.qualarel.didi.business.view.DialogForPwdError;

/** A card is bound (pay password, bank, number, holder), made the default, and unbound. */
@RunWith(HostRunner.class)
public class BankCardTest {

	/**
	 * Ids of the six password boxes, filled in order by MeTab.pin one character each, so a PIN
	 * must have at least six characters.
	 */
	static final int[] BOXES = { R.id.ed1, R.id.ed2, R.id.ed3, R.id.ed4, R.id.ed5, R.id.ed6 };

	@BeforeClass
	public static void server() throws Exception {
		server.StubServer.start();
	}

	@Test
	public void bindDefaultUnbind() throws Exception {
		AppRun app = MeTab.open("13800000605");
		MeTab.click(app, R.id.me_main_moneny_rl);
		MeTab.until(app.run(300), PersonMyPurse.class).run(500);
		MeTab.titleRight(app);
		app.run(200);
		AppRun.popupItem("银行卡管理");
		Activity list = MeTab.until(app.run(300), PersonBankList.class).current;
		assertTrue(app.texts().toString(), MeTab.shows(app, "招商银行"));
		// Add: the pay password first, then the bank, number and holder.
		MeTab.titleRight(app);
		MeTab.until(app.run(300), PersonVerificationPwd.class);
		MeTab.pin(app, "147258", BOXES);
		Activity bind = MeTab.until(app.run(300), PersonBindCard.class).current;
		MeTab.click(app, R.id.selectBank_no);
		Activity banks = MeTab.until(app.run(300), PersonSelectorBank.class).current;
		assertTrue(MeTab.shows(app, "中国建设银行"));
		ListView bankList = (ListView) banks.findViewById(R.id.listView);
		shadowOf(bankList).performItemClick(1);
		// The picker's result is handed to the binding screen by hand, with the picker's intent,
		// result code and result intent, so the chosen bank reaches its form.
		shadowOf(bind).receiveResult(banks.getIntent(), shadowOf(banks).getResultCode(), shadowOf(banks).getResultIntent());
		// until had moved current to the picker; typing must go to the binding screen's fields.
		app.current = bind;
		MeTab.type(app, R.id.bankNum, "6228480011223344556");
		MeTab.click(app, R.id.sure);
		// Without the holder's name it is refused.
		assertTrue(MeTab.toasts().contains("姓名不能为空"));
		MeTab.type(app, R.id.name, "陈师傅");
		MeTab.type(app, R.id.bankName, "深圳福田支行");
		MeTab.click(app, R.id.sure);
		// A successful bind finishes the binding screen, which is what this waits for.
		app.await(() -> bind.isFinishing());
		assertTrue(MeTab.toasts().contains("绑定成功"));
		// The list reloads with the new card; it is made the default, then unbound.
		MeTab.back(app, list);
		assertTrue(app.texts().toString(), MeTab.shows(app, "中国建设银行"));
		ListView cards = (ListView) list.findViewById(R.id.listView);
		shadowOf(cards).performItemClick(1);
		Activity detail = MeTab.until(app.run(300), PersonBankDetail.class).current;
		MeTab.click(app, R.id.set_isdefault);
		assertTrue(MeTab.toasted(app, "设置成功"));
		MeTab.click(app, R.id.cancle_bind);
		// The confirm dialog's button is found by its text in the latest dialog.
		AppRun.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
		MeTab.until(app.run(300), PersonVerificationPwd.class);
		MeTab.pin(app, "147258", BOXES);
		app.run(500);
		MeTab.back(app, detail);
		app.await(() -> detail.isFinishing());
		assertTrue(MeTab.toasts().contains("解绑成功"));
		MeTab.back(app, list);
		assertTrue(MeTab.gone(app, "中国建设银行"));
		assertTrue(app.texts().contains("招商银行"));
	}

	@Test
	public void bindFromWalletMenu() throws Exception {
		AppRun app = MeTab.open("13800000612");
		Activity me = app.current;
		MeTab.click(app, R.id.me_main_moneny_rl);
		MeTab.until(app.run(300), PersonMyPurse.class).run(500);
		MeTab.titleRight(app);
		app.run(200);
		AppRun.popupItem("绑定银行卡");
		// A wrong payment password gets the error dialog with the server's text.
		MeTab.pin(app, ShadowDialog.getLatestDialog().getWindow().getDecorView(), "111111", BOXES);
		MeTab.until(app.run(300), DialogForPwdError.class);
		assertTrue(MeTab.shows(app, "支付密码错误，请重新输入"));
		app.current.finish();
		app.current = me;
		MeTab.click(app, R.id.me_main_moneny_rl);
		MeTab.until(app.run(300), PersonMyPurse.class).run(500);
		MeTab.titleRight(app);
		app.run(200);
		AppRun.popupItem("绑定银行卡");
		MeTab.pin(app, ShadowDialog.getLatestDialog().getWindow().getDecorView(), "147258", BOXES);
		assertTrue(MeTab.until(app.run(300), PersonBindCard.class).current instanceof PersonBindCard);
	}
}
