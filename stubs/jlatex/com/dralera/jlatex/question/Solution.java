// Part of the stand-in for the maker's jlatex library: the analysis of a question (a), JSON key
// "content".
package com.dralera.jlatex.question;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Solution implements Parcelable {
	@SerializedName("content")
	public String a;

	public Solution() {
	}

	Solution(Parcel in) {
		a = in.readString();
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		out.writeString(a);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public static final Creator<Solution> CREATOR = new Creator<Solution>() {
		@Override
		public Solution createFromParcel(Parcel in) {
			return new Solution(in);
		}

		@Override
		public Solution[] newArray(int size) {
			return new Solution[size];
		}
	};
}
