/*
 * Adds customer, amount, status, time and goods data for one service order to BaseOrderBean.
 * toString lists the fields under snake_case labels; these do not always match the JSON keys they
 * came from, e.g. nickname is shown as user_nickname.
 */
package com.qualarel.didi.business.order;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One order in the service order list, filled by ServiceOrderListParseTask from the list response. Every
 * amount, status and time is kept as the server's raw string.
 */
public class OrderServiceOrderBean extends BaseOrderBean implements Serializable {
    private String userId;
    /**
     * Filled from the nickname key of the list entry.
     */
    private String userNickname;
    /**
     * Filled from the photo key.
     */
    private String userPhoto;
    /**
     * Filled from mobile. Only a setter exists, so outside this class the value shows up only in
     * toString.
     */
    private String userMobile;
    /**
     * Filled from order_id. getOrderId returns it as text, unchanged.
     */
    private String orderId;
    private String orderCode;
    private String goodsType;
    /**
     * mtamount, payableAmount, realAmount and orderAmount have setters but no getters. Like every
     * amount here they are strings, so arithmetic needs a parse first.
     */
    private String mtamount;
    private String payableAmount;
    private String realAmount;
    private String orderAmount;
    /**
     * verifyStatus, commentStatus and payStatus keep the server's status codes as text. Nothing in
     * this class maps them to meanings, so comparisons are plain string equality.
     */
    private String verifyStatus;
    private String payTime;
    private String createTime;
    private String completionTime;
    private String commentTime;
    private String commentStatus;
    private String payStatus;
    private String feedTime;
    /**
     * Filled from the num key and kept as text.
     */
    private String num;
    private String orderStatus;
    /**
     * Filled from order_total. Apart from redMoney, it is the only money field with a getter.
     */
    private String orderTotal;
    private String wallet;
    private String recharge;
    private String orderType;
    /**
     * Filled from red_money.
     */
    private String redMoney;
    /**
     * Raw list. ServiceOrderListParseTask puts only OrderGoodsInfoBean items into it, so readers
     * cast each element. It stays null until setGoods is called, and an order whose order_list is
     * empty gets an empty list.
     */
    private ArrayList goods;

    public OrderServiceOrderBean() {
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserNickname() {
        return userNickname;
    }

    public void setUserNickname(String userNickname) {
        this.userNickname = userNickname;
    }

    public String getUserPhoto() {
        return userPhoto;
    }

    public void setUserPhoto(String userPhoto) {
        this.userPhoto = userPhoto;
    }

    public void setUserMobile(String userMobile) {
        this.userMobile = userMobile;
    }

    public void setVerifyStatus(String verifyStatus) {
        this.verifyStatus = verifyStatus;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public String getGoodsType() {
        return goodsType;
    }

    public void setGoodsType(String goodsType) {
        this.goodsType = goodsType;
    }

    public void setMtamount(String mtamount) {
        this.mtamount = mtamount;
    }

    public void setPayableAmount(String payableAmount) {
        this.payableAmount = payableAmount;
    }

    public void setRealAmount(String realAmount) {
        this.realAmount = realAmount;
    }

    public void setOrderAmount(String orderAmount) {
        this.orderAmount = orderAmount;
    }

    public String getPayTime() {
        return payTime;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getCompletionTime() {
        return completionTime;
    }

    public void setCompletionTime(String completionTime) {
        this.completionTime = completionTime;
    }

    public String getCommentStatus() {
        return commentStatus;
    }

    public void setCommentStatus(String commentStatus) {
        this.commentStatus = commentStatus;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    /**
     * Returns the stored list itself, so changes the caller makes to it also change this bean.
     */
    public ArrayList getGoods() {
        return goods;
    }

    /**
     * Keeps the caller's list rather than a copy.
     */
    public void setGoods(ArrayList goods) {
        this.goods = goods;
    }

    public void setPayStatus(String payStatus) {
        this.payStatus = payStatus;
    }

    public String getOrderTotal() {
        return orderTotal;
    }

    public void setOrderTotal(String orderTotal) {
        this.orderTotal = orderTotal;
    }

    public void setWallet(String wallet) {
        this.wallet = wallet;
    }

    public void setRecharge(String recharge) {
        this.recharge = recharge;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public String getRedMoney() {
        return redMoney;
    }

    public void setRedMoney(String redMoney) {
        this.redMoney = redMoney;
    }

    /**
     * goods prints through ArrayList.toString, which calls each OrderGoodsInfoBean's toString and,
     * through those, any comment bean, so one order can produce a long line.
     */
    @Override
    public String toString() {
        return "Order_ServiceOrderBean [user_id=" + userId + ", user_nickname=" + userNickname + ", user_photo=" + userPhoto + ", user_mobile="
                + userMobile + ", order_id=" + orderId + ", order_code=" + orderCode + ", goods_type=" + goodsType + ", mtamount=" + mtamount
                + ", payable_amount=" + payableAmount + ", real_amount=" + realAmount + ", order_amount=" + orderAmount + ", verify_status=" + verifyStatus
                + ", pay_time=" + payTime + ", create_time=" + createTime + ", completion_time=" + completionTime + ", comment_time=" + commentTime
                + ", comment_status=" + commentStatus + ", pay_status=" + payStatus + ", feed_time=" + feedTime + ", num=" + num + ", order_status="
                + orderStatus + ", order_total=" + orderTotal + ", wallet=" + wallet + ", recharge=" + recharge + ", order_type=" + orderType + ", goods=" + goods
                + "]";
    }

}
