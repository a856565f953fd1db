/*
 * Opens the Work tab, taps the last grid cell to reach the shake screen and taps the shake image
 * instead of shaking the phone. It then waits for the demand popup, checks the vibration pattern
 * and the demand it shows, and accepts that demand, which must open the chat screen.
 */
package com.qualarel.didi.business.work;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertArrayEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Vibrator;
import android.widget.AdapterView;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;

import com.qualarel.didi.business.R;
import com.qualarel.didi.business.chat.PersonalChat;
import com.qualarel.didi.business.host.AppRun;
import com.qualarel.didi.business.host.HostRunner;

/** A shake on the Work tab's last cell brings one open demand, which the merchant accepts. */
@RunWith(HostRunner.class)
public class ShakeOrderTest {

	@BeforeClass
	public static void server() throws Exception {
		server.StubServer.start();
	}

	@Test
	public void shakeForDemandAndAccept() throws Exception {
		AppRun app = WorkTab.open("13800000204");
		AdapterView<?> grid = (AdapterView<?>) app.current.findViewById(R.id.gv_servicelist);
		// The shake screen is reached from the grid's last cell, at getCount() - 1.
		WorkTab.tapItem(grid, grid.getCount() - 1);
		WorkTab.until(app, BusinessShakeOrderActivity.class);
		BusinessShakeOrderActivity shake = (BusinessShakeOrderActivity) app.current;

		shake.findViewById(R.id.ivShake).performClick();
		// Holds once the popup exists and is showing, and the null test comes first so it is not
		// read before it is made.
		app.await(() -> !(shake.shakeOrderView == null || !shake.shakeOrderView.isShowing()));
		// the phone buzzed twice
		assertArrayEquals(new long[] { 500, 200, 500, 200 },
				shadowOf((Vibrator) shake.getSystemService(Context.VIBRATOR_SERVICE)).getPattern());
		// The stub server answers the shake with demand 3231.
		assertEquals("3231", shake.shakeOrder.getDid());
		assertEquals("保养到期了，约个时间",
				((TextView) shake.shakeOrderView.getContentView().findViewById(R.id.tv_demand_remark)).getText().toString());

		// Accepting the demand leads to a chat with the customer.
		shake.shakeOrderView.getContentView().findViewById(R.id.bt_xiangying_ta).performClick();
		WorkTab.until(app, PersonalChat.class);
		assertEquals(PersonalChat.class, app.current.getClass());
	}
}
