/*
 * Kinds of object feedback can target; typeName is the obj_type string FeedbackProxy sends.
 */
package com.dralera.android.proxy;

public enum FeedbackObjType {
	TIMU("timu"), ZUOWEN("zuowen"), ARTICLE("article"), EQU("equ"), COURSE(
			"course"), WENDA_PROBLEM("wendaproblem"), WENDA_SOLUTION(
			"wendasolution");

	String typeName;

	private FeedbackObjType(String tname) {
		this.typeName = tname;
	}
}
