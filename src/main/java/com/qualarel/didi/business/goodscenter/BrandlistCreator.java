/*
 * Parcelable creator that rebuilds Brandlist objects through Brandlist's Parcel constructor and
 * allocates typed Brandlist arrays. The two overridden framework methods just delegate to these
 * typed helpers.
 */
package com.qualarel.didi.business.goodscenter;

import android.os.Parcel;
import android.os.Parcelable;

class BrandlistCreator implements Parcelable.Creator{

    public Brandlist buildFromParcel(Parcel parcel)
    {
        return new Brandlist(parcel);
    }

    public Brandlist[] buildArray(int i)
    {
        return new Brandlist[i];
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
