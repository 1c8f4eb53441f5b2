/*
 * Rebuilds Sync objects from a Parcel by creating an empty Sync and letting it read its own
 * fields, and makes typed Sync arrays.
 */
package com.dralera.android.sync;

import android.os.Parcel;
import android.os.Parcelable;

final class SyncCreator implements Parcelable.Creator {
	
	@Override
	public Object createFromParcel(Parcel p) {
		return readFromParcel(p);
	}

	@Override
	public Object[] newArray(int size) {
		return createArray(size);
	}
	
	public Sync readFromParcel(Parcel p) {
		Sync s = new Sync();
		s.readFromParcel(p);
		return s;
	}

	public Sync[] createArray(int size) {
		return new Sync[size];
	}
	
}
