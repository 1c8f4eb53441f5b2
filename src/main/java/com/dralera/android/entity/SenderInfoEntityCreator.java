/*
 * Rebuilds Stream.Sender_infoEntity objects from a Parcel through their Parcel constructor.
 * createFromParcel and newArray forward to typed helpers, so the array's runtime type is
 * Sender_infoEntity[] rather than Object[].
 */
package com.dralera.android.entity;

import android.os.Parcel;
import android.os.Parcelable;

final class SenderInfoEntityCreator implements Parcelable.Creator { // 实现可序列化接口

	public Stream.Sender_infoEntity fromParcel(Parcel source) { // 创建序列化对象
		return new Stream.Sender_infoEntity(source);
	}

	public Stream.Sender_infoEntity[] newSenderInfoEntityArray(int size) { // 创建Sender_infoEntity数组
		return new Stream.Sender_infoEntity[size];
	}

	@Override
	public Object createFromParcel(Parcel source) {
		return fromParcel(source);
	}

	@Override
	public Object[] newArray(int size) {
		return newSenderInfoEntityArray(size);
	}

}
