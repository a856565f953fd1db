/*
 * Loads the city catalogue from JSON and assembles the grouped list the picker shows. The
 * constructor runs loadAll, which parses cities into allCities and cityByName, then builds the
 * located city, the recent cities from ids cached in SelectionCache and a fixed hot-city list, and
 * joins them as location, recent, hot, then all cities. These builders read allCities and
 * cityByName, so parsing must come first. buildLocationCity also writes the matched location back
 * to the cache under "location".
 */
package com.qualarel.didi.business.common.cityselection;

import android.content.res.Resources;

import com.qualarel.didi.business.BusinessApplication;
import com.qualarel.didi.business.R;
import com.qualarel.didi.business.common.SelectionCache;
import com.qualarel.didi.business.model.LocationInfo;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CityDataManager {
	private List allCities;
	private List allCityGroups;
	private List recentCityList;
	private List hotCities;
	private HashMap cityByName;
	protected SelectionCache cityPrefs;
	private CitySelectParseBean locationCity;

	public CityDataManager() {
		this.cityByName = new HashMap();
		cityPrefs = new SelectionCache(BusinessApplication.getInstance());
		loadAll();
	}

	public HashMap getCityByName() {
		return cityByName;
	}
	/**
	 * Each call starts a new name map, and a repeated city name keeps both list entries while the
	 * map holds the later one. On a JSON error the trace is printed; the result is null if the
	 * text is not an array, or the cities read so far if a later field is missing.
	 */
	public List parseCities(String jsonCities) {
		cityByName = new HashMap();
		List result = null;
		try {
			JSONArray list = new JSONArray(jsonCities);
			result = new ArrayList();
			for (int i = 0; i < list.length(); i++) {
				JSONObject o = list.getJSONObject(i);

				CitySelectParseBean item = new CitySelectParseBean();
				// Only abbr and cityId are crossed: abbr←"cityid", cityId←"abbr". Elsewhere getAbbr
				// is the city id.
				item.setTag(o.getString("tag"));
				item.setAbbr(o.getString("cityid"));
				item.setCityId(o.getString("abbr"));
				item.setCityName(o.getString("cityname"));

				item.setProvinceId(o.getString("provinceid"));
				item.setProvinceName(o.getString("provincename"));

				JSONArray distlist = o.getJSONArray("district");
				List ds = new ArrayList();
				for (int j = 0; j < distlist.length(); j++) {
					JSONObject distobj = distlist.getJSONObject(j);
					District dis = new District();
					dis.setDistrictId(distobj.getString("districtid"));
					dis.setDistrictName(distobj.getString("districtname"));
					ds.add(dis);
				}
				item.setDistrictList(ds);
				result.add(item);
				cityByName.put(item.getCityName(), item);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
	
	public CitySelectParseBean buildLocationCity() {
		Resources res = BusinessApplication.getInstance().getResources();
		CitySelectParseBean locationCity = new CitySelectParseBean();
		LocationInfo city = BusinessApplication.getLocationBean();
		// The "---" tag marks the row that the adapter titles as the GPS location.
		locationCity.setTag("---");
		if (city == null || city.getCity() == null) {
			locationCity.setCityName(res.getString(R.string.no_location_information));
			locationCity.setAbbr("-2346");
		} else {
			LocationInfo selectionCity = cityPrefs.getCity("location");
			if (selectionCity != null
					&& city.getCity().equals(selectionCity.getCity())) {
				CitySelectParseBean cs = (CitySelectParseBean) cityByName.get(selectionCity.getCity());
				if (cs != null) {
					locationCity.setCityName(selectionCity.getCity());
					locationCity.setAbbr(selectionCity.getAddress());
					locationCity.setProvinceName(cs.getProvinceName());
					locationCity.setProvinceId(cs.getProvinceId());
				}
			} else {
				// Otherwise scan all cities by name, copy the city id (getAbbr), and cache the
				// LocationInfo with that id in its address field, so the next build takes the path
				// above. With no match the bean keeps only its tag.
				for (int i = 0; i < allCities.size(); i++) {
					if (((CitySelectParseBean) allCities.get(i)).getCityName().equals(
							city.getCity())) {

						CitySelectParseBean cs = (CitySelectParseBean) cityByName.get(city.getCity());
						locationCity.setCityName(city.getCity());
						locationCity.setAbbr(((CitySelectParseBean) allCities.get(i)).getAbbr());
						if (cs != null) {
							locationCity.setProvinceName(cs.getProvinceName());
							locationCity.setProvinceId(cs.getProvinceId());
						}
						city.setAddress(locationCity.getAbbr());
						cityPrefs.saveCity("location", city);
					}
				}
			}
		}
		return locationCity;
	}
	
	public List getAllGroups() {
		// The adapter relies on this order: row 0 is the location, then the recent, hot and parsed
		// cities. Example: two recent and ten hot cities put the hot header at row 3 and the first
		// parsed city at row 13. A null list from a failed parse makes addAll throw.
		List groups = new ArrayList();
		groups.add(locationCity);
		groups.addAll(recentCityList);
		groups.addAll(hotCities);
		groups.addAll(allCities);
		return groups;
	}
	
	public List buildHotCities() {
		Resources res = BusinessApplication.getInstance().getResources();
		CitySelectParseBean beijing = new CitySelectParseBean();
		List hotCities = new ArrayList();
		beijing.setCityName(res.getString(R.string.beijing));
		// Only the first hot city has the "-" marker, so the hot header shows once. The rest have
		// a null tag, which getFirstLetter maps to "#".
		beijing.setTag("-");
		hotCities.add(beijing);

		beijing = new CitySelectParseBean();
		beijing.setCityName(res.getString(R.string.shanghai));
		hotCities.add(beijing);

		beijing = new CitySelectParseBean();
		beijing.setCityName(res.getString(R.string.guangzhou));
		hotCities.add(beijing);

		beijing = new CitySelectParseBean();
		beijing.setCityName(res.getString(R.string.shenzhen));
		hotCities.add(beijing);

		beijing = new CitySelectParseBean();
		beijing.setCityName(res.getString(R.string.wuhan));
		hotCities.add(beijing);

		beijing = new CitySelectParseBean();
		beijing.setCityName(res.getString(R.string.tianjin));
		hotCities.add(beijing);

		beijing = new CitySelectParseBean();
		beijing.setCityName(res.getString(R.string.xian));
		hotCities.add(beijing);

		beijing = new CitySelectParseBean();
		beijing.setCityName(res.getString(R.string.nanjing));
		hotCities.add(beijing);

		beijing = new CitySelectParseBean();
		beijing.setCityName(res.getString(R.string.chengdu));
		hotCities.add(beijing);

		beijing = new CitySelectParseBean();
		beijing.setCityName(res.getString(R.string.chongqing));
		hotCities.add(beijing);
		return hotCities;
	}
	
	public List buildRecentCities() {
		// Cached entries are matched against getAbbr, the city id, keeping cache order and the
		// first match; entries with no match are dropped. Each result carries only a name and the
		// "--" tag.
		List recentCityList = cityPrefs.getCityList();
		List recentCity = new ArrayList();
		if (recentCityList != null) {
			for (int i = 0; i < recentCityList.size(); i++) {
				for (int j = 0; j < allCities.size(); j++) {
					if (((CitySelectParseBean) allCities.get(j)).getAbbr().equals(
							recentCityList.get(i))) {
						CitySelectParseBean item = new CitySelectParseBean();
						item.setTag("--");
						item.setCityName(((CitySelectParseBean) allCities.get(j)).getCityName());
						recentCity.add(item);
						break;
					}
				}
			}
		}
		return recentCity;
	}
	public void loadAll() {
		allCities = parseCities(BusinessApplication.appTag);
		locationCity = buildLocationCity();
		recentCityList = buildRecentCities();
		hotCities = buildHotCities();
		allCityGroups = getAllGroups();
	}
	
	Comparator sortComparator = new CityDataComparator(this);

}
