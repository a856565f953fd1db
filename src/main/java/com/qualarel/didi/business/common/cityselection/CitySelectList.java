/*
 * Runs a screen for picking a domestic city or a foreign place. loadCityData parses two JSON lists
 * into beans, fills cityMap and districtMap by name, then appends rows to cityDisplayList in a
 * fixed order: the location row, recent rows marked "--", hot rows whose first is marked "-", then
 * pinyin-sorted rows. It does the same for countryDisplayList, without a location row. CityAdapter
 * and CountryAdapter draw these lists with letter headers and rebuild the shared letter indexes
 * that LetterIndexListener reads to jump the list and flash two overlay windows. filterCities and
 * filterCountries narrow a list by text and set the shared searching flag, and finishWithCity
 * stores the chosen id among the recent ids and returns a DidiCityId in the result intent.
 */
package com.qualarel.didi.business.common.cityselection;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qualarel.didi.business.BusinessApplication;
import com.qualarel.didi.business.R;
import com.qualarel.didi.business.base.BaseActivity;
import com.qualarel.didi.business.common.SelectionCache;
import com.qualarel.didi.business.common.TitleBarUtil;
import com.qualarel.didi.business.common.cityselection.District.SubDistrict;
import com.qualarel.didi.business.model.LocationInfo;
import com.qualarel.didi.business.util.PinyinUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Most collections below are created in initViewsAndLoad before the loader thread starts, so they
 * already exist when loadCityData begins appending rows to them.
 */
public class CitySelectList extends BaseActivity {

    /**
     * Country list; filterCountries shows it and hides cityListView, and filterCities does the
     * reverse.
     */
    ListView stateListView;
    ListView cityListView;
    LinearLayout selectorLayout;
    LinearLayout cityListLayout;
    RelativeLayout cityListContainer;
    ListView cityGroupListView;
    ListView countryGroupListView;
    ListView countryCityListView;
    TextView titleView;
    View dividerView;
    private CitySearchEditText searchEditText;
    CitySelectRightLetterListView letterSideBar;
    /**
     * Rows the city adapter draws. filterCities repoints it at the filtered list, and
     * findDomesticDistricts, finishWithCity and CityAdapter.getView index it by position, so a
     * position must come from the adapter built over this same list.
     */
    ArrayList cityDisplayList;
    ArrayList countryDisplayList;
    Handler handler;
    private BaseAdapter stateAdapter;
    private BaseAdapter cityAdapter;
    private TextView letterOverlay;
    private TextView letterOverlaySmall;
    private OverlayHideTask overlayHideTask;
    /**
     * Maps a first letter to the index of the first row in its run, for the list of the most
     * recently built CityAdapter; each CityAdapter constructor replaces it.
     */
    private HashMap cityLetterIndex;
    private HashMap countryLetterIndex;
    /**
     * Sized to the adapter's list, with an entry only at the rows where the first letter changes
     * and null everywhere else; LetterIndexListener reads it at the index stored in
     * cityLetterIndex.
     */
    private String[] cityLetters;
    private String[] countryLetters;
    /**
     * Sorted copies of the parsed domestic beans, kept apart from the display list so that
     * district lookups search only real cities and never the location, recent or hot rows.
     */
    private ArrayList domesticSourceList;
    private ArrayList foreignSourceList;
    ArrayList domesticAllCities;
    ArrayList foreignAllCities;
    /**
     * Ids prepended by saveSelectedCity. It is a field, so repeated calls on one activity add to
     * the same list.
     */
    List recentCities;
    private List recentCountries;
    private List domesticCities;
    private List foreignCities;
    /**
     * Domestic beans keyed by city name, filled while parsing and read by name in addLocationCity,
     * filterCities and buildCityResult; a later bean with a duplicate name replaces the earlier
     * one.
     */
    HashMap cityMap;
    /**
     * Foreign beans keyed by name; buildCityResult reads it when type is 1.
     */
    private HashMap districtMap;
    List selectedCities;
    Intent intent;
    int titleResId;
    int openedCityRow;
    int openedCountryRow;
    int openedDistrict;
    boolean onlyShowCity = false;
    /**
     * One flag for both adapters. While it is true, getView draws the flat search layout and hides
     * rows whose letter is "#".
     */
    private boolean searching = false;
    SelectionCache cityStore;
    /**
     * Sorts both source lists in buildCityLists.
     */
    Comparator pinyinComparator = new CityPinyinComparator(this);
    /**
     * Layout of the small overlay window; onLetterSelected rewrites x and y before each show.
     */
    LayoutParams overlayLayoutParams;
    WindowManager windowManager;
    WindowManager overlayWindowManager;

    boolean firstCitySelect;
    DistrictAdapter districtAdapter;
    SubDistrictAdapter subDistrictAdapter;
    String showCityMode = "";// 显示模式标志
    boolean allowBack = false;

    @Override
    public void onBackPressed() {
        // While allowBack is false the back key is swallowed and the activity stays open.
        if (allowBack) {
            super.onBackPressed();
        }
    }

    @Override
    public void initViews() {
        setContentView(R.layout.didi_chengshi_lv);
        intent = getIntent();
        // getStringExtra gives null when the extra is absent; every check uses
        // "show_city".equals(showCityMode), which treats null as any other mode.
        showCityMode = intent.getStringExtra("show_city");
        // The default passed here is the field's current value, false.
        onlyShowCity = intent.getBooleanExtra("only_show_city", onlyShowCity);
        titleResId = intent.getIntExtra("title", 0);
        firstCitySelect = intent.getBooleanExtra("first_city_select", false);
        initViewsAndLoad();
    }

    private void initViewsAndLoad() {
        // In "show_city" mode the title gets back and finish buttons and selectedCities is
        // created; with onlyShowCity it gets a back button only; otherwise no title is built here.
        if ("show_city".equals(showCityMode)) {
            TitleBarUtil.buildTitle(CitySelectList.this, getResources().getString(R.string.select_city),
                    new BackButtonListener(this), getResources().getString(R.string.finish),
                    new ConfirmClickListener(this));
            selectedCities = new ArrayList();
        } else if (onlyShowCity) {
            TitleBarUtil.buildTitle(CitySelectList.this, getResources().getString(R.string.select_city),
                    new BackClickListener(this));
        }
        stateListView = (ListView) findViewById(R.id.state_list);
        cityListView = (ListView) findViewById(R.id.city_list);
        selectorLayout = (LinearLayout) findViewById(R.id.select_cityorstate);
        cityListLayout = (LinearLayout) findViewById(R.id.shilist_layout);
        cityListContainer = (RelativeLayout) findViewById(R.id.shilist_reyout);
        cityGroupListView = (ListView) findViewById(R.id.shilist_list);
        countryGroupListView = (ListView) findViewById(R.id.guolist_list);
        countryCityListView = (ListView) findViewById(R.id.guoshilist_list);
        titleView = (TextView) findViewById(R.id.nam_m);
        dividerView = findViewById(R.id.xianview);
        searchEditText = (CitySearchEditText) findViewById(R.id.editText);
        letterSideBar = (CitySelectRightLetterListView) findViewById(R.id.cityLetterListView);
        // These collections must exist before the loader thread starts at the end of this method,
        // because loadCityData adds rows to cityDisplayList and countryDisplayList and fills
        // cityMap.
        cityDisplayList = new ArrayList();
        cityLetterIndex = new HashMap();
        countryDisplayList = new ArrayList();
        handler = new Handler();
        overlayHideTask = new OverlayHideTask();
        countryLetterIndex = new HashMap();
        recentCities = new ArrayList();
        recentCountries = new ArrayList();
        cityMap = new HashMap();
        districtMap = new HashMap();
        // Runs after buildTitle, so it applies to whichever title the branch above built, in every
        // mode.
        TitleBarUtil.getRightLayout(this).setVisibility(View.GONE);
        letterSideBar.setLetterListener(new LetterIndexListener());
        selectorLayout.setVisibility(View.GONE);
        cityGroupListView.setVisibility(View.GONE);
        countryGroupListView.setVisibility(View.GONE);
        countryCityListView.setVisibility(View.GONE);
        // Loading runs off the main thread; setDaemon(true) means this thread does not keep the
        // process alive.
        Thread loadDataThread = new Thread(new LoadCityDataRunnable(this));
        loadDataThread.setDaemon(true);
        loadDataThread.start();
        // The overlays are created on the main thread right after the start, without waiting for
        // the loader.
        createLetterOverlay();
        createLetterOverlaySmall();
    }

    /**
     * Call order matters. cityStore must exist before the location and history steps read it, and
     * parseDomesticCities fills the cityMap that addLocationCity reads. Rows are appended in call
     * order, so the location row is row 0, recent rows start at row 1, then the hot rows, then the
     * sorted block; CityAdapter.getView depends on this order.
     */
    public void loadCityData() {

        cityStore = new SelectionCache(this.getApplicationContext());
        // The application's appTag string is parsed as the domestic JSON array.
        domesticCities = parseDomesticCities(BusinessApplication.appTag);
        foreignCities = parseForeignCities(BusinessApplication.getInstance().readStateResource());
        addLocationCity();
        addHistoryCities();
        addHotCities();
        buildCityLists();
    }

    /**
     * Copies each bean into a CityItem: the bean tag becomes the pinyin that drives the letter
     * headers, and the bean abbr becomes cityId. Foreign items get no province fields. Only the
     * source lists are sorted, and they are appended after the rows added earlier, so the sorted
     * block always comes last.
     */
    public void buildCityLists() {
        domesticSourceList = new ArrayList();

        // Holds the list's own monitor while copying; other code that also synchronizes on
        // domesticCities cannot change it in the middle.
        synchronized (domesticCities) {
            for (int j = 0; j < domesticCities.size(); ++j) {
                CityItem sortModel = new CityItem();
                sortModel.setName(((CitySelectParseBean) domesticCities.get(j)).getCityName());
                sortModel.setPinyin(((CitySelectParseBean) domesticCities.get(j)).getTag());
                sortModel.setCityId(((CitySelectParseBean) domesticCities.get(j)).getAbbr());
                sortModel.setProvinceId(((CitySelectParseBean) domesticCities.get(j)).getProvinceId());
                sortModel.setProvinceName(((CitySelectParseBean) domesticCities.get(j)).getProvinceName());
                sortModel.setDistricts(((CitySelectParseBean) domesticCities.get(j)).getDistrictList());
                domesticSourceList.add(sortModel);
            }
        }

        foreignSourceList = new ArrayList();

        synchronized (foreignCities) {
            for (int i = 0; i < foreignCities.size(); ++i) {
                CityItem CSM = new CityItem();
                CSM.setName(((CitySelectParseBean) foreignCities.get(i)).getCityName());
                CSM.setPinyin(((CitySelectParseBean) foreignCities.get(i)).getTag());
                CSM.setCityId(((CitySelectParseBean) foreignCities.get(i)).getAbbr());
                CSM.setDistricts(((CitySelectParseBean) foreignCities.get(i)).getDistrictList());
                foreignSourceList.add(CSM);
            }
        }

        // Sorting happens here, before the addAll calls, so the display lists get the sorted
        // order.
        Collections.sort(domesticSourceList, pinyinComparator);
        Collections.sort(foreignSourceList, pinyinComparator);
        cityDisplayList.addAll(domesticSourceList); // 将排序后的数据加入显示列表
        countryDisplayList.addAll(foreignSourceList);
    }

    /**
     * The stored id list depends on the mode. Each stored id is compared with bean abbr values,
     * and the first match adds a row that carries only a name and the "--" marker. Ids with no
     * match add nothing: with stored ids [x, y] where only y matches, one row is added.
     */
    public void addHistoryCities() {
        List idList = null;
        if (!"show_city".equals(showCityMode)) {
            idList = cityStore.getCityList();
        } else {
            idList = cityStore.getCityListHasCar();
        }
        if (idList != null) {
            for (int i = 0; i < idList.size(); ++i) {
                for (int j = 0; j < domesticCities.size(); ++j) {
                    if (((CitySelectParseBean) domesticCities.get(j)).getAbbr().equals(idList.get(i))) {
                        CityItem csm = new CityItem();
                        csm.setPinyin("--");
                        csm.setName(((CitySelectParseBean) domesticCities.get(j)).getCityName());
                        cityDisplayList.add(csm);
                        break;
                    }
                }
            }
        }

        // Country ids always come from getStateList, whatever the mode. countryDisplayList is
        // still empty at this point, so these "--" rows start at position 0, which
        // CountryAdapter.getView checks.
        List countryIdList = cityStore.getStateList();
        if (countryIdList != null) {
            for (int k = 0; k < countryIdList.size(); ++k) {
                for (int i = 0; i < foreignCities.size(); i++) {
                    if (((CitySelectParseBean) foreignCities.get(i)).getAbbr().equals(countryIdList.get(k))) {
                        CityItem csm = new CityItem();
                        csm.setName(((CitySelectParseBean) foreignCities.get(i)).getCityName());
                        csm.setPinyin("--");
                        countryDisplayList.add(csm);
                        break;
                    }
                }
            }
        }
    }

    /**
     * Only the first hot row of each group gets "-". The rest have null pinyin, and getFirstLetter
     * turns both null and "-" into "#", so the adapter header rule sees no letter change and shows
     * the hot label once, above the first row.
     */
    public void addHotCities() {
        CityItem beijingCsm = new CityItem();
        beijingCsm.setName(getResources().getString(R.string.beijing));
        beijingCsm.setPinyin("-");
        CityItem huiCsm = new CityItem();
        huiCsm.setName(getResources().getString(R.string.shanghai));
        CityItem guangCsm = new CityItem();
        guangCsm.setName(getResources().getString(R.string.guangzhou));
        CityItem shenCsm = new CityItem();
        shenCsm.setName(getResources().getString(R.string.shenzhen));
        CityItem wuCsm = new CityItem();
        wuCsm.setName(getResources().getString(R.string.wuhan));
        CityItem tianCsm = new CityItem();
        tianCsm.setName(getResources().getString(R.string.tianjin));
        CityItem xianCsm = new CityItem();
        xianCsm.setName(getResources().getString(R.string.xian));
        CityItem nanCsm = new CityItem();
        nanCsm.setName(getResources().getString(R.string.nanjing));
        CityItem chengCsm = new CityItem();
        chengCsm.setName(getResources().getString(R.string.chengdu));
        CityItem chongCsm = new CityItem();
        chongCsm.setName(getResources().getString(R.string.chongqing));

        cityDisplayList.add(beijingCsm);
        cityDisplayList.add(huiCsm);
        cityDisplayList.add(guangCsm);
        cityDisplayList.add(shenCsm);
        cityDisplayList.add(wuCsm);
        cityDisplayList.add(tianCsm);
        cityDisplayList.add(xianCsm);
        cityDisplayList.add(nanCsm);
        cityDisplayList.add(chengCsm);
        cityDisplayList.add(chongCsm);

        CityItem hanCsm = new CityItem();
        hanCsm.setPinyin("-");
        hanCsm.setName(getResources().getString(R.string.hanguo));
        CityItem xinCsm = new CityItem();
        xinCsm.setName(getResources().getString(R.string.xinjiabo));
        CityItem meiCsm = new CityItem();
        meiCsm.setName(getResources().getString(R.string.meiguo));
        CityItem ribengCsm = new CityItem();
        ribengCsm.setName(getResources().getString(R.string.riben));

        countryDisplayList.add(hanCsm);
        countryDisplayList.add(xinCsm);
        countryDisplayList.add(meiCsm);
        countryDisplayList.add(ribengCsm);
    }

    /**
     * Always appends exactly one row, even when no branch below fills it. With a usable cached
     * location it reuses the cached name and id; with a new location it looks the name up in the
     * domestic list and caches it; with no location it writes the no-location text and the marker
     * id.
     */
    private void addLocationCity() {
        LocationInfo locationBean = BusinessApplication.getLocationBean();
        CityItem csm = new CityItem();
        if (locationBean != null && locationBean.getCity() != null) { // 判断当前定位城市是否有意义
            // The last usable location is cached under the "location" key.
            LocationInfo tempBean = cityStore.getCity("location");
            if (tempBean != null && locationBean.getCity().equals(tempBean.getCity())) { // 判断是否是缓存中GPS定位的城市
                // With no cityMap entry for the name, csm stays empty; its null name and id make
                // CityAdapter draw the no-location text and disable the row.
                if (cityMap.get(tempBean.getCity()) != null) { // 找到城市的完整对象
                    CitySelectParseBean bean = (CitySelectParseBean) cityMap.get(tempBean.getCity());
                    csm.setName(tempBean.getCity()); // 使用缓存中的城市名字
                    csm.setCityId(tempBean.getAddress()); // 使用地址存放城市id
                    csm.setProvinceName(bean.getProvinceName());
                    csm.setProvinceId(bean.getProvinceId());
                }
            } else { // 没有找到匹配的缓存城市，定位城市将会保存到缓存文件中。

                // There is no break, so every domestic bean with this name fills csm again and
                // saves again, and the last match wins. If no name matches, csm stays empty.
                for (int i = 0; i < domesticCities.size(); ++i) {
                    if (((CitySelectParseBean) domesticCities.get(i)).getCityName().equals(locationBean.getCity())) { // 在城市集合中找到该定位城市、
                        CitySelectParseBean bean2 = (CitySelectParseBean) cityMap.get(locationBean.getCity()); // 获得完整城市对象
                        csm.setName(locationBean.getCity()); // 使用GPS定位城市名称
                        csm.setCityId(((CitySelectParseBean) domesticCities.get(i)).getAbbr());
                        if (bean2 != null) {
                            csm.setProvinceName(bean2.getProvinceName());
                            csm.setProvinceId(bean2.getProvinceId());
                        }
                        // The address field carries the city id; the cached-location branch reads
                        // it back as cityId on a later visit.
                        locationBean.setAddress(csm.getCityId()); // 地址用于保存城市id
                        cityStore.saveCity("location", locationBean); // 保存这个可用GPS省份定位数据

                    }
                }
            }
        } else { // 没有可用的定位信息
            csm.setName(getResources().getString(R.string.no_location_information));
            // Both adapters compare against this value and disable the row that carries it.
            csm.setCityId("-2346");// 标记无意义的定位
        }
        cityDisplayList.add(csm);
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListeners() {
        cityGroupListView.setOnItemClickListener(new CityItemClickListener(this));

        countryGroupListView.setOnItemClickListener(new CountryItemClickListener(this));

        countryCityListView.setOnItemClickListener(new SubDistrictItemClickListener(this));

        // Tapping the title hides the expanded list through ListHideClickListener.
        titleView.setOnClickListener(new ListHideClickListener(this));

        searchEditText.addTextChangedListener(new CitySearchWatcher(this));
    }

    /**
     * Returns the view's screen position as [x, y]; LetterIndexListener uses both entries.
     */
    private int[] getViewLocation(View v) {
        int[] loc = new int[2];
        v.getLocationOnScreen(loc);
        int right = loc[0];
        int bottom = loc[1];
        return loc;
    }

    /**
     * The large overlay is a separate application window, added invisible and kept until onDestroy
     * removes it. FLAG_NOT_FOCUSABLE and FLAG_NOT_TOUCHABLE let key focus and touches pass to the
     * activity below.
     */
    private void createLetterOverlay() {
        letterOverlay = (TextView) LayoutInflater.from(this).inflate(R.layout.cityselect_overlay, null);
        letterOverlay.setVisibility(View.INVISIBLE);
        int type = LayoutParams.TYPE_APPLICATION;
        int flags = LayoutParams.FLAG_NOT_FOCUSABLE | LayoutParams.FLAG_NOT_TOUCHABLE;
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT, type, flags, PixelFormat.TRANSLUCENT);
        overlayWindowManager = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        overlayWindowManager.addView(letterOverlay, lp);
    }

    /**
     * The small overlay is a second window built the same way, but its layout params are kept in a
     * field so that onLetterSelected can move it.
     */
    private void createLetterOverlaySmall() {
        letterOverlaySmall = (TextView) LayoutInflater.from(this).inflate(R.layout.cityselect_overlay_s, null);
        letterOverlaySmall.setVisibility(View.INVISIBLE);
        int type = LayoutParams.TYPE_APPLICATION;
        int flags = LayoutParams.FLAG_NOT_FOCUSABLE | LayoutParams.FLAG_NOT_TOUCHABLE;
        overlayLayoutParams = new WindowManager.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                type, flags, PixelFormat.TRANSLUCENT);
        // Starting offsets only; onLetterSelected overwrites x and y before each show.
        overlayLayoutParams.x = 252;
        overlayLayoutParams.y = 70;
        windowManager = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        windowManager.addView(letterOverlaySmall, overlayLayoutParams);
    }

    /**
     * The new adapter's constructor rebuilds cityLetterIndex and cityLetters, so the letter index
     * always matches the last list passed here.
     */
    void setCityAdapter(List list) {
        if (cityAdapter != null) {
            cityAdapter = null;
        }
        cityAdapter = new CityAdapter(this, list);
        cityListView.setAdapter(cityAdapter);
    }

    /**
     * Same as setCityAdapter, but it rebuilds countryLetterIndex and countryLetters.
     */
    void setStateAdapter(List list) {
        if (stateAdapter != null) {
            stateAdapter = null;
        }
        stateAdapter = new CountryAdapter(this, list);
        stateListView.setAdapter(stateAdapter);
    }

    /**
     * Returns the upper-cased first ASCII letter after trimming, and "#" otherwise: " beijing"
     * gives "B", null, "" and "--" give "#", and a name that starts with a Han character also
     * gives "#".
     */
    private String getFirstLetter(String str) {
        String res = "#";
        if (str == null) {
            res = "#";
        } else if (str.trim().length() == 0) {
            res = "#";
        } else {
            char first = (str.trim().substring(0, 1)).charAt(0);
            // first is a single character, so this only tests whether it is an ASCII letter.
            Pattern pattern = Pattern.compile("^[A-Za-z]+$");
            if (pattern.matcher(first + "").matches()) {
                res = (first + "").toUpperCase();
            }
        }
        return res;
    }

    // 解析国内数据
    private List parseDomesticCities(String json) {
        JSONArray results = null;
        List cities = null;
        try {

            results = new JSONArray(json);

            cities = new ArrayList();
            for (int i = 0; i < results.length(); i++) {
                JSONObject item = results.getJSONObject(i);
                CitySelectParseBean csm = new CitySelectParseBean();
                // Each JSON key goes through the setter of the same name. buildCityLists,
                // addLocationCity and buildCityResult read the values back through the getters, so
                // a change here must be made in all of them.
                csm.setTag(item.getString("tag"));
                csm.setCityId(item.getString("cityid"));
                csm.setAbbr(item.getString("abbr"));
                csm.setCityName(item.getString("cityname"));
                csm.setProvinceId(item.getString("provinceid"));
                csm.setProvinceName(item.getString("provincename"));
                // A city without a "district" array throws here and ends the whole parse, not just
                // that city.
                JSONArray districtArr = item.getJSONArray("district");
                List districtList = new ArrayList();
                for (int j = 0; j < districtArr.length(); j++) {
                    JSONObject districtItem = districtArr.getJSONObject(j);
                    District district = new District();
                    district.setDistrictId(districtItem.getString("districtid"));
                    district.setDistrictName(districtItem.getString("districtname"));
                    districtList.add(district);
                }
                csm.setDistrictList(districtList);
                cities.add(csm);
                cityMap.put(csm.getCityName(), csm);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cities;
    }

    // 解析海外数据
    private List parseForeignCities(String json) {
        JSONArray results = null;
        List cities = null;
        try {
            results = new JSONArray(json);
            cities = new ArrayList();
            for (int i = 0; i < results.length(); i++) {
                JSONObject item = results.getJSONObject(i);
                CitySelectParseBean csm = new CitySelectParseBean();
                csm.setTag(item.getString("tag"));
                csm.setCityId(item.getString("id"));
                csm.setCityName(item.getString("name"));
                JSONArray districtArr = item.getJSONArray("item");
                List districtList = new ArrayList();
                for (int j = 0; j < districtArr.length(); j++) {
                    JSONObject districtItem = districtArr.getJSONObject(j);
                    District district = new District();
                    district.setDistrictId(districtItem.getString("id"));
                    district.setDistrictName(districtItem.getString("name"));
                    // org.json's getJSONArray throws when the key is missing, so a district
                    // without "item" ends the parse at that point.
                    JSONArray subDistrictArr = districtItem.getJSONArray("item");
                    if (subDistrictArr != null) {
                        ArrayList subDistrictList = new ArrayList();
                        for (int k = 0; k < subDistrictArr.length(); k++) {
                            JSONObject subDistrictItem = subDistrictArr.getJSONObject(k);
                            SubDistrict subDistrict = new District.SubDistrict();
                            subDistrict.setSubDistrictId(subDistrictItem.getString("id"));
                            subDistrict.setSubDistrictName(subDistrictItem.getString("name"));
                            subDistrictList.add(subDistrict);
                        }
                        district.setSubDistricts(subDistrictList);
                    }
                    districtList.add(district);
                }
                csm.setDistrictList(districtList);
                cities.add(csm);
                districtMap.put(csm.getCityName(), csm);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cities;
    }

    // 获取国内区县
    List findDomesticDistricts(String name, int position) {
        List list = null;
        for (int i = 0; i < domesticSourceList.size(); i++) {
            if (name.equals(((CityItem) domesticSourceList.get(i)).getName())) {
                list = ((CityItem) domesticSourceList.get(i)).getDistricts();
                ((CityItem) cityDisplayList.get(position)).setName(name);
                ((CityItem) cityDisplayList.get(position)).setCityId(((CityItem) domesticSourceList.get(i)).getCityId());
                ((CityItem) cityDisplayList.get(position)).setDistricts(list);
            }
        }
        return list;
    }

    // 获取海外城市区县
    List findForeignDistricts(String name, int position) {
        List list = null;
        for (int i = 0; i < foreignSourceList.size(); i++) {
            if (name.equals(((CityItem) foreignSourceList.get(i)).getName())) {
                list = ((CityItem) foreignSourceList.get(i)).getDistricts();
                ((CityItem) countryDisplayList.get(position)).setName(name);
                ((CityItem) countryDisplayList.get(position)).setCityId(((CityItem) foreignSourceList.get(i)).getCityId());
                ((CityItem) countryDisplayList.get(position)).setDistricts(list);
            }
        }
        return list;
    }

    /**
     * Empty text restores domesticAllCities and leaves search mode. Otherwise a row matches when
     * its name contains the text, or when its cityMap entry's cityid starts with the text,
     * ignoring case. A row without a cityMap entry (the no-location row) never matches. The
     * searching flag is shared with the country adapter.
     */
    final void filterCities(String filterStr) {
        // Filtering always switches the screen to the city list.
        stateListView.setVisibility(View.GONE);
        cityListView.setVisibility(View.VISIBLE);
        ArrayList filterCityList = new ArrayList();
        if (TextUtils.isEmpty(filterStr)) { // 如果是空的话没有结果，则关闭搜索
            filterCityList.clear(); // 清空结果
            cityDisplayList = domesticAllCities;
            searching = false;// 改变搜索状态
            setCityAdapter(cityDisplayList);// 添加数据
        } else {
            filterCityList.clear(); // 清空结果
            // Each call starts again from the full list, so the narrowing does not build on
            // itself: typing "ab" after "a" filters the whole list again.
            cityDisplayList = domesticAllCities; // 重新加载所有数据
            for (Iterator it = cityDisplayList.iterator(); it.hasNext();) {
                CityItem sortModel = (CityItem) it.next();
                String name = sortModel.getName();
                CitySelectParseBean csm = (CitySelectParseBean) cityMap.get(name);
                if ((name != null) && (csm != null) && (csm.getCityId() != null)) {
                    // The name test uses the raw text and is case-sensitive. The cityid test trims
                    // and lower-cases both sides: a cityid of "abc" matches the text " AB",
                    // because both become "ab..." before startsWith.
                    if (name.indexOf(filterStr.toString()) != -1 || csm.getCityId().trim().toString().toLowerCase()
                            .startsWith(filterStr.trim().toLowerCase())) {
                        // Recent and hot rows whose names are in cityMap pass this test too, but
                        // their letter is "#", so CityAdapter hides them in search mode.
                        filterCityList.add(sortModel);
                    }
                }
            }
            searching = true;// 改变搜索状态
            // cityDisplayList must point at the filtered list so that position lookups match the
            // rows the adapter draws.
            cityDisplayList = filterCityList;
            setCityAdapter(filterCityList); // 更改适配器变化
        }
    }

    /**
     * Works like filterCities on the country list, but it matches the text against the name and
     * against the lower-cased pinyin PinyinUtil returns for the name. There is no map lookup, so
     * any row with a name can match; recent and hot rows then fall into the hidden "#" group.
     */
    final void filterCountries(String filterStr) {
        cityListView.setVisibility(View.GONE);
        stateListView.setVisibility(View.VISIBLE);
        ArrayList filterCityList = new ArrayList();
        if (TextUtils.isEmpty(filterStr)) { // 如果是空的话没有结果，则关闭搜索

            filterCityList.clear(); // 清空结果

            countryDisplayList = foreignAllCities;
            searching = false;// 改变搜索状态
            setStateAdapter(foreignAllCities);// 添加数据
        } else {
            filterCityList.clear(); // 清空结果
            countryDisplayList = foreignAllCities; // 重新加载所有数据
            for (Iterator it = countryDisplayList.iterator(); it.hasNext();) {
                CityItem sortModel = (CityItem) it.next();
                String name = sortModel.getName();
                if (name != null) {
                    if (name.indexOf(filterStr.toString()) != -1 || PinyinUtil.getPinyin(name).trim().toLowerCase()
                            .startsWith(filterStr.toString().trim().toLowerCase())) {
                        filterCityList.add(sortModel);
                    }
                }
            }
            searching = true;// 改变搜索状态
            countryDisplayList = filterCityList;
            setStateAdapter(filterCityList); // 更改适配器变化
        }
    }

    /**
     * Draws countryDisplayList rows. The constructor overwrites the activity's countryLetterIndex
     * and countryLetters, so the letter side bar follows whichever country adapter was built last.
     */
    public class CountryAdapter extends BaseAdapter {
        final CitySelectList activity = CitySelectList.this;
        private LayoutInflater inflater;
        private List countries;

        public CountryAdapter(Context context, List list) {
            inflater = LayoutInflater.from(context);
            countries = list;
            countryLetterIndex = new HashMap();
            countryLetters = new String[countries.size()];
            for (int i = 0; i < list.size(); i++) {
                String currentStr = getFirstLetter(((CityItem) list.get(i)).getPinyin());
                // The " " value for row 0 never equals a letter or "#", so row 0 always starts a
                // group.
                String previewStr = (i - 1) >= 0 ? getFirstLetter(((CityItem) list.get(i - 1)).getPinyin()) : " ";
                if (!previewStr.equals(currentStr)) {
                    String name = getFirstLetter(((CityItem) list.get(i)).getPinyin());
                    // A key that appears in two separate runs keeps the start of the later run,
                    // because put replaces the earlier index.
                    countryLetterIndex.put(name, i);
                    countryLetters[i] = name;
                }
            }
        }

        @Override
        public int getCount() {
            return countries.size();
        }

        @Override
        public Object getItem(int position) {
            return countries.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final CountryViewHolder holder;
            if (convertView == null) {
                holder = new CountryViewHolder();
                convertView = inflater.inflate(R.layout.personlist_item, null);
                holder.letterLabel = (TextView) convertView.findViewById(R.id.alpha_m);
                holder.nameButton = (Button) convertView.findViewById(R.id.namealpha_m);
                convertView.setTag(holder);
            } else {
                holder = (CountryViewHolder) convertView.getTag();
            }
            // In search mode every visible row shows its own letter. A "#" row is set to GONE but
            // still counts in getCount.
            if (searching) {
                holder.nameButton.setText(((CityItem) countries.get(position)).getName());
                String currentLetter = getFirstLetter(((CityItem) countries.get(position)).getPinyin());
                String name = currentLetter;
                holder.letterLabel.setVisibility(View.VISIBLE);
                holder.letterLabel.setText(name);
                if ("#".equals(name)) {
                    convertView.setVisibility(View.GONE);
                    holder.nameButton.setVisibility(View.GONE);
                    holder.letterLabel.setVisibility(View.GONE);
                    return convertView;
                } else {
                    convertView.setVisibility(View.VISIBLE);
                    holder.nameButton.setVisibility(View.VISIBLE);
                    holder.letterLabel.setVisibility(View.VISIBLE);
                }
            } else {
                // Resets visibility, because a recycled view may still be GONE from search mode.
                convertView.setVisibility(View.VISIBLE);
                // Recent countries are added first, so a "--" row at position 0 gets the recent
                // header; later "--" rows share "#" with the row before them and get none.
                if (position == 0 && "--".equals(((CityItem) countries.get(position)).getPinyin())) {
                    holder.letterLabel.setVisibility(View.VISIBLE);
                    holder.letterLabel.setText(getResources().getString(R.string.near_select));
                    holder.nameButton.setText(((CityItem) countries.get(position)).getName());

                } else if ("-".equals(((CityItem) countries.get(position)).getPinyin())) {
                    holder.letterLabel.setVisibility(View.VISIBLE);
                    holder.letterLabel.setText(getResources().getString(R.string.hot_countries));
                    holder.nameButton.setText(((CityItem) countries.get(position)).getName());
                } else {
                    holder.nameButton.setText(((CityItem) countries.get(position)).getName());
                    String currentLetter = getFirstLetter(((CityItem) countries.get(position)).getPinyin());
                    String previewLetter = (position - 1) >= 0 ? getFirstLetter(((CityItem) countries.get(position - 1))
                            .getPinyin()) : " ";
                    // A header shows only where the letter differs from the previous row's, so
                    // rows "Aa", "Ab", "Ba" get headers A, none, B.
                    if (!previewLetter.equals(currentLetter)) {
                        holder.letterLabel.setVisibility(View.VISIBLE);
                        String name = currentLetter;
                        // A run of rows whose pinyin has no leading letter is headed by the
                        // hot-countries label instead of "#".
                        if (name.equals("#")) {
                            name = getResources().getString(R.string.hot_countries);
                        }
                        holder.letterLabel.setText(name);
                    } else {
                        holder.letterLabel.setVisibility(View.GONE);
                    }
                }
            }
            // Reads countryDisplayList by position, which the filter methods keep pointing at this
            // adapter's list; a row that carries the marker id or has no name gets a disabled
            // button.
            if (!"-2346".equals(((CityItem) countryDisplayList.get(position)).getCityId()) && ((CityItem) countryDisplayList.get(position)).getName() != null) {
                holder.nameButton.setOnClickListener(new CountryClickListener(this, position));
            } else {
                if (((CityItem) cityDisplayList.get(position)).getCityId() == null) {
                    holder.nameButton.setText(getResources().getString(R.string.no_location_information));
                }
                holder.nameButton.setEnabled(false);
            }
            // Both branches set the colors, because a recycled button may still carry the
            // highlighted colors of another row.
            if (((CityItem) countries.get(position)).selected == 1) {
                holder.nameButton.setBackgroundResource(R.color.middleblue);
                holder.nameButton.setTextColor(getResources().getColor(R.color.white));
            } else {
                holder.nameButton.setBackgroundResource(R.drawable.selector_personlist);
                holder.nameButton.setTextColor(getResources().getColor(R.color.personli));
            }
            return convertView;
        }

        class CountryViewHolder {
            TextView letterLabel;
            Button nameButton;
        }
    }

    /**
     * Prepends id to the stored ids, drops any stored copy of it, and keeps at most three. With
     * stored [a, b, c], choosing d gives [d, a, b], since c at index 2 is removed when three
     * remain; choosing b gives [b, a, c].
     */
    void saveSelectedCity(String provinceName, String id) {
        recentCities.add(id);
        List ids = null;
        if ("show_city".equals(showCityMode)) {
            ids = cityStore.getCityListHasCar();
        } else {
            ids = cityStore.getCityList();
        }
        if (ids != null) {

            for (int i = 0; i < ids.size(); i++) {
                if (ids.get(i).equals(id)) {
                    ids.remove(i);
                }
            }
            // Removing index 2 leaves at most two old ids, so the saved list holds at most three
            // when recentCities started empty.
            if (ids.size() >= 3) {
                ids.remove(2);
            }
            recentCities.addAll(ids);
            if ("show_city".equals(showCityMode)) {
                cityStore.saveCityListHasCar(recentCities);
            } else {
                cityStore.saveCityList(recentCities);
            }
        } else {
            if ("show_city".equals(showCityMode)) {
                cityStore.saveCityListHasCar(recentCities);
            } else {
                cityStore.saveCityList(recentCities);
            }

        }
    }

    /**
     * Works like saveSelectedCity for countries, but when id is already stored nothing is saved,
     * so the stored order stays as it was. With stored [a, b, c], choosing d saves [d, a, b].
     */
    final void saveSelectedCountry(String countryName, String id) {

        recentCountries.add(id);
        List ids = cityStore.getStateList();
        if (ids != null) {
            System.out.println("idList==" + ids);
            boolean verify = false; // 验证是否有重复的
            for (int i = 0; i < ids.size(); ++i) {
                if (ids.get(i).equals(id)) {
                    verify = true;
                    continue;
                }
            }
            if (!verify) {
                if (ids.size() >= 3) {
                    ids.remove(2);
                }
                recentCountries.addAll(ids);
                cityStore.saveStateList(recentCountries);
            }
        } else {
            cityStore.saveStateList(recentCountries);
        }
    }

    /**
     * Draws city rows. The constructor rebuilds cityLetterIndex and cityLetters the same way as
     * CountryAdapter. With the location row at 0, two recent rows, ten hot rows and a first sorted
     * row starting with "A" at 13, the index holds "#" at 0 and "A" at 13.
     */
    public class CityAdapter extends BaseAdapter {
        final CitySelectList activity = CitySelectList.this;
        private LayoutInflater inflater;
        List cities;

        public CityAdapter(Context context, List list) {
            inflater = LayoutInflater.from(context);
            cities = list;
            cityLetterIndex = new HashMap();
            cityLetters = new String[cities.size()];
            for (int i = 0; i < list.size(); i++) {
                String currentStr = getFirstLetter(((CityItem) list.get(i)).getPinyin());
                String previewStr = (i - 1) >= 0 ? getFirstLetter(((CityItem) list.get(i - 1)).getPinyin()) : " ";
                if (!previewStr.equals(currentStr)) {
                    String name = getFirstLetter(((CityItem) list.get(i)).getPinyin());
                    cityLetterIndex.put(name, i);
                    cityLetters[i] = name;
                }
            }
        }

        @Override
        public int getCount() {
            return cities.size();
        }

        @Override
        public Object getItem(int position) {
            return cities.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final CityViewHolder holder;
            if (convertView == null) {
                holder = new CityViewHolder();
                convertView = inflater.inflate(R.layout.personlist_item, null);
                holder.letterLabel = (TextView) convertView.findViewById(R.id.alpha_m);
                holder.nameButton = (Button) convertView.findViewById(R.id.namealpha_m);
                convertView.setTag(holder);
            } else {
                holder = (CityViewHolder) convertView.getTag();
            }
            // Same search layout as CountryAdapter: the row's own letter is shown, and rows whose
            // letter is "#" (location, recent and hot rows) are hidden.
            if (searching) {
                String currentStr = getFirstLetter(((CityItem) cities.get(position)).getPinyin());
                holder.nameButton.setText(((CityItem) cities.get(position)).getName());
                holder.letterLabel.setVisibility(View.VISIBLE);
                holder.letterLabel.setText(currentStr);
                if ("#".equals(currentStr)) {
                    convertView.setVisibility(View.GONE);
                    holder.nameButton.setVisibility(View.GONE);
                    holder.letterLabel.setVisibility(View.GONE);
                    return convertView;
                } else {
                    convertView.setVisibility(View.VISIBLE);
                    holder.nameButton.setVisibility(View.VISIBLE);
                    holder.letterLabel.setVisibility(View.VISIBLE);
                }
            } else {
                // Resets visibility, because a recycled view may still be GONE from search mode.
                convertView.setVisibility(View.VISIBLE);
                // Position 1 holds the first recent row when any exist; later recent rows share
                // "#" with the row before them and get no header.
                if (position == 1 && "--".equals(((CityItem) cities.get(position)).getPinyin())) {
                    holder.letterLabel.setVisibility(View.VISIBLE);
                    holder.letterLabel.setText(getResources().getString(R.string.near_select));
                    holder.nameButton.setText(((CityItem) cities.get(position)).getName());

                } else if (position == 0) {
                    holder.letterLabel.setVisibility(View.VISIBLE);
                    holder.letterLabel.setText(getResources().getString(R.string.location_city_gps));
                    String name = ((CityItem) cities.get(position)).getName();
                    holder.nameButton.setText(name);
                    holder.nameButton.setVisibility(View.VISIBLE);
                } else if ("-".equals(((CityItem) cities.get(position)).getPinyin())) {
                    holder.letterLabel.setVisibility(View.VISIBLE);
                    holder.letterLabel.setText(getResources().getString(R.string.hot_city));
                    holder.nameButton.setText(((CityItem) cities.get(position)).getName());
                } else {
                    holder.nameButton.setText(((CityItem) cities.get(position)).getName());
                    String currentLetter = getFirstLetter(((CityItem) cities.get(position)).getPinyin());
                    String previewLetter = (position - 1) >= 0 ? getFirstLetter(((CityItem) cities.get(position - 1))
                            .getPinyin()) : " ";
                    if (!previewLetter.equals(currentLetter)) {
                        holder.letterLabel.setVisibility(View.VISIBLE);
                        String name = currentLetter;
                        if (name.equals("#")) {
                            name = getResources().getString(R.string.hot_city);
                        }
                        holder.letterLabel.setText(name);
                    } else {
                        holder.letterLabel.setVisibility(View.GONE);
                    }
                }
            }
            // A location city that is not in the domestic list leaves a row with null name and id:
            // the name test sends it here, the null id swaps in the no-location text, and the
            // button is disabled.
            if ("-2346".equals(((CityItem) cityDisplayList.get(position)).getCityId()) || ((CityItem) cityDisplayList.get(position)).getName() == null) {
                if (((CityItem) cityDisplayList.get(position)).getCityId() == null) {
                    holder.nameButton.setText(getResources().getString(R.string.no_location_information));
                }
                holder.nameButton.setEnabled(false);
            } else {
                // Re-enabling matters, because a recycled button may have been disabled for the
                // location row.
                holder.nameButton.setEnabled(true);
                holder.nameButton.setOnClickListener(new CityRowClickListener(this, position, holder));
            }
            // Both branches set colors, because views are recycled.
            if (((CityItem) cities.get(position)).selected == 1) {
                holder.nameButton.setBackgroundResource(R.color.middleblue);
                holder.nameButton.setTextColor(getResources().getColor(R.color.white));
            } else {
                holder.nameButton.setBackgroundResource(R.drawable.selector_personlist);
                holder.nameButton.setTextColor(getResources().getColor(R.color.personli));
            }
            return convertView;
        }

        class CityViewHolder {
            TextView letterLabel;
            Button nameButton;
        }
    }

    /**
     * Both overlays were added to the WindowManager directly rather than to the activity layout,
     * so they are removed here; otherwise the window manager still holds them after the activity
     * ends.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (windowManager != null) {
            windowManager.removeView(letterOverlaySmall);
        }
        if (overlayWindowManager != null) {
            overlayWindowManager.removeView(letterOverlay);
        }
        windowManager = null;
        overlayWindowManager = null;
        if (cityDisplayList != null) {
            cityDisplayList.clear();
        }
        if (domesticCities != null) {
            domesticCities.clear();
        }
        if (cityMap != null) {
            cityMap.clear();
        }
        if (districtMap != null) {
            districtMap.clear();
        }
        if (cityLetterIndex != null) {
            cityLetterIndex.clear();
        }
        if (countryLetterIndex != null) {
            countryLetterIndex.clear();
        }
        if (domesticAllCities != null) {
            domesticAllCities.clear();
        }
        if (foreignAllCities != null) {
            foreignAllCities.clear();
        }
        if (domesticSourceList != null) {
            domesticSourceList.clear();
        }
        if (foreignSourceList != null) {
            foreignSourceList.clear();
        }

        // This only asks the runtime to collect garbage; it gives no guarantee.
        System.gc();
    }

    /**
     * Sends each side-bar letter to the visible list and ignores letters that have no entry in
     * that list's index.
     */
    private class LetterIndexListener implements CitySelectRightLetterListView.LetterListener {
        @Override
        public void onLetterSelected(String letter) {
            if (cityListView.getVisibility() == View.VISIBLE) {
                if (cityLetterIndex.get(letter) != null) {
                    // Places the small overlay level with the touched letter. With touchedLetterY
                    // 100, the side bar at screen y 200 and 540 high, and a display 1000 high: 100
                    // + 200 - 500 - 540/27/2 = -210, using integer division (540/27 = 20, then
                    // 20/2 = 10).
                    overlayLayoutParams.y = (int) (letterSideBar.touchedLetterY + getViewLocation(letterSideBar)[1] - windowManager.getDefaultDisplay().getHeight()
                            / 2 - letterSideBar.getHeight() / 27 / 2);
                    overlayLayoutParams.x = (getViewLocation(letterSideBar)[0]) / 2
                            - (windowManager.getDefaultDisplay().getWidth() - getViewLocation(letterSideBar)[0]) - 6;
                    windowManager.updateViewLayout(letterOverlaySmall, overlayLayoutParams);
                    // The index was built by the current CityAdapter, so it is a row of the list
                    // now shown, and cityLetters holds the letter at that same index.
                    int position = (Integer) cityLetterIndex.get(letter);
                    cityListView.setSelection(position);
                    letterOverlay.setText(cityLetters[position]);
                    letterOverlay.setVisibility(View.VISIBLE);

                    letterOverlaySmall.setText(cityLetters[position]);
                    letterOverlaySmall.setVisibility(View.VISIBLE);

                    // Removing the pending task first restarts the timer, so the overlays vanish
                    // 500 ms after the last letter rather than after the first.
                    handler.removeCallbacks(overlayHideTask);
                    handler.postDelayed(overlayHideTask, 500);
                }
            } else {

                if (countryLetterIndex.get(letter) != null) {
                    // The country branch subtracts a fixed 8 instead of the side-bar height term,
                    // and uses getX, which is relative to the parent, instead of the screen x.
                    overlayLayoutParams.y = (int) (letterSideBar.touchedLetterY + getViewLocation(letterSideBar)[1] - windowManager.getDefaultDisplay().getHeight()
                            / 2) - 8;

                    overlayLayoutParams.x = (int) (letterSideBar.getX() / 2.0F
                            - (windowManager.getDefaultDisplay().getWidth() - letterSideBar.getX())) - 6;

                    windowManager.updateViewLayout(letterOverlaySmall, overlayLayoutParams);
                    int position = (Integer) countryLetterIndex.get(letter);
                    stateListView.setSelection(position);
                    letterOverlay.setText(countryLetters[position]);
                    letterOverlay.setVisibility(View.VISIBLE);

                    letterOverlaySmall.setText(countryLetters[position]);
                    letterOverlaySmall.setVisibility(View.VISIBLE);

                    handler.removeCallbacks(overlayHideTask);
                    handler.postDelayed(overlayHideTask, 500);
                }
            }
        }
    }

    /**
     * Posted through handler, so it runs on the main thread; it hides both overlays.
     */
    private class OverlayHideTask implements Runnable {
        @Override
        public void run() {
            letterOverlay.setVisibility(View.GONE);
            letterOverlaySmall.setVisibility(View.GONE);
        }
    }

    /**
     * position indexes cityDisplayList. Only the row's name is used, so name-only recent and hot
     * rows work too, as long as the name is a key of cityMap.
     */
    void finishWithCity(int position) {
        CityItem csm = (CityItem) cityDisplayList.get(position);

        // Type 0 looks the name up in cityMap, and -1 for both positions leaves the district
        // fields unset. The returned cityId is the bean's abbr, the same value addHistoryCities
        // compares stored ids against.
        DidiCityId id = buildCityResult(0, csm.getName(), -1, -1);
        saveSelectedCity(csm.getName(), id.getCityId());
        intent.putExtra("didizengshilist_result", id);
        intent.putExtra("first_city_select", true);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * type must be 0 (cityMap) or 1 (districtMap), and name must be a key of that map; otherwise
     * bean2 stays null and the first getter call throws NullPointerException.
     */
    final DidiCityId buildCityResult(int type, String name, int pos, int subPos) {
        CitySelectParseBean bean2 = null;
        if (type == 0) {
            bean2 = (CitySelectParseBean) cityMap.get(name);
        } else if (type == 1) {
            bean2 = (CitySelectParseBean) districtMap.get(name);
        }
        DidiCityId result = new DidiCityId();
        if (bean2.getProvinceId() != null && !"".equals(bean2.getProvinceId())) { // 有省份信息时写入结果
            // The province name comes from the bean's provinceId (JSON "provinceid") and the
            // province id from its provinceName (JSON "provincename").
            result.setProvinceName(bean2.getProvinceId());
            result.setProvinceId(bean2.getProvinceName());
        }
        // pos indexes the bean's district list and subPos that district's sub-districts; -1 skips
        // a level, and any other value must be in range or get throws.
        if (pos != -1 && bean2.getDistrictList() != null && !bean2.getDistrictList().isEmpty()) {
            District d = (District) bean2.getDistrictList().get(pos);
            result.setDistrictId(d.getDistrictId());
            result.setDistrictName(d.getDistrictName());
            if (subPos != -1 && d.getSubDistricts() != null && !d.getSubDistricts().isEmpty()) {
                SubDistrict sd = (SubDistrict) d.getSubDistricts().get(subPos);
                // The sub-district id is stored in abbr and its name in tag.
                result.setAbbr(sd.getSubDistrictId());
                result.setTag(sd.getSubDistrictName());
            }
        }
        result.setCityId(bean2.getAbbr());
        result.setCityName(bean2.getCityName());
        return result;
    }

    /**
     * A null list is replaced by an empty one, so getCount returns 0 instead of throwing. Each row
     * shows one sub-district name.
     */
    public class SubDistrictAdapter extends BaseAdapter {
        private List subDistricts;
        private Context context;
        private LayoutInflater inflater;

        public SubDistrictAdapter(Context context, List list) {
            this.context = context;
            if (list != null) {
                subDistricts = list;
            } else {
                subDistricts = new ArrayList();
            }
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return subDistricts.size();
        }

        @Override
        public Object getItem(int position) {
            return subDistricts.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            SubDistrictViewHolder holder;
            if (convertView == null) {
                holder = new SubDistrictViewHolder();
                convertView = inflater.inflate(R.layout.personlist_item_s, null);
                holder.nameView = (TextView) convertView.findViewById(R.id.namea);
                convertView.setTag(holder);
            } else {
                holder = (SubDistrictViewHolder) convertView.getTag();
            }
            holder.nameView.setText(((SubDistrict) subDistricts.get(position)).getSubDistrictName());
            return convertView;
        }

        class SubDistrictViewHolder {
            TextView nameView;
        }
    }

    /**
     * A null list is replaced by an empty one, as in SubDistrictAdapter. Each row shows one
     * district name in the same row layout.
     */
    public class DistrictAdapter extends BaseAdapter {
        private List districts;
        private Context context;
        private LayoutInflater inflater;

        public DistrictAdapter(Context context, List list) {
            this.context = context;
            if (list != null) {
                districts = list;
            } else {
                districts = new ArrayList();
            }
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return districts.size();
        }

        @Override
        public Object getItem(int position) {
            return districts.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            DistrictViewHolder holder;
            if (convertView == null) {
                holder = new DistrictViewHolder();
                convertView = inflater.inflate(R.layout.personlist_item_s, null);
                holder.nameView = (TextView) convertView.findViewById(R.id.namea);
                convertView.setTag(holder);
            } else {
                holder = (DistrictViewHolder) convertView.getTag();
            }
            holder.nameView.setText(((District) districts.get(position)).getDistrictName());
            return convertView;
        }

        class DistrictViewHolder {
            TextView nameView;
        }
    }

}
