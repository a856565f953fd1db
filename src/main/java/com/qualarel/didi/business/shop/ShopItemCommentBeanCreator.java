/*
 * Parcelable creator for ShopItemCommentBean. createFromParcel builds a bean through its Parcel
 * constructor. newArray returns a ShopItemCommentBean array of the given size whose slots all
 * start null.
 */
package com.qualarel.didi.business.shop;

import android.os.Parcel;
import android.os.Parcelable;

class ShopItemCommentBeanCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel source) {
        return createBean(source);
    }

    @Override
    public Object[] newArray(int size) {
        return createBeanArray(size);
    }

    public ShopItemCommentBean createBean(Parcel parcel){
        return new ShopItemCommentBean(parcel);
    }
    public ShopItemCommentBean[] createBeanArray(int size){
        return new ShopItemCommentBean[size];
    }
}
