/*
 * Plain Serializable pair of teaching-material and kemu strings with getters and setters and no
 * Gson annotations.
 */
package com.dralera.android.entity;

import java.io.Serializable;

public class SubjectMaterial implements Serializable {

	private String teachingMaterial;
	private String kemu;

	public String getTeachingMaterial() {
		return teachingMaterial;
	}
	public void setTeachingMaterial(String teachingMaterial) {
		this.teachingMaterial = teachingMaterial;
	}
	public String getKemu() {
		return kemu;
	}
	public void setKemu(String kemu) {
		this.kemu = kemu;
	}

}
