/*
 * Holds one city or country row for the selection lists: display name, pinyin used for ordering
 * and for choosing how districts are found, an id, province data, and the districts shown when the
 * row is opened.
 */
package com.qualarel.didi.business.common.cityselection;

import java.util.ArrayList;
import java.util.List;

/**
 * City record for selection lists.
 */
public class CityItem {
    private String provinceName;
    private String provinceId;
    private String cityId;
    /**
     * Starts as an empty list so isEmpty checks work before any data is set; setDistricts replaces
     * the list itself.
     */
    private List districts = new ArrayList();
    public String name;
    public String pinyin;


    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public List getDistricts() {
        return this.districts;
    }

    public void setDistricts(List districts) {
        this.districts = districts;
    }

    public String getName() {
        return this.name;
    }

    @Override
    public String toString() {
        return "City [name=" + this.name + ", pinyi=" + this.pinyin + ", cityid=" + this.cityId + ", lDistrictbenns=" + this.districts + "]";
    }

    public void setName(String name) {
        this.name = name;
    }
     public String getPinyin() {
        return this.pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public String getCityId() {
        return this.cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    /**
     * Pick flag for multi-select mode: CityRowClickListener sets 1 when the row is picked and 0
     * when it is unpicked; 0 is the default.
     */
    public int selected;
}
