/*
 * Drives the voucher-for-nearby-users flow end to end against the stub server. It fixes the
 * device's place, logs in, opens the voucher form through the choose-type popup, starts the
 * location service and waits for a fix. It then checks the amount minimum and the missing-count
 * toast, and ticks two combos with pick. After submitting, it finds the new row in the stub's
 * redpacket table and checks its combos, amount and copies. SuperRedPacketTest reuses pick, which
 * expects the combo picker to be opening on top of owner.
 */
package com.qualarel.didi.business.promote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;
import android.widget.ListView;

import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;

import com.qualarel.didi.business.BusinessApplication;
import com.qualarel.didi.business.LocationService;
import com.qualarel.didi.business.R;
import com.qualarel.didi.business.host.AppRun;
import com.qualarel.didi.business.host.Device;
import com.qualarel.didi.business.host.HostRunner;

/** A voucher for nearby users, good for two of the merchant's combos. */
@RunWith(HostRunner.class)
public class SendVoucherTest {

	@BeforeClass
	public static void server() throws Exception {
		server.StubServer.start();
	}

	/** Ticks the rows of the combo picker at the given list positions and confirms. */
	static void pick(AppRun app, Activity owner, int... positions) throws Exception {
		// Fails with the last toast in the message if the picker never becomes the screen on top.
		SendVoucherSupportProject picker = (SendVoucherSupportProject) Promotion.until(app, SendVoucherSupportProject.class);
		// Lets the picker's list lay out, so getChildAt below returns row views rather than null.
		app.run(300);
		ListView list = (ListView) picker.findViewById(R.id.send_red_packets_support_project_list);
		for (int position : positions) {
			list.getChildAt(position).findViewById(R.id.send_red_packets_support_project_item_ll).performClick();
		}
		picker.findViewById(R.id.send_red_packets_support_project_list_confim).performClick();
		// the picker's result goes back as Android hands it over
		shadowOf(owner).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
		// Later waits and text checks read app.current, so it must point back at the form.
		app.current = owner;
	}

	@Test
	public void sendVoucherForTwoCombos() throws Exception {
		// Set before the location service starts, so the fix that service reports is this place.
		Device.locate(Device.place("广东省", "深圳市", "南山区", "科技园南路", "城北汽车保养店", 22.5405, 113.9447));
		AppRun app = Promotion.open("13800000502");
		PromoteChooseType choose = (PromoteChooseType) app.current;
		choose.findViewById(R.id.red_packets_client_ll).performClick();
		// The popup exists only after the tap is handled, so its null check guards the isShowing
		// call.
		assertTrue(Promotion.waitFor(app, () -> choose.popupWindow != null && choose.popupWindow.isShowing()));
		choose.popupWindow.getContentView().findViewById(R.id.dialog_promote_surrounding_ll).performClick();
		SendVoucher send = (SendVoucher) Promotion.until(app, SendVoucher.class);
		Device.startService(LocationService.class);
		// The rest of the test then runs with a location already held by the application.
		assertTrue(Promotion.waitFor(app, () -> BusinessApplication.getInstance().getLocationInfo() != null));

		// deleting the first digit of 100.5 leaves 0.5, the cursor at its start
		EditText money = (EditText) send.findViewById(R.id.send_red_packets_money_edit);
		money.setText("100.5");
		money.setSelection(1);
		// Removing the "1" would leave "00.5"; the assertion below requires the field to reduce it
		// to "0.5".
		money.getText().delete(0, 1);
		assertEquals("0.5", money.getText().toString());
		((EditText) send.findViewById(R.id.send_red_packets_money_edit)).setText("0.5");
		// 0.5 is under the one-yuan minimum, and the message appears among the screen's texts
		// rather than as a toast.
		assertTrue(app.texts().contains("代金券金额不能小于1元"));
		((EditText) send.findViewById(R.id.send_red_packets_money_edit)).setText("10");
		((EditText) send.findViewById(R.id.send_red_packets_title_edit)).setText("保养立减");
		send.findViewById(R.id.send_red_packets_submit).performClick();
		// Amount and title are filled but the count is empty, so submit stops at the count check.
		assertEquals("请输入发放数量", Promotion.toast());

		((EditText) send.findViewById(R.id.send_red_packets_num_edit)).setText("20");
		send.findViewById(R.id.send_red_packets_support_project_rl).performClick();
		pick(app, send, 1, 2);
		// the title is optional: clearing it leaves submit on
		((EditText) send.findViewById(R.id.send_red_packets_title_edit)).setText("");
		// An empty title must not turn submit off once amount, count and combos are set.
		assertTrue(send.submitEnabled);
		((EditText) send.findViewById(R.id.send_red_packets_title_edit)).setText("保养立减");
		send.findViewById(R.id.send_red_packets_submit).performClick();
		Promotion.until(app, PromoteRecord.class);
		assertTrue(app.texts().toString(), Promotion.waitFor(app, () -> app.texts().contains("保养立减")));
		Map<String, String> voucher = null;
		// The loop steps up one id at a time from 7003 and stops only at a row whose mid is
		// 1000502. A missing row leaves voucher null and the loop keeps going.
		for (int id = 7003; voucher == null || !"1000502".equals(voucher.get("mid")); id++) {
			voucher = Promotion.row("redpacket", "id", String.valueOf(id));
		}
		// Picker rows 1 and 2 are stored as these two combo ids, joined by a comma.
		assertEquals("8501,8502", voucher.get("support"));
		assertEquals("10", voucher.get("money"));
		assertEquals("20", voucher.get("copies"));
	}
}
