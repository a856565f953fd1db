/*
 * Serializable record of province, city and district ids and names, plus tag, abbr and level. Most
 * fields can only be set; cityId and cityName are the only ones with getters, and toString shows
 * just the city and district values.
 */
package com.qualarel.didi.business.common.cityselection;

import java.io.Serializable;

public class DidiCityId  implements Serializable {
    private String provinceId;

    private String provinceName;

    private String cityId;

    private String cityName;

    private String districtId;

    private String districtName;

    private String tag;

    private String abbr;

    /**
     * Package-private, unlike the other fields. setLevel writes it and nothing in this class reads
     * it.
     */
    int level;

    public DidiCityId() {

    }


    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;

    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setAbbr(String abbr) {
        this.abbr = abbr;
    }

    public void setLevel(int level) {
        this.level= level;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    /**
     * Leaves out province, tag, abbr and level. For example, cityId "1" and cityName "A" with no
     * district set give DidiCityId [Cityid=1, Cityname=A, Districtid=null, Districtname=null].
     */
    public String toString() {
        return "DidiCityId [Cityid="+cityId + ", Cityname="
                +cityName +", Districtid="
                + districtId+ ", Districtname=" + districtName + "]";
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setDistrictId(String districtId) {
        this.districtId= districtId;
    }
    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }
}
