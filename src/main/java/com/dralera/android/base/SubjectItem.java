/*
 * Plain bean for a subject picker row; its fields start at 0 or null until the setters fill them.
 */
package com.dralera.android.base;

/**
 * A row of the subject picker: icon, title, subject code and how many questions it holds.
 */
public class SubjectItem {
	private int icon;
	private int kemu;
	private String name;
	/**
	 * Kept as text, so it is shown as given and no arithmetic is done on it.
	 */
	private String questionCount;

	public int getIcon() {
		return icon;
	}

	public void setIcon(int icon) {
		this.icon = icon;
	}

	public int getKemu() {
		return kemu;
	}

	public void setKemu(int kemu) {
		this.kemu = kemu;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getQuestionCount() {
		return questionCount;
	}

	public void setQuestionCount(String questionCount) {
		this.questionCount = questionCount;
	}
}
