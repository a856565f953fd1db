/*
 * Holds one goods detail record built by parse from the server's JSON. parse reads each scalar
 * field through SafeJsonReader, copies the "tag" array into a new tags list and refills the static
 * comments list from the "comment" array. GoodsDetailsBinder calls parse on the response's "data"
 * object and reads the getters to fill the details screen. It also reads comments directly, so
 * that list reflects the most recent parse and not any one instance.
 */
package com.qualarel.didi.business.goodscenter;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import com.qualarel.didi.business.debug.Logger;
import com.qualarel.didi.business.util.SafeJsonReader;

/**
 * 商品详情的bean对象
 */
public class GoodsDetailBean {
    private String id;                          //商品id
    private String model;                   //产品编号
    private String goodsName;               //商品名称
    private String salePrice;               //市场价格
    private String settlementPrice;         //结算价格
    private String isRacking;               //上下架
    private String description;             //描述
    private String face;                    //主图
    private String isPricing;               //是否定价
    private String supplierName;            //供应商名称
    private String mobile;                  //联系电话
    private String carModel;                //适用车型
    private String modelId;                  //车型id
    private String agentStatus;             //是否申请代理成功, 0不是，1是
    private String isAgent;                 //是否代理0未申请1成功
    /**
     * This is a raw list. parse fills it only with Strings from the "tag" array, and the binder
     * casts each entry to CharSequence.
     */
    private ArrayList tags; //商品标签
    private String region;          //地区
    private String details; //商品详情
    private String countComment;
    /**
     * This list is static, so every instance shares it. Each parse clears it and adds one
     * ContentBean per comment, so a later parse replaces an earlier one's comments.
     * GoodsDetailsBinder reads entry 0 when count_comment is above zero.
     */
    static ArrayList comments = new ArrayList();

    public ArrayList getTags() {
        return tags;
    }

    public void setTags(ArrayList tags) {
        this.tags = tags;
    }



    public void setIsPricing(String isPricing) {
        this.isPricing = isPricing;
    }


    public String getAgentStatus() {
        return agentStatus;
    }

    public void setAgentStatus(String agentStatus) {
        this.agentStatus = agentStatus;
    }



    public void setModelId(String modelId) {
        this.modelId = modelId;
    }

    public String getIsAgent() {
        return isAgent;
    }

    public void setIsAgent(String isAgent) {
        this.isAgent = isAgent;
    }


    /**
     * Returns the filled bean only if every read succeeds; any exception is logged, printed and
     * turns into null. Comments added to the static list before a failure stay there.
     */
    public static GoodsDetailBean parse(JSONObject jsonObject) {
        try {
            // SafeJsonReader wraps the object for the scalar reads. The two arrays are then walked
            // with JSONArray's own getJSONObject and getString, which can throw JSONException.
            SafeJsonReader jsonReader = new SafeJsonReader(jsonObject);
            GoodsDetailBean bean = new GoodsDetailBean();
            // The keys are the server's lowercase names; is_pricing, agent_status, is_agent and
            // count_comment use underscores.
            bean.setId(jsonReader.getString("id"));
            bean.setModel(jsonReader.getString("model"));
            bean.setGoodsName(jsonReader.getString("goodsname"));
            bean.setSettlementPrice(jsonReader.getString("settlementprice"));
            bean.setSalePrice(jsonReader.getString("saleprice"));
            bean.setIsRacking(jsonReader.getString("isracking"));
            bean.setDescription(jsonReader.getString("description"));
            bean.setFace(jsonReader.getString("face"));
            bean.setIsPricing(jsonReader.getString("is_pricing"));
            bean.setSupplierName(jsonReader.getString("suppliername"));
            bean.setMobile(jsonReader.getString("mobile"));
            bean.setCarModel(jsonReader.getString("carmodel"));
            bean.setModelId(jsonReader.getString("modelid"));
            bean.setAgentStatus(jsonReader.getString("agent_status"));
            bean.setIsAgent(jsonReader.getString("is_agent"));
            bean.setCountComment(jsonReader.getString("count_comment"));
            bean.setRegion(jsonReader.getString("region"));
            bean.setDetails(jsonReader.getString("details"));

            JSONArray comment = jsonReader.getJsonArray("comment");
            // The list is cleared before the loop, so an empty "comment" array leaves comments
            // empty instead of holding the previous goods' entries.
            comments.clear();
            for (int j = 0; j < comment.length(); j++) {
                ContentBean commentBean = new ContentBean();
                JSONObject commentObj = comment.getJSONObject(j);
                SafeJsonReader commentReader = new SafeJsonReader(commentObj);

                String nickname = commentReader.getString("nickname");
                String comment_time = commentReader.getString("comment_time");
                String contents = commentReader.getString("contents");
                String feed_time = commentReader.getString("feed_time");
                String feedback = commentReader.getString("feedback");
                String photo = commentReader.getString("photo");
                String status = commentReader.getString("status");

                commentBean.setNickname(nickname);
                // comment_time is stored through setCommentName, so getCommentName returns the
                // time. The binder shows it in askTimeText.
                commentBean.setCommentName(comment_time);
                commentBean.setContents(contents);
                commentBean.setFeedTime(feed_time);
                commentBean.setFeedback(feedback);
                commentBean.setPhoto(photo);
                commentBean.setStatus(status);
                comments.add(commentBean);

            }

            JSONArray tag = jsonReader.getJsonArray("tag");
            // The tag list is built fresh on each call, unlike comments, so each bean owns its own
            // list.
            ArrayList Tags = new ArrayList();
            for (int i = 0; i < tag.length(); i++) {
                Logger.debug("product", "afafa");
                String tags = tag.getString(i);
                Logger.debug("product", tags);
                Tags.add(tags);
            }
            bean.setTags(Tags);
            return bean;
        } catch (Exception e) {
            Logger.debug("GoodsDetailBean", "解析数据异常=" + e.toString());
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The binder passes this value straight to WebView.loadUrl, so it is used as a URL.
     */
    public String getDetails() {
        return details;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getCarModel() {
        return carModel;
    }

    public void setCarModel(String carModel) {
        this.carModel = carModel;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    /**
     * Returned raw; the binder prefixes it with the yuan sign for settlePriceText.
     */
    public String getSettlementPrice() {
        return settlementPrice;
    }

    public void setSettlementPrice(String settlementPrice) {
        this.settlementPrice = settlementPrice;
    }

    public void setSalePrice(String salePrice) {
        this.salePrice = salePrice;
    }




    public void setRegion(String region) {
        this.region = region;
    }


    public void setIsRacking(String isRacking) {
        this.isRacking = isRacking;
    }



    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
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

    /**
     * Kept as the raw string. GoodsDetailsBinder parses it to an int and treats anything
     * unparsable as 0.
     */
    public String getCountComment() {
        return countComment;
    }

    public void setCountComment(String countComment) {
        this.countComment = countComment;
    }




    public void setMobile(String mobile) {
        this.mobile = mobile;
    }



}
