/*
 * Models one product from the goods JSON as plain strings plus a list of tag strings.
 * parseFromJson is the only place that fills a whole item. It reads each field through
 * SafeJsonReader under a lower-case or snake_case key, so goodsname goes to goodsName and
 * agent_detail_url goes to agentDetailUrl. It returns null instead of a partial item when anything
 * throws. The remaining members are accessors with no logic. id, carmodel, isRacking and
 * description are written here but have no getter in this class.
 */
package com.qualarel.didi.business.goodscenter;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import com.qualarel.didi.business.util.SafeJsonReader;

//商品bean
public class ProductItem {
    /**
     * Each string field holds the value read for its JSON key without conversion, so prices such
     * as settlementPrice and sellPrice stay as text, and callers must parse them before any
     * arithmetic.
     */
    private String id;
    private String models;
    private String carmodel;
    private String goodsName;
    private String settlementPrice;
    private String salePrice;
    private String region;
    private String isRacking;
    private String description;
    private String face;
    private String supplierName;
    private String mobile;
    private String isPricing;
    private String agentDetail;
    private String agentDetailUrl;
    private String agentStatus;
    private String isAgent;
    private String sellPrice;
    private String comboId;
    /**
     * Filled from the "tag" array in array order; a new list is built on each parse.
     */
    private ArrayList tags;

    public ArrayList getTags() {
        return tags;
    }

    public void setTags(ArrayList tags) {
        this.tags = tags;
    }




    public String getSellPrice() {
        return sellPrice;
    }

    public void setSellPrice(String sellPrice) {
        this.sellPrice = sellPrice;
    }

    public String getComboId() {
        return comboId;
    }

    public void setComboId(String comboId) {
        this.comboId = comboId;
    }

    public String getAgentDetailUrl() {
        return agentDetailUrl;
    }

    public void setAgentDetailUrl(String agentDetailUrl) {
        this.agentDetailUrl = agentDetailUrl;
    }

    public String getAgentStatus() {
        return agentStatus;
    }

    public void setAgentStatus(String agentStatus) {
        this.agentStatus = agentStatus;
    }

    public String getIsAgent() {
        return isAgent;
    }

    public void setIsAgent(String isAgent) {
        this.isAgent = isAgent;
    }

    public String getIsPricing() {
        return isPricing;
    }

    public void setIsPricing(String isPricing) {
        this.isPricing = isPricing;
    }

    public String getAgentDetail() {
        return agentDetail;
    }

    public void setAgentDetail(String agentDetail) {
        this.agentDetail = agentDetail;
    }

    /**
     * Builds a new item, copies the fields in order, then collects the tags. A single try covers
     * every step, so a failure at any field discards the work already done.
     */
    public static ProductItem parseFromJson(JSONObject jsonObject) {
        ProductItem productItem = null ;

        try {
            SafeJsonReader safeJsonReader = new SafeJsonReader(jsonObject);
            productItem = new ProductItem();
            productItem.setId(safeJsonReader.getString("id"));
            // "model" wins when it is non-empty; otherwise "models" is used. For example, model ""
            // with models "A4" stores "A4", and model "B2" stores "B2" whatever models holds.
            String model = safeJsonReader.getString("model");
            productItem.setModels(model == null || model.length() == 0 ? safeJsonReader.getString("models") : model);
            productItem.setCarmodel(safeJsonReader.getString("carmodel"));
            productItem.setGoodsName(safeJsonReader.getString("goodsname"));
            productItem.setSettlementPrice(safeJsonReader.getString("settlementprice"));
            productItem.setSalePrice(safeJsonReader.getString("saleprice"));
            productItem.setRegion(safeJsonReader.getString("region"));
            productItem.setIsRacking(safeJsonReader.getString("isracking"));
            productItem.setDescription(safeJsonReader.getString("description"));
            productItem.setFace(safeJsonReader.getString("face"));
            productItem.setSupplierName(safeJsonReader.getString("suppliername"));
            String mobile =safeJsonReader.getString("mobile");
            // The pattern is the four literal characters backslash, r, backslash, n, not a real
            // CR/LF pair. Each such sequence in the text becomes one newline, so "a\r\nb" written
            // with literal backslashes reads as two lines. replace is called on the value, so it
            // has to be a non-null string here, or the catch below returns null.
            mobile =mobile.replace("\\r\\n","\n");
            productItem.setMobile(mobile);
            productItem.setIsPricing(safeJsonReader.getString("is_pricing"));
            productItem.setAgentDetail(safeJsonReader.getString("agent_detail"));
            productItem.setAgentDetailUrl(safeJsonReader.getString("agent_detail_url"));
            productItem.setAgentStatus(safeJsonReader.getString("agent_status"));
            productItem.setIsAgent(safeJsonReader.getString("is_agent"));
            productItem.setSellPrice(safeJsonReader.getString("sell_price"));
            productItem.setComboId(safeJsonReader.getString("combo_id"));
            JSONArray taglist = safeJsonReader.getJsonArray("tag");
            ArrayList tags = new ArrayList();
            // Each element is read with getString, so every tag is stored as a string in array
            // order. An empty array gives an empty list, not null.
            for (int i = 0; i < taglist.length(); i++) {
                tags.add(taglist.getString(i));
            }
            productItem.setTags(tags);


        } catch (Exception e){
            e.printStackTrace();
            productItem = null;
        }
        return productItem;
    }
    public void setId(String id) {
        this.id = id;
    }

    public String getModels() {
        return models;
    }

    public void setModels(String models) {
        this.models = models;
    }

    public void setCarmodel(String carmodel) {
        this.carmodel = carmodel;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getSettlementPrice() {
        return settlementPrice;
    }

    public void setSettlementPrice(String settlementPrice) {
        this.settlementPrice = settlementPrice;
    }

    public String getSalePrice() {
        return salePrice;
    }

    public void setSalePrice(String salePrice) {
        this.salePrice = salePrice;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setIsRacking(String isRacking) {
        this.isRacking = isRacking;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getFace() {
        return face;
    }

    public void setFace(String face) {
        this.face = face;
    }

    public String getSupplierName() {
        return supplierName;
    }

    public void setSupplierName(String supplierName) {
        this.supplierName = supplierName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

}
