/*
 * Describes one goods line within an order, holding an optional OrderGoodsCommentBean.
 * ServiceOrderListParseTask fills id, name, count, image, both prices and comment status from each
 * entry of an order's order_list array. Every value stays as the server's string.
 */
package com.qualarel.didi.business.order;

import java.io.Serializable;

public class OrderGoodsInfoBean implements Serializable {
    private String name;
    private String goodsId;
    /**
     * Quantity as text, so it must be parsed before any summing.
     */
    private String goodsNums;
    private String goodsImg;
    /**
     * goodsPrice and originalPrice are both strings. Compare them only after converting, because
     * as strings "10" sorts before "9".
     */
    private String goodsPrice;
    private String originalPrice;
    private String verifyStatus;
    private String verifyNumber;
    private String commentStatus;
    private String verifyTime;
    private String disposeTime;
    private String employTime;
    /**
     * Stays null until setComment is called. ServiceOrderListParseTask never calls it, so callers
     * must check for null before reading a comment.
     */
    private OrderGoodsCommentBean comment;

    public OrderGoodsInfoBean() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * The parse task writes goods_id here. This class has no getter for it, so the value shows
     * only through toString.
     */
    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getGoodsNums() {
        return goodsNums;
    }

    public void setGoodsNums(String goodsNums) {
        this.goodsNums = goodsNums;
    }

    public String getGoodsImg() {
        return goodsImg;
    }

    public void setGoodsImg(String goodsImg) {
        this.goodsImg = goodsImg;
    }

    public String getGoodsPrice() {
        return goodsPrice;
    }

    public void setGoodsPrice(String goodsPrice) {
        this.goodsPrice = goodsPrice;
    }

    public void setOriginalPrice(String originalPrice) {
        this.originalPrice = originalPrice;
    }

    public void setVerifyStatus(String verifyStatus) {
        this.verifyStatus = verifyStatus;
    }

    public void setVerifyNumber(String verifyNumber) {
        this.verifyNumber = verifyNumber;
    }

    public void setCommentStatus(String commentStatus) {
        this.commentStatus = commentStatus;
    }

    public String getVerifyTime() {
        return verifyTime;
    }

    public void setVerifyTime(String verifyTime) {
        this.verifyTime = verifyTime;
    }

    public String getDisposeTime() {
        return disposeTime;
    }

    public void setDisposeTime(String disposeTime) {
        this.disposeTime = disposeTime;
    }

    public OrderGoodsCommentBean getComment() {
        return comment;
    }

    public void setComment(OrderGoodsCommentBean comment) {
        this.comment = comment;
    }

    public String getEmployTime() {
        return employTime;
    }

    public void setEmployTime(String employTime) {
        this.employTime = employTime;
    }

    /**
     * The nested comment is printed through its own toString under the key bean, or as null when
     * unset.
     */
    @Override
    public String toString() {
        return "Order_GoodsInfoBean [goods_name=" + name + ", goods_id=" + goodsId + ", goods_nums=" + goodsNums + ", goods_img=" + goodsImg
                + ", goods_price=" + goodsPrice + ", original_price=" + originalPrice + ", verify_status=" + verifyStatus + ", verify_number=" + verifyNumber
                + ", comment_status=" + commentStatus + ", verify_time=" + verifyTime + ", dispose_time=" + disposeTime + ", employ_time=" + employTime
                + ", bean=" + comment + "]";
    }

}
