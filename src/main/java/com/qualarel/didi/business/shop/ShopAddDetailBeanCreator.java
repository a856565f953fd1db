/*
 * Parcelable creator for ShopAddDetailBean: createFromParcel builds a bean through its Parcel
 * constructor, and newArray allocates a typed array of the requested size.
 */
package com.qualarel.didi.business.shop;

import android.os.Parcel;
import android.os.Parcelable;

class ShopAddDetailBeanCreator implements Parcelable.Creator {
    public Object createFromParcel(Parcel in) {
        return createBean(in);
    }

    public Object[] newArray(int size) {
        return newBeanArray(size);
    }

    public ShopAddDetailBean createBean(Parcel in) {
        return new ShopAddDetailBean(in);
    }

    public ShopAddDetailBean[] newBeanArray(int size) {
        return new ShopAddDetailBean[size];
    }
}
