/*
 * Rebuilds ShopServerManageTypeBean objects from a Parcel through the bean's Parcel constructor
 * and makes typed arrays of it; the raw Parcelable.Creator methods hand off to the two typed
 * helpers.
 */
package com.qualarel.didi.business.shop;

import android.os.Parcel;
import android.os.Parcelable;

class ShopServerManageTypeBeanCreator implements Parcelable.Creator{
        @Override
        public Object createFromParcel(Parcel source) {
            return createBean(source);
        }

        @Override
        public Object[] newArray(int size) {
            return createBeanArray(size);
        }

        public ShopServerManageTypeBean createBean(Parcel source){
            return new ShopServerManageTypeBean(source);
        }

        public ShopServerManageTypeBean[] createBeanArray(int size){
            return new ShopServerManageTypeBean[size];
        }
    }
