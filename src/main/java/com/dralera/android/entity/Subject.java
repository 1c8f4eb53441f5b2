/*
 * A Gson-exposed, Serializable node for a subject or module. Code, icon id, name and index are
 * fixed at construction, while the chosen module's name, index and code are set afterwards. The
 * children map is transient, so serialized copies lose it.
 */
package com.dralera.android.entity;

import android.util.SparseArray;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * A subject or one of its modules (topics): code, icon, title and the index it is stored under.
 * A subject carries its modules as children and remembers the module the user chose.
 */
public class Subject implements Serializable {
	@Expose
	private String code;
	@Expose
	private int iconId;
	@Expose
	private String name;
	@Expose
	private int index;
	/**
	 * Transient, so it is not serialized and is null in a deserialized copy.
	 */
	private transient SparseArray<Subject> children;
	private String moduleName;
	/**
	 * Stays -1 until setModuleIndex is called.
	 */
	private int moduleIndex = -1;
	private String moduleCode;

	/**
	 * The iconRes argument is stored as iconId, and children is kept by reference.
	 */
	public Subject(String code, int iconRes, String name, SparseArray<Subject> children, int index) {
		this.code = code;
		this.iconId = iconRes;
		this.name = name;
		this.children = children;
		this.index = index;
	}

	public String getCode() {
		return code;
	}

	public int getIconId() {
		return iconId;
	}

	public String getName() {
		return name;
	}

	public int getIndex() {
		return index;
	}

	public SparseArray<Subject> getChildren() {
		return children;
	}

	public String getModuleName() {
		return moduleName;
	}

	public void setModuleName(String moduleName) {
		this.moduleName = moduleName;
	}

	public int getModuleIndex() {
		return moduleIndex;
	}

	public void setModuleIndex(int moduleIndex) {
		this.moduleIndex = moduleIndex;
	}

	public void setModuleCode(String moduleCode) {
		this.moduleCode = moduleCode;
	}

	@Override
	public String toString() {
		return name;
	}
}
