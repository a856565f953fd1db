package com.qualarel.didi.business.host;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;

import com.baidu.mapapi.SDKInitializer;

import java.util.Arrays;
import java.util.Locale;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The device around the app in a run: its GPS fix and what its geocoder knows of places, and
 * the services the app asked Android to start.
 */
public class Device {

	/** A place the geocoder knows: province, city, district, street, name and its point. */
	public static Address place(String province, String city, String district, String street, String name,
			double lat, double lng) {
		Address a = new Address(Locale.CHINA);
		a.setAdminArea(province);
		a.setLocality(city);
		a.setSubLocality(district);
		a.setThoroughfare(street);
		a.setFeatureName(name);
		a.setAddressLine(0, province + city + district + street);
		a.setLatitude(lat);
		a.setLongitude(lng);
		return a;
	}

	/** The GPS fix is the first place's point; the geocoder answers with the places given. */
	public static void locate(Address... places) {
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
				Manifest.permission.ACCESS_COARSE_LOCATION);
		Location fix = new Location(LocationManager.GPS_PROVIDER);
		fix.setLatitude(places[0].getLatitude());
		fix.setLongitude(places[0].getLongitude());
		fix.setAccuracy(20);
		fix.setTime(System.currentTimeMillis());
		shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
				.setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
		shadowOf(SDKInitializer.geocoder).setFromLocation(Arrays.asList(places));
	}

	/** Starts, as Android would, each service of the given class the app has asked to start. */
	public static Service startService(Class<? extends Service> cls) {
		Application app = RuntimeEnvironment.getApplication();
		Service started = null;
		Intent next;
		while ((next = shadowOf(app).getNextStartedService()) != null) {
			if (next.getComponent() != null && next.getComponent().getClassName().equals(cls.getName())) {
				started = Robolectric.buildService(cls, next).create().startCommand(0, 1).get();
			}
		}
		return started;
	}
}
