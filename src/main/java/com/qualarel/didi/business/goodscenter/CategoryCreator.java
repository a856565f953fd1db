/*
 * Parcelable creator that rebuilds Category objects through Category's Parcel constructor and
 * allocates typed Category arrays. The two overridden framework methods just delegate to these
 * typed helpers.
 */
package com.qualarel.didi.business.goodscenter;

import android.os.Parcel;
import android.os.Parcelable;

class CategoryCreator implements Parcelable.Creator{

    public Category buildFromParcel(Parcel parcel)
    {
        return new Category(parcel);
    }

    public Category[] buildArray(int i)
    {
        return new Category[i];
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
