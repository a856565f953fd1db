package com.qualarel.didi.business.shop;

import static com.qualarel.didi.business.host.AppRun.popupItem;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import com.qualarel.didi.business.R;
import com.qualarel.didi.business.host.AppLogin;
import com.qualarel.didi.business.host.AppRun;
import com.qualarel.didi.business.host.Device;
import com.qualarel.didi.business.host.HostRunner;

/** The Shop tab from the app's start: login, the Shop tab, the screens it opens. */
@RunWith(HostRunner.class)
public class ShopTabTest {

	@BeforeClass
	public static void server() throws Exception {
		server.StubServer.start();
	}

	/**
	 * Logs in from the start and opens the Shop tab; app.current is then the tab's screen.
	 * Robolectric's TabHost only records its tabs, so the screen is started from the Intent
	 * TabHome gives the "shop" tab.
	 */
	static AppRun shop(String mobile) throws Exception {
		AppRun app = AppLogin.login(mobile, "123456");
		app.openTab("shop");
		return app.run(1500);
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	static String toast() {
		return AppRun.toast();
	}

	/** The dashboard shows the shop's figures from the server. */
	@Test
	public void dashboard() throws Exception {
		AppRun app = shop("13800000401");
		ShopMainActivity main = (ShopMainActivity) app.current;
		assertEquals("南山车品汇", text(main, R.id.act_shop_main_tv_title_text));
		assertEquals("4.8", main.ratingTitle.getText().toString());
		assertTrue(app.texts().toString(), main.balanceText.getText().toString().contains("500"));
		assertTrue(app.texts().containsAll(java.util.Arrays.asList("42", "321", "￥18800.00", "￥356.00", "服务4.7")));
	}

	/** The dashboard for a merchant as the app registers it, with no figures yet: its rating and popularity are nought. */
	@Test
	public void dashboardOfANewMerchant() throws Exception {
		ShopMainActivity main = (ShopMainActivity) shop("13800000409").current;
		assertEquals("0.0", main.ratingTitle.getText().toString());
		assertEquals("0", main.popularityText.getText().toString());
		// its one service has the first slot; the others stay hidden
		assertEquals(View.VISIBLE, main.findViewById(R.id.shop_layout_one).getVisibility());
		assertEquals(View.GONE, main.findViewById(R.id.shop_layout_two).getVisibility());
	}

	static Object field(Object o, String name) {
		for (Class<?> c = o.getClass(); c != null; c = c.getSuperclass()) {
			try {
				java.lang.reflect.Field f = c.getDeclaredField(name);
				f.setAccessible(true);
				return f.get(o);
			} catch (NoSuchFieldException e) {
				// on to the superclass
			} catch (IllegalAccessException e) {
				throw new IllegalStateException(e);
			}
		}
		throw new IllegalStateException("no field " + name);
	}

	/** Runs on until the current screen is of the class (at most 20 s of real time). */
	static AppRun until(AppRun app, Class<? extends Activity> screen) throws Exception {
		app.await(() -> screen.isInstance(app.current));
		assertEquals(screen, app.current.getClass());
		return app;
	}

	/** Runs on until the current screen's list field holds at least n rows (at most 20 s of real time). */
	static void waitFor(AppRun app, String list, int n) throws Exception {
		app.await(() -> ((List<?>) field(app.current, list)).size() >= n);
	}

	/** Taps the view of the dialog shown last. */
	static void dialogClick(int id) {
		ShadowDialog.getLatestDialog().findViewById(id).performClick();
	}

	/** Taps the row of the list the app shows (XListView: row 0 is the header). */
	static void tapRow(ListView list, int index) {
		View row = list.getAdapter().getView(index + 1, null, list);
		list.performItemClick(row, index + 1, index + 1);
	}

	/** Taps the title bar's button in the given side (layout_left: back, layout_right). */
	static void titleButton(Activity a, int side) {
		((ViewGroup) a.findViewById(side)).getChildAt(0).performClick();
	}

	static String str(int id) {
		return RuntimeEnvironment.getApplication().getString(id);
	}

	/** A name is changed in the shop information (an empty one is refused), the address picked on the map, and saved to the server. */
	@Test
	public void editShopName() throws Exception {
		AppRun app = shop("13800000402");
		app.current.findViewById(R.id.act_shop_main_info_ll).performClick();
		until(app.run(300), ShopInfoActivity.class);
		ShopInfoActivity info = (ShopInfoActivity) app.current;
		info.findViewById(R.id.act_shop_information_shop_name_ll).performClick();
		Intent editIntent = shadowOf(info).peekNextStartedActivity();
		until(app.run(300), ShopEditActivity.class);
		ShopEditActivity edit = (ShopEditActivity) app.current;
		assertEquals("福田洗车坊", edit.editText.getText().toString());
		edit.editText.setText("");
		edit.findViewById(R.id.act_shop_edit_btn).performClick();
		assertEquals(str(R.string.shop_main_shopinfo_edit_shuru), toast());
		assertTrue(!edit.isFinishing());
		edit.editText.setText("福田精品洗车");
		edit.findViewById(R.id.act_shop_edit_btn).performClick();
		app.run(300);
		assertTrue(edit.isFinishing());
		shadowOf(info).receiveResult(editIntent, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
		assertEquals("福田精品洗车", info.shopNameView.getText().toString());
		app.current = info;
		// a municipality: its city is its province, and the district stays
		com.qualarel.didi.business.login.LoginJobsTest.pickAddress(app, R.id.act_shop_information_shop_address_ll,
				Device.place("北京市", "北京市", "朝阳区", "建国路", "国贸洗车店", 39.9087, 116.4605));
		assertTrue(info.shopAddressView.getText().toString(), info.shopAddressView.getText().toString().startsWith("北京市朝阳区建国路"));
		titleButton(info, R.id.layout_left);
		app.await(() -> info.isFinishing());
		assertTrue(info.isFinishing());
		assertEquals(str(R.string.shop_info_success), toast());
		// the server keeps it: the shop's information, asked again, has the new name
		String[] reply = new String[1];
		java.util.HashMap<String, String> params = new java.util.HashMap<String, String>();
		params.put("mid", "1000402");
		new MerchantRequest(response -> reply[0] = response.getData()).getMerchantInfo(params, false);
		app.await(() -> reply[0] != null);
		assertTrue(reply[0], reply[0].contains("\"businessname\":\"福田精品洗车\""));
		assertTrue(reply[0], reply[0].contains("\"address\":\"北京市朝阳区建国路"));
	}

	/** A waiting comment gets a reply (an empty one is refused) and moves to the replied tab. */
	@Test
	public void replyComment() throws Exception {
		AppRun app = shop("13800000401");
		app.current.findViewById(R.id.act_shop_main_rl_comment_manage).performClick();
		until(app.run(300), ShopCommentManageActivity.class);
		NoReplyFragment waiting = (NoReplyFragment) field(app.current, "noReplyFragment");
		HadReplyFragment replied = (HadReplyFragment) field(app.current, "hadReplyFragment");
		app.await(() -> !(waiting.dataList.isEmpty() || replied.dataList.isEmpty()));
		assertEquals(1, waiting.dataList.size());
		assertEquals("洗得很干净，师傅很细心", waiting.dataList.get(0).getCommentText());
		assertEquals(1, replied.dataList.size());
		View row = waiting.adapter.getView(0, null, waiting.listView);
		row.findViewById(R.id.shop_main_comment_btn_upload).performClick();
		assertEquals("请输入回复内容", ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_shop_main_comment_manage_comment_didiedt)).getHint().toString());
		dialogClick(R.id.dialog_shop_main_comment_manage_btn_send);
		assertEquals("请输入回复内容", toast());
		((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_shop_main_comment_manage_comment_didiedt)).setText("谢谢您的好评");
		dialogClick(R.id.dialog_shop_main_comment_manage_btn_send);
		app.await(() -> waiting.dataList.isEmpty());
		assertEquals(0, waiting.dataList.size());
		assertEquals("谢谢您的好评", replied.dataList.get(0).getReplyContent());
		// the server has it among the replied
		replied.dataList.clear();
		replied.refresh();
		app.await(() -> replied.dataList.size() >= 2);
		assertEquals(2, replied.dataList.size());
	}

	/** Income moves from the shop account to the wallet; more than the balance is refused. */
	@Test
	public void accountTransfer() throws Exception {
		AppRun app = shop("13800000403");
		app.current.findViewById(R.id.shop_accout_layout).performClick();
		until(app.run(300), ShopAccoutActivity.class);
		ShopAccoutActivity account = (ShopAccoutActivity) app.current;
		app.await(() -> account.dataList.size() >= 2);
		assertEquals(2, account.dataList.size());
		account.findViewById(R.id.shop_account_my_get).performClick();
		account.amountEdit.setText(".");
		dialogClick(R.id.shop_pop_btok);
		assertEquals(str(R.string.shop_account_xuyao_geshi), toast());
		app.run(6000);
		account.amountEdit.setText("600");
		dialogClick(R.id.shop_pop_btok);
		assertEquals(str(R.string.shop_account_xuyao_yue), toast());
		app.run(6000); // the button takes one tap a second (of the wall clock)
		account.amountEdit.setText("200");
		dialogClick(R.id.shop_pop_btok);
		app.await(() -> account.dataList.size() >= 3);
		assertEquals(str(R.string.shop_account_tixian_sucess), toast());
		assertEquals(300.0, account.balance, 0.001);
		assertEquals(3, account.dataList.size());
		assertEquals("300.00", com.qualarel.didi.business.BusinessApplication.getInstance().getUserInfo().getBalance());
	}

	/** A service item on the shelf is taken off, then deleted from the off-shelf list. */
	@Test
	public void serviceItemShelf() throws Exception {
		AppRun app = shop("13800000403");
		app.current.findViewById(R.id.act_shop_main_imgview_server_item).performClick();
		until(app.run(300), ShopMainServiceItemActivity.class);
		ShopServiceState on = (ShopServiceState) field(app.current, "onShelfFragment");
		ShopServiceOffFragment2 off = (ShopServiceOffFragment2) field(app.current, "offShelfFragment");
		app.await(() -> !(on.items.size() < 1 || off.items.size() < 1));
		assertEquals(1, on.items.size());
		assertEquals(1, off.items.size());
		tapRow(on.listView, 0);
		popupItem(str(R.string.shop_my_distribution_fragment_undercarriage));
		dialogClick(R.id.sure);
		app.await(() -> on.items.size() <= 0);
		assertEquals(0, on.items.size());
		// it goes to the off-shelf list, where it is deleted
		assertEquals(2, off.items.size());
		assertEquals("精洗套餐", ((ShopServiceItemBean) off.items.get(0)).getName());
		tapRow(off.listView, 0);
		popupItem(str(R.string.shop_main_bottom_pop_shanchu));
		dialogClick(R.id.sure);
		app.await(() -> str(R.string.shop_main_bottom_pop_shanchu_sucess).equals(toast()));
		assertEquals(str(R.string.shop_main_bottom_pop_shanchu_sucess), toast());
		for (Object item : off.items) {
			assertTrue(!"精洗套餐".equals(((ShopServiceItemBean) item).getName()));
		}
		app.run(5000); // the lists' reloads end here, not in the next test
	}

	/** The grade screen shows the grade's upgrade tasks and the team. */
	@Test
	public void grade() throws Exception {
		AppRun app = shop("13800000401");
		app.current.findViewById(R.id.act_shop_main_info_ll).performClick();
		until(app.run(300), ShopInfoActivity.class);
		app.current.findViewById(R.id.act_shop_information_shop_grade_tv_text).performClick();
		until(app.run(300), ShopMadianActivity.class);
		waitFor(app, "taskList", 2);
		// two grades with their tasks; the team holds this shop
		assertEquals(2, ((List<?>) field(app.current, "taskList")).size());
		ListView tasks = (ListView) app.current.findViewById(R.id.act_shop_info_my_grade_task_listview);
		View second = tasks.getAdapter().getView(1, null, tasks);
		assertTrue(((TextView) second.findViewById(R.id.shop_grade_listview_item_tv_title)).getText().toString().startsWith("2."));
		boolean inTeam = false;
		for (Object g : (List<?>) field(app.current, "teamList")) {
			inTeam |= "南山车品汇".equals(((com.qualarel.didi.business.model.ShopGrade) g).getTitle());
		}
		assertTrue(inTeam);
	}

	/** The customers who paid, and one customer's orders. */
	@Test
	public void customers() throws Exception {
		AppRun app = shop("13800000401");
		app.current.findViewById(R.id.act_shop_main_mycustom).performClick();
		until(app.run(300), ShopMyCustom.class);
		waitFor(app, "customList", 2);
		assertEquals(2, ((List<?>) field(app.current, "customList")).size());
		ListView list = (ListView) app.current.findViewById(R.id.shop_my_costom_list);
		tapRow(list, 0);
		until(app.run(300), ShopMyCustomInfo.class);
		waitFor(app, "orders", 2);
		// the customer's two orders
		assertEquals(2, ((List<?>) field(app.current, "orders")).size());
	}

	/** The résumé page and its award records. */
	@Test
	public void resumeRecords() throws Exception {
		AppRun app = shop("13800000401");
		app.current.findViewById(R.id.shop_top_jianli_iv).performClick();
		until(app.run(1000), ShopJianLi.class);
		titleButton(app.current, R.id.layout_right);
		until(app.run(300), ShopJianLiRecond.class);
		waitFor(app, "records", 2);
		List<String> texts = app.texts();
		assertTrue(texts.toString(), texts.contains("优秀商家") && texts.contains("超时未核销订单一次，扣除信用分2分"));
	}

	/** A picture file as the device's camera or album gives it. */
	static String picture() throws Exception {
		java.io.File f = new java.io.File(RuntimeEnvironment.getApplication().getCacheDir(), "pic.jpg");
		// a photo's worth of detail (the app sends nothing of a picture under 1 KB)
		java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(320, 240, java.awt.image.BufferedImage.TYPE_INT_RGB);
		java.util.Random random = new java.util.Random(1);
		for (int y = 0; y < 240; y++) {
			for (int x = 0; x < 320; x++) {
				image.setRGB(x, y, random.nextInt(0x1000000));
			}
		}
		javax.imageio.ImageIO.write(image, "jpg", f);
		return f.getPath();
	}

	/**
	 * The photo menu's chosen entry opens the device's camera or album (outside the app); it
	 * answers with the picture, as Android hands the result back.
	 */
	static void pickPhoto(Activity screen, String menuItem) throws Exception {
		popupItem(menuItem);
		org.robolectric.shadows.ShadowActivity.IntentForResult asked = shadowOf(screen).getNextStartedActivityForResult();
		shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		Intent answer = new Intent();
		if (asked.intent.getIntExtra("getphoto.key", 0) == 1) {
			answer.putStringArrayListExtra("getphoto.pathkey", new java.util.ArrayList<String>(java.util.Arrays.asList(picture())));
		} else {
			answer.putExtra("getphoto.pathkey", picture());
		}
		shadowOf(screen).receiveResult(asked.intent, Activity.RESULT_OK, answer);
	}

	/** A service item is added with its category, a photo and prices (a missing category is refused). */
	@Test
	public void addServiceItem() throws Exception {
		AppRun app = shop("13800000404");
		app.current.findViewById(R.id.act_shop_main_imgview_server_item).performClick();
		until(app.run(300), ShopMainServiceItemActivity.class);
		ShopMainServiceItemActivity items = (ShopMainServiceItemActivity) app.current;
		app.run(1500);
		titleButton(items, R.id.layout_right);
		until(app.run(300), ShopAddServerItemActivity.class);
		ShopAddServerItemActivity add = (ShopAddServerItemActivity) app.current;
		add.titleEdit.setText("空调清洗");
		add.oldPriceEdit.setText("150");
		add.priceEdit.setText("99");
		add.descriptionEdit.setText("空调管路除菌清洗");
		add.findViewById(R.id.shop_add_server_up).performClick();
		assertEquals(str(R.string.shop_main_comboaddupactivity_shurubiaoqian), toast());

		add.findViewById(R.id.shop_add_server_tag_rlayout).performClick();
		Intent tagAsked = shadowOf(add).peekNextStartedActivityForResult().intent;
		until(app.run(300), ShopAddServerItemTag.class);
		ShopAddServerItemTag tags = (ShopAddServerItemTag) app.current;
		waitFor(app, "gridViews", 2);
		android.widget.GridView first = (android.widget.GridView) ((List<?>) field(tags, "gridViews")).get(0);
		first.performItemClick(null, 1, 1);
		tags.finishButton.performClick();
		assertTrue(tags.isFinishing());
		shadowOf(add).receiveResult(tagAsked, shadowOf(tags).getResultCode(), shadowOf(tags).getResultIntent());
		assertEquals("汽车美容>打蜡抛光", ((TextView) add.findViewById(R.id.shop_add_serveritem_tag)).getText().toString());
		// settled at the price less the merchant's service rate
		assertEquals("结算价：94.05元", add.settlementText.getText().toString());

		android.widget.GridView pics = (android.widget.GridView) field(add, "picGrid");
		pics.performItemClick(null, 0, 0);
		pickPhoto(add, str(R.string.albumget));
		assertEquals(1, add.picPaths.size());
		// the agreement comes ticked; unticked, it stops the save, and ticked again lets it go
		android.widget.CheckBox agree = (android.widget.CheckBox) add.findViewById(R.id.shop_add_server_cb);
		agree.performClick();
		assertFalse(agree.isChecked());
		add.findViewById(R.id.shop_add_server_up).performClick();
		assertEquals(str(R.string.shop_main_comboaddupactivity_argree), toast());
		agree.performClick();
		add.findViewById(R.id.shop_add_server_up).performClick();
		app.await(() -> add.isFinishing());
		assertTrue(add.isFinishing());
		// the new item is on the shelf with its photo and category
		ShopServiceState on = (ShopServiceState) field(items, "onShelfFragment");
		on.reload();
		app.await(() -> on.items.size() >= 1);
		ShopServiceItemBean item = (ShopServiceItemBean) on.items.get(0);
		assertEquals("空调清洗", item.getName());
		assertTrue(item.getImageUrl(), item.getImageUrl().startsWith("http://src.shop.example/media/upload/8/"));
		app.run(5000); // the lists' reloads the broadcasts started end here, not in the next test
	}

	/** A membership card's form is checked (current price above the original, count out of 1-99) and taken. */
	@Test
	public void addCard() throws Exception {
		AppRun app = shop("13800000401");
		app.current.findViewById(R.id.act_shop_main_imgview_card).performClick();
		until(app.run(300), ShopMainCardActivity.class);
		titleButton(app.current, R.id.layout_right);
		until(app.run(300), ShopCardAddActivity.class);
		ShopCardAddActivity add = (ShopCardAddActivity) app.current;
		add.nameEdit.setText("洗车十次卡");
		add.priceEdit.setText("300");
		add.salePriceEdit.setText("350");
		add.numberEdit.setText("10");
		add.findViewById(R.id.act_shop_edit_cardadd_up).performClick();
		assertEquals("现价不能大于原价", toast());
		add.salePriceEdit.setText("260");
		add.numberEdit.setText("100");
		add.findViewById(R.id.act_shop_edit_cardadd_up).performClick();
		assertEquals("可用次数只能是1-99之间", toast());
		add.numberEdit.setText("10");
		add.findViewById(R.id.act_shop_edit_cardadd_up).performClick();
		assertEquals("提交数据", toast());
	}

	/** An agent product is taken off the shelf and put back on at its price. */
	@Test
	public void distribution() throws Exception {
		AppRun app = shop("13800000403");
		app.current.findViewById(R.id.act_shop_main_mysale).performClick();
		until(app.run(300), ShopMyDistribution.class);
		ShopMyDistributionFragment on = (ShopMyDistributionFragment) field(app.current, "onShelfFragment");
		app.await(() -> on.dataList.size() >= 1);
		assertEquals(1, on.dataList.size());
		tapRow(on.listView, 0);
		popupItem(str(R.string.shop_my_distribution_fragment_undercarriage));
		assertEquals("取消", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.cancel)).getText().toString());
		assertEquals("确定", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.sure)).getText().toString());
		dialogClick(R.id.sure);
		app.await(() -> on.dataList.size() <= 0);
		assertEquals(0, on.dataList.size());
		assertEquals("下架成功", toast());
		ShopMyDistributionOffFragment off = (ShopMyDistributionOffFragment) field(app.current, "offShelfFragment");
		app.await(() -> off.dataList.size() >= 1);
		app.run(1000);
		assertEquals(1, off.dataList.size());
		tapRow(off.listView, 0);
		popupItem(str(R.string.shop_my_distribution_fragment_grounding));
		dialogClick(R.id.sure);
		app.await(() -> off.dataList.size() <= 0);
		assertEquals(0, off.dataList.size());
		assertEquals("上架成功", toast());
	}
}
