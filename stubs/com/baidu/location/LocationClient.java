// Stand-in for the Baidu location SDK's com.baidu.location.LocationClient: only the members the app
// calls. It reports Android LocationManager's last known fix (GPS if the option opens it, else
// network), with the address Android's Geocoder gives for it, on the main thread;
// SDKInitializer.initialize must have run.
package com.baidu.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.SDKInitializer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class LocationClient {

	private final Context context;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
	private LocationClientOption option = new LocationClientOption();
	private boolean started;

	private final Runnable report = new Runnable() {
		@Override
		public void run() {
			final Location fix = lastKnownFix();
			if (fix == null || !option.isNeedAddress) {
				deliver(new BDLocation(fix, null));
			} else if (Build.VERSION.SDK_INT >= 33) {
				SDKInitializer.geocoder.getFromLocation(fix.getLatitude(), fix.getLongitude(), 1,
						new Geocoder.GeocodeListener() {
							@Override
							public void onGeocode(List<Address> found) {
								deliver(new BDLocation(fix, found.isEmpty() ? null : found.get(0)));
							}

							@Override
							public void onError(String message) {
								deliver(new BDLocation(fix, null));
							}
						});
			} else {
				new Thread() {
					@Override
					public void run() {
						Address address = null;
						try {
							List<Address> found = SDKInitializer.geocoder.getFromLocation(
									fix.getLatitude(), fix.getLongitude(), 1);
							if (found != null && !found.isEmpty()) {
								address = found.get(0);
							}
						} catch (IOException e) {
							// no address
						}
						deliver(new BDLocation(fix, address));
					}
				}.start();
			}
		}
	};

	public LocationClient(Context context) {
		this.context = context;
	}

	public void registerLocationListener(BDLocationListener listener) {
		if (!listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	public void unRegisterLocationListener(BDLocationListener listener) {
		listeners.remove(listener);
	}

	public void setLocOption(LocationClientOption option) {
		this.option = option;
	}

	public boolean isStarted() {
		return started;
	}

	public void start() {
		started = true;
		requestLocation();
	}

	public void stop() {
		started = false;
		handler.removeCallbacks(report);
	}

	public int requestLocation() {
		handler.removeCallbacks(report);
		handler.post(report);
		return 0;
	}

	private Location lastKnownFix() {
		LocationManager manager = (LocationManager) context
				.getSystemService(Context.LOCATION_SERVICE);
		Location fix = null;
		try {
			if (option.openGps) {
				fix = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
			}
			if (fix == null) {
				fix = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
			}
		} catch (SecurityException e) {
			// without the location permission there is no fix
		}
		return fix;
	}

	// to the listeners on the main thread; from a span of 1000 ms on, the next report follows
	// after the span while anyone listens
	private void deliver(final BDLocation location) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
					listener.onReceiveLocation(location);
				}
				if (option.scanSpan >= 1000 && !listeners.isEmpty()) {
					handler.postDelayed(report, option.scanSpan);
				}
			}
		});
	}
}
