/*
 * A plain mutable holder whose fields start null and are filled through setters;
 * ProvinceComparator sorts on letter, which may stay null.
 */
package com.dralera.widget.sidebar;

/**
 * One row of the province list: the name and the upper-case first letter of its pinyin (null
 * when the pinyin does not start with A-Z).
 */
public class Province {
	private String name;
	private String letter;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getLetter() {
		return letter;
	}

	public void setLetter(String letter) {
		this.letter = letter;
	}
}
