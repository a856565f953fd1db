/*
 * Logs in and starts the service-management screen directly. It checks the individual tab's three
 * services, the "next" label and the toast when nothing is chosen. It then moves to the enterprise
 * tab, checks its prompt and eight-item grid, and picks the first two services. Next must open
 * certification with user_type 1, and the user info must then hold the two services.
 */
package com.qualarel.didi.business.shop;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.GridView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;

import com.qualarel.didi.business.BusinessApplication;
import com.qualarel.didi.business.R;
import com.qualarel.didi.business.host.AppRun;
import com.qualarel.didi.business.host.HostRunner;
import com.qualarel.didi.business.host.AppLogin;

/** The merchant chooses to provide services as an enterprise, picks services and goes on to certification. */
@RunWith(HostRunner.class)
public class ServicerTypeTest {

	@BeforeClass
	public static void server() throws Exception {
		server.StubServer.start();
	}

	@Test
	public void chooseEnterpriseServices() throws Exception {
		AppRun app = AppLogin.login("13800000801", "123456");
		app.current.startActivity(new Intent(app.current, ShopServicerManageActivity.class));
		// Gives the screen time to load both tabs' service lists from the stub server.
		app.run(2000);
		ShopServicerManageActivity screen = (ShopServicerManageActivity) app.current;
		// the individual's page lists the services done at the customer's place and coaching
		assertEquals(3, screen.personTab.serviceItems.size());
		assertEquals("下一步", ((android.widget.TextView) screen.findViewById(R.id.act_shop_main_servicer_manage_btn_certification)).getText().toString());
		screen.findViewById(R.id.act_shop_main_servicer_manage_btn_certification).performClick();
		// No service has been picked on the individual tab, so next is refused with a toast.
		assertEquals("请选择服务类型", AppRun.toast());

		// Page 1 of the pager is the enterprise tab; the run lets the page change and its prompt
		// settle.
		screen.viewPager.setCurrentItem(1);
		app.run(500);
		assertEquals("企业提供服务需要上传相关证件信息", screen.promptText.getText().toString());
		GridView grid = (GridView) screen.businessTab.getView().findViewById(R.id.act_shop_main_servicer_manage_gv);
		assertEquals(8, grid.getAdapter().getCount());
		grid.performItemClick(grid.getChildAt(0), 0, 0);
		grid.performItemClick(grid.getChildAt(1), 1, 1);
		screen.findViewById(R.id.act_shop_main_servicer_manage_btn_certification).performClick();
		app.run(2000);
		assertEquals(ShopServicerManageCertificationActivity.class, app.current.getClass());
		// The extra defaults to 0 when absent, so this fails unless the enterprise choice passed
		// 1.
		assertEquals(1, app.current.getIntent().getIntExtra("user_type", 0));
		// The two grid taps must end up as exactly two services in the logged-in user's info.
		assertEquals(2, BusinessApplication.getInstance().getUserInfo().getService().size());
	}
}
