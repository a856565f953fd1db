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
     * Starts as an empty list, so getDistricts() is non-null unless setDistricts is given null.
     * Click handlers call isEmpty() on it directly.
     */
    private List districts = new ArrayList();
    public String name;
    public String pinyin;


    public void setProvinceId(String provinceId2) {
        this.provinceId = provinceId2;
    }

    public void setProvinceName(String provinceName2) {
        this.provinceName = provinceName2;
    }

    public List getDistricts() {
        return this.districts;
    }

    public void setDistricts(List districts2) {
        this.districts = districts2;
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

    public void setPinyin(String pinyin2) {
        this.pinyin = pinyin2;
    }

    public String getCityId() {
        return this.cityId;
    }

    public void setCityId(String cityId2) {
        this.cityId = cityId2;
    }

    /**
     * 1 marks a city picked in multi-select mode and 0 an unpicked one. CityRowClickListener
     * toggles it.
     */
    public int selected;
}
