// Stand-in for the Baidu search SDK's com.baidu.mapapi.search.geocode.GeoCoder (Baidu's map server
// can't be had): only the members the app calls. It answers through Android's Geocoder, on the
// main thread; SDKInitializer.initialize must have run.
package com.baidu.mapapi.search.geocode;

import android.location.Address;
import android.location.Geocoder;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.model.LatLng;

import java.io.IOException;
import java.util.List;

public class GeoCoder {

	// the places asked of Android's Geocoder for one point
	private static final int MAX_RESULTS = 10;

	private final Handler handler = new Handler(Looper.getMainLooper());
	private OnGetGeoCoderResultListener listener;

	public static GeoCoder newInstance() {
		return new GeoCoder();
	}

	public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
		this.listener = listener;
	}

	public boolean reverseGeoCode(ReverseGeoCodeOption option) {
		final LatLng location = option.location;
		final Geocoder geocoder = SDKInitializer.geocoder;
		if (Build.VERSION.SDK_INT >= 33) {
			geocoder.getFromLocation(location.latitude, location.longitude, MAX_RESULTS,
					new Geocoder.GeocodeListener() {
						@Override
						public void onGeocode(List<Address> found) {
							answer(location, found);
						}

						@Override
						public void onError(String message) {
							answer(location, null);
						}
					});
		} else {
			new Thread() {
				@Override
				public void run() {
					List<Address> found = null;
					try {
						found = geocoder.getFromLocation(location.latitude, location.longitude,
								MAX_RESULTS);
					} catch (IOException e) {
						// nothing found
					}
					answer(location, found);
				}
			}.start();
		}
		return true;
	}

	private void answer(LatLng location, List<Address> found) {
		final ReverseGeoCodeResult result = new ReverseGeoCodeResult(location, found);
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (listener != null) {
					listener.onGetReverseGeoCodeResult(result);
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
