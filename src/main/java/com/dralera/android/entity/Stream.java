/*
 * A banner entry that Gson fills from JSON and that can be sent as a Parcelable. The outer object
 * writes its id, then each nested entity through writeParcelable, and each entity writes its own
 * string fields. Every reader must consume fields in exactly the writer's order.
 */
package com.dralera.android.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A banner entry of /stream/top: its id, the banner detail (picture, title, link) and the
 * sender. An empty Stream (no id) is the placeholder row.
 */
public class Stream implements Parcelable {
	public static final Parcelable.Creator CREATOR = new StreamCreator();

	@Expose
	@SerializedName("id")
	private String id;
	@Expose
	@SerializedName("detail")
	private DetailEntity detail;
	@Expose
	@SerializedName("sender_info")
	private Sender_infoEntity sender_info;

	public Stream() {
	}

	/**
	 * Reads in the order writeToParcel writes: id, detail, sender_info. Each nested read uses that
	 * class's loader so the Parcel can find its creator.
	 */
	Stream(Parcel in) {
		id = in.readString();
		detail = in.readParcelable(DetailEntity.class.getClassLoader());
		sender_info = in.readParcelable(Sender_infoEntity.class.getClassLoader());
	}

	public String getId() {
		return id;
	}

	public DetailEntity getDetail() {
		return detail;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(id);
		// writeParcelable records a null entity as null, so a Stream without detail or sender
		// comes back with them null.
		dest.writeParcelable(detail, flags);
		dest.writeParcelable(sender_info, flags);
	}

	public static class DetailEntity implements Parcelable {
		public static final Parcelable.Creator CREATOR = new DetailEntityCreator();

		@Expose
		@SerializedName("title")
		private String title;
		@Expose
		@SerializedName("link")
		private String link;
		@Expose
		@SerializedName("pic_url")
		private String picUrl;

		/**
		 * Reads title, link and picUrl in the order writeToParcel writes them.
		 */
		DetailEntity(Parcel in) {
			title = in.readString();
			link = in.readString();
			picUrl = in.readString();
		}

		public String getTitle() {
			return title;
		}

		public String getLink() {
			return link;
		}

		public String getPicUrl() {
			return picUrl;
		}

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeString(title);
			dest.writeString(link);
			dest.writeString(picUrl);
		}
	}

	public static class Sender_infoEntity implements Parcelable {
		public static final Parcelable.Creator CREATOR = new SenderInfoEntityCreator();

		@Expose
		@SerializedName("name")
		private String name;

		Sender_infoEntity(Parcel in) {
			name = in.readString();
		}

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeString(name);
		}
	}
}
