/*
 * A plain holder for a module card. The setters store what they are given without checks, and
 * colors is kept as the caller's array, not a copy.
 */
package com.dralera.android.entity;

/**
 * A study module card: title, description, gradient colours and the action it opens.
 */
public class Module {
	private String title;
	private String desc;
	/**
	 * getColors and setColors share the same array reference, so edits to the array show through
	 * the card.
	 */
	private int[] colors;
	private ModuleAction action;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public int[] getColors() {
		return colors;
	}

	public void setColors(int[] colors) {
		this.colors = colors;
	}

	public ModuleAction getAction() {
		return action;
	}

	public void setAction(ModuleAction action) {
		this.action = action;
	}
}
