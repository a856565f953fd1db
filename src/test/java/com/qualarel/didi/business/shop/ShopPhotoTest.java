package com.qualarel.didi.business.shop;

import static com.qualarel.didi.business.host.AppRun.popupItem;
import static com.qualarel.didi.business.shop.ShopTabTest.shop;
import static com.qualarel.didi.business.shop.ShopTabTest.str;
import static com.qualarel.didi.business.shop.ShopTabTest.titleButton;
import static com.qualarel.didi.business.shop.ShopTabTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import java.util.Calendar;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import com.qualarel.didi.business.R;
import com.qualarel.didi.business.host.AppRun;
import com.qualarel.didi.business.host.HostRunner;
import com.qualarel.didi.business.util.PreclipActivity;

/**
 * The Shop tab's goods and logo: the crop screen cuts
 * what it draws, so the screens are drawn as on a device.
 */
@RunWith(HostRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShopPhotoTest {

	@BeforeClass
	public static void server() throws Exception {
		server.StubServer.start();
	}

	/**
	 * The photo screen (PhotoChoose, with the camera outside the app) answers the screen's request
	 * with a picture; the screen then opens the crop screen, whose "confirm" cuts the framed part
	 * and hands it back.
	 */
	static void shootAndCrop(AppRun app, Activity screen) throws Exception {
		ShadowActivity.IntentForResult asked = shadowOf(screen).getNextStartedActivityForResult();
		shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		Intent answer = new Intent();
		answer.putExtra("getphoto.pathkey", ShopTabTest.picture());
		shadowOf(screen).receiveResult(asked.intent, Activity.RESULT_OK, answer);
		Intent clipAsked = shadowOf(screen).peekNextStartedActivityForResult().intent;
		until(app.run(500), PreclipActivity.class);
		PreclipActivity clip = (PreclipActivity) app.current;
		titleButton(clip, R.id.layout_right);
		assertTrue(clip.isFinishing());
		shadowOf(screen).receiveResult(clipAsked, shadowOf(clip).getResultCode(), shadowOf(clip).getResultIntent());
		app.current = screen;
	}

	/** A new logo is shot, cropped, uploaded and saved as the shop's photo. */
	@Test
	public void changeLogo() throws Exception {
		AppRun app = shop("13800000405");
		app.current.findViewById(R.id.act_shop_main_info_ll).performClick();
		until(app.run(300), ShopInfoActivity.class);
		ShopInfoActivity info = (ShopInfoActivity) app.current;
		info.findViewById(R.id.act_shop_information_shop_heads_ll).performClick();
		popupItem(str(R.string.shop_main_shangchuan_paizhao));
		shootAndCrop(app, info);
		titleButton(info, R.id.layout_left);
		app.await(() -> info.isFinishing());
		assertTrue(info.isFinishing());
		assertEquals(str(R.string.shop_info_success), ShopTabTest.toast());
		String photo = com.qualarel.didi.business.BusinessApplication.getInstance().getUserInfo().getMerchantPhoto();
		assertTrue(photo, photo.startsWith("http://src.shop.example/media/upload/1/1000405_"));
		// served back at that address
		try (java.io.InputStream in = new java.net.URL(photo).openStream()) {
			assertTrue(in.readAllBytes().length > 1000);
		}
	}
	/** The server's list of the merchant's goods of combo_type on the shelf, as the app asks for it. */
	static String goods(AppRun app, String mid, String type) throws Exception {
		String[] reply = new String[1];
		java.util.HashMap<String, String> params = new java.util.HashMap<String, String>();
		params.put("mid", mid);
		params.put("combo_type", type);
		params.put("status", "1");
		new MerchantRequest(response -> reply[0] = response.getData()).getMyCombo(params, false);
		app.await(() -> reply[0] != null);
		return reply[0];
	}

	/** Taps the item at position of the grid the screen shows. */
	static void tapGrid(android.widget.AdapterView<?> grid, int position) {
		grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
	}

	/**
	 * A goods combo is added: its category (the sub-category the category asks for), a
	 * cropped cover photo, name, prices and details; a sale price above the original is refused.
	 */
	@Test
	public void addCombo() throws Exception {
		AppRun app = shop("13800000406");
		// nothing in the app opens the combo type screen; it is started as it reads its Intent
		Intent open = new Intent(app.current, ShopServiceComboAddActivity.class);
		open.putExtra("ShopMainServiceItem", "汽车美容");
		open.putExtra("serverTag", 0);
		app.current.startActivity(open);
		until(app.run(300), ShopServiceComboAddActivity.class);
		ShopServiceComboAddActivity types = (ShopServiceComboAddActivity) app.current;
		app.await(() -> types.typeItems.size() >= 2);
		tapGrid((android.widget.AdapterView<?>) types.findViewById(R.id.shop_type_tag_layout_gv), 0);
		types.upButton.performClick();
		assertEquals(str(R.string.shop_main_comboaddactivity_leibiefuwu), ShopTabTest.toast());
		tapGrid(types.itemGrid, 0);
		types.upButton.performClick();
		Intent upAsked = shadowOf(types).peekNextStartedActivityForResult().intent;
		until(app.run(300), ShopServiceComboUpAddActivity.class);
		ShopServiceComboUpAddActivity up = (ShopServiceComboUpAddActivity) app.current;
		assertEquals("汽车美容\u2014精致洗车", up.typeText.getText().toString());
		// the validity ends a month on, a real date in December too
		Calendar end = Calendar.getInstance();
		end.add(Calendar.MONTH, 1);
		assertEquals(end.get(Calendar.YEAR) + "-" + (end.get(Calendar.MONTH) + 1) + "-" + end.get(Calendar.DAY_OF_MONTH),
				up.timeText.getText().toString());
		up.nameEdit.setText("精洗打蜡组合");
		up.priceEdit.setText("100");
		up.discountEdit.setText("120");
		up.descEdit.setText("精致洗车加全车打蜡");
		up.nextButton.performClick();
		assertEquals(str(R.string.shop_main_comboaddupactivity_shurudaxianjia), ShopTabTest.toast());
		up.discountEdit.setText("88");
		up.findViewById(R.id.shopservice_item_pho).performClick();
		popupItem(str(R.string.shop_main_shangchuan_paizhao));
		shootAndCrop(app, up);
		up.nextButton.performClick();
		app.await(() -> up.isFinishing());
		assertTrue(up.isFinishing());
		shadowOf(types).receiveResult(upAsked, shadowOf(up).getResultCode(), shadowOf(up).getResultIntent());
		assertTrue(types.isFinishing());
		String list = goods(app, "1000406", "0");
		assertTrue(list, list.contains("\"name\":\"精洗打蜡组合\"") && list.contains("\"contentid\":\"35,351\"")
				&& list.contains("/media/upload/8/1000406_"));
	}
	/**
	 * A car product is added with the car models it fits, detail photos with a caption and a
	 * cropped cover; without detail photos it is refused.
	 */
	@Test
	public void addCarProduct() throws Exception {
		AppRun app = shop("13800000407");
		app.current.findViewById(R.id.act_shop_main_car_object).performClick();
		until(app.run(300), ShopMainCarObjectActivity.class);
		Activity cars = app.current;
		titleButton(app.current, R.id.layout_right);
		until(app.run(300), ShopCarObjectUpAddActivity.class);
		ShopCarObjectUpAddActivity up = (ShopCarObjectUpAddActivity) app.current;
		up.titleNameEdit.setText("真皮座套");
		up.priceEdit.setText("900");
		up.slashPriceEdit.setText("699");
		// the price after the rate the merchant pays on car products
		double rate = Double.parseDouble(AppRun.row("merchant", "mid", "1000407").get("carobject_clearing"));
		assertEquals(new java.text.DecimalFormat("0.00").format(699 * (1 - rate)), up.priceCalcView.getText().toString());
		up.descriptionEdit.setText("头层牛皮全包围座套");
		up.findViewById(R.id.cardobject_add_item_phorl).performClick();
		popupItem(str(R.string.shop_main_shangchuan_paizhao));
		shootAndCrop(app, up);
		up.findViewById(R.id.carobject_edit_servicecomboadd_next).performClick();
		assertEquals(str(R.string.shop_main_comboaddupactivity_huodongxiangqin), ShopTabTest.toast());

		// the car models: the first brand's first model
		up.findViewById(R.id.carobject_detail_slect_cartype).performClick();
		Intent typeAsked = shadowOf(up).peekNextStartedActivityForResult().intent;
		until(app.run(300), ShopCarObjectSelectType.class);
		ShopCarObjectSelectType types = (ShopCarObjectSelectType) app.current;
		app.await(() -> types.adapter != null);
		// the brands in the order of their names' pinyin
		String names = "";
		for (java.util.HashMap<String, String> brand : types.adapter.brands) {
			names += brand.get("brandname");
		}
		assertEquals("奥迪宝马本田大众丰田", names);
		types.expandableListView.expandGroup(0);
		types.expandableListView.performItemClick(null, 1, 1);
		titleButton(types, R.id.layout_right);
		assertTrue(types.isFinishing());
		shadowOf(up).receiveResult(typeAsked, shadowOf(types).getResultCode(), shadowOf(types).getResultIntent());
		String model = (String) types.modelIds.get(0);
		app.current = up;

		// a detail photo with its caption
		up.findViewById(R.id.cardobject_add_detailphorl).performClick();
		Intent detailAsked = shadowOf(up).peekNextStartedActivityForResult().intent;
		until(app.run(300), ShopAddServerItemDetailPhoActivity.class);
		ShopAddServerItemDetailPhoActivity detail = (ShopAddServerItemDetailPhoActivity) app.current;
		detail.findViewById(R.id.shop_detail_add_rlayout).performClick();
		popupItem("拍照");
		ShadowActivity.IntentForResult shot = shadowOf(detail).getNextStartedActivityForResult();
		shadowOf(detail).receiveResult(shot.intent, Activity.RESULT_OK, new Intent().putExtra("getphoto.pathkey", ShopTabTest.picture()));
		android.widget.ListView rows = (android.widget.ListView) detail.findViewById(R.id.act_shop_edit_adddetail_lv);
		((android.widget.EditText) rows.getAdapter().getView(0, null, rows).findViewById(R.id.shop_detail_et)).setText("缝线细密");
		titleButton(detail, R.id.layout_right);
		assertTrue(detail.isFinishing());
		shadowOf(up).receiveResult(detailAsked, shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
		app.current = up;

		up.findViewById(R.id.carobject_edit_servicecomboadd_next).performClick();
		app.await(() -> up.isFinishing());
		assertTrue(up.isFinishing());
		String list = goods(app, "1000407", "2");
		assertTrue(list, list.contains("\"name\":\"真皮座套\"") && list.contains("\"modelid\":\"" + model + "\"")
				&& list.contains("\"text\":\"缝线细密\"") && list.contains("/media/upload/8/1000407_"));
		// with its cover
		assertTrue(list, list.contains("\"ad_img\":[\"http://src.shop.example/media/upload/"));

		// on sale, its preview shows the product as the stand-in keeps it
		app.current = cars;
		ShopCarObjectFragmentTab on = (ShopCarObjectFragmentTab) ShopTabTest.field(cars, "onSaleFragment");
		on.onRefresh();
		app.await(() -> on.items.size() >= 1);
		ShopTabTest.tapRow(on.listView, 0);
		popupItem(str(R.string.shop_my_distribution_fragment_preview));
		until(app.run(300), ShopCarObjectDetailActivity.class);
		app.await(() -> app.texts().contains("缝线细密"));
		assertTrue(app.texts().toString(), app.texts().containsAll(java.util.Arrays.asList("真皮座套", "头层牛皮全包围座套", "缝线细密")));
		ShopCarObjectDetailActivity preview = (ShopCarObjectDetailActivity) app.current;
		app.await(() -> preview.photoImage.getDrawable() instanceof android.graphics.drawable.BitmapDrawable);
		assertTrue(String.valueOf(preview.photoImage.getDrawable()), preview.photoImage.getDrawable() instanceof android.graphics.drawable.BitmapDrawable);
	}
	/** A service item off the shelf is put back on through its edit form (its category and seeded cover kept). */
	@Test
	public void reshelveServiceItem() throws Exception {
		AppRun app = shop("13800000405");
		app.current.findViewById(R.id.act_shop_main_imgview_server_item).performClick();
		until(app.run(300), ShopMainServiceItemActivity.class);
		ShopMainServiceItemActivity items = (ShopMainServiceItemActivity) app.current;
		ShopServiceState on = (ShopServiceState) ShopTabTest.field(items, "onShelfFragment");
		ShopServiceOffFragment2 off = (ShopServiceOffFragment2) ShopTabTest.field(items, "offShelfFragment");
		app.await(() -> off.items.size() >= 1);
		assertEquals(0, on.items.size());
		ShopTabTest.tapRow(off.listView, 0);
		popupItem(str(R.string.shop_main_bottom_offpop_bianji));
		until(app.run(300), ShopAddServerItemActivity.class);
		ShopAddServerItemActivity edit = (ShopAddServerItemActivity) app.current;
		edit.findViewById(R.id.shop_add_server_up).performClick();
		app.await(() -> edit.isFinishing());
		assertTrue(edit.isFinishing());
		app.await(() -> on.items.size() >= 1);
		assertEquals(1, on.items.size());
		assertEquals("抛光套餐", ((ShopServiceItemBean) on.items.get(0)).getName());
		String list = goods(app, "1000405", "1");
		assertTrue(list, list.contains("\"contentid\":\"35,352\"") && list.contains("\"ad_img\":[\"http://src.shop.example/media/upload/combo/7004.jpg\"]"));
		// its seeded cover loads
		assertTrue(com.qualarel.didi.business.cache.HttpBitmapDownloader.download("http://src.shop.example/media/upload/combo/7004.jpg") != null);
		app.run(5000); // the lists' reloads the broadcasts started end here, not in the next test
	}
}
