/*
 * Serializable record for one entry returned by the city-selection request. It holds a city name,
 * a tag, an abbr, a province name and id, an int type and a raw list of districts. Values are set
 * one at a time through setters and read back through getters or the toString summary.
 */
package com.qualarel.didi.business.common.cityselection;

import java.io.Serializable;
import java.util.List;

public class CitySelectParseBean implements Serializable {

	/**
     * 选择城市请求接口返回的cityid
     */
    private String cityId;
    /**
     * 选择城市请求接口返回的cityname
     */
    private String cityName;
    /**
     * 热门城市 tag标记
     */
    private String tag;
    /**
     * 选择城市请求接口放回的abbr
     */
    private String abbr;

    private String provinceName;

    private String provinceId;
    /**
     * 省份或者城市
     */
    private int type ;
    /**
     * 区的列表
     */
    private List districtList;

    public String getCityId() {
        return this.abbr;
    }


    public void setCityId(String abbr) {
        this.abbr = abbr;
    }

    public String getProvinceName() {
        return this.provinceName;

    }


    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;


    }


    public String getProvinceId() {
        return this.provinceId;


    }


    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public String getAbbr() {
        return this.cityId;
    }


    public void setAbbr(String cityId) {
        this.cityId = cityId;
    }

    /**
     * Reads the fields directly, so a null districtList prints as "null". type has no accessor in
     * this class, so this output is the only place it shows; it is 0 unless deserialization
     * restored another value.
     */
    public String toString() {
        return "CitySelectParseBean [cityid=" + cityId + ", cityname="
                + cityName + ", tag=" + tag + ", abbr="
                + abbr + ", provincename="
                + provinceName + ", provinceid="
                + provinceId + ", type="
                + type + ", lDistrictBeanList="
                + districtList + "]";
    }



    public String getCityName() {
        return this.cityName;
    }



    public void setCityName(String cityName) {
        this.cityName = cityName;
    }



    public String getTag() {
        return this.tag;
    }



    public void setTag(String tag) {
        this.tag = tag;


    }

    /**
     * Returns the same List reference that setDistrictList stored, or null if none was set. The
     * List is raw, so the type of its elements is never checked.
     */
    public List getDistrictList() {
        return districtList;
    }


    public void setDistrictList(List districtList) {
        this.districtList = districtList;

    }

}
