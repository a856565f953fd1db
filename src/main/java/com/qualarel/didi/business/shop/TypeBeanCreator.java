/*
 * Parcelable.Creator for TypeBean: createFromParcel builds a TypeBean from the parcel's current
 * position, and newArray returns a TypeBean array of the given size with every slot null.
 */
package com.qualarel.didi.business.shop;

import android.os.Parcel;
import android.os.Parcelable;

class TypeBeanCreator implements Parcelable.Creator {

    @Override
    public Object createFromParcel(Parcel source) {
        return parseBean(source);
    }

    @Override
    public Object[] newArray(int size) {
        return newBeanArray(size);
    }

    public TypeBean parseBean(Parcel source) {
        return new TypeBean(source);
    }

    public TypeBean[] newBeanArray(int size) {
        return new TypeBean[size];
    }
}
