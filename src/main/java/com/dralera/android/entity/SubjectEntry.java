/*
 * Holds a subject entry that Gson fills from id, kemu and name. Equality and hashing use only the
 * "kemu|jiaocai" string, so id, icon and flag never affect equals or hashCode.
 */
package com.dralera.android.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SubjectEntry implements Serializable {
	@Expose
	@SerializedName("id")
	public String id;
	@Expose
	@SerializedName("kemu")
	public String kemu;
	
	@Expose
	@SerializedName("name")
	public String jiaocai;
	public int icon;
	public boolean flag = false;
	
	@Override
	public boolean equals(Object o) {
		if ( !(o instanceof SubjectEntry) ) {
			return false;
		}
		// Equal strings always share a hash, so a hash mismatch settles inequality before the
		// strings are compared.
		if ( this.hashCode() != o.hashCode() ) {
			return false;
		}
		
		return this.toString().equals(o.toString());
	}
	
	@Override
	public int hashCode () {
		return toString().hashCode();
	}
	
	@Override
	public String toString () {
		StringBuilder builder = new StringBuilder();
		builder.append(kemu).append("|").append(jiaocai);
		return builder.toString();
	}
}
