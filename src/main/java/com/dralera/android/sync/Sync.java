/*
 * A Parcelable record of one pending call. Its identity is the key built from type, method and
 * api, so equality and hashing ignore param, timestamp, counts and flags. The parcel layout is the
 * ten fields in declaration order.
 */
package com.dralera.android.sync;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One pending server call, kept in table sync until it succeeds. method picks the action of the
 * task (1 fetch, 2 upload), type lets SyncTask hand a replayed record back to its task.
 */
public class Sync implements Parcelable {

	public static final Parcelable.Creator CREATOR = new SyncCreator();

	private int sync;
	private int type;
	private int method;
	private String api;
	private String param;
	private String timestamp;
	private int errorCode;
	private int login;
	private int count;
	/**
	 * Starts at 1, not 0.
	 */
	private int retry = 1;

	public int getSync() { return sync; }
	public void setSync(int sync) { this.sync = sync; }
	public int getType() { return type; }
	public void setType(int type) { this.type = type; }
	public int getMethod() { return method; }
	public void setMethod(int method) { this.method = method; }
	public String getApi() { return api; }
	public void setApi(String api) { this.api = api; }
	public String getParam() { return param; }
	public void setParam(String param) { this.param = param; }
	public String getTimestamp() { return timestamp; }
	public void setTimestamp(String timestamp) { this.timestamp = timestamp; }
	public int getErrorCode() { return errorCode; }
	public void setErrorCode(int errorCode) { this.errorCode = errorCode; }
	/** Any non-zero login flag means the call needs an authenticated user. */
	public boolean isLogin() { return login != 0; }
	public void setLogin(int login) { this.login = login; }
	public int getCount() { return count; }
	public void setCount(int count) { this.count = count; }
	public int getRetry() { return retry; }
	public void setRetry(int retry) { this.retry = retry; }

	/**
	 * The row key of table sync: one row per kind of call (type, method and api), so a newer
	 * record of the same call replaces the older one, and a replayed record finds its row.
	 */
	@Override
	public int hashCode() {
		// Example: type 1, method 2 and api null give (31 + 2) * 31 + 0 = 1023.
		return (type * 31 + method) * 31 + (api == null ? 0 : api.hashCode());
	}

	@Override
	public boolean equals(Object o) {
		// Records count as equal when their keys match, even if their params differ.
		return o instanceof Sync && o.hashCode() == hashCode();
	}

	/**
	 * The read order must match writeToParcel field for field, or every later value shifts.
	 */
	void readFromParcel(Parcel p) {
		sync = p.readInt();
		type = p.readInt();
		method = p.readInt();
		api = p.readString();
		param = p.readString();
		timestamp = p.readString();
		errorCode = p.readInt();
		login = p.readInt();
		count = p.readInt();
		retry = p.readInt();
	}

	@Override
	public void writeToParcel(Parcel p, int flags) {
		p.writeInt(sync);
		p.writeInt(type);
		p.writeInt(method);
		p.writeString(api);
		p.writeString(param);
		p.writeString(timestamp);
		p.writeInt(errorCode);
		p.writeInt(login);
		p.writeInt(count);
		p.writeInt(retry);
	}

	@Override
	public int describeContents() {
		return 0;
	}
}
