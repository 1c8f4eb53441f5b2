/*
 * Rebuilds Stream objects from a Parcel through the Stream(Parcel) constructor, and the raw
 * Creator methods forward to typed helpers, so newArray yields a Stream[].
 */
package com.dralera.android.entity;

import android.os.Parcel;
import android.os.Parcelable;

final class StreamCreator implements Parcelable.Creator { // 实现可序列化接口

	public Stream fromParcel(Parcel source) { // 创建序列化对象
		return new Stream(source);
	}

	public Stream[] newStreamArray(int size) { // 创建Stream数组
		return new Stream[size];
	}

	@Override
	public Object createFromParcel(Parcel source) {
		return fromParcel(source);
	}

	@Override
	public Object[] newArray(int size) {
		return newStreamArray(size);
	}

}
