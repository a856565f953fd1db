/*
 * Parcelable carrier of one order's display fields, extending OrderIntentBean, so it can travel in
 * an Intent through the Parcel constructor and writeToParcel. Plain getters and setters cover most
 * fields. Both parcel methods handle the base class first and then the same 30 fields in the same
 * order: 27 strings and 3 floats. That order is the wire format, so adding, removing or moving a
 * field must be done the same way in both methods. CREATOR comes from OrderDidiIntentBeanCreator.
 */
package com.qualarel.didi.business.order;

import android.os.Parcel;
import android.os.Parcelable;

public class OrderDidiIntentBean extends OrderIntentBean {

    private String serviceName;//商品服务名称(滴滴充值)
    private String serviceInfo;//商品服务信息(每次充值50元)
    private String serviceCode;//服务编码
    private String serviceType;//服务类型(1是6折，2是充5送1,3)
    private String payer;//支付方
    private String payText;//支付方描述(实际支付,剩余支付)
    /**
     * price, discount and totalPrice are the only non-string fields and go through writeFloat, so
     * an unset value is 0 rather than null.
     */
    private float price;//原价
    private float discount;//优惠折扣
    private float totalPrice;//总额
    private String startPlace;//起点
    private String endPlace;//终点
    private String contactPhone;//联系方式(遗留字段)
    private String driverName; //司机名字(预留字段)
    private String orderTime; //下单时间
    private String orderStatus; //订单状态
    private String payType; //支付方式
    /**
     * couponName is also the target of setLatitude, so whichever of the two setters runs last
     * wins. The value travels through the parcel in couponName's slot.
     */
    private String couponName; //优惠券名称(遗留字段)
    private String checkTime; //服务验证时间
    /**
     * extraOne to extraFour are set only by the Parcel constructor and written back by
     * writeToParcel, so they pass through an Intent unchanged.
     */
    private String extraOne; //精简颜色
    private String extraTwo; //订单号
    private String extraThree; //保留字段
    private String serviceDesc; // 服务描述
    private String serviceArea; //服务区域
    private String serviceDuration; //服务期限
    private String extraFour; //总价
    private String imageUrl;//图片Url
    private String checkNum;//验证消费数
    private String buyTime;//购买（下单）时间
    /**
     * payTime is set by setPayTime or the Parcel constructor and leaves the object only through
     * writeToParcel.
     */
    private String payTime;//支付时间
    private String checkEndTime;//验证有效结束时间

    public String getOrderTime() {
        return orderTime;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public String getServiceInfo() {
        return serviceInfo;
    }

    public void setServiceInfo(String serviceInfo) {
        this.serviceInfo = serviceInfo;
    }

    public String getServiceCode() {
        return serviceCode;
    }

    public void setServiceCode(String serviceCode) {
        this.serviceCode = serviceCode;
    }

    public String getServiceType() {
        return serviceType;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    public String getPayer() {
        return payer;
    }

    public void setPayer(String payer) {
        this.payer = payer;
    }

    public String getPayText() {
        return payText;
    }

    public void setPayText(String payText) {
        this.payText = payText;
    }

    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public float getDiscount() {
        return discount;
    }

    public void setDiscount(float discount) {
        this.discount = discount;
    }

    public float getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(float totalPrice) {
        this.totalPrice = totalPrice;
    }

    public String getStartPlace() {
        return startPlace;
    }

    public void setStartPlace(String startPlace) {
        this.startPlace = startPlace;
    }

    public String getEndPlace() {
        return endPlace;
    }

    public void setEndPlace(String endPlace) {
        this.endPlace = endPlace;
    }

    public String getContactPhone() {
        return contactPhone;
    }

    public void setContactPhone(String contactPhone) {
        this.contactPhone = contactPhone;
    }

    public String getDriverName() {
        return driverName;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getCouponName() {
        return couponName;
    }

    /**
     * Writes the same field as setLatitude.
     */
    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }

    /** The demand's latitude is kept in couponName, where OrderDidiIntentInfo.initMap reads it. */
    public void setLatitude(String latitude) {
        // After setLatitude("30.5"), getCouponName returns "30.5".
        this.couponName = latitude;
    }

    public String getCheckTime() {
        return checkTime;
    }

    public void setCheckTime(String checkTime) {
        this.checkTime = checkTime;
    }

    /**
     * Leaves every string null and every float 0; values then come from the setters.
     */
    public OrderDidiIntentBean() {
    }

    public String getServiceDesc() {
        return serviceDesc;
    }

    public void setServiceDesc(String serviceDesc) {
        this.serviceDesc = serviceDesc;
    }

    public String getServiceArea() {
        return serviceArea;
    }

    public void setServiceArea(String serviceArea) {
        this.serviceArea = serviceArea;
    }

    public String getServiceDuration() {
        return serviceDuration;
    }

    public void setServiceDuration(String serviceDuration) {
        this.serviceDuration = serviceDuration;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getCheckNum() {
        return checkNum;
    }

    public void setCheckNum(String checkNum) {
        this.checkNum = checkNum;
    }

    public String getBuyTime() {
        return buyTime;
    }

    public void setBuyTime(String buyTime) {
        this.buyTime = buyTime;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public String getCheckEndTime() {
        return checkEndTime;
    }

    public void setCheckEndTime(String checkEndTime) {
        this.checkEndTime = checkEndTime;
    }

    /**
     * Android's Parcel reading looks up a public static field named exactly CREATOR, so this field
     * must keep that name and its modifiers.
     */
    public static final Parcelable.Creator CREATOR = new OrderDidiIntentBeanCreator();

    /**
     * super(parcel) must come first because writeToParcel writes the base data first. Each read
     * then takes the next value in write order, so serviceName is the first value after the base
     * data.
     */
    public OrderDidiIntentBean(Parcel parcel) {
        super(parcel);
        this.serviceName = parcel.readString();
        this.serviceInfo = parcel.readString();
        this.serviceCode = parcel.readString();
        this.serviceType = parcel.readString();
        this.payer = parcel.readString();
        this.payText = parcel.readString();
        // The three floats sit between payText and startPlace in both methods. Reading them with
        // readString or at another position would shift every later field.
        this.price = parcel.readFloat();
        this.discount = parcel.readFloat();
        this.totalPrice = parcel.readFloat();
        this.startPlace = parcel.readString();
        this.endPlace = parcel.readString();
        this.contactPhone = parcel.readString();
        this.driverName = parcel.readString();
        this.orderTime = parcel.readString();
        this.orderStatus = parcel.readString();
        this.payType = parcel.readString();
        this.couponName = parcel.readString();
        this.checkTime = parcel.readString();
        this.extraOne = parcel.readString();
        this.extraTwo = parcel.readString();
        this.extraThree = parcel.readString();
        this.serviceDesc = parcel.readString();
        this.serviceArea = parcel.readString();
        this.serviceDuration = parcel.readString();
        this.extraFour = parcel.readString();
        this.imageUrl = parcel.readString();
        this.checkNum = parcel.readString();
        this.buyTime = parcel.readString();
        this.payTime = parcel.readString();
        // checkEndTime is the 30th and last value, matching the last write.
        this.checkEndTime = parcel.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The base class writes first, matching super(parcel) in the Parcel constructor.
        super.writeToParcel(dest, flags);
        dest.writeString(this.serviceName);
        dest.writeString(this.serviceInfo);
        dest.writeString(this.serviceCode);
        dest.writeString(this.serviceType);
        dest.writeString(this.payer);
        dest.writeString(this.payText);
        // Floats written here must be read with readFloat at the same position. For example, price
        // is the 7th value after the base data.
        dest.writeFloat(price);
        dest.writeFloat(discount);
        dest.writeFloat(totalPrice);
        dest.writeString(startPlace);
        dest.writeString(endPlace);
        dest.writeString(contactPhone);
        dest.writeString(driverName);
        dest.writeString(orderTime);
        dest.writeString(orderStatus);
        dest.writeString(payType);
        dest.writeString(couponName);
        dest.writeString(checkTime);
        dest.writeString(extraOne);
        dest.writeString(extraTwo);
        dest.writeString(extraThree);
        dest.writeString(serviceDesc);
        dest.writeString(serviceArea);
        dest.writeString(serviceDuration);
        dest.writeString(extraFour);
        dest.writeString(imageUrl);
        dest.writeString(checkNum);
        dest.writeString(buyTime);
        dest.writeString(payTime);
        // Any field added to the class must be written here and read at the same position in the
        // Parcel constructor, or every later read gets the wrong value.
        dest.writeString(checkEndTime);
    }
}
