/*
 * Builds MyBankCard objects for Android parceling: the untyped Parcelable.Creator methods delegate
 * to typed helpers that read a card from a Parcel or allocate an empty array of the requested
 * size.
 */
package com.qualarel.didi.business.view;

import android.os.Parcel;
import android.os.Parcelable;

class MyBankCardCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel source) {
        return createCard(source);
    }

    @Override
    public Object[] newArray(int size) {
        return newCardArray(size);
    }

    public MyBankCard createCard(Parcel source) {
        return new MyBankCard(source);
    }

    public MyBankCard[] newCardArray(int size) {
        return new MyBankCard[size];
    }
}
