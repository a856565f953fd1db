/*
 * Shows a Baidu map with the user's location, a list of POIs around it, and a second list of city
 * search results that can take the same place on screen. createView inflates the layout and stores
 * the views and the map; initView centres the map and starts locating; initData wires the buttons
 * and list clicks. Both later steps use fields that only createView sets. Search results live in
 * the static poiItems list, which PoiAdapter reads directly and switchPanel clears. Several views,
 * the activity and the loading dialog are static so static helpers can reach them, and
 * onDestroyView nulls them.
 */
package com.qualarel.didi.business.view;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;
import com.qualarel.didi.business.R;
import com.qualarel.didi.business.base.BaseFragment;
import com.qualarel.didi.business.model.LocationInfo;
import com.qualarel.didi.business.notice.LoadingDialog;
import com.qualarel.didi.business.notice.LoadingToast;
import com.qualarel.didi.business.util.MapHelper;

import java.util.List;

public class BDMapFragment extends BaseFragment {
    /**
     * City search results; onDestroyView clears this list and drops it.
     */
    List cityPoiItems;
    private PoiListAdapter poiAdapter;
    private PoiAdapter cityPoiAdapter;
    private Button zoomInButton, zoomOutButton;
    private PoiAdapter.ViewHolder holder;
    /**
     * Static result list shared by every instance: PoiAdapter renders it, switchPanel with any
     * type but 1 empties it, and onDestroyView sets it to null. It must be filled before
     * updateCityPoiList is called.
     */
    static List poiItems;//POI搜索结果

    public interface OnPoiSelectedListener {
        public void onPoiSelected(LocationInfo info);
    }

    //初始化View
    public static LinearLayout poiPanel;
    /**
     * Set in createView and cleared in onDestroyView; showLoading, showToast and PoiAdapter read
     * it, so they only work between those two calls.
     */
    static Activity activity;
    static ListView poiListView = null; //周边
    private static ListView cityPoiListView = null;//市区
    static EditText searchEditText = null;
    /**
     * Created once at class load and shared by all instances; showLoading queues message 0 on it.
     */
    static Handler handler = new LoadingHandler();
    TextView locationText = null;
    static ImageView loadingView; //loading控件
    static Animation loadingAnimation = null;
    static LoadingDialog loadingDialog;
    OnPoiSelectedListener poiListener;
    //Map
    BaiduMap baiduMap = null;
    Marker marker = null;
    MapView mapView = null;
    private ImageButton locateButton = null;
    /**
     * Currently chosen place; initialize takes the search city from it, and onDestroyView resets
     * it to null.
     */
    public static LocationInfo selectedPoi = null;
    boolean autoLocate = true;

    /**
     * Creates the dialog on first use, then sets the message and whether a touch outside cancels
     * it, and shows it. Once the dialog is showing, message 0 is posted to handler 30 seconds (30
     * * 1000 ms) later.
     */
    static void showLoading(String message, boolean cancel) {
        if (loadingDialog == null) {
            // Needs activity from createView; built once and reused until onDestroyView nulls it.
            loadingDialog = new LoadingDialog(activity, activity.getString(R.string.obtaining_location));
        }
        if (loadingDialog != null) {
            loadingDialog.setMessage(message);
            loadingDialog.setCanceledOnTouchOutside(cancel);
            loadingDialog.show();
        }
        if (loadingDialog != null && loadingDialog.isShowing()) {
            handler.sendEmptyMessageDelayed(0, 30 * 1000);
        }
    }

    /**
     * Opens the loading dialog with no message and no outside-touch cancel. Then sets zoom level
     * 16, turns off pinch zoom, hides the overlays and enables the location layer before starting
     * a location request with suggestions on.
     */
    @Override
    public void initView() {
        showLoading(null, false);
        MapHelper.zoomMapTo(16f, baiduMap);
        baiduMap.getUiSettings().setZoomGesturesEnabled(false); //禁用双指缩放
        MapHelper.hideOverlays(mapView, true, true);//隐藏缩放控件
        baiduMap.setMyLocationEnabled(true);//允许定位
        // Both listeners are field initializers, so they already exist when initView installs
        // them.
        baiduMap.setOnMapStatusChangeListener(mapStatusListener);
        baiduMap.setOnMapClickListener(mapClickListener);
        requestLocation(true);
    }

    //初始化view
    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.mapview_location_poi, container, false);
        poiPanel = (LinearLayout) view.findViewById(R.id.llMLMain);
        locationText = (TextView) view.findViewById(R.id.tvShowLocation);//街道和menpai显示控件
        poiListView = (ListView) view.findViewById(R.id.lvPoiList);//poi

        cityPoiListView = (ListView) view.findViewById(R.id.lvMLCityPoi);
        searchEditText = (EditText) view.findViewById(R.id.etMLCityPoi);
        locateButton = (ImageButton) view.findViewById(R.id.ibMLLocate);
        loadingView = (ImageView) view.findViewById(R.id.ivMLPLoading);
        zoomInButton = (Button) view.findViewById(R.id.btMapZoomIn);
        zoomOutButton = (Button) view.findViewById(R.id.btMapZoomOut);
        // Stored in the static field so the static helpers can use it.
        activity = getActivity();
        //Map
        mapView = (MapView) view.findViewById(R.id.mMapView); //控件
        baiduMap = mapView.getMap();
        return view;
    }

    //初始化点击事件
    @Override
    public void initData() {

        searchEditText.setOnClickListener(new SearchClickListener(this));
        searchEditText.addTextChangedListener(new SearchTextWatcher(this));
        locateButton.setOnClickListener(new LocateClickListener(this));
        zoomInButton.setOnClickListener(new ZoomInClickListener(this));
        zoomOutButton.setOnClickListener(new MapFragmentClearListener(this));

        poiListView.setOnItemClickListener(new PoiItemClickListener(this));
        cityPoiListView.setOnItemClickListener(new SearchItemClickListener(this));

    }

    //地图监听
    BaiduMap.OnMapStatusChangeListener mapStatusListener = new MapStatusListener(this);
    BaiduMap.OnMapClickListener mapClickListener = new MapClickListener(this);

    //开启一个Geo检索，转换为地址
    public void requestAddress(LatLng latLng, String describe, boolean manual) {
        // Passes the point's latitude and longitude with the description; the manual flag travels
        // in the callback that receives the reverse-geocode result.
        MapHelper.reverseGeocode(latLng.latitude, latLng.longitude, describe, new HotLocationCallback(this, manual));
    }

    //POI搜索
    public void initialize() {
        // Does nothing until a place is selected. Otherwise it searches that place's city for the
        // trimmed search box text, with 0 as the third argument, and hands the results to
        // SearchResultCallback.
        if (selectedPoi != null) {
            MapHelper.searchPoi(selectedPoi.getCity(), searchEditText.getText().toString().trim(), 0,
                    new SearchResultCallback(this));
        }
    }

    //定位
    public void requestLocation(boolean autoSuggest) {
        // Starts a location request with 2000 (1000 * 2) as the second argument; autoSuggest goes
        // to the callback.
        MapHelper.startLocation(activity, 1000 * 2, new LocateResultCallback(this, autoSuggest));
    }

    //更新poi列表
    final void updatePoiList(List result, int city) {
        Log.i("huan", "updatePoiListAdapter");
        // Stops and hides the loading spinner before showing the list.
        loadingView.clearAnimation();
        loadingView.setVisibility(View.GONE);
        poiListView.setVisibility(View.VISIBLE);
        // The adapter is built once, from the first result; later calls pass the new list and city
        // to updateItems instead.
        if (poiAdapter == null) {
            poiAdapter = new PoiListAdapter(activity, result);
            poiListView.setAdapter(poiAdapter);
        } else {
            poiAdapter.updateItems(result, city);
        }
    }

    /**
     * Binds poiItems to the city list, creating the adapter on the first call and only refreshing
     * it afterwards, then switches to the city list.
     */
    final void updateCityPoiList() {
        if (cityPoiAdapter == null) {
            cityPoiAdapter = new PoiAdapter();
            cityPoiListView.setAdapter(cityPoiAdapter);
        } else {
            cityPoiAdapter.notifyDataSetChanged();
        }
        switchPanel(1);
    }

    /**
     * Type 1 hides the nearby panel and shows the city list. Any other value does the reverse and
     * empties poiItems, so city results do not survive a switch back.
     */
    public static void switchPanel(int type) {
        if (type == 1) {
            poiPanel.setVisibility(View.GONE);
            cityPoiListView.setVisibility(View.VISIBLE);
        } else {
            cityPoiListView.setVisibility(View.GONE);
            poiPanel.setVisibility(View.VISIBLE);
            if (poiItems != null)
                poiItems.clear();
        }
    }

    public void setPoiListener(OnPoiSelectedListener poiListener) {
        this.poiListener = poiListener;
    }

    /**
     * Uses the search box's window token, so it needs createView to have run and onDestroyView not
     * yet.
     */
    public static void hideKeyboard(Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Only asks to hide the keyboard when the input method reports it is active.
        if (imm.isActive())
            imm.hideSoftInputFromWindow(searchEditText.getWindowToken(), 0);
    }

    static void showToast(String error, LoadingToast.LoadState state) {
        LoadingToast.showLoadingToast(activity, error, Toast.LENGTH_SHORT, state);
    }

    //地图City适配器
    class PoiAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // A null list counts as empty, so the list shows nothing before the first search.
            return poiItems != null ? poiItems.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return poiItems != null ? poiItems.get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            if (view == null) {
                // The holder goes into the fragment's holder field, not a local. A new row
                // inflates and tags one; a recycled row takes back its tag.
                holder = new ViewHolder();
                view = LayoutInflater.from(activity).inflate(R.layout.mapview_location_poi_lv_item, null);
                holder.nameView = (TextView) view.findViewById(R.id.tvMLIPoiName);
                holder.addressView = (TextView) view.findViewById(R.id.tvMLIPoiAddress);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            // Each row shows info.getAdcode() on the name line and the location description below
            // it.
            LocationInfo info = (LocationInfo) poiItems.get(position);
            holder.nameView.setText(info.getAdcode());
            holder.addressView.setText(info.getLocationDescribe());
            return view;
        }

        public class ViewHolder {
            public TextView nameView;
            public TextView addressView;
        }
    }

    @Override
    public void onDestroyView() {
        // Tears down in this order: static references and lists, the dialog, and the map, with the
        // location layer off and overlays cleared before mapView.onDestroy. Then MapHelper's
        // location, geocoder, POI search and bitmaps, then the last views, and the superclass
        // last.
        selectedPoi = null;
        poiListView = null;
        cityPoiListView = null;
        zoomInButton.setBackgroundResource(0);
        zoomInButton = null;
        zoomOutButton.setBackgroundResource(0);
        zoomOutButton = null;
        locateButton.setImageBitmap(null);
        locateButton.setImageResource(0);
        locateButton = null;
        if (cityPoiItems != null) {
            cityPoiItems.clear();
            cityPoiItems = null;
        }
        poiAdapter = null;
        if (poiItems != null) {
            poiItems.clear();
            poiItems = null;
        }
        cityPoiAdapter = null;
        // The dialog is dismissed only if it is showing, then dropped so the next showLoading
        // builds one for the new activity.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        loadingDialog = null;
        poiPanel = null;
        activity = null;
        if (baiduMap != null) {
            baiduMap.setMyLocationEnabled(false);
            baiduMap.clear();
            baiduMap = null;
        }
        if (mapView != null) {
            mapView.destroyDrawingCache();
            mapView.onDestroy();
            mapView = null;
        }
        MapHelper.stopLocation();
        MapHelper.releaseGeoCoder();
        MapHelper.releasePoiSearch();
        MapHelper.recycleBitmaps();

        if (searchEditText != null) {
            searchEditText.setBackgroundResource(0);
            searchEditText = null;
        }

        if (loadingView != null) {
            loadingView.clearAnimation();
            loadingView.setBackgroundResource(0);
            loadingView.setImageResource(0);
            loadingView.setImageBitmap(null);
            loadingView = null;
        }
        super.onDestroyView();
        // Asks for a garbage collection after everything is released; the VM may ignore the
        // request.
        System.gc();
    }
}
