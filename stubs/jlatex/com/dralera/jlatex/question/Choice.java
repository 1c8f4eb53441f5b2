// Part of the stand-in for the maker's jlatex library: one option of a question, its code (a), its
// text (b) and its letter (d), as in the JSON keys "code", "content" and "label".
package com.dralera.jlatex.question;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Choice implements Parcelable {
	@SerializedName("code")
	public int a;
	@SerializedName("content")
	public String b;
	@SerializedName("label")
	public String d;

	public Choice() {
	}

	Choice(Parcel in) {
		a = in.readInt();
		b = in.readString();
		d = in.readString();
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		out.writeInt(a);
		out.writeString(b);
		out.writeString(d);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public static final Creator<Choice> CREATOR = new Creator<Choice>() {
		@Override
		public Choice createFromParcel(Parcel in) {
			return new Choice(in);
		}

		@Override
		public Choice[] newArray(int size) {
			return new Choice[size];
		}
	};
}
