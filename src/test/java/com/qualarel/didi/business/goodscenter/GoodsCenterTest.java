/*
 * Logs in a merchant by phone number through WorkTab.open and opens the goods centre from the work
 * screen. Because loading is asynchronous, each step waits on the screen's own state (goodsData,
 * loading, loader, visible views) through WorkTab.until instead of fixed sleeps. Three tests cover
 * filtering and sorting; details, comments, fitting cars and sharing; and becoming an agent with
 * its daily restock limit. The helpers read product ids in display order, a comment tab's entries
 * through reflection, and a view by its text. The stub server is started once for the class.
 */
package com.qualarel.didi.business.goodscenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.pm.PackageInfo;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

import com.qualarel.didi.business.R;
import com.qualarel.didi.business.host.AppRun;
import com.qualarel.didi.business.host.HostRunner;
import com.qualarel.didi.business.shop.ShopCarObjectList;
import com.qualarel.didi.business.shop.ShopItemCommentBean;
import com.qualarel.didi.business.shop.ShopItemCommentFragment;
import com.qualarel.didi.business.shop.ShopServerItemCommentActivity;
import com.qualarel.didi.business.work.WorkTab;

/** The goods centre of a top-level merchant: products filtered and sorted, one viewed and shared, one taken on. */
@RunWith(HostRunner.class)
public class GoodsCenterTest {

	@BeforeClass
	public static void server() throws Exception {
		server.StubServer.start();
	}

	/**
	 * Clicks the shop entry, waits until GoodsCenter is the current screen, then waits until its
	 * goods list has loaded, so callers always get a filled list.
	 */
	static GoodsCenter open(AppRun app) throws Exception {
		app.current.findViewById(R.id.ll_shop).performClick();
		WorkTab.until(app, GoodsCenter.class);
		GoodsCenter center = (GoodsCenter) app.current;
		WorkTab.until(app, () -> !center.goodsData.isEmpty());
		return center;
	}

	/**
	 * Ids are kept in goodsData order, so the assertions check the display order, not just which
	 * products are present.
	 */
	static List<String> ids(GoodsCenter center) {
		List<String> ids = new ArrayList<String>();
		for (Object p : center.goodsData) {
			ids.add(((Products) p).getId());
		}
		return ids;
	}

	/** The comments the comment screen's tab (0 good, 1 middle, 2 bad) lists. */
	static List<String> comments(Activity screen, int tab) {
		// Every fragment whose pingjia argument equals the tab contributes, so several matches
		// concatenate and no match gives an empty list. The private comments field is read through
		// reflection, and a reflection failure is rethrown unchecked so the test fails at once.
		List<String> texts = new ArrayList<String>();
		for (Fragment f : ((FragmentActivity) screen).getSupportFragmentManager().getFragments()) {
			if (f instanceof ShopItemCommentFragment && f.getArguments().getInt("pingjia") == tab) {
				try {
					Field comments = ShopItemCommentFragment.class.getDeclaredField("comments");
					comments.setAccessible(true);
					for (Object c : (List<?>) comments.get(f)) {
						texts.add(((ShopItemCommentBean) c).getContent());
					}
				} catch (ReflectiveOperationException e) {
					throw new IllegalStateException(e);
				}
			}
		}
		return texts;
	}

	/** The view showing text inside view, or null. */
	static View find(View view, String text) {
		// Depth-first in child order, comparing trimmed text and returning the first match. A
		// missing text gives null, and a caller that clicks it throws.
		if (view instanceof TextView && text.equals(((TextView) view).getText().toString().trim())) {
			return view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = find(((ViewGroup) view).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	@Test
	public void filterAndSortGoods() throws Exception {
		AppRun app = WorkTab.open("13800000206");
		GoodsCenter center = open(app);
		assertEquals(List.of("9103", "9102", "9101"), ids(center));

		// by settlement price, highest first
		center.findViewById(R.id.jiesuan_ll).performClick();
		// After the sort, goodsData can still hold the old list, so the wait is on the loading
		// flag, not on the list being non-empty.
		WorkTab.until(app, () -> !center.loading);
		assertEquals(List.of("9103", "9101", "9102"), ids(center));

		// only engine oil
		center.findViewById(R.id.shaixuan_ll).performClick();
		find(center.modelPopup.getContentView(), "机油").performClick();
		center.modelPopup.getContentView().findViewById(R.id.sure).performClick();
		WorkTab.until(app, () -> !center.goodsData.isEmpty());
		assertEquals(List.of("9101", "9102"), ids(center));

		// engine oil taken, cleared and taken again
		center.findViewById(R.id.shaixuan_ll).performClick();
		find(center.modelPopup.getContentView(), "机油").performClick();
		// Reset clears the first tap, so tapping engine oil again must give the same two products
		// as a single pick.
		center.modelPopup.getContentView().findViewById(R.id.reset).performClick();
		find(center.modelPopup.getContentView(), "机油").performClick();
		center.modelPopup.getContentView().findViewById(R.id.sure).performClick();
		WorkTab.until(app, () -> !center.goodsData.isEmpty());
		assertEquals(List.of("9101", "9102"), ids(center));
	}

	@Test
	public void viewProductAndShare() throws Exception {
		AppRun app = WorkTab.open("13800000206");
		GoodsCenter center = open(app);
		// The list position passed is one more than the product's index in goodsData.
		WorkTab.tapItem(center.goodsList, ids(center).indexOf("9101") + 1);
		WorkTab.until(app, GoodsDetails.class);
		GoodsDetails details = (GoodsDetails) app.current;
		// Waits for the loader, then runs 300 ms more so the question and answer texts are in the
		// views.
		WorkTab.until(app, () -> details.loader != null).run(300);
		assertTrue(app.texts().toString(), app.texts().containsAll(List.of("美孚一号全合成机油4L", "适合大众朗逸吗？", "适合，朗逸推荐5W-30")));
		// the comments screen counts them
		details.discussParent.performClick();
		WorkTab.until(app, ShopServerItemCommentActivity.class);
		WorkTab.until(app, () -> app.texts().contains("好评(1)"));
		assertTrue(app.texts().toString(), app.texts().contains("好评(1)"));
		assertTrue(app.texts().toString(), app.texts().contains("中评(1)"));
		// each tab lists its kind
		WorkTab.until(app, () -> !comments(app.current, 1).isEmpty());
		assertEquals(List.of("适合大众朗逸吗？"), comments(app.current, 0));
		assertEquals(List.of("发货有点慢"), comments(app.current, 1));
		// the cars it fits, found in the phone's car list
		app.current = details;
		details.findViewById(R.id.shop_carobject_detail_carmodel_rl).performClick();
		// brandList is static on ShopCarObjectList. The test waits for at least two brands, and
		// the regex requires 大众 to come before 丰田.
		WorkTab.until(app, () -> ShopCarObjectList.brandList != null && ShopCarObjectList.brandList.size() >= 2);
		assertTrue(String.valueOf(ShopCarObjectList.brandList), ShopCarObjectList.brandList.toString().matches(".*大众.*丰田.*"));

		// shared to WeChat: a hint while WeChat is not on the phone, then shared
		details.findViewById(R.id.goodsdetail_share).performClick();
		shadowOf(details.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tvShareWechat).performClick();
		assertEquals("未安装微信", WorkTab.toast());
		PackageInfo wechat = new PackageInfo();
		wechat.packageName = "com.tencent.mm";
		// Installing a package named com.tencent.mm turns the not-installed toast into the
		// share-success toast on the second try.
		shadowOf(details.getPackageManager()).installPackage(wechat);
		details.findViewById(R.id.goodsdetail_share).performClick();
		shadowOf(details.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tvShareWechat).performClick();
		app.run(500);
		assertEquals("微信分享成功", WorkTab.toast());
	}

	@Test
	public void becomeAgentAtPrice() throws Exception {
		AppRun app = WorkTab.open("13800000206");
		GoodsCenter center = open(app);
		center.openGoodsAgent(ids(center).indexOf("9101"));
		WorkTab.until(app, GoodsAgent.class);
		GoodsAgent agent = (GoodsAgent) app.current;
		WorkTab.until(app, () -> agent.contentLayout.isShown());
		// The settlement price is shown with the currency sign and two decimals, 260 as ￥260.00.
		assertEquals("￥260.00", agent.settlePriceView.getText().toString());

		agent.addButton.performClick();
		agent.confirmView.performClick();
		// The price is checked in three cases: empty is refused, 200 is refused because it is
		// below the 260 agent price, and 300 is accepted, which finishes the screen.
		assertEquals("请输入售价（不能小于代理价）", WorkTab.toast());
		agent.priceInput.setText("200");
		agent.confirmView.performClick();
		assertEquals("售价不能低于代理价，请重新输入", WorkTab.toast());
		agent.priceInput.setText("300");
		agent.confirmView.performClick();
		WorkTab.until(app, () -> agent.isFinishing());
		assertEquals("已提交申请", WorkTab.toast());
		assertTrue(agent.isFinishing());

		// the goods centre, loaded again, shows the product taken on
		app.current = center;
		// app.current goes back to the centre before the reload so the wait runs against it;
		// afterwards 9101 is marked as taken on with isAgent "1".
		center.reloadGoods();
		WorkTab.until(app, () -> !center.goodsData.isEmpty());
		assertEquals("1", ((Products) center.goodsData.get(ids(center).indexOf("9101"))).getIsAgent());

		// as its agent: restock asked for, three times a day at most
		center.openGoodsAgent(ids(center).indexOf("9101"));
		// The finished agent screen may still be current, so the wait is for a GoodsAgent that is
		// a different instance.
		WorkTab.until(app, () -> app.current != agent && app.current instanceof GoodsAgent);
		GoodsAgent selling = (GoodsAgent) app.current;
		WorkTab.until(app, () -> selling.freeAddButton.isShown());
		for (int i = 0; i < 3; i++) {
			// The dialog shown before the click is kept so the wait can tell a new confirmation
			// from the old one; each one is dismissed before the next request.
			Dialog before = ShadowDialog.getLatestDialog();
			selling.freeAddButton.performClick();
			// "your restock request is sent"
			WorkTab.until(app, () -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing());
			assertTrue(ShadowDialog.getLatestDialog().isShowing());
			ShadowDialog.getLatestDialog().dismiss();
		}
		// The fourth request in the same day is refused with the three-per-day toast, not a
		// dialog.
		selling.freeAddButton.performClick();
		WorkTab.until(app, () -> "每天最多只能申请3次".equals(WorkTab.toast()));
		assertEquals("每天最多只能申请3次", WorkTab.toast());
		// the screens' last answers come in before the next test
		app.run(1500);
	}
}
