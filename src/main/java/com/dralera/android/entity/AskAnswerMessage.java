/*
 * A Gson-mapped message whose fields are all kept as raw strings under the JSON keys shown in the
 * annotations. Only read, problemId and content have setters, so those are the values callers may
 * change after loading. getTime formats the stored time through TimeUtil instead of returning it
 * raw.
 */
package com.dralera.android.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.dralera.android.util.TimeUtil;

import java.io.Serializable;

/**
 * A question-and-answer notification. The stored message content (JSON) gives the fields below;
 * id, read and time (seconds) come from the message table row.
 */
public class AskAnswerMessage implements Serializable {
	@Expose
	@SerializedName("id")
	private String id;
	/**
	 * Kept as a string rather than a boolean, so callers compare whatever value the row holds.
	 */
	@Expose
	@SerializedName("read")
	private String read;
	@Expose
	@SerializedName("time")
	private String time;
	@Expose
	@SerializedName("kind")
	private String kind;
	@Expose
	@SerializedName("problem_id")
	private String problemId;
	@Expose
	@SerializedName("question_id")
	private String questionId;
	@Expose
	@SerializedName("solution_id")
	private String solutionId;
	@Expose
	@SerializedName("kemu")
	private String kemu;
	@Expose
	@SerializedName("problem_type")
	private String problemType;
	@Expose
	@SerializedName("content")
	private String content;
	@Expose
	@SerializedName("title")
	private String title;
	@Expose
	@SerializedName("tag")
	private String tag;
	@Expose
	@SerializedName("avatar_url")
	private String headIcon;
	@Expose
	@SerializedName("img_url")
	private String imgUrl;
	@Expose
	@SerializedName("username")
	private String userName;

	public String getId() {
		return id;
	}

	public String getRead() {
		return read;
	}

	public void setRead(String read) {
		this.read = read;
	}

	/**
	 * Returns TimeUtil's formatting of the stored time, so there is no getter for the raw seconds.
	 */
	public String getTime() {
		return TimeUtil.formatTime(time);
	}

	public String getKind() {
		return kind;
	}

	public String getProblemId() {
		return problemId;
	}

	public void setProblemId(String problemId) {
		this.problemId = problemId;
	}

	public String getQuestionId() {
		return questionId;
	}

	public String getSolutionId() {
		return solutionId;
	}

	/**
	 * The kemu code is returned exactly as stored, without any conversion.
	 */
	public String getRawKemu() {
		return kemu;
	}

	public String getProblemType() {
		return problemType;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getTitle() {
		return title;
	}

	public String getTag() {
		return tag;
	}

	public String getHeadIcon() {
		return headIcon;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public String getUserName() {
		return userName;
	}
}
