package com.qualarel.didi.business.promote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ListView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import com.qualarel.didi.business.R;
import com.qualarel.didi.business.common.TitleBarUtil;
import com.qualarel.didi.business.host.AppRun;
import com.qualarel.didi.business.host.HostRunner;

/** The promotion records, a voucher's and a red packet's detail, deleting the expired packet. */
@RunWith(HostRunner.class)
public class PromoteRecordTest {

	@BeforeClass
	public static void server() throws Exception {
		server.StubServer.start();
	}

	@Test
	public void viewAndDeleteRecords() throws Exception {
		AppRun app = Promotion.open("13800000503");
		TitleBarUtil.getRightLayout(app.current).getChildAt(0).performClick();
		PromoteRecord record = (PromoteRecord) Promotion.until(app, PromoteRecord.class);
		assertTrue(app.texts().toString(), Promotion.waitFor(app, () -> app.texts().contains("开业大酬宾") && app.texts().contains("洗车立减")));
		assertTrue(app.texts().toString(), app.texts().contains("已过期"));
		// recreated, as after a rotation: the restored voucher tab still lists the voucher alone
		PromoteRecord again = Robolectric.buildActivity(PromoteRecord.class, record.getIntent()).setup().recreate().get();
		PromoteRecordFragment vouchers = (PromoteRecordFragment) again.getSupportFragmentManager()
				.findFragmentByTag("android:switcher:" + R.id.promote_record_viewpager + ":2");
		assertTrue(Promotion.waitFor(app, () -> vouchers.records.size() > 0));
		assertEquals(1, vouchers.records.size());

		// the voucher (newest first): its supported combo
		ListView list = record.allFragment.listView;
		list.performItemClick(list.getChildAt(1), 1, 1);
		Promotion.until(app, SendVoucherInfo.class);
		assertTrue(app.texts().toString(), Promotion.waitFor(app, () -> app.texts().contains("标准洗车")));
		app.current.onBackPressed();
		app.current = record;

		// the expired red packet: its money back, then deleted after confirming
		list.performItemClick(list.getChildAt(2), 2, 2);
		Activity info = Promotion.until(app, CashRedInfo.class);
		assertTrue(app.texts().toString(), Promotion.waitFor(app, () -> app.texts().contains("未领取的红包金额已成功退回钱包零钱中")));
		TitleBarUtil.getRightLayout(info).getChildAt(0).performClick();
		app.run(300);
		Promotion.dialog().findViewById(R.id.sure).performClick();
		assertTrue(Promotion.waitFor(app, () -> info.isFinishing()));
		assertEquals("1", Promotion.row("redpacket", "id", "7001").get("deleted"));
		// the result goes back to the records as Android hands it over
		shadowOf(record).receiveResult(info.getIntent(), shadowOf(info).getResultCode(), shadowOf(info).getResultIntent());
		app.current = record;
		app.run(500);
		assertFalse(app.texts().toString(), app.texts().contains("开业大酬宾"));
		assertTrue(app.texts().contains("洗车立减"));
	}
}
