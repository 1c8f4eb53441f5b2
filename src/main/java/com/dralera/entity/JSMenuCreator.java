/*
 * Rebuilds JSMenu objects from a Parcel for JSMenu.CREATOR; the raw Creator methods hand off to
 * typed helpers that call the Parcel constructor or allocate an array of nulls.
 */
package com.dralera.entity;

import android.os.Parcel;
import android.os.Parcelable;

final class JSMenuCreator implements Parcelable.Creator {
    public JSMenuCreator() {
        super();
    }

    @Override
    public Object createFromParcel(Parcel source) {
        return this.readFromParcel(source);
    }

    @Override
    public Object[] newArray(int size) {
        return this.createArray(size);
    }

    public JSMenu readFromParcel(Parcel source) {
        return new JSMenu(source);
    }

    public JSMenu[] createArray(int size) {
        return new JSMenu[size];
    }
}
