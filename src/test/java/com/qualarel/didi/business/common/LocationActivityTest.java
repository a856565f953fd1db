/*
 * Feeds the device two places, opens the location screen with an empty intent and runs it 1.5 s so
 * the fix and its address arrive. It then searches, picks the second result and adds a remark in
 * the title-bar dialog. Finally it reads the LocationInfo returned under location_result.
 */
package com.qualarel.didi.business.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

import com.qualarel.didi.business.R;
import com.qualarel.didi.business.host.AppRun;
import com.qualarel.didi.business.host.Device;
import com.qualarel.didi.business.host.HostRunner;
import com.qualarel.didi.business.model.LocationInfo;

/**
 * The shop address picked on the map: located from the device's fix, its address from the
 * geocoder, then a searched place chosen, a remark added and the result returned to the shop screen.
 */
@RunWith(HostRunner.class)
public class LocationActivityTest {

	@Test
	public void pickLocatedThenSearchedPlace() throws Exception {
		// The first place is the fix. The address line joins its province, city, district and
		// street, giving 广东省深圳市南山区科技园南路.
		Device.locate(Device.place("广东省", "深圳市", "南山区", "科技园南路", "城南汽车美容店", 22.5405, 113.9447),
				Device.place("广东省", "深圳市", "南山区", "滨海大道", "深圳湾公园", 22.5180, 113.9500));
		// as ShopInfoActivity opens it for the shop address
		AppRun app = new AppRun(LocationActivity.class, new Intent()).run(1500);
		Activity screen = app.current;
		TextView shown = (TextView) screen.findViewById(R.id.tvShowLocation);
		assertEquals("广东省深圳市南山区科技园南路", shown.getText().toString());
		ListView nearby = (ListView) screen.findViewById(R.id.lvPoiList);
		assertEquals(2, nearby.getAdapter().getCount());

		((EditText) screen.findViewById(R.id.etMLCityPoi)).setText("公园");
		// Typing alone does not fill the result list; the search answers only after the app has
		// run.
		app.run(500);
		ListView found = (ListView) screen.findViewById(R.id.lvMLCityPoi);
		assertEquals(View.VISIBLE, found.getVisibility());
		assertEquals(2, found.getAdapter().getCount());
		// Row 1 is the second match. Picking it puts the place name in the address line and hides
		// the result list.
		found.performItemClick(found.getAdapter().getView(1, null, found), 1, 1);
		app.run(500);
		assertEquals("深圳湾公园", shown.getText().toString());
		assertEquals(View.GONE, found.getVisibility());

		// The first child of the title bar's right layout opens the remark dialog, and its
		// tv_right button returns the result.
		TitleBarUtil.getRightLayout(screen).getChildAt(0).performClick();
		Dialog remark = ShadowDialog.getLatestDialog();
		((EditText) remark.findViewById(R.id.etDFDAIDetailAdd)).setText("东门停车场");
		remark.findViewById(R.id.tv_right).performClick();
		assertTrue(screen.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
		LocationInfo picked = (LocationInfo) shadowOf(screen).getResultIntent().getSerializableExtra("location_result");
		assertNotNull(picked);
		assertEquals("深圳市", picked.getCity());
		assertEquals(22.5180, picked.getLatitude(), 1e-6);
		// The remark travels back in the time field of LocationInfo, and the latitude is the
		// picked place's 22.5180.
		assertEquals("东门停车场", picked.getTime());
	}
}
