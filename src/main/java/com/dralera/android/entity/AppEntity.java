/*
 * Gson-mapped pair of an app's display name and its package, read from the JSON keys "name" and
 * "package".
 */
package com.dralera.android.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * An app by its label and package name.
 */
public class AppEntity {
	/**
	 * Package-private so that subclasses in this package, such as APP, can assign it directly.
	 */
	@Expose
	@SerializedName("name")
	String name;
	@Expose
	@SerializedName("package")
	private String packageName;

	/**
	 * A no-argument constructor for deserialization and subclasses, which leaves both fields null.
	 */
	protected AppEntity() {
	}

	public AppEntity(String name, String packageName) {
		this.name = name;
		this.packageName = packageName;
	}

	public String getName() {
		return name;
	}

	public String getPackageName() {
		return packageName;
	}
}
