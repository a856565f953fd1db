/*
 * Base activity for the city picker: it inflates the list screen, adds two floating letter
 * overlays as their own application windows, and holds the city data that subclasses show.
 * initCityData copies parsed cities, the name map, the location city and the grouped list from a
 * CityDataManager into fields. displayCities and filterCities pass a list to the onCitiesUpdated
 * hook, which subclasses override to rebuild the adapter. Touches on the letter index go through
 * LetterSelectListener, which jumps the list, shows both overlays and schedules HideOverlayTask on
 * the shared handler; onDestroy removes the overlay windows.
 */
package com.qualarel.didi.business.common.cityselection;

import android.graphics.PixelFormat;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.qualarel.didi.business.BusinessApplication;
import com.qualarel.didi.business.R;
import com.qualarel.didi.business.base.BaseActivity;
import com.qualarel.didi.business.common.SelectionCache;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BaseCitySelelctList extends BaseActivity {
	protected TextView centerOverlayView;
	protected TextView sideOverlayView;
	protected CitySelectRightLetterListView letterListView;
	WindowManager.LayoutParams sideOverlayParams;
	WindowManager sideWindowManager, centerWindowManager;

	protected Handler handler;
	/**
	 * Filled by the subclass adapter: maps a first-letter label such as "A" or "#" to the row
	 * where that group starts, while letterLabels holds the same label at that row and null
	 * elsewhere.
	 */
	protected HashMap letterPositions;
	protected String[] letterLabels;
	protected BaseAdapter cityAdapter;
	protected SelectionCache cityPrefs;
	protected ListView cityListView;
	protected List recentCityNames;
	protected List allCityGroups;
	protected CitySelectParseBean locationCity;
	protected CityDataManager cityDataManager;
	protected List allCities;
	Comparator cityComparator =  new CityListComparator(this);
	/**
	 * City name to parsed bean; hot and recent entries carry only a name, so rows resolve to full
	 * beans through this map.
	 */
	protected HashMap cityByName;
	protected BaseCitySelelctList.HideOverlayTask hideTask;
	
    @Override
    public void initViews() {
        setContentView(R.layout.didi_chengshi_lv);
        letterListView = (CitySelectRightLetterListView) findViewById(R.id.cityLetterListView);
        cityListView = (ListView) findViewById(R.id.city_list);
        initCenterOverlay();
        initSideOverlay();
        onViewsReady();
    }

    protected void onViewsReady() {
    	
    }

    protected void onListenersReady() {
    	
    }
    
    @Override
    public void initData() {
    	
        handler = new Handler();
        recentCityNames = new ArrayList();
        hideTask = new HideOverlayTask();
    }

    @Override
    public void initListeners() {
    	onListenersReady();
    }
   
    /**
	 * 根据输入框中的值来过滤选项
	 * 
	 * @param filterStr
	 */
	public void filterCities(String filterStr) {
		List cityList = new ArrayList();
		// An empty filter restores the full grouped list with location, recent and hot rows; a
		// non-empty one searches only allCities, so those rows disappear.
		if (TextUtils.isEmpty(filterStr)) {
			displayCities(allCityGroups);
		} else {
			cityList.clear();
			for (Iterator iterator = allCities.iterator(); iterator
					.hasNext(); ) {
				
				CitySelectParseBean sortModel = (CitySelectParseBean) iterator.next();
				String name = sortModel.getCityName();
				// A city is kept when its name contains the raw filter (case-sensitive), or when
				// its cityId, which parseCities fills from the JSON "abbr" field, starts with the
				// trimmed filter ignoring case; for example, filter "sh" matches a cityId of
				// "SHX".
				CitySelectParseBean item = (CitySelectParseBean) cityByName.get(name);
				/*
				 * 先判断输入框的是字母还是拼音，如果是字母采用code判断， 若是拼音查询相应的字符串是否存在
				 */
				if (name != null
						&& item.getCityId() != null
						&& (name.indexOf(filterStr.toString()) != -1 || item
								.getCityId()
								.trim()
								.toString()
								.toLowerCase()
								.startsWith(filterStr.trim().toLowerCase())))
					cityList.add(sortModel);
			}
			displayCities(cityList);
		}
	}
	
	/**
	 * parseCities replaces the manager's name map, so getCityByName must be read after it;
	 * allCityGroups comes from the fields the manager set when it was constructed.
	 */
	public void initCityData() {
        cityPrefs = new SelectionCache(getApplicationContext());
        cityDataManager = new CityDataManager();
        allCities = cityDataManager.parseCities(BusinessApplication.appTag);
        cityByName = cityDataManager.getCityByName();
        locationCity = cityDataManager.buildLocationCity();
    	allCityGroups = cityDataManager.getAllGroups();
    }
	
	public void displayCities(List cities) {
		onCitiesUpdated(cities);
	}
	
	protected void onCitiesUpdated(List cities) {
		
	}
	
	protected CitySelectParseBean getCityByName(String name) {
		return (CitySelectParseBean) cityByName.get(name);
	}
	
	private void initCenterOverlay() {
		centerOverlayView = (TextView) LayoutInflater.from(this).inflate(R.layout.cityselect_overlay, null);
		centerOverlayView.setVisibility(View.INVISIBLE);
		// FLAG_NOT_FOCUSABLE and FLAG_NOT_TOUCHABLE keep the overlay window from taking key or
		// touch input from the list below it.
		WindowManager.LayoutParams centerOverlayparams = new WindowManager.LayoutParams(
				WindowManager.LayoutParams.WRAP_CONTENT,
				WindowManager.LayoutParams.WRAP_CONTENT,
				WindowManager.LayoutParams.TYPE_APPLICATION,
				WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
						| WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
				PixelFormat.TRANSLUCENT);

		centerWindowManager = (WindowManager) this.getSystemService(this.WINDOW_SERVICE);
		centerWindowManager.addView(centerOverlayView, centerOverlayparams);
	}

	private void initSideOverlay() {
		sideOverlayView = (TextView) LayoutInflater.from(this).inflate(R.layout.cityselect_overlay_s, null);
		sideOverlayView.setVisibility(View.INVISIBLE);
		sideOverlayParams = new WindowManager.LayoutParams(
				WindowManager.LayoutParams.WRAP_CONTENT,
				WindowManager.LayoutParams.WRAP_CONTENT,
				WindowManager.LayoutParams.TYPE_APPLICATION,
				WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
						| WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
				PixelFormat.TRANSLUCENT);

		// Starting offsets only; LetterSelectListener recomputes x and y on every selection.
		sideOverlayParams.x = 252;
		sideOverlayParams.y = 70;
		sideWindowManager = (WindowManager) this.getSystemService(this.WINDOW_SERVICE);
		sideWindowManager.addView(sideOverlayView, sideOverlayParams);
	}

	/**
	 * Returns the uppercase first character of the trimmed text when it is an ASCII letter, else
	 * "#". Examples: " beijing" gives "B", while "---", blank and null give "#", so the location,
	 * recent and hot tags all share the "#" group.
	 */
	protected String getFirstLetter(String name) {
		String c = "#";
		if (name == null || name.trim().length() == 0) {
			c = "#";
		} else {
			char letter = name.trim().substring(0, 1).charAt(0);
			Pattern p = Pattern.compile("^[A-Za-z]+$");
			Matcher m = p.matcher(letter + "");
			if (m.matches()) {
				c = (letter + "").toUpperCase();
			} else {
				c = "#";
			}
		}
		return c;
	}
	protected class LetterSelectListener implements CitySelectRightLetterListView.LetterListener {
		@Override
		public void onLetterSelected(String letter) {
			// Ignored while the list is hidden or when the letter has no group in the current
			// adapter.
			if (cityListView.getVisibility() == View.VISIBLE) {
				if (letterPositions.get(letter) != null) {
					// Example with integer division: a touch at 300, index view top at 200,
					// display height 1920 and view height 1620 give 300 + 200 - 960 - 30 = -490.
					sideOverlayParams.y = (int) (letterListView.touchedLetterY + getScreenLocation(letterListView)[1]
									- sideWindowManager.getDefaultDisplay().getHeight()
									/ 2 - letterListView.getHeight()
									/ 27 / 2);

					// Example: index view at screen x 1000 on a 1080-wide display gives 500 - 80 -
					// 6 = 414.
					sideOverlayParams.x = getScreenLocation(letterListView)[0] / 2
							- (sideWindowManager.getDefaultDisplay().getWidth() - getScreenLocation(letterListView)[0])
							- 6;
					sideWindowManager.updateViewLayout(sideOverlayView,
							sideOverlayParams);

					int position = (Integer) letterPositions.get(letter);
					cityListView.setSelection(position);
					centerOverlayView.setText(letterLabels[position]);
					centerOverlayView.setVisibility(View.VISIBLE);
					sideOverlayView.setText(letterLabels[position]);
					sideOverlayView.setVisibility(View.VISIBLE);
					// Removing the pending task first restarts the 500 ms countdown, so the
					// overlays stay up while the finger keeps moving and hide half a second after
					// the last selection.
					handler.removeCallbacks(hideTask);
					handler.postDelayed(hideTask, 500);
				}
			}
		}
	}
	
	protected int[] getScreenLocation(View view) {
		int[] location = new int[2];
		view.getLocationOnScreen(location);
		return location;
	}
	
	/**
	 * The new name goes first, followed by the stored names with that name removed. When three or
	 * more remain, the one at index 2 is dropped. Example: stored [A,B,C], pick D gives [D,A,B];
	 * pick B gives [B,A,C]. recentCityNames is rebuilt on every call.
	 */
	protected void saveRecentCity(String cityId, String locationCityName) {
		recentCityNames.clear();
		recentCityNames.add(locationCityName);
		List recentCityList = cityPrefs.getCityList();
		if (recentCityList != null) {
			for (int i = 0; i < recentCityList.size(); i++) {
				if (locationCityName.equals(recentCityList.get(i))) {
					recentCityList.remove(i);
				}
			}
			if (recentCityList.size() >= 3) {
				recentCityList.remove(2);
			}
			recentCityNames.addAll(recentCityList);
			cityPrefs.saveCityList(recentCityNames);
		} else {
			cityPrefs.saveCityList(recentCityNames);
		}
	}
	
	private class HideOverlayTask implements Runnable {
		@Override
		public void run() {
			centerOverlayView.setVisibility(View.GONE);
			sideOverlayView.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Views added through addView are not taken down with the activity, so both overlays are
		// removed here.
		if (sideWindowManager != null) {
			sideWindowManager.removeView(sideOverlayView);
		}
		if (centerWindowManager != null) {
			centerWindowManager.removeView(centerOverlayView);
		}
		sideWindowManager = null;
		centerWindowManager = null;
	}
	
}
