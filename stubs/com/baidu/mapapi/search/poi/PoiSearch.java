// Stand-in for the Baidu search SDK's com.baidu.mapapi.search.poi.PoiSearch (Baidu's map server
// can't be had): only the members the app calls. It looks the keyword up in the city through
// Android's Geocoder and answers on the main thread; SDKInitializer.initialize must have run.
package com.baidu.mapapi.search.poi;

import android.location.Address;
import android.location.Geocoder;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.search.core.PoiInfo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class PoiSearch {

	// the SDK's page size
	private static final int PAGE_SIZE = 10;

	private final Handler handler = new Handler(Looper.getMainLooper());
	private OnGetPoiSearchResultListener listener;

	public static PoiSearch newInstance() {
		return new PoiSearch();
	}

	public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
		this.listener = listener;
	}

	public boolean searchInCity(PoiCitySearchOption option) {
		final String name = option.city + " " + option.keyword;
		final int first = option.pageNum * PAGE_SIZE;
		final Geocoder geocoder = SDKInitializer.geocoder;
		if (Build.VERSION.SDK_INT >= 33) {
			geocoder.getFromLocationName(name, first + PAGE_SIZE, new Geocoder.GeocodeListener() {
				@Override
				public void onGeocode(List<Address> found) {
					answer(found, first);
				}

				@Override
				public void onError(String message) {
					answer(null, first);
				}
			});
		} else {
			new Thread() {
				@Override
				public void run() {
					List<Address> found = null;
					try {
						found = geocoder.getFromLocationName(name, first + PAGE_SIZE);
					} catch (IOException e) {
						// nothing found
					}
					answer(found, first);
				}
			}.start();
		}
		return true;
	}

	// the places of the page that starts at first
	private void answer(List<Address> found, int first) {
		List<PoiInfo> page = new ArrayList<PoiInfo>();
		for (int i = first; found != null && i < found.size(); i++) {
			page.add(new PoiInfo(found.get(i)));
		}
		final PoiResult result = new PoiResult(page);
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (listener != null) {
					listener.onGetPoiResult(result);
				}
			}
		});
	}

	/**
	 * An answer still on its way is no longer delivered.
	 */
	public void destroy() {
		listener = null;
	}
}
