/*
 * Adds the stage and wenda_score values of a question entry to what Comment holds; both stay raw
 * strings.
 */
package com.dralera.android.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A community question (or the asker's profile entry) as the question lists return it. It is a
 * Comment, so the answer and comment screens, which read their extras as Comment, accept it.
 */
public class Question extends Comment {
	@Expose
	@SerializedName("stage")
	private String stage;

	@Expose
	@SerializedName("wenda_score")
	private String wendaScore;

	public String getStage() {
		return stage;
	}

	public String getWendaScore() {
		return wendaScore;
	}
}
