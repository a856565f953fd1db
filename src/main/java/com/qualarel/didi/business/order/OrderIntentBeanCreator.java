/*
 * Parcelable creator for OrderIntentBean. A parcel is rebuilt through the bean's Parcel
 * constructor, and an array request returns an OrderIntentBean array of the given size with all
 * entries null.
 */
package com.qualarel.didi.business.order;

import android.os.Parcel;
import android.os.Parcelable;

class OrderIntentBeanCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        return this.createBean(parcel);
    }

    public OrderIntentBean createBean(Parcel parcel) {
        return new OrderIntentBean(parcel);
    }

    @Override
    public Object[] newArray(int size) {
        return this.newBeanArray(size);
    }

    public OrderIntentBean[] newBeanArray(int size) {
        return new OrderIntentBean[size];
    }
}
