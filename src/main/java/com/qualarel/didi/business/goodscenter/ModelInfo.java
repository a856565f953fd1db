/*
 * Data holder for one car model record filled by BrandInfo.parse, holding its id, model name and
 * factory. Only the id can be read back.
 */
package com.qualarel.didi.business.goodscenter;

public class ModelInfo {

    private String id;
    private String model;
    private String factory;


    public void setFactory(String factory) {
        this.factory = factory;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setModel(String model) {
        this.model = model;
    }
}
