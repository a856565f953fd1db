package com.qualarel.didi.business.model;

import java.io.Serializable;

/**
 * A place: a location fix, a reverse-geocoded address or a POI. Serializable, since it is saved
 * in preferences and handed back in the "location_result" extra.
 */
public class LocationInfo implements Serializable, Cloneable {

	private String province;

	private String city;

	private String district;

	private String street;

	private String streetNumber;

	public double latitude;

	public double longitude;

	/**
	 * The fix time; the location screen stores the user's remark here.
	 */
	private String time;

	private int locType;

	private float radius;

	private float speed;

	private int satelliteNumber;

	private float direction;

	private int operators;

	/**
	 * The place's name (POI name, custom name or street).
	 */
	private String name;

	private String uid;

	/**
	 * The full address. The city list caches the located city's id here.
	 */
	private String address;

	public String getProvince() {
		return province;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getDistrict() {
		return district;
	}

	public void setDistrict(String district) {
		this.district = district;
	}

	public String getStreet() {
		return street;
	}

	public void setStreet(String street) {
		this.street = street;
	}

	public void setStreetNumber(String streetNumber) {
		this.streetNumber = streetNumber;
	}

	public double getLatitude() {
		return latitude;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public void setLocType(int locType) {
		this.locType = locType;
	}

	public void setRadius(float radius) {
		this.radius = radius;
	}

	public void setSpeed(float speed) {
		this.speed = speed;
	}

	public void setSatelliteNumber(int satelliteNumber) {
		this.satelliteNumber = satelliteNumber;
	}

	public void setDirection(float direction) {
		this.direction = direction;
	}

	public void setOperators(int operators) {
		this.operators = operators;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * The place's name, as set by setName.
	 */
	public String getAdcode() {
		return name;
	}

	public void setAdcode(String name) {
		this.name = name;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getAddress() {
		return address;
	}

	/**
	 * The full address, as set by setAddress.
	 */
	public String getLocationDescribe() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setLocationDescribe(String address) {
		this.address = address;
	}

	/**
	 * A shallow copy; every field is a value or an immutable String.
	 */
	@Override
	public Object clone() {
		try {
			return super.clone();
		} catch (CloneNotSupportedException e) {
			throw new AssertionError(e);
		}
	}
}
