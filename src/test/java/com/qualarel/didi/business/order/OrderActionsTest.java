/*
 * Opens a merchant's Order tab and acts on two orders from its all-orders page: confirming a
 * refund and replying to a comment. OrderTab's tapRow and detail lead from the page to the order's
 * detail. Each test then checks the detail and the page after the action.
 */
package com.qualarel.didi.business.order;

import static com.qualarel.didi.business.order.OrderTab.ids;
import static com.qualarel.didi.business.order.OrderTab.page;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;

import com.qualarel.didi.business.R;
import com.qualarel.didi.business.host.AppRun;
import com.qualarel.didi.business.host.HostRunner;

/** A refund the merchant confirms (or would reject); the merchant's reply to a customer's comment. */
@RunWith(HostRunner.class)
public class OrderActionsTest {

	@BeforeClass
	public static void server() throws Exception {
		server.StubServer.start();
	}

	@Test
	public void confirmsARefund() throws Exception {
		AppRun app = OrderTab.open("13800000031");
		// Kept so the page can be checked after the detail closes.
		ServiceOrderFragment all = page();
		OrderTab.tapRow(all, "5314");
		Order_ServiceOrderInfo info = OrderTab.detail(app);
		assertEquals("退款中", OrderTab.text(info, R.id.tv_order_status));
		// "Reject" opens the reason screen (its submit sends nothing yet); back to the order.
		info.findViewById(R.id.bt_bohuituikuan).performClick();
		OrderRetortParticulars retort = (OrderRetortParticulars) OrderTab.until(app, OrderRetortParticulars.class).current;
		assertTrue(retort.findViewById(R.id.et_retort).isShown());
		// Going back finishes the reason screen without sending anything, and the order stays
		// refunding.
		retort.onBackPressed();
		assertTrue(retort.isFinishing());
		info.findViewById(R.id.bt_querentuikuan).performClick();
		// Confirming the refund closes the detail.
		OrderTab.await(app, info::isFinishing);
		assertTrue(info.isFinishing());
		// Waits for the page to list the order again after it reloads.
		OrderTab.await(app, () -> ids(all).contains("5314"));
		OrderServiceOrderBean refunded = (OrderServiceOrderBean) all.items.get(ids(all).indexOf("5314"));
		assertEquals("7", refunded.getOrderStatus());
	}

	@Test
	public void repliesToAComment() throws Exception {
		AppRun app = OrderTab.open("13800000031");
		OrderTab.tapRow(page(), "5315");
		Order_ServiceOrderInfo info = OrderTab.detail(app);
		assertEquals("打蜡很亮，下次还来", OrderTab.text(info, R.id.tv_goods_comment));
		assertTrue(OrderTab.shown(info, R.id.bt_huifu_comment));
		info.findViewById(R.id.bt_huifu_comment).performClick();
		Order_ReplyComment reply = (Order_ReplyComment) OrderTab.until(app, Order_ReplyComment.class).current;
		EditText text = (EditText) reply.findViewById(R.id.et_reply_content);
		// Spaces alone count as empty: the reply is refused with a toast and the screen stays
		// open.
		text.setText("  ");
		reply.findViewById(R.id.bt_reply).performClick();
		app.run(1000);
		assertTrue(OrderTab.toasts().contains("内容不能为空"));
		assertFalse(reply.isFinishing());
		text.setText("谢谢惠顾，欢迎再来");
		reply.findViewById(R.id.bt_reply).performClick();
		OrderTab.await(app, reply::isFinishing);
		// The reply screen finishes with result code 1.
		assertEquals(1, shadowOf(reply).getResultCode());
		Intent result = shadowOf(reply).getResultIntent();
		// The reply's result is delivered to the detail by hand, with the reply's own intent and
		// result code 1.
		shadowOf(info).receiveResult(reply.getIntent(), 1, result);
		assertEquals("谢谢惠顾，欢迎再来", OrderTab.text(info, R.id.tv_feedback));
		// Once a reply is stored, the detail hides the reply button.
		assertFalse(OrderTab.shown(info, R.id.bt_huifu_comment));
	}
}
