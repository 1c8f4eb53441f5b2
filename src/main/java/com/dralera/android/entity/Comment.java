/*
 * Holds one comment record that Gson fills from the JSON keys named in each @SerializedName, plus
 * client-side fields (position, own, init, problemContent) that carry no annotations. Getters for
 * text and counters smooth over missing values: name and content become "", the count getters
 * become "0", atContent becomes a single space and problem type falls back to "timu". Time and
 * kemu are passed through TimeUtil and KemuParser, with raw getters beside them. toString and
 * isEmpty both build on the smoothed name, content and formatted time.
 */
package com.dralera.android.entity;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.dralera.android.KemuParser;
import com.dralera.android.util.TimeUtil;

import java.io.Serializable;

public class Comment implements Serializable {

	private static final long serialVersionUID = 8211710764434362379L;

	@Expose
	@SerializedName("problem_id")
	private String problemId;

	@Expose
	@SerializedName("question_id")
	private String questionId;

	@Expose
	@SerializedName("comment_id")
	private String commentId;
	
	@Expose
	@SerializedName("timestamp")
	private String time;

	@Expose
	@SerializedName("solution_id")
	private String solutionId;

	@Expose
	@SerializedName("usercode")
	private String userCode;

	@Expose
	@SerializedName("avatar_url")
	private String headIcon;

	@Expose
	@SerializedName("username")
	private String userName;

	@Expose
	@SerializedName("title")
	private String title;
	
	@Expose
	@SerializedName("tag")
	String tag;

	@Expose
	@SerializedName("content")
	private String content;

	/**
	 * Starts at "0" because getZan returns this field as stored, unlike the other counters.
	 */
	@Expose
	@SerializedName("favour")
	private String zan = "0";

	@Expose
	@SerializedName("comments_total")
	private String sCommentsTotal;

	/**
	 * Maps the JSON "vote" key; it is read through isZan and written through setZanflag.
	 */
	@Expose
	@SerializedName("vote")
	private boolean zanflag;

	@Expose
	@SerializedName("at_usercode")
	private String atUserCode;

	@Expose
	@SerializedName("at_username")
	private String atUserName;

	@Expose
	@SerializedName("at_content")
	private String atContent;

	@Expose
	@SerializedName("kemu")
	private String kemu;

	@Expose
	@SerializedName("solutions_total")
	private String solutionsTotal;
	
	@Expose
	@SerializedName("problem_type")
	private String problem_type;	

	private String pCommentsTotal;

	
	@Expose
	@SerializedName("status")
	private int status;
	
	@Expose
	@SerializedName("accepted")
	private int accepted;

	@Expose
	@SerializedName("img_url")
	private String imgUrl;

	/**
	 * Client-side state with no JSON mapping: it is set only through setPosition.
	 */
	private int position;
	
	private boolean own = false;

	public void setInit(boolean init) {
		this.init = init;
	}

	public boolean isInit() {
		return init;
	}

	/**
	 * Defaults to true for every new instance; only setInit changes it.
	 */
	private boolean init = true;

	private String problemContent;

	public boolean isOwn() {
		return own;
	}

	public void setOwn(boolean own) {
		this.own = own;
	}

	public int getPosition() {
		return position;
	}

	public void setPosition(int position) {
		this.position = position;
	}

	public String getQuestionId() {
		return questionId;
	}

	public void setQuestionId(String questionId) {
		this.questionId = questionId;
	}

	public String getCommentId() {
		return commentId;
	}

	public void setCommentId(String commentId) {
		this.commentId = commentId;
	}

	public String getSolutionId() {
		return solutionId;
	}

	public void setSolutionId(String solutionId) {
		this.solutionId = solutionId;
	}

	public String getUserCode() {
		return userCode;
	}

	public void setUserCode(String userCode) {
		this.userCode = userCode;
	}

	public String getHeadIcon() {
		return headIcon;
	}

	public void setHeadIcon(String headIcon) {
		this.headIcon = headIcon;
	}

	/**
	 * Null or empty names come back as "" via getString, so toString never embeds "null" for the
	 * name.
	 */
	public String getUserName() {
		return getString(userName);
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getRawTime() {
		return time;
	}

	/**
	 * Formats on every call and leaves the stored value as it is; getRawTime returns it
	 * unformatted.
	 */
	public String getTime() {
		return TimeUtil.formatTime(time);
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getContent() {
		return getString(content);
	}

	public void setContent(String content) {
		this.content = content;
	}

	/**
	 * TextUtils.isEmpty treats both null and "" as empty, so either one yields "".
	 */
	private String getString(String t) {
		return TextUtils.isEmpty(t) ? "" : t;
	}

	@Override
	public String toString() {
		// Name "a" and content "b" give "a:b:" followed by the formatted time; isEmpty depends on
		// this layout.
		return getUserName() + ":" + getContent() + ":" + getTime();
	}

	public String getZan() {
		return zan;
	}

	public void setZan(String zan) {
		this.zan = zan;
	}

	/**
	 * A missing or empty count reads as "0", so callers can display it without a null check.
	 */
	public String getPCommentsTotal() {
		return TextUtils.isEmpty(pCommentsTotal) ? "0" : pCommentsTotal;
	}

	public void setPCommentsTotal(String pCommentsTotal) {
		this.pCommentsTotal = pCommentsTotal;
	}

	public String getSCommentsTotal() {
		return TextUtils.isEmpty(sCommentsTotal) ? "0" : sCommentsTotal;
	}

	public void setSCommentsTotal(String sCommentsTotal) {
		this.sCommentsTotal = sCommentsTotal;
	}

	public boolean isZan() {
		return zanflag;
	}

	public void setZanflag(boolean zanflag) {
		this.zanflag = zanflag;
	}

	public String getAtUserCode() {
		return atUserCode;
	}

	public void setAtUserCode(String atUserCode) {
		this.atUserCode = atUserCode;
	}

	public String getAtUserName() {
		return atUserName;
	}

	public void setAtUserName(String atUserName) {
		this.atUserName = atUserName;
	}

	public String getKemu() {
		// Returns the label from KemuParser, not the stored code. Use getRawKemu for the code.
		return KemuParser.getSubjectLabel(kemu);
	}

	public String getRawKemu() {
		return kemu;
	}

	public void setKemu(String kemu) {
		this.kemu = kemu;
	}

	public String getSolutionsTotal() {
		return TextUtils.isEmpty(solutionsTotal) ? "0" : solutionsTotal;
	}

	public void setSolutionsTotal(String solutionsTotal) {
		this.solutionsTotal = solutionsTotal;
	}


	public String getProblemId() {
		return problemId;
	}

	public void setProblemId(String problemId) {
		this.problemId = problemId;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public String getProblemContent() {
		return problemContent;
	}

	public void setProblemContent(String problemContent) {
		this.problemContent = problemContent;
	}

	/**
	 * Falls back to a single space rather than "", unlike getUserName and getContent.
	 */
	public String getAtContent() {
		return TextUtils.isEmpty(atContent) ? " " : atContent;
	}

	public void setAtContent(String atContent) {
		this.atContent = atContent;
	}
	
	/**
	 * The two ":" separators give toString a length of at least 2, so this is true only when name,
	 * content and formatted time are all empty; a name "a" alone gives "a::" (length 3) and
	 * returns false.
	 */
	public boolean isEmpty() {
		return toString().length() < 3;
	}

	public boolean isSolved() {
		// Only status 1 counts as solved; 0, an unset field or any other value reads false.
		return status == 1;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public boolean isAccepted() {
		// Only accepted equal to 1 counts; any other value reads false.
		return accepted == 1;
	}

	public void setAccepted(int accepted) {
		this.accepted = accepted;
	}
	
	public String getTag() {
		return tag;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getProblemType() {
		// Falls back to "timu" only for null; an empty string from the server is returned as it
		// is.
		if (problem_type == null)
			return "timu";
		return problem_type;
	}

	public void setProblemType(String problem_type) {
		this.problem_type = problem_type;
	}

}
