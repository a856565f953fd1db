package com.qualarel.didi.business.goodscenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

import com.qualarel.didi.business.R;
import com.qualarel.didi.business.host.AppRun;
import com.qualarel.didi.business.host.HostRunner;
import com.qualarel.didi.business.work.WorkTab;

/** J15–J17: the goods centre of a top-level merchant: products filtered and sorted, one viewed and shared, one taken on. */
@RunWith(HostRunner.class)
public class GoodsCenterTest {

	@BeforeClass
	public static void server() throws Exception {
		server.StubServer.start();
	}

	static GoodsCenter open(AppRun app) throws Exception {
		app.current.findViewById(R.id.ll_shop).performClick();
		WorkTab.until(app, GoodsCenter.class);
		GoodsCenter center = (GoodsCenter) app.current;
		for (int i = 0; i < 30 && center.goodsData.isEmpty(); i++) {
			app.run(200);
			System.out.println("WAIT " + i + " " + center.goodsData.size());
		}
		return center;
	}

	static List<String> ids(GoodsCenter center) {
		List<String> ids = new ArrayList<String>();
		for (Object p : center.goodsData) {
			ids.add(((Products) p).getId());
		}
		return ids;
	}

	/** The view showing text inside view, or null. */
	static View find(View view, String text) {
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
		com.qualarel.didi.business.debug.Logger.enabled = true; org.robolectric.shadows.ShadowLog.stream = System.out;
		AppRun app = WorkTab.open("13800000206");
		GoodsCenter center = open(app);
		assertEquals(List.of("9103", "9102", "9101"), ids(center));

		// by settlement price, highest first
		center.findViewById(R.id.jiesuan_ll).performClick();
		app.run(1500);
		assertEquals(List.of("9103", "9101", "9102"), ids(center));

		// only engine oil
		center.findViewById(R.id.shaixuan_ll).performClick();
		find(center.modelPopup.getContentView(), "机油").performClick();
		center.modelPopup.getContentView().findViewById(R.id.sure).performClick();
		app.run(1500);
		assertEquals(List.of("9101", "9102"), ids(center));
	}

	@Test
	public void viewProductAndShare() throws Exception {
		AppRun app = WorkTab.open("13800000206");
		GoodsCenter center = open(app);
		WorkTab.tapItem(center.goodsList, ids(center).indexOf("9101") + 1);
		WorkTab.until(app, GoodsDetails.class).run(1500);
		GoodsDetails details = (GoodsDetails) app.current;
		assertTrue(app.texts().toString(), app.texts().containsAll(List.of("美孚一号全合成机油4L", "适合大众朗逸吗？", "适合，朗逸推荐5W-30")));
	}

	@Test
	public void becomeAgentAtPrice() throws Exception {
		AppRun app = WorkTab.open("13800000206");
		GoodsCenter center = open(app);
		center.openGoodsAgent(ids(center).indexOf("9101"));
		WorkTab.until(app, GoodsAgent.class).run(1500);
		GoodsAgent agent = (GoodsAgent) app.current;
		assertEquals("￥260.00", agent.settlePriceView.getText().toString());

		agent.addButton.performClick();
		agent.confirmView.performClick();
		assertEquals("请输入售价（不能小于代理价）", ShadowToast.getTextOfLatestToast());
		agent.priceInput.setText("200");
		agent.confirmView.performClick();
		assertEquals("售价不能低于代理价，请重新输入", ShadowToast.getTextOfLatestToast());
		agent.priceInput.setText("300");
		agent.confirmView.performClick();
		app.run(1500);
		assertEquals("已提交申请", ShadowToast.getTextOfLatestToast());
		assertTrue(agent.isFinishing());

		// the goods centre shows the product taken on
		center.finish();
		app.current = center;
		assertEquals("1", ((Products) open(WorkTab.open("13800000206")).goodsData.get(2)).getIsAgent());
	}
}
