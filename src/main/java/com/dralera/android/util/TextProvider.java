/*
 * Supplies one fixed two-line message, split by a newline, for empty lists.
 */
package com.dralera.android.util;

/**
 * The line an empty course list shows.
 */
public class TextProvider {

	public static String getText() {
		return "老师正在快马加鞭地制作中\n请耐心等待...";
	}
}
