// Part of the stand-in for the maker's jlatex library: a reading question as Gson reads it from the
// task's JSON, the passage ("content") and its type.
package com.dralera.jlatex.question;

public class Question {
	public int type;
	public String content;
}
