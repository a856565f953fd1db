// Stand-in for the Baidu location SDK's com.baidu.location.BDLocation: only the members the app
// calls, filled from an Android Location fix and the Address Android's Geocoder gives for it.
package com.baidu.location;

import android.location.Address;
import android.location.Location;
import android.location.LocationManager;

import java.text.SimpleDateFormat;
import java.util.Date;

public class BDLocation {

	public static final int TypeGpsLocation = 61;
	public static final int TypeNetWorkLocation = 161;
	// the SDK's code for "no location could be found"
	static final int TypeCriteriaException = 62;

	private int locType = TypeCriteriaException;
	private String time;
	private double latitude;
	private double longitude;
	private float radius;
	private float speed;
	private float direction;
	private int satelliteNumber;
	private String province;
	private String city;
	private String district;
	private String street;
	private String streetNumber;

	/**
	 * fix null: no location. address null: no address found.
	 */
	BDLocation(Location fix, Address address) {
		if (fix == null) {
			return;
		}
		locType = LocationManager.GPS_PROVIDER.equals(fix.getProvider()) ? TypeGpsLocation
				: TypeNetWorkLocation;
		time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(fix.getTime()));
		latitude = fix.getLatitude();
		longitude = fix.getLongitude();
		radius = fix.getAccuracy();
		// the SDK gives km/h, Android m/s
		speed = fix.getSpeed() * 3.6f;
		direction = fix.getBearing();
		if (fix.getExtras() != null) {
			satelliteNumber = fix.getExtras().getInt("satellites");
		}
		if (address != null) {
			province = address.getAdminArea();
			city = address.getLocality();
			district = address.getSubLocality();
			street = address.getThoroughfare();
			streetNumber = address.getSubThoroughfare();
		}
	}

	public int getLocType() {
		return locType;
	}

	public String getTime() {
		return time;
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public float getRadius() {
		return radius;
	}

	public float getSpeed() {
		return speed;
	}

	public float getDirection() {
		return direction;
	}

	public int getSatelliteNumber() {
		return satelliteNumber;
	}

	public String getProvince() {
		return province;
	}

	public String getCity() {
		return city;
	}

	public String getDistrict() {
		return district;
	}

	public String getStreet() {
		return street;
	}

	public String getStreetNumber() {
		return streetNumber;
	}

	/**
	 * The coordinates are Android's as they are.
	 */
	public String getCoorType() {
		return "wgs84";
	}

	/**
	 * Android does not say whether a network fix came from Wi-Fi or cells.
	 */
	public String getNetworkLocationType() {
		return null;
	}

	/**
	 * The SDK's "unknown operator".
	 */
	public int getOperators() {
		return 0;
	}
}
