/*
 * A recommended app with an APK name that can be sent as a Parcelable. It reuses the parent's
 * name, url and icon fields, so a parcel round trip restores exactly those three plus apkName.
 */
package com.dralera.android.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The featured app of /message/get_top_app, handed to the download service as a Parcelable.
 */
public class APP extends RecommendApp implements Parcelable {
	private String apkName;

	public APP() {
	}

	/**
	 * Java evaluates arguments left to right, so the four reads come back in the order
	 * writeToParcel wrote them: name, url, apkName, icon.
	 */
	private APP(Parcel in) {
		loadTopApp(in.readString(), in.readString(), in.readString(), in.readString());
	}

	public void loadTopApp(String name, String url, String apkName, String imgUrl) {
		this.name = name;
		this.url = url;
		this.apkName = apkName;
		this.icon = imgUrl;
	}

	public String getApkName() {
		return apkName;
	}

	/**
	 * There is no separate image field; the image URL is the icon field.
	 */
	public String getImgUrl() {
		return getIcon();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(name);
		dest.writeString(url);
		dest.writeString(apkName);
		dest.writeString(icon);
	}

	/**
	 * Parcel reads this static CREATOR field to rebuild an APP from a parcel.
	 */
	public static final Parcelable.Creator<APP> CREATOR = new Parcelable.Creator<APP>() {
		@Override
		public APP createFromParcel(Parcel source) {
			return new APP(source);
		}

		@Override
		public APP[] newArray(int size) {
			return new APP[size];
		}
	};
}
