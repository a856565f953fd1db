/*
 * Wraps the Baidu map, location and search SDKs in static helpers. It offers marker, camera and
 * zoom operations on a BaiduMap, plus three asynchronous requests: device location, reverse
 * geocoding and POI keyword search. Each request keeps its SDK client and the caller's callback in
 * static fields, so only one request of each kind is tracked at a time and a new call replaces the
 * older callback. The listener classes read those fields, turn results into LocationInfo objects
 * and call back. They then stop or release the client and null the fields, so the next call builds
 * fresh ones.
 */
package com.qualarel.didi.business.util;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ZoomControls;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.qualarel.didi.business.BusinessApplication;
import com.qualarel.didi.business.debug.Logger;
import com.qualarel.didi.business.model.LocationInfo;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 处理百度地图、定位等操作
 * 
 */
public class MapHelper {

	/**
	 * Raw list of WeakReference entries to marker icons. It is null until the first trackBitmap
	 * call and is reset to null by recycleBitmaps.
	 */
	public static List bitmapRefs = null;

	/**
	 * 记录图片的引用
	 * 
	 * @param val
	 */
	public static void trackBitmap(BitmapDescriptor val) {

		// Created lazily, so after recycleBitmaps nulls the list, the next tracked icon starts a
		// new one.
		if (bitmapRefs == null) {
			bitmapRefs = new ArrayList();
		}

		synchronized (bitmapRefs) {
			@SuppressWarnings({ "rawtypes", "unchecked" })
			WeakReference ref = new WeakReference(val);
			// A weak reference does not keep the descriptor alive; entries whose descriptor has
			// been collected are passed over when recycling.
			bitmapRefs.add(ref);
		}
	}

	/**
	 * 释放所有图片
	 */
	public static void recycleBitmaps() {

		if (bitmapRefs != null) {
			@SuppressWarnings("rawtypes")
			Iterator it = bitmapRefs.iterator();
			while (it.hasNext()) {
				WeakReference ref = (WeakReference) it.next();
				// Cleared references return null and are skipped, so only live descriptors get
				// recycled.
				if (ref.get() != null && ref.get() instanceof BitmapDescriptor) {
					BitmapDescriptor bitmapDescriptor = (BitmapDescriptor) ref
							.get();
					bitmapDescriptor.recycle();
				}
			}
			bitmapRefs.clear();
			bitmapRefs = null;
		}
	}

	/**
	 * 向百度地图添加图标标记
	 * 
	 * @param lat
	 * @param lon
	 * @param imgResId
	 * @param baiduMap
	 * @param zindex
	 * @param animateToMarker
	 *            ,whether to center the map on the added marker
	 * @return
	 */
	public static Marker addMarker(double lat, double lon, int imgResId,
			BaiduMap baiduMap, int zindex, boolean animateToMarker) {

		// Add the marker to the map
		LatLng coords = new LatLng(lat, lon);
		// Every icon loaded here is recorded so that recycleBitmaps can release it later.
		BitmapDescriptor bitmap = BitmapDescriptorFactory
				.fromResource(imgResId);
		trackBitmap(bitmap);
		MarkerOptions options = new MarkerOptions().position(coords)
				.icon(bitmap).zIndex(zindex).draggable(true);

		// Center on the added marker
		if (animateToMarker) {
			// The camera animation starts before the overlay is added, using the same coordinates
			// as the marker.
			animateToCoords(lat, lon, baiduMap);
		}
		// addOverlay returns an Overlay; the cast holds because the options passed are
		// MarkerOptions.
		Marker iconMarker = (Marker) baiduMap.addOverlay(options);

		return iconMarker;
	}

	/**
	 * 把地图动画移动到指定的经纬度
	 * 
	 * @param lat
	 * @param lon
	 * @param baiduMap
	 */
	public static void animateToCoords(double lat, double lon,
			BaiduMap baiduMap) {

		LatLng coords = new LatLng(lat, lon);
		// newLatLng only moves the centre and keeps the current zoom level.
		baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLng(coords));
	}

	/**
	 * 把地图动画移动到指定的经纬度
	 * 
	 * @param latLng
	 * @param baiduMap
	 */
	public static void animateToLatLng(LatLng latLng, BaiduMap baiduMap) {

		baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLng(latLng));
	}

	/**
	 * Zoom the Baidu Map to the given zoom level.
	 * 
	 * @param zoom
	 * @param baiduMap
	 */
	public static void zoomMapTo(float zoom, BaiduMap baiduMap) {

		baiduMap.animateMapStatus(MapStatusUpdateFactory.zoomTo(zoom));
	}

	/**
	 * Zoom the Baidu Map in by one zoom level.
	 * 
	 * @param mapView
	 */
	public static void zoomIn(MapView mapView) {

		try {
			// Reads the current zoom and animates one level higher, for example from 15 to 16.
			float zoom = mapView.getMap().getMapStatus().zoom;
			zoom += 1;
			zoomMapTo(zoom, mapView.getMap());
		} catch (NumberFormatException nfe) {
			// ignore
		}
	}

	/**
	 * Mirror of zoomIn: animates one level lower, for example from 15 to 14.
	 */
	public static void zoomOut(MapView mapView) {

		try {
			float zoom = mapView.getMap().getMapStatus().zoom;
			zoom -= 1;
			zoomMapTo(zoom, mapView.getMap());
		} catch (NumberFormatException nfe) {
			// ignore
		}
	}

	/**
	 * Hide copyrights and zoom controls, optional
	 * 
	 * @param mapView
	 * @param copyrightsHidden
	 * @param zoomHidden
	 */
	public static void hideOverlays(MapView mapView, boolean copyrightsHidden,
			boolean zoomHidden) {

		int childCount = mapView.getChildCount();
		for (int i = 0; i < childCount; i++) {
			View child = mapView.getChildAt(i);
			if (child instanceof ImageView && copyrightsHidden) {
				child.setVisibility(View.GONE);
			}
			if (child instanceof ZoomControls && zoomHidden) {
				child.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * ========================================
	 * ========================================
	 * 
	 * @desc 定位
	 */

	public static interface LocationCallback {
		/**
		 * Called for every delivered fix before it is judged. It is followed by onLocationReceived
		 * or onLocationFailed for that same fix.
		 */
		public void onLocationRequested();

		public void onLocationReceived(LocationInfo locationBean);

		public void onLocationFailed();

	}

	/**
	 * Location state shared by startLocation, stopLocation and LocationReceiver. The client,
	 * option, listener and callback are all null between a stopLocation and the next
	 * startLocation.
	 */
	public static LocationClient locationClient = null;
	public static LocationClientOption locationOption = null;
	public static LocationReceiver locationListener = null;
	public static LocationCallback locationCallback = null;
	/**
	 * Update interval in milliseconds. Values under 1000 make a failed fix end location, and
	 * stopLocation sets the value back to 500.
	 */
	public static int scanSpan = 500;

	public static void startLocation(Context context, int scanSpan,
			LocationCallback callback) {
		// Replaces any earlier callback, so only the latest caller hears about the next fix.
		MapHelper.locationCallback = callback;
		MapHelper.scanSpan = scanSpan;

		// 创建LocationClient
		if (locationClient == null) {
			locationClient = new LocationClient(context);
		}

		// 创建接收者
		if (locationListener == null) {
			locationListener = new LocationReceiver();
		}

		locationClient.registerLocationListener(locationListener);

		// 设置定位参数
		if (locationOption == null) {
			// Options are built only while none exist. An interval passed to a later call before
			// stopLocation is stored in scanSpan but is not applied to the client options.
			locationOption = new LocationClientOption();
			locationOption.setOpenGps(true);// 打开gps
			locationOption.setCoorType("bd09ll"); // 设置坐标类型
			locationOption.setScanSpan(scanSpan);// 设置扫描时间间隔
			locationOption.setIsNeedAddress(true); // 需要地址信息，比如XX市XX路
			// Timeout of 30000 ms, that is 30 seconds.
			locationOption.setTimeOut(30000);
		}

		locationClient.setLocOption(locationOption);
		// 调用启动定位
		if (locationClient.isStarted()) {
			locationClient.requestLocation();
		} else {
			locationClient.start();
		}
	}

	/**
	 * Unregisters and stops the client, then nulls every shared field, so the next startLocation
	 * creates a new client, listener and option set.
	 */
	public static void stopLocation() {
		scanSpan = 500; // reset
		if (locationClient != null && locationListener != null) {
			locationClient.unRegisterLocationListener(locationListener);
		}
		if (locationClient != null) {
			locationClient.stop();
		}
		locationListener = null;
		locationCallback = null;
		locationClient = null;
		locationOption = null;
	}

	/**
	 * Handles each fix from the client. It reads the static callback and scanSpan instead of
	 * holding state of its own.
	 */
	public static class LocationReceiver implements BDLocationListener {
		@Override
		public void onReceiveLocation(BDLocation location) {
			Log.i("location", "location=" + location);
			if (locationCallback != null) {
				// Fires for every fix, including ones that end on the failure path below.
				locationCallback.onLocationRequested();
			}
			// Pull data from the location service request
			if (location == null || location.getProvince() == null
					|| location.getCity() == null || locationCallback == null) {
				// The failure path covers a missing fix, a missing province or city, or no
				// callback. Fix details are logged when a fix exists.
				if (location != null) {
					Logger.info("location",
							"location.getProvince()=" + location.getProvince());
					Logger.info("location",
							"location.getCity()=" + location.getCity());
					Logger.info("location",
							"location.getLatitude()=" + location.getLatitude());
					Logger.info("location", "coorType=" + location.getCoorType());
					Logger.info("location", "newworkLocationType = "
							+ location.getNetworkLocationType());
					Logger.info("location", "locationType = "
							+ location.getLocType());
					Logger.info("location", "SatelliteNumber = "
							+ location.getSatelliteNumber());
				}
				if (locationCallback != null) {
					locationCallback.onLocationFailed();
				}

				// With a short interval, such as the default 500 ms, a failed fix ends location.
				// With 1000 ms or more the client keeps running and the next fix gets another try.
				if (scanSpan < 1000) {
					stopLocation();
				}
				return;
			}

			if (locationCallback != null) {
				LocationInfo locationBean = new LocationInfo();

				// 省市区街道门牌号/楼层
				locationBean.setDistrict(location.getProvince());
				locationBean.setCity(location.getCity());
				// Province and district go into each other's fields here, the same crosswise
				// mapping used in onGetReverseGeoCodeResult.
				locationBean.setProvince(location.getDistrict());
				locationBean.setStreet(location.getStreet());
				locationBean.setStreetNumber(location.getStreetNumber());

				// 经纬度
				locationBean.setLatitude(location.getLatitude());
				locationBean.setLongitude(location.getLongitude());

				// 时间
				locationBean.setTime(location.getTime());
				// 返回码，BDLocation.TypeNetWorkLocation、BDLocation.TypeGpsLocation
				locationBean.setLocType(location.getLocType());
				// 误差半径
				locationBean.setRadius(location.getRadius());
				// GPS定位结果
				if (location.getLocType() == BDLocation.TypeGpsLocation) {
					// 速度
					locationBean.setSpeed(location.getSpeed());
					// 卫星数
					locationBean.setSatelliteNumber(location.getSatelliteNumber());
					// 行进方向
					locationBean.setDirection(location.getDirection());
				} else if (location.getLocType() == BDLocation.TypeNetWorkLocation) {
					// 可能获取不到详细地址
					locationBean.setName(location.getStreet());
					// 运营商信息
					locationBean.setOperators(location.getOperators());
				}
				// The fix is handed to BusinessApplication, through both the static setter and
				// saveLocationInfo, before the callback runs.
				BusinessApplication.setLocationBean(locationBean);
				BusinessApplication.getInstance().saveLocationInfo(locationBean);
				if (locationCallback != null) {
					locationCallback.onLocationReceived(locationBean);
					Logger.info("location",
							"location.getProvince()=" + location.getProvince());
					Logger.info("location",
							"location.getCity()=" + location.getCity());
					Logger.info("location",
							"location.getLatitude()=" + location.getLatitude());
					Logger.info("location",
							"coorType=" + location.getCoorType());
					Logger.info("location", "newworkLocationType = "
							+ location.getNetworkLocationType());
					Logger.info("location",
							"locationType = " + location.getLocType());
					Logger.info("location",
							"SatelliteNumber = "
									+ location.getSatelliteNumber());
				}

			}
			// A successful fix always ends location, whatever scanSpan is; only the failure path
			// can leave the client running.
			stopLocation();
		}

	}

	/**
	 * ========================================
	 * ========================================
	 * 
	 * @desc 反向地址/地点解析
	 */
	public static GeoCoder geoCoder = null;
	/**
	 * Reverse-geocoding callbacks are shared statically and cleared by releaseGeoCoder after every
	 * result.
	 */
	public static ReverseGeoCallback reverseGeoCallback = null;
	public static GeoPoiCallback geoPoiCallback = null;
	/**
	 * When set, non-empty and not the text "null", this value replaces the street as the result's
	 * name.
	 */
	public static String customName = null;

	public static void reverseGeocode(double lat, double lng, String customName,
			GeoPoiCallback callback) {
		// Overwrites the callback and custom name of any request still in flight.
		MapHelper.geoPoiCallback = callback;
		MapHelper.customName = customName;

		// Obtain a geocoder instance:
		if (geoCoder == null) {
			geoCoder = GeoCoder.newInstance();
		}

		// A new listener is installed on each call; it reads the static callbacks only when the
		// result arrives.
		geoCoder.setOnGetGeoCodeResultListener(new GeoCodeListener());
		// Attempt to reverse geocode the location:
		geoCoder.reverseGeoCode(new ReverseGeoCodeOption()
				.location(new LatLng(lat, lng)));

		// monitor the geocoding result...
	}

	/**
	 * Destroys the coder and clears every reverse-geocoding field. Each listener outcome calls
	 * this, so each request builds a new GeoCoder.
	 */
	public static void releaseGeoCoder() {
		if (geoCoder != null) {
			geoCoder.destroy();
			geoCoder = null;
		}
		reverseGeoCallback = null;
		geoPoiCallback = null;
		customName = null;
	}

	public static interface ReverseGeoCallback {
		public void onResult(LocationInfo mpBean);

		public void onFailure();
	}

	/**
	 * bestPoiName is the first POI's name and nearbyList is the SDK's PoiInfo list. With no POIs,
	 * the name is an empty string and the list is null.
	 */
	public static interface GeoPoiCallback {
		public void onResult(String bestPoiName, LocationInfo mpBean,
				List nearbyList);

		public void onFailure();
	}

	public static class GeoCodeListener implements OnGetGeoCoderResultListener {

		/**
		 * A successful forward-geocode result triggers a reverse geocode of its location, so the
		 * final answer arrives in onGetReverseGeoCodeResult. On failure only reverseGeoCallback is
		 * told.
		 */
		@Override
		public void onGetGeoCodeResult(GeoCodeResult result) {
			if (result == null
					|| result.error != SearchResult.ERRORNO.NO_ERROR) {
				// Could not get information for this location, report on
				// failure:
				if (reverseGeoCallback != null) {
					reverseGeoCallback.onFailure();
				}
				// release
				releaseGeoCoder();
			} else {
				geoCoder.reverseGeoCode(new ReverseGeoCodeOption()
						.location(result.getLocation()));
			}
		}

		@Override
		public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
			if (result != null && result.error == SearchResult.ERRORNO.NO_ERROR) {

				LocationInfo mpBean = new LocationInfo();
				// The place's readers take getDistrict() as the province and getProvince() as the
				// district.
				mpBean.setDistrict(result.getAddressDetail().province);
				mpBean.setCity(result.getAddressDetail().city);
				mpBean.setProvince(result.getAddressDetail().district);
				if (customName != null && !customName.equals("")
						&& !customName.equals("null")) {
					mpBean.setName(customName);
				} else {
					mpBean.setName(result.getAddressDetail().street);
				}
				mpBean.setStreet(result.getAddressDetail().street);
				mpBean.setStreetNumber(result.getAddressDetail().streetNumber);
				mpBean.setLatitude(result.getLocation().latitude);
				mpBean.setLongitude(result.getLocation().longitude);
				mpBean.setAddress(result.getAddress());

				if (reverseGeoCallback != null) {
					reverseGeoCallback.onResult(mpBean);
				}

				if (geoPoiCallback != null) {
					// A null list, an empty list or a null first entry all count as no POIs.
					if (result.getPoiList() == null
							|| result.getPoiList().isEmpty()
							|| result.getPoiList().get(0) == null) {
						geoPoiCallback.onResult("", mpBean, null);
					} else {
						// POIS:
						PoiInfo bestPoi = result.getPoiList().get(0);
						geoPoiCallback.onResult(bestPoi.name, mpBean,
								result.getPoiList());
					}
				}
				// release
				releaseGeoCoder();

			} else {
				// Could not get information for this location, report on
				// failure:
				if (reverseGeoCallback != null) {
					// Both callback kinds are told of the failure before the fields are cleared.
					reverseGeoCallback.onFailure();
				}
				if (geoPoiCallback != null) {
					geoPoiCallback.onFailure();
				}

				// release
				releaseGeoCoder();
			}
		}
	}

	/**
	 * ========================================
	 * ========================================
	 * 
	 * @desc POI搜索
	 */
	public static PoiSearch poiSearch = null;
	/**
	 * POI search state, shared like the geocoding fields and cleared by releasePoiSearch after
	 * each result.
	 */
	public static PoiListCallback poiListCallback = null;
	public static PoiDetailCallback poiDetailCallback = null;

	public static void searchPoi(String city, String keyword, int page,
			PoiListCallback callback) {
		MapHelper.poiListCallback = callback;
		// A null city or keyword fails at once. No PoiSearch is created, and the callback just
		// stored is cleared.
		if (city == null || keyword == null) {
			if (poiListCallback != null) {
				poiListCallback.onFailure();
			}

			releasePoiSearch();

			return;
		}
		// Obtain a POI search instance:
		if (poiSearch == null) {
			poiSearch = PoiSearch.newInstance();
		}
		// A new listener is installed per call, and results go to the static callbacks.
		poiSearch.setOnGetPoiSearchResultListener(new PoiSearchListener());
		// Search the keyword within the city:
		poiSearch.searchInCity(new PoiCitySearchOption().city(city)
				.keyword(keyword).pageNum(page));
	}

	/**
	 * Destroys the search client and clears both callbacks, so each search builds a new PoiSearch.
	 */
	public static void releasePoiSearch() {
		if (poiSearch != null) {
			poiSearch.destroy();
			poiSearch = null;
		}
		poiListCallback = null;
		poiDetailCallback = null;
	}

	/**
	 * Receives LocationInfo objects built from the POIs, in the SDK's order.
	 */
	public static interface PoiListCallback {
		public void onResult(List arrayList);

		public void onFailure();
	}

	public static interface PoiDetailCallback {
		public void onResult(LocationInfo mpBean);

		public void onFailure();
	}

	public static class PoiSearchListener implements
			OnGetPoiSearchResultListener {

		/**
		 * Only a null result, RESULT_NOT_FOUND or a null POI list counts as failure. Other error
		 * codes that come with a POI list still produce a result list.
		 */
		@Override
		public void onGetPoiResult(PoiResult result) {
			if (result == null
					|| result.error == SearchResult.ERRORNO.RESULT_NOT_FOUND
					|| result.getAllPoi() == null) {
				if (poiListCallback != null) {
					poiListCallback.onFailure();
				}
				releasePoiSearch();
				return;
			}
			List<LocationInfo> arrayList = new ArrayList<LocationInfo>();
			LocationInfo mpBean = null;
			Iterator<PoiInfo> it = result.getAllPoi().iterator();
			while (it.hasNext()) {
				PoiInfo poiInfo = it.next();
				mpBean = new LocationInfo();
				mpBean.setAddress(poiInfo.address);
				mpBean.setCity(poiInfo.city);
				// A POI without a location gets 0.0 for both latitude and longitude.
				mpBean.setLatitude(poiInfo.location == null ? 0.0
						: poiInfo.location.latitude);
				mpBean.setLongitude(poiInfo.location == null ? 0.0
						: poiInfo.location.longitude);
				mpBean.setUid(poiInfo.uid);
				mpBean.setName(poiInfo.name);
				arrayList.add(mpBean);

			}
			if (poiListCallback != null) {
				poiListCallback.onResult(arrayList);
			}
			releasePoiSearch();
		}

		/**
		 * Detail results go to poiDetailCallback as a LocationInfo with name, address, coordinates
		 * and uid. Any error code other than NO_ERROR is reported as failure.
		 */
		@Override
		public void onGetPoiDetailResult(PoiDetailResult result) {
			if (result == null
					|| result.error != SearchResult.ERRORNO.NO_ERROR) {
				if (poiDetailCallback != null) {
					poiDetailCallback.onFailure();
				}
				releasePoiSearch();
			} else {
				LocationInfo mpBean = new LocationInfo();
				mpBean.setName(result.getName());
				mpBean.setAddress(result.getAddress());
				mpBean.setLatitude(result.getLocation().latitude);
				mpBean.setLongitude(result.getLocation().longitude);
				mpBean.setUid(result.getUid());

				if (poiDetailCallback != null) {
					poiDetailCallback.onResult(mpBean);
				}
				releasePoiSearch();
			}
		}
	}

}
