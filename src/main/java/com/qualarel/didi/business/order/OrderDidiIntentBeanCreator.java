/*
 * Parcelable creator for OrderDidiIntentBean. createFromParcel builds a bean through its Parcel
 * constructor, and newArray returns a typed array of the given size whose slots are null.
 */
package com.qualarel.didi.business.order;

import android.os.Parcel;
import android.os.Parcelable;

class OrderDidiIntentBeanCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel source) {
        return createBean(source);
    }

    @Override
    public Object[] newArray(int size) {
        return createBeanArray(size);
    }

    public OrderDidiIntentBean createBean(Parcel source) {
        return new OrderDidiIntentBean(source);
    }

    public OrderDidiIntentBean[] createBeanArray(int size) {
        return new OrderDidiIntentBean[size];
    }
}
