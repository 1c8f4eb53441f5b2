/*
 * Holds one course record that Gson fills from the chapter, jiaocai, kemu, kemu_code, id, rootId
 * and parentId keys, each reached through a plain getter and setter.
 */
package com.dralera.android.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CourseNode implements Serializable{

	@Expose
	@SerializedName("chapter")
	private String chapter;
	@Expose
	@SerializedName("jiaocai")
	private String jiaocai;
	@Expose
	@SerializedName("kemu")
	private String kemu;
	/**
	 * The JSON key kemu_code is read and written through getKemuCode and setKemuCode.
	 */
	@Expose
	@SerializedName("kemu_code")
	private String kemu_code;
	
	@Expose
	@SerializedName("id")
	private String id;
	@Expose
	@SerializedName("rootId")
	private String rootId;
	@Expose
	@SerializedName("parentId")
	private String parentId;

	public void setKemuCode(String code) {
		this.kemu_code = code;
	}

	public void setChapter(String chapter) {
		this.chapter = chapter;
	}

	public void setJiaocai(String jiaocai) {
		this.jiaocai = jiaocai;
	}

	public void setKemu(String kemu) {
		this.kemu = kemu;
	}

	public String getKemuCode() {
		return kemu_code;
	}

	public String getChapter() {
		return chapter;
	}

	public String getJiaocai() {
		return jiaocai;
	}

	public String getKemu() {
		return kemu;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setParentId(String parentId) {
		this.parentId = parentId;
	}

	public void setRootId(String rootId) {
		this.rootId = rootId;
	}

	public String getId() {
		return id;
	}

	public String getParentId() {
		return parentId;
	}

	public String getRootId() {
		return rootId;
	}

	
	@Override
	public String toString() {
		// Joins all seven fields with "-" in a fixed order, with null fields printing as "null": a
		// node with only kemu "k" and id "1" gives "k-null-null-null-null-null-1".
		StringBuilder str = new StringBuilder();
		str.append(kemu).append("-").append(kemu_code).append("-").append(jiaocai)
				.append("-").append(chapter).append("-").append(rootId).append("-").append(parentId)
				.append("-").append(id);
		return str.toString();
	}
	
}
