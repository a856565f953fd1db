package com.qualarel.didi.business.me;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ListView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;

import com.qualarel.didi.business.R;
import com.qualarel.didi.business.host.AppRun;
import com.qualarel.didi.business.host.HostRunner;
import com.qualarel.didi.business.view.DialogForBankList;
import com.qualarel.didi.business.view.DialogForTiXianMima;

/** The wallet (its 嘀卡 too), the small change with its records, and a withdrawal to a bound card. */
@RunWith(HostRunner.class)
public class WalletTest {

	static final int[] BOXES = { R.id.ed1, R.id.ed2, R.id.ed3, R.id.ed4, R.id.ed5, R.id.ed6 };

	@BeforeClass
	public static void server() throws Exception {
		server.StubServer.start();
	}

	static AppRun purse(AppRun app) throws Exception {
		MeTab.click(app, R.id.me_main_moneny_rl);
		return MeTab.until(app.run(300), PersonMyPurse.class).run(1000);
	}

	@Test
	public void walletAndChange() throws Exception {
		AppRun app = purse(MeTab.open("13800000604"));
		assertTrue(app.texts().toString(), MeTab.shows(app, "零钱（￥500.00）"));
		assertTrue(app.texts().contains("马蹄（300MT）"));
		assertTrue(app.texts().contains("嘀卡（￥60.00）"));
		MeTab.click(app, R.id.lingqian_rl);
		MeTab.until(app.run(300), PersonMyChange.class);
		assertTrue(app.texts().toString(), MeTab.shows(app, "店铺收入转入"));
		assertTrue(app.texts().contains("收入"));
	}

	/** Opens the password dialog for the amount from the withdraw screen. */
	static void startWithdraw(AppRun app, Activity withdraw, String amount) throws Exception {
		app.current = withdraw;
		MeTab.type(app, R.id.moneyEd, amount);
		MeTab.click(app, R.id.confirmBtn);
		MeTab.until(app.run(300), DialogForTiXianMima.class).run(1000);
	}

	@Test
	public void withdraw() throws Exception {
		AppRun me = MeTab.open("13800000611");
		Activity tab = me.current;
		AppRun app = purse(me);
		MeTab.click(app, R.id.lingqian_rl);
		MeTab.until(app.run(300), PersonMyChange.class).run(1000);
		Activity change = app.current;
		MeTab.click(app, R.id.tixian_lingqian);
		Activity withdraw = MeTab.until(app.run(300), PersonalWithdraw.class).current;
		// A wrong payment password gets the error dialog.
		startWithdraw(app, withdraw, "100");
		assertTrue(app.texts().toString(), MeTab.shows(app, "中国建设银行(尾号2333)"));
		MeTab.pin(app, "111111", BOXES);
		assertTrue(MeTab.dialogShows(app, "支付密码错误，请重新输入"));
		// More than the balance is refused.
		startWithdraw(app, withdraw, "600");
		MeTab.pin(app, "147258", BOXES);
		assertTrue(MeTab.toasted(app, "提现金额不能大于零钱余额"));
		// The other card is picked from the list.
		startWithdraw(app, withdraw, "100");
		Activity dialog = app.current;
		MeTab.click(app, R.id.bank);
		Activity cards = MeTab.until(app.run(300), DialogForBankList.class).current;
		shadowOf((ListView) cards.findViewById(R.id.listView)).performItemClick(1);
		shadowOf(dialog).receiveResult(cards.getIntent(), shadowOf(cards).getResultCode(), shadowOf(cards).getResultIntent());
		app.current = dialog;
		assertTrue(app.texts().contains("中国工商银行(尾号7665)"));
		MeTab.pin(app, "147258", BOXES);
		assertTrue(MeTab.toasted(app, "已提交申请"));
		// The withdraw screen lists it, and all its records.
		app.current = change;
		MeTab.click(app, R.id.tixian_lingqian);
		MeTab.until(app.run(300), PersonalWithdraw.class);
		assertTrue(app.texts().toString(), MeTab.shows(app, "¥100.00元"));
		assertTrue(app.texts().contains("处理中"));
		MeTab.click(app, R.id.see_all_btn);
		MeTab.until(app.run(300), PersonalCashRecord.class);
		assertTrue(app.texts().toString(), MeTab.shows(app, "¥100.00元"));
		// The balance went down by the amount.
		app.current = tab;
		purse(app);
		assertTrue(app.texts().toString(), MeTab.shows(app, "零钱（￥400.00）"));
		// and its record in the small change's history is the amount taken off
		MeTab.click(app, R.id.lingqian_rl);
		MeTab.until(app.run(300), PersonMyChange.class);
		assertTrue(app.texts().toString(), MeTab.shows(app, "-100.00元"));
		assertTrue(app.texts().contains("提现"));
	}
}
