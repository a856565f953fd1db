/*
 * Parcelable.Creator for TypeSecondBean: each untyped method delegates to a typed one, which
 * either reads a bean from the parcel or allocates an all-null TypeSecondBean array of the
 * requested size.
 */
package com.qualarel.didi.business.shop;

import android.os.Parcel;
import android.os.Parcelable;

class TypeSecondBeanCreator implements Parcelable.Creator {

    @Override
    public Object createFromParcel(Parcel source) {
        return parseSecondBean(source);
    }

    @Override
    public Object[] newArray(int size) {
        return newSecondBeanArray(size);
    }

    public TypeSecondBean parseSecondBean(Parcel source) {
        return new TypeSecondBean(source);
    }

    public TypeSecondBean[] newSecondBeanArray(int size) {
        return new TypeSecondBean[size];
    }
}
