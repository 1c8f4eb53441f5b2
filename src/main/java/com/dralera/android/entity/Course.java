/*
 * A course node that can be sent as a Parcelable or Serializable. Both hashCode and equals look
 * only at id and name, with nulls allowed. So two nodes with a different index or pageKemu still
 * count as the same key in sets and maps.
 */
package com.dralera.android.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * A course node (subject, textbook, chapter or knowledge point). id and name come from the
 * course JSON; index marks the selected tag (1) and pageKemu the exercise subject page.
 * Equality uses id and name only.
 */
public class Course implements Parcelable, Serializable {
	public String id;
	public String name;
	public int index;
	public int pageKemu;

	public Course() {
	}

	/**
	 * The read order must match writeToParcel: id, name, index, pageKemu.
	 */
	private Course(Parcel in) {
		id = in.readString();
		name = in.readString();
		index = in.readInt();
		pageKemu = in.readInt();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(id);
		dest.writeString(name);
		dest.writeInt(index);
		dest.writeInt(pageKemu);
	}

	public static final Parcelable.Creator<Course> CREATOR = new Parcelable.Creator<Course>() {
		@Override
		public Course createFromParcel(Parcel source) {
			return new Course(source);
		}

		@Override
		public Course[] newArray(int size) {
			return new Course[size];
		}
	};

	/**
	 * Consistent with equals. For example, id "7" and name "数学" give the same hash whatever index
	 * holds.
	 */
	@Override
	public int hashCode() {
		return 31 * (id == null ? 0 : id.hashCode()) + (name == null ? 0 : name.hashCode());
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (!(obj instanceof Course))
			return false;
		Course other = (Course) obj;
		return (id == null ? other.id == null : id.equals(other.id))
				&& (name == null ? other.name == null : name.equals(other.name));
	}

	@Override
	public String toString() {
		// Returns the name, which may be null, so list adapters show the label.
		return name;
	}
}
