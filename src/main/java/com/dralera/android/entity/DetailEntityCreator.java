/*
 * Rebuilds Stream.DetailEntity objects from a Parcel through their Parcel constructor, and the raw
 * Creator methods forward to typed helpers, so newArray returns a DetailEntity[].
 */
package com.dralera.android.entity;

import android.os.Parcel;
import android.os.Parcelable;

final class DetailEntityCreator implements Parcelable.Creator { // 实现可序列化接口

	public Stream.DetailEntity fromParcel(Parcel source) { // 创建序列化对象
		return new Stream.DetailEntity(source);
	}

	public Stream.DetailEntity[] newDetailEntityArray(int size) { // 创建DetailEntity数组
		return new Stream.DetailEntity[size];
	}

	@Override
	public Object createFromParcel(Parcel source) {
		return fromParcel(source);
	}

	@Override
	public Object[] newArray(int size) {
		return newDetailEntityArray(size);
	}

}
