package com.qualarel.didi.business.order;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import com.qualarel.didi.business.host.AppLogin;
import com.qualarel.didi.business.host.AppRun;

/**
 * The Order tab of a logged-in merchant. Robolectric's TabHost only records its tabs, so the tab's
 * screen is started from the Intent TabHome gives the "order" tab.
 */
class OrderTab {

	static AppRun open(String mobile) throws Exception {
		AppRun app = AppLogin.login(mobile, "123456");
		app.openTab("order");
		return app.run(1500);
	}

	/** Runs on until the current screen is of the class (at most 20 s of real time). */
	static AppRun until(AppRun app, Class<? extends Activity> screen) throws Exception {
		app.await(() -> screen.isInstance(app.current));
		return app;
	}

	/** Runs on until the condition holds (at most 20 s of real time). */
	static AppRun await(AppRun app, java.util.function.BooleanSupplier condition) throws Exception {
		app.await(condition);
		return app;
	}

	/** Runs on until the order detail on top shows its order. */
	static Order_ServiceOrderInfo detail(AppRun app) throws Exception {
		until(app, Order_ServiceOrderInfo.class);
		Order_ServiceOrderInfo info = (Order_ServiceOrderInfo) app.current;
		await(app, () -> info.orderBean != null);
		return info;
	}

	/** The service-order list page the pager shows. */
	static ServiceOrderFragment page() {
		ViewPager pager = Order.exchangeController.viewPager;
		return (ServiceOrderFragment) ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem());
	}

	/** The ids of the orders the list page shows, in order. */
	static List<String> ids(ServiceOrderFragment page) {
		List<String> ids = new ArrayList<String>();
		for (Object o : page.items) {
			ids.add(((OrderServiceOrderBean) o).getOrderId());
		}
		return ids;
	}

	/** Taps the row of the list page that shows the order. */
	static void tapRow(ServiceOrderFragment page, String orderId) {
		int row = ids(page).indexOf(orderId) + 1;
		page.listView.performItemClick(null, row, row);
	}

	/** Taps the "sure" button of the dialog shown last. */
	static void confirm(int sure) {
		Dialog dialog = ShadowDialog.getLatestDialog();
		dialog.findViewById(sure).performClick();
	}

	/** The texts of the toasts shown so far (the app's toasts carry their own views). */
	static List<String> toasts() {
		List<String> texts = new ArrayList<String>();
		for (Toast t : shadowOf(RuntimeEnvironment.getApplication()).getShownToasts()) {
			if (t.getView() != null) {
				texts(t.getView(), texts);
			}
		}
		return texts;
	}

	private static void texts(View view, List<String> into) {
		if (view instanceof TextView) {
			into.add(((TextView) view).getText().toString());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				texts(((ViewGroup) view).getChildAt(i), into);
			}
		}
	}

	static boolean shown(Activity screen, int id) {
		return screen.findViewById(id).getVisibility() == View.VISIBLE;
	}

	static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}
}
