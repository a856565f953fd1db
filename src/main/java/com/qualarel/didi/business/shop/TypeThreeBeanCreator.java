/*
 * Parcelable.Creator for TypeThreeBean: createFromParcel reads one bean through the TypeThreeBean
 * parcel constructor, and newArray gives an empty typed array of the requested length.
 */
package com.qualarel.didi.business.shop;

import android.os.Parcel;
import android.os.Parcelable;

class TypeThreeBeanCreator implements Parcelable.Creator {

    @Override
    public Object createFromParcel(Parcel source) {
        return parseThreeBean(source);
    }

    @Override
    public Object[] newArray(int size) {
        return newThreeBeanArray(size);
    }

    public TypeThreeBean parseThreeBean(Parcel source) {
        return new TypeThreeBean(source);
    }

    public TypeThreeBean[] newThreeBeanArray(int size) {
        return new TypeThreeBean[size];
    }
}
