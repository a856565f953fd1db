package com.qualarel.didi.business.common.cityselection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;

import com.qualarel.didi.business.BusinessApplication;
import com.qualarel.didi.business.R;
import com.qualarel.didi.business.host.AppRun;
import com.qualarel.didi.business.host.HostRunner;

/** A city picked from the raw city list by its index letter and by search; no match leaves the list empty. */
@RunWith(HostRunner.class)
public class CitySelectListTest {

	static String names(ListView list) {
		StringBuilder sb = new StringBuilder();
		ListAdapter a = list.getAdapter();
		for (int i = 0; i < a.getCount(); i++) {
			View row = a.getView(i, null, list);
			sb.append(((TextView) row.findViewById(R.id.namealpha_m)).getText()).append(',');
		}
		return sb.toString();
	}

	/** The screen's search box (the last view of that id: the title bar holds another). */
	static TextView searchBox(View v) {
		TextView found = v.getId() == R.id.editText ? (TextView) v : null;
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			TextView inner = searchBox(((ViewGroup) v).getChildAt(i));
			found = inner != null ? inner : found;
		}
		return found;
	}

	@Test
	public void pickCityByLetterAndSearch() throws Exception {
		// the city data the application reads at start
		for (int i = 0; i < 100 && BusinessApplication.appTag.isEmpty(); i++) {
			Thread.sleep(20);
		}
		Intent intent = new Intent().putExtra("only_show_city", true);
		AppRun app = new AppRun(CitySelectList.class, intent);
		CitySelectList screen = (CitySelectList) app.current;
		app.await(() -> screen.cityListView.getAdapter() != null);
		ListView list = screen.cityListView;
		assertTrue(list.getAdapter().getCount() > 10);

		// the side bar's "S" brings the first city under S to the top
		CitySelectRightLetterListView bar = screen.letterSideBar;
		float y = bar.getHeight() * 19.5f / 27;
		long now = SystemClock.uptimeMillis();
		bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, bar.getWidth() / 2f, y, 0));
		CityItem first = (CityItem) screen.cityDisplayList.get(list.getSelectedItemPosition() < 0 ? 0 : list.getSelectedItemPosition());
		assertTrue(first.getPinyin(), first.getPinyin().toUpperCase().startsWith("S"));

		TextView search = searchBox(screen.getWindow().getDecorView());
		search.setText("无此城市");
		assertEquals(0, list.getAdapter().getCount());
		search.setText("深");
		String found = names(list);
		// the hot-city row and the list's row
		assertTrue(found, found.equals("深圳,深圳,"));
		list.getAdapter().getView(1, null, list).findViewById(R.id.namealpha_m).performClick();
		assertTrue(screen.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
		DidiCityId city = (DidiCityId) shadowOf(screen).getResultIntent().getSerializableExtra("didizengshilist_result");
		assertEquals("深圳", city.getCityName());
	}
}
