/*
 * Serializable district record with an id, a name and a list of nested sub-districts, forming the
 * levels under a city or country row.
 */
package com.qualarel.didi.business.common.cityselection;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * District node that can carry nested child districts.
 */
public class District implements Serializable {
    private String districtId;
    private String districtName;
    /**
     * Null until setSubDistricts is called; CountryItemClickListener calls isEmpty on it, so
     * parsed districts need a list, even an empty one.
     */
    private ArrayList subDistricts;

    public String getDistrictId() {
        return this.districtId;
    }
    public ArrayList getSubDistricts() {
        return this.subDistricts;
    }

    public void setSubDistricts(ArrayList subDistricts) {
        this.subDistricts = subDistricts;
    }

    public void setDistrictId(String districtId) {
        this.districtId = districtId;
    }

    public String getDistrictName() {
        return this.districtName;
    }

    public void setDistrictName(String districtname) {
        this.districtName = districtname;
    }

    @Override
    public String toString() {
        // Prints only the id and the name; sub-districts are left out.
        return "Districtbenn [districtid=" + this.districtId + ", districtname=" + this.districtName + "]";
    }


    /**
     * Nested district level.
     */
    public static class SubDistrict implements Serializable {
        private String subDistrictId;
        private String subDistrictName;


        public String getSubDistrictId() {
            return this.subDistrictId;
        }

        public void setSubDistrictId(String subDistrictId) {
            this.subDistrictId = subDistrictId;
        }

        public String getSubDistrictName() {
            return this.subDistrictName;
        }

        public void setSubDistrictName(String subDistrictName) {
            this.subDistrictName = subDistrictName;
        }

    }


}
