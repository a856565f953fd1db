// Stand-in for the Baidu map SDK's com.baidu.mapapi.map.BaiduMap: only the members the app calls.
// It keeps the overlays, the map status and the listeners it is given; nothing is drawn, and the
// click listeners are called only by a caller that taps a real map.
package com.baidu.mapapi.map;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {

	final List<Overlay> overlays = new ArrayList<Overlay>();
	// the SDK's first view: centre of Beijing, level 12
	private MapStatus status = new MapStatus(new LatLng(39.915, 116.404), 12f);
	private final UiSettings uiSettings = new UiSettings();
	private boolean myLocationEnabled;
	private OnMapStatusChangeListener statusListener;
	private OnMapClickListener clickListener;
	private OnMarkerClickListener markerListener;

	public Overlay addOverlay(OverlayOptions options) {
		Overlay overlay = new Marker((MarkerOptions) options);
		overlay.map = this;
		overlays.add(overlay);
		return overlay;
	}

	/**
	 * Sets the new status at once; the status listener hears of the move afterwards on the main
	 * thread, as after an animation.
	 */
	public void animateMapStatus(MapStatusUpdate update) {
		final MapStatus old = status;
		// the zoom stays within the map's levels, 3 to 21
		status = new MapStatus(update.target != null ? update.target : old.target,
				update.zoom != null ? Math.max(3f, Math.min(21f, update.zoom)) : old.zoom);
		final OnMapStatusChangeListener listener = statusListener;
		final MapStatus now = status;
		if (listener != null) {
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				@Override
				public void run() {
					listener.onMapStatusChangeStart(old);
					listener.onMapStatusChange(now);
					listener.onMapStatusChangeFinish(now);
				}
			});
		}
	}

	public MapStatus getMapStatus() {
		return status;
	}

	public UiSettings getUiSettings() {
		return uiSettings;
	}

	public void setMyLocationEnabled(boolean enabled) {
		myLocationEnabled = enabled;
	}

	public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
		statusListener = listener;
	}

	public void setOnMapClickListener(OnMapClickListener listener) {
		clickListener = listener;
	}

	public void setOnMarkerClickListener(OnMarkerClickListener listener) {
		markerListener = listener;
	}

	/**
	 * Takes every overlay off the map.
	 */
	public void clear() {
		for (Overlay overlay : overlays) {
			overlay.map = null;
		}
		overlays.clear();
	}

	public interface OnMapClickListener {

		public void onMapClick(LatLng latLng);

		public boolean onMapPoiClick(MapPoi poi);
	}

	public interface OnMapStatusChangeListener {

		public void onMapStatusChangeStart(MapStatus status);

		public void onMapStatusChange(MapStatus status);

		public void onMapStatusChangeFinish(MapStatus status);
	}

	public interface OnMarkerClickListener {

		public boolean onMarkerClick(Marker marker);
	}
}
