/*
 * Parcelable creator that rebuilds Products objects through Products' Parcel constructor and
 * allocates typed Products arrays. The two overridden framework methods just delegate to these
 * typed helpers.
 */
package com.qualarel.didi.business.goodscenter;

import android.os.Parcel;
import android.os.Parcelable;

class ProductsCreator implements Parcelable.Creator{

    public Products buildFromParcel(Parcel parcel)
    {
        return new Products(parcel);
    }

    public Products[] buildArray(int i)
    {
        return new Products[i];
    }

    @Override
    public Object createFromParcel(Parcel parcel)
    {
        return buildFromParcel(parcel);
    }

    @Override
    public Object[] newArray(int i)
    {
        return buildArray(i);
    }
}
