/*
 * Parcelable creator for CircleScrollView.SavedState: createFromParcel and newArray delegate to
 * the public helpers, which build the state through the SavedState Parcel constructor or allocate
 * an empty array.
 */
package com.dralera.widget.circlescrollerv2;

import android.os.Parcel;
import android.os.Parcelable;

final class SavedStateCreator implements Parcelable.Creator<CircleScrollView.SavedState> {

    @Override
    public CircleScrollView.SavedState createFromParcel(Parcel source) {
        return parseSavedState(source);
    }

    @Override
    public CircleScrollView.SavedState[] newArray(int size) {
        return newSavedStateArray(size);
    }

    public CircleScrollView.SavedState parseSavedState(Parcel source) {
        return new CircleScrollView.SavedState(source);
    }

    public CircleScrollView.SavedState[] newSavedStateArray(int size) {
        return new CircleScrollView.SavedState[size];
    }
}
