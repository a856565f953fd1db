/*
 * Serializable bean holding the order details passed to PayPasswordDialog. Every field is a plain
 * string with a getter and setter and no checks.
 */
package com.qualarel.didi.business.promote;

import java.io.Serializable;

/**
 * 支付密码弹出框显示的订单信息
 */
public class PayOrderInfo implements Serializable{
    private String orderNo;
    private String orderTitle;
    private String payType;
    /**
     * The dialog shows total after a ￥ sign and shows amount and payName as stored. It does not
     * read orderNo, orderTitle or payType.
     */
    private String total;
    private String amount;
    private String payName;

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getOrderTitle() {
        return orderTitle;
    }

    public void setOrderTitle(String orderTitle) {
        this.orderTitle = orderTitle;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getPayName() {
        return payName;
    }

    public void setPayName(String payName) {
        this.payName = payName;
    }
}
