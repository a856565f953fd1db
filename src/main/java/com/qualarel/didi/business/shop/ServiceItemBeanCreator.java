/*
 * Parcelable creator for ShopServiceItemBean. createFromParcel rebuilds a bean with its Parcel
 * constructor, and newArray returns a typed array; both go through the typed helpers.
 */
package com.qualarel.didi.business.shop;

import android.os.Parcel;
import android.os.Parcelable;

class ServiceItemBeanCreator implements Parcelable.Creator {
    ServiceItemBeanCreator() {
    }

    @Override
	public Object createFromParcel(Parcel source) {
		return this.createBean(source);
	}

    @Override
	public Object[] newArray(int size) {
		return this.createArray(size);
	}

	public ShopServiceItemBean createBean(Parcel source) {
		return new ShopServiceItemBean(source);
	}

	public ShopServiceItemBean[] createArray(int size) {
		return new ShopServiceItemBean[size];
	}
}
